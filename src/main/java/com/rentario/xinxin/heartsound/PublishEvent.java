package com.rentario.xinxin.heartsound;

/**
 * 发布愿望的时候发送通知
 *
 */
public class PublishEvent {
}
