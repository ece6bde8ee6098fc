/*
 * Carries only the integer type of a custom notify message.
 */
package com.rentario.xinxin.chat;

public class BaseCustomNotifyMessage {
	/** 消息类型 */
	public int type;
}
