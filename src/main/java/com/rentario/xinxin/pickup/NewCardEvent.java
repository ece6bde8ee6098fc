package com.rentario.xinxin.pickup;

/**
 * 接收到新卡片事件
 */
public class NewCardEvent {

}
