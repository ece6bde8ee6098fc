/*
 * Field holder for a recommend-wish request; aidFilter defaults to empty.
 */
package com.rentario.xinxin.heartsound;

public class RecommendWishReq {
	public String uid;
	public String aidFilter = "";
	public int operateType;
}
