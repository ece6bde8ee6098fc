/*
 * Field holder for a QQ user-info response: ret code, message, nickname, gender, city, province
 * and several figure URLs.
 */
package com.rentario.xinxin.login;

public class QQInfoRsp {
	
	public int ret;
	
	public String msg;
	
	public String figureurl_1;
	
	public String nickname;
	
	public String figureurl_qq_2;
	
	public String city;
	
	public String figureurl_2;
	public String province;
	public String gender;
	public String figureurl_qq_1;
}
