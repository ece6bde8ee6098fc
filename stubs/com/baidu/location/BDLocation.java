package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix made by LocationClient from an Android
 * location, with the place names Android's Geocoder gives for it (empty strings when it gives
 * none). Baidu's own city codes have no Android source, so the city code is always empty.
 */
public class BDLocation {
	private final double mLatitude;
	private final double mLongitude;
	private final float mRadius;
	private final String mProvince;
	private final String mCity;
	private final String mAddrStr;

	BDLocation(double latitude, double longitude, float radius, String province, String city,
			String addrStr) {
		mLatitude = latitude;
		mLongitude = longitude;
		mRadius = radius;
		mProvince = province;
		mCity = city;
		mAddrStr = addrStr;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	/** The accuracy radius in metres (0 when the fix gives none). */
	public float getRadius() {
		return mRadius;
	}

	public String getProvince() {
		return mProvince;
	}

	public String getCity() {
		return mCity;
	}

	public String getCityCode() {
		return "";
	}

	public String getAddrStr() {
		return mAddrStr;
	}
}
