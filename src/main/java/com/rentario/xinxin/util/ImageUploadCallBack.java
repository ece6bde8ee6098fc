/*
 * Callbacks for an image upload's success, failure, progress percent and timeout.
 */
package com.rentario.xinxin.util;

public interface ImageUploadCallBack {
	void onSuccess(String path, String msgID);
	void onFailed(String errMsg);
	void onProgress(String key, int percent);
	void onTimeOut(String msgID);
}
