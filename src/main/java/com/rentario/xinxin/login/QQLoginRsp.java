/*
 * Field holder for a QQ login result: ret, msg, openid, access token and login_cost.
 */
package com.rentario.xinxin.login;

public class QQLoginRsp {
	
	public int ret;
	
	public String openid;
	
	public int login_cost;
	
	public String access_token;
	
	public String msg;
	
	
}
