/*
 * Public-field record of a user with an action time, a last message, a check flag and coordinates;
 * it has no behaviour.
 */
package com.rentario.xinxin.domain;

public class ActionUser {
	public String city;
	public String birthday;
	public int gender;
	public String nickname;
	public String headimg;
	public String id;
	public long actionTime;
	public String lastMessage;
	public boolean isChecked;
	public double longitude;
	public double latitude;
}
