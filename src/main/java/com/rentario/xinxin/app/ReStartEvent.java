package com.rentario.xinxin.app;

/**
 * 描述：重新加载数据
 */
public class ReStartEvent {
}
