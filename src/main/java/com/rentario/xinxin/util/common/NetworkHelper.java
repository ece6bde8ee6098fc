package com.rentario.xinxin.util.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells how the device reaches the network now (Wi-Fi, mobile data or not at all), from Android's
 * ConnectivityManager. init(Context) gives it the application context (MyApplication.onCreate);
 * until then it reports no network.
 */
public class NetworkHelper {
	private static final NetworkHelper sHelper = new NetworkHelper();

	private Context context;

	public enum NetworkStatus {
		NetworkNotReachable,
		NetworkReachableViaWWAN,
		NetworkReachableViaWiFi
	}

	private NetworkHelper() {
	}

	public static void init(Context context) {
		sHelper.context = context.getApplicationContext();
	}

	public static NetworkHelper sharedHelper() {
		return sHelper;
	}

	public NetworkStatus getNetworkStatus() {
		if (context == null) {
			return NetworkStatus.NetworkNotReachable;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NetworkStatus.NetworkNotReachable;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkStatus.NetworkReachableViaWiFi;
		}
		return NetworkStatus.NetworkReachableViaWWAN;
	}
}
