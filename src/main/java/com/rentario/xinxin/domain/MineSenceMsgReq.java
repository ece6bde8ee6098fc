/*
 * Holds message id bounds, an operation type and a destination id.
 */
package com.rentario.xinxin.domain;

public class MineSenceMsgReq {
	public int maxMsgId;
	public int minMsgId;
	public int operationType;
	public String destId;
}
