package com.pritenix.netsdk.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 网络配置: the server address (IP, PORT) and the places that the app's outside addresses point at,
 * read from netsdk.properties, which ships with the app.
 */
public class NetSDKConfig {
	private static final String FILE = "/netsdk.properties";
	private static Properties properties;

	public static synchronized Properties getNetConfigProperties() {
		if (properties == null) {
			properties = new Properties();
			InputStream in = NetSDKConfig.class.getResourceAsStream(FILE);
			if (in != null) {
				try {
					properties.load(in);
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}

	/**
	 * An address whose host the setting names (SITE.<host>) is pointed at the base the setting
	 * gives for it; any other address comes back unchanged.
	 */
	public static String mapUrl(String url) {
		if (url == null || !url.startsWith("http://")) {
			return url;
		}
		int end = url.indexOf('/', 7);
		String host = end < 0 ? url.substring(7) : url.substring(7, end);
		String base = getNetConfigProperties().getProperty("SITE." + host);
		if (base == null) {
			return url;
		}
		return base + (end < 0 ? "/" : url.substring(end));
	}
}
