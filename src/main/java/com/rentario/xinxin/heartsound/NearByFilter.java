package com.rentario.xinxin.heartsound;

public class NearByFilter {
	/**
	 * -1:无限制
	 * 0：男
	 * 1：女
	 * 2：不显示
	 */
	public int gender;



	/**
	 * gender takes the codes listed on the field, from -1 to 2.
	 */
	public NearByFilter(int gender) {
		this.gender = gender;
	}
}
