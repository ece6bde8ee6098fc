/*
 * One message a user sent, with its sence's id and name.
 */
package com.rentario.xinxin.domain;

public class UserSenceMsg {
	public int id;
	public int senceId;
	public String senceName;
	public long sendTime;
	public MyLocation location;
	public String msg;
}
