/*
 * Field holder for a user-wish request bounded by a message-ID range.
 */
package com.rentario.xinxin.heartsound;

public class UserWishReq {
	public String destId;
	public int operationType;
	public int minWishMsgID;
	public int maxWishMsgID;
}
