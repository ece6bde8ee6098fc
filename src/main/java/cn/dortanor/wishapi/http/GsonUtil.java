/*
 * Hands out one shared Gson instance, created when the class loads.
 */
package cn.dortanor.wishapi.http;

import com.google.gson.Gson;

public class GsonUtil {
	private static Gson gson = new Gson();

	public static Gson getGsonInstance(){
		return gson;
	}
}
