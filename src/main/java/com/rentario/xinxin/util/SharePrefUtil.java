/*
 * Wraps one private SharedPreferences file named config behind static methods. Whichever method
 * runs first opens the file through the application instance and caches it in sp, so every method
 * repeats the same null check and none needs an init call. Typed setters commit at once; getters
 * return the caller's default for absent keys. Objects are stored as Gson JSON by saveObj2json, or
 * through PrefObjects by saveObj and getObj, and hugMarkedId builds a key per user.
 */
package com.rentario.xinxin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.rentario.xinxin.app.CSession;
import com.rentario.xinxin.app.MyApplication;

public class SharePrefUtil {
    /**
     * The file name; changing it starts from an empty file and leaves the old values behind.
     */
    private static final String SP_NAME = "config";  
    private static SharedPreferences sp;
    private static String tag = SharePrefUtil.class.getSimpleName();
    
    /**
     * These are inlined string constants.
     */
    public interface KEY{
    	  /**
    	   * Interface fields are implicitly public static final; each value is the stored key, so
    	   * changing a value leaves data saved under the old key unreadable through the new one.
    	   */
    	  String PASSWORD = "password";
    	  String IMAGE_SEARCH_LIST = "IMAGE_SEARCH_LIST";
    	  String IMAGE_SEARCH_KEY = "IMAGE_SEARCH_KEY";
    	  String MOVIE_SEARCH_LIST = "movie_search_list";
    	  String MOVIE_SEARCH_KEY = "movie_search_key";
    	  String MUSIC_SEARCH_LIST = "music_search_list";
    	  String MUSIC_SEARCH_KEY = "music_search_key";
    	  String USER_INFO = "user_info";
    	  String USER_DETAIL = "user_detail";
    	  String FIRST_USE = "first_use";
    	  String VERSION_CODE = "version_code";
    	  String REFRESH_CONTACT = "refresh_contact";
    	  String REFRESH_CONVASITION = "refresh_conversation";
    	  String REFRESH_NEARBY = "refresh_nearby";
    	  String REFRESH_ATTENTIONED_KTV = "refresh_attentioned_ktv";
    	  String REFRESH_RANKING = "refresh_ranking";
    	  /**
    	   * The ATTETNTIONED_LIST spelling is the stored key; correcting it would stop finding
    	   * lists saved earlier.
    	   */
    	  String ATTETNTIONED_LIST = "attetntioned_list";
    	  String RECOMMEND_LIST = "recommend_list";
		  String NEARBY_LIST = "nearby_list";
		  String SERVER_SETTING = "server_setting";
    	  String PUSH_SETTING_VOICE = "push_voice";
    	  String PUSH_SETTING_VIBRATE = "push_vibrate";
    	  String PUSH_SETTING_NIGHT = "push_night";
    	  String PUSH_SETTING_MESSAGE = "push_message";
		  String PUBLISH_EDITING = "PUBLISH_EDITING";
		  /** The prefix of the hug marks' key: hugMarkedId() adds the signed-in user's uuid. */
		  String HUG_MARKED_ID = "hug_mark_id";
				  
		  String LAST_MSG_TIME = "LAST_MSG_TIME";
		  String OFFICIAL_MSG_MAX_ID = "OFFICIAL_MSG_MAX_ID";
		  String TIME_DIF = "TIME_DIF";
    }
    /** The key of the signed-in user's hug marks (WishOptionCenter), taken at each use. */
    public static String hugMarkedId() {
        // If getUuid returns null, concatenation yields hug_mark_idnull, so all calls made without
        // a uuid share that one key.
        return KEY.HUG_MARKED_ID + CSession.getInst().getUuid();
    }
    public static void saveBoolean(String key, boolean value) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        // commit writes synchronously and returns whether it succeeded; the result is dropped
        // here, as in every setter below.
        sp.edit().putBoolean(key, value).commit();  
    }  

    public static void saveString(String key, String value) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        sp.edit().putString(key, value).commit();  
    }  
    /**
     * Removes every key in the config file, whichever KEY entry or caller stored it.
     */
    public static void clear() {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        } 
        sp.edit().clear().commit();  
    }  
    public static void saveLong(String key, long value) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        sp.edit().putLong(key, value).commit();  
    }  
    public static void saveInt(String key, int value) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        sp.edit().putInt(key, value).commit();  
    }  
    public static void saveFloat(String key, float value) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        sp.edit().putFloat(key, value).commit();  
    } 
    
    public static String getString(String key, String defaultValue) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        // Returns defaultValue only when the key is absent; a key stored under another type, such
        // as an int, makes SharedPreferences throw ClassCastException, which holds for every
        // getter.
        return sp.getString(key, defaultValue);  
    }  
    public static int getInt(String key, int defaultValue) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }
        return sp.getInt(key, defaultValue);  
    }  
    public static long getLong(String key, long defaultValue) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        return sp.getLong(key, defaultValue);  
    } 
    public static float getFloat(String key, float defaultValue) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        return sp.getFloat(key, defaultValue);  
    } 
    public static boolean getBoolean(String key, boolean defaultValue) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        return sp.getBoolean(key, defaultValue);  
    } 
   
    /**
     * Serializes with a fresh Gson into a plain string entry; reading it back needs getString
     * followed by Gson parsing with the target class, since nothing here restores the type.
     */
    public static void saveObj2json(String key, Object object) {  
        if (sp == null) {  
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);  
        }  
        Gson gson = new Gson();  
        sp.edit().putString(key, gson.toJson(object)).commit();  
    }  

    /**
     * Stores the object so that getObj gives back an object of its class (see PrefObjects). The key
     * itself holds the Gson JSON, as saveObj2json writes it, so getString readers still parse it.
     */
    public static void saveObj(String key, Object object) {
        if (sp == null) {
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        PrefObjects.save(sp, key, object);
    }

    /**
     * The object saved with saveObj under key, or null.
     */
    public static Object getObj(String key) {
        if (sp == null) {
            sp = MyApplication.getInst().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return PrefObjects.load(sp, key);
    }
}
