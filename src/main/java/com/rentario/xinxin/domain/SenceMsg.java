/*
 * One message posted in a sence, with the sender's profile, location and send time.
 */
package com.rentario.xinxin.domain;

public class SenceMsg {
	public int id;
	public String userId;
	public String nickName;
	public String headUrl;
	public int gender;
	public String msg;
	public MyLocation location;
	public int senceId;
	public long sendTime;
	

}
