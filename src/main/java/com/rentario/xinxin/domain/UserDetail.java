/*
 * Serializable full user profile: identity and ticket, account data, profile fields, location,
 * counts, albums, push state and several timestamps. It has no behaviour; serializing it also
 * writes the nested MyLocation and the albums list.
 */
package com.rentario.xinxin.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDetail implements Serializable {
	private static final long serialVersionUID = 312852230484457340L;
	
	public String id;
	public String ticket;
	public boolean isChecked;
	public String account;
	public String password;
	public long phoneNum;
	public String nickName;
	public String headUrl;
	public int sex;
	public String birthday;
	public int constellation;
	public int age;
	public MyLocation location;
	public int attentionCount;
	public int fanceCount;
	public String signature;
	public ArrayList<String> albums;
	/**
	 * This field and showPublish are the only ones initialised to true; every other field starts
	 * at its Java default of zero, false or null.
	 */
	public boolean showHeadImage = true;
	public int visitorCount;
	public int accountType;
	public String encrykey;
	public boolean hasPushWish;
	public boolean showPublish = true;
	public long pushEndTime;
	public long lastOnlineTime;
	public long ticketTime;
	public long ticketLifeTime;
	public long serverTime;
	public String hxpwd;
	
}
