package com.rentario.xinxin.app;

/**
 * 描述：网络请求Toast提示
 */
public class NetToastEvent {
    /**
     * Defaults to false until the sender sets it.
     */
    public boolean isValid;//true 表示有效 false 表示无效
}
