/*
 * Creates one shared Gson on the first call and returns that same object on every later call.
 */
package cn.dortanor.wishapi.movie;

import com.google.gson.Gson;

public class GsonInstance {
    private static Gson _inst = null;

    public static Gson getGsonInstance() {
        if (_inst == null) {
            _inst = new Gson();
        }

        return _inst;
    }
}
