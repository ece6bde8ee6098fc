/*
 * Holds a QQ account's openid, nickname, head image URL and numeric gender.
 */
package com.rentario.xinxin.login;

public class QQUser {
	public String openid;
	public String nickname;
	public String headUrl;
	public int gender;
}
