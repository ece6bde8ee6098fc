package com.rentario.xinxin.util;

import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps an object in SharedPreferences for SharePrefUtil.saveObj/getObj: the Gson JSON of the
 * object under the key itself (what readers that take the key with getString and parse it with
 * Gson expect, e.g. "user_detail") and its class name under key + CLASS_SUFFIX, so that load gives
 * back an object of that class. A SparseArray field is written as a JSON object of key → value and
 * read back with its declared value type, so SparseArray&lt;Integer&gt; comes back holding Integers.
 */
public final class PrefObjects {

    private static final String TAG = "PrefObjects";
    static final String CLASS_SUFFIX = "#class";

    private static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(new SparseArrayAdapterFactory())
            .create();

    private PrefObjects() {
    }

    /**
     * Stores object under key; null removes what the key held.
     */
    public static void save(SharedPreferences sp, String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, GSON.toJson(object)).putString(key + CLASS_SUFFIX, object.getClass().getName());
        }
        editor.commit();
    }

    /**
     * The object saved under key, or null when nothing was saved with save or it can no longer be
     * read as its class.
     */
    public static Object load(SharedPreferences sp, String key) {
        String json = sp.getString(key, null);
        String className = sp.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "cannot read " + key, e);
        } catch (JsonParseException e) {
            Log.e(TAG, "cannot read " + key, e);
        }
        return null;
    }

    private static class SparseArrayAdapterFactory implements TypeAdapterFactory {

        @SuppressWarnings("unchecked")
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != SparseArray.class) {
                return null;
            }
            Type valueType = Object.class;
            if (type.getType() instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
                if (arg instanceof Class || arg instanceof ParameterizedType) {
                    valueType = arg;
                }
            }
            final TypeAdapter<Object> values = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(valueType));
            return (TypeAdapter<T>) new TypeAdapter<SparseArray<Object>>() {
                @Override
                public void write(JsonWriter out, SparseArray<Object> array) throws IOException {
                    if (array == null) {
                        out.nullValue();
                        return;
                    }
                    out.beginObject();
                    for (int i = 0; i < array.size(); i++) {
                        out.name(String.valueOf(array.keyAt(i)));
                        values.write(out, array.valueAt(i));
                    }
                    out.endObject();
                }

                @Override
                public SparseArray<Object> read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    SparseArray<Object> array = new SparseArray<Object>();
                    in.beginObject();
                    while (in.hasNext()) {
                        int key = Integer.parseInt(in.nextName());
                        array.put(key, values.read(in));
                    }
                    in.endObject();
                    return array;
                }
            };
        }
    }
}
