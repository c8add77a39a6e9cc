package com.peldenia.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All methods share one preferences file. A session key equal to DATA would overwrite the cached
 * data.
 */
public class CacheUtils {

	public final static String FILE_STORAGE = ".agsdk01";
	private final static String DATA = ".data01";
	
	/**
	 * Stores the cached data.
	 * @param ctx
	 * @param data
	 * @return true on success
	 */
	public static boolean writeFile(Context ctx, String data) {
		try {
			SharedPreferences.Editor sp = ctx.getSharedPreferences(FILE_STORAGE, Context.MODE_PRIVATE).edit();
			sp.putString(DATA, data);
			// commit writes synchronously before returning.
			sp.commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Gravar a sessionid
	 * @param ctx
	 * @param ses_uid
	 * @param key
	 * @return true on success
	 */
	public static boolean storeSes(Context ctx, String ses_uid, String key) {
		try {
			SharedPreferences.Editor sp = ctx.getSharedPreferences(FILE_STORAGE, Context.MODE_PRIVATE).edit();
			sp.putString(key, ses_uid);
			sp.commit();
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	/**
	 * Reads the sessionid stored under key.
	 * @param ctx
	 * @param key
	 * @return the stored value, "" if absent, null on error
	 */
	public static String getSes(Context ctx, String key) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(FILE_STORAGE, Context.MODE_PRIVATE);
			return sp.getString(key, "");
		} catch (Exception e) {
			// null is returned only on an exception; an absent key gives "".
			return null;
		}
	}
	/**
	 * Reads the cached data.
	 * @return the cached data, "" if absent
	 */
	public static String readFile(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(FILE_STORAGE, Context.MODE_PRIVATE);
		return sp.getString(DATA, "");
	}

	/**
	 * verify cache exists
	 * @return true if cached data exists
	 */
	public static boolean checkExist(Context ctx) {
		SharedPreferences sp = ctx.getSharedPreferences(FILE_STORAGE, Context.MODE_PRIVATE);
		// Presence of the key counts, so a stored empty string still returns true.
		if (null == sp.getString(DATA, null))
			return false;
		return true;
	}

}
