/*
 * Holds a comment's text, author nickname, time and head image string.
 */
package com.rentario.xinxin.domain;

public class UserComment {
	public String comment;
	public String nickname;
	public long datetime;
	public String headimg;
	
	
}
