/*
 * Holds four public fields describing a user, with no behaviour.
 */
package com.rentario.xinxin.domain;

public class AttentionedUser {
	public int gender;
	public String headUrl;
	public String uid;
	public String nickname;
}
