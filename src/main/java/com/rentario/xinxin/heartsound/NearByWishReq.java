/*
 * Request fields for nearby wishes: user id, tag filter, location, gender code, reload flag and
 * operation type.
 */
package com.rentario.xinxin.heartsound;

public class NearByWishReq {
	public String uid;
	public String aidFilter = "";
	public String location = "";
	/**
	 * -1:无限制
	 * 0：男
	 * 1：女
	 * 2：不显示
	 */
	public int gender;

	public boolean reload = true;

	public int operateType = 1;
}
