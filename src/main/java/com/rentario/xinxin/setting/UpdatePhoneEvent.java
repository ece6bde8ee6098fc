/*
 * Event object carrying a phone number as a long.
 */
package com.rentario.xinxin.setting;

/**
 *更改手机号码事件
 *
 */
public class UpdatePhoneEvent {
	public long phone;
}
