package com.rentario.xinxin.setting;

/**
 *登出事件
 *
 */
public class LogOffEvent {
}
