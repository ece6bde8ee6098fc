/*
 * Callback pair reporting an image download's saved path or failure.
 */
package com.dordenex.fresco.ui.widget;

/**
 * 图片下载监听接口
 */

public interface ImageDownloadListener {
    void onImageDownLoadSucess(String savePath);

    void onFail();
}
