/*
 * Serializable location record. isValid returns true only when both province and city are
 * non-empty, and ignores the coordinates and other fields; for example, a province with an empty
 * city gives false.
 */
package com.rentario.xinxin.domain;

import android.text.TextUtils;

import java.io.Serializable;

public class MyLocation implements Serializable {

	private static final long serialVersionUID = 11025472409877482L;
	public String province;
	public String citycode;
	public String city;
	public String address;
	public double latitude;
	public double longitude;
	public String cityId;
	
	public boolean isValid() {
		return !(TextUtils.isEmpty(province) || TextUtils.isEmpty(city));
	}
}
