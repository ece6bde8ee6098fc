/*
 * Integer codes in three non-overlapping ranges (1–7 for REQ_, 1001–1003 for ACT_, 10001–10009 for
 * ACTION_), plus one string action name.
 */
package com.rentario.xinxin.configs;

public class MyConfig {
	
	public static final int REQ_MINE_DETAIL = 1;
	public static final int REQ_MINE_FANCE = 2;
	public static final int REQ_SETTING = 3;
	public static final int REQ_MINE_ATTENTION = 4;
	public static final int REQ_MINE_PRAISED = 5;
	public static final int REQ_MINE_THANKED = 6;
	public static final int REQ_MINE_VISITOR = 7;
	
	/**
	 * Starting at 1001 keeps these values apart from every REQ_ code above.
	 */
	public static final int ACT_CANCEL = 1001;
	public static final int ACT_OK = 1002;
	public static final int ACT_DEL = 1003;
	
	//action type
	public static final int ACTION_POKE = 10001;
	/**
	 * The 10001–10009 range keeps these action types distinct from both groups above.
	 */
	public static final int ACTION_THANKS = 10002;
	public static final int ACTION_PRAISE = 10003;
	public static final int ACTION_VISITOR = 10004;
	public static final int ACTION_FANCE_USER = 10005;
	public static final int ACTION_ATTENTION_USER = 10006;
	public static final int ACTION_THANKS_USER = 10007;
	public static final int ACTION_PRAISE_USER = 10008;
	public static final int ACTION_PICUP_USER = 10009;
	public static final String ACTION_UPDATE_TABLE = "ACTION_UPDATE_TABLE";
	
}
