/*
 * Serializable basic user profile with a session ticket and check flag; it has no behaviour.
 */
package com.rentario.xinxin.domain;

import java.io.Serializable;

public class UserBasic implements Serializable {
	private static final long serialVersionUID = 312852230484457340L;

	public String id;
	public String nickName;
	public String headUrl;
	public int sex;
	public String city;
	public String birthday;
	public String ticket;
	public boolean isChecked;
	
}
