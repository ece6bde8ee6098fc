package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener: receives each fix a LocationClient
 * takes, on the main thread.
 */
public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
