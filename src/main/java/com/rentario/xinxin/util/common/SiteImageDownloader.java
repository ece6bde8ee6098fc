package com.rentario.xinxin.util.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.pritenix.netsdk.config.NetSDKConfig;

import java.io.IOException;
import java.io.InputStream;

/**
 * Universal Image Loader's downloader for the app: each http address goes through
 * NetSDKConfig.mapUrl, so the outside image hosts the code names are fetched where the setting
 * points them.
 */
public class SiteImageDownloader extends BaseImageDownloader {

	public SiteImageDownloader(Context context) {
		super(context);
	}

	@Override
	protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
		return super.getStreamFromNetwork(NetSDKConfig.mapUrl(imageUri), extra);
	}
}
