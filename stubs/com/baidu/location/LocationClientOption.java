package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption. LocationClient reads the scan span
 * (milliseconds between fixes; under 1000 means one fix) and whether place names are wanted. The
 * coordinates are passed on as Android gives them, whatever coordinate type is asked for, and
 * every mode uses both the GPS and the network provider.
 */
public class LocationClientOption {
	private int mScanSpan;
	private boolean mIsNeedAddress;

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
		mScanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		mIsNeedAddress = isNeedAddress;
	}

	int getScanSpan() {
		return mScanSpan;
	}

	boolean isNeedAddress() {
		return mIsNeedAddress;
	}
}
