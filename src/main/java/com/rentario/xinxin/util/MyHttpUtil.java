package com.rentario.xinxin.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.pritenix.netsdk.config.NetSDKConfig;

/**
 * Asynchronous HTTP requests (loopj android-async-http), shared by the screens. The address goes
 * through NetSDKConfig.mapUrl; the handler's callbacks come on the thread that made the request
 * when it has a Looper.
 */
public class MyHttpUtil {
	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void get(String url, AsyncHttpResponseHandler responseHandler) {
		client.get(NetSDKConfig.mapUrl(url), responseHandler);
	}
}
