package com.rentario.xinxin.api;

import com.google.gson.Gson;

/**
 * JSON text for the objects the app sends, e.g. a MyLocation in an upload-location request.
 */
public class GsonTools {
    private static final Gson gson = new Gson();

    public static String createGsonString(Object object) {
        return gson.toJson(object);
    }
}
