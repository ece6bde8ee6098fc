/*
 * Query fields: message id and time bounds, distance ranges, an operation type and an id.
 */
package com.rentario.xinxin.domain;

public class SenceMsgReq {
	public int minMsgId;
	public int maxMsgId;
	public long minMsgTime;
    public long maxMsgTime;
	public int pushBeginDis;
	public int pushEndDis;
	public int pullBeginDis;
	public int pullEndDis;
	public int openBeginDis;
	public int openEndDis;
	public int operationType;
	public int id;

}
