/*
 * Carries an operation type and a uid, with aidFilter starting as an empty string instead of null.
 */
package com.rentario.xinxin.heartsound;

public class AttentionWishReq {
	public int operateType;
	public String uid;
	public String aidFilter = "";
}
