/*
 * Turns a JSON array, given directly or by key within an object, into a typed list using Gson.
 */
package com.example.music.lib.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil
{
	public static <T>List<T> getList(String name,JSONObject j,Type type)
	{
		return getList(j.optJSONArray(name), type);
	}
	
	public static <T>List<T> getList(JSONArray j,Type type)
	{
		List<T> ls = new ArrayList<T>();
		// type must describe the list itself, for example a Gson TypeToken of List<MusicInfo>, not
		// just the element class.
		ls = new Gson().fromJson(j.toString(), type);
		return ls;
	}
}
