/*
 * Wraps one app-wide SharedPreferences file named "kb" that getInstance opens lazily, and offers
 * typed save and read helpers plus key name constants. The static mSp is shared by every method,
 * so getInstance must run before save, get, remove or clean, or they dereference null.
 */
package com.alrovio.kb.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
	private static SharedPreferences mSp;
	private static SpUtils spUtils = new SpUtils();

	/**
	 * Only the first call's context opens the file; later calls return the same instance without
	 * reopening, whatever context they pass.
	 */
	public static SpUtils getInstance(Context context) {
		if (mSp == null) {
			mSp = context.getSharedPreferences("kb", Context.MODE_PRIVATE);
		}
		return spUtils;
	}

	/**
	 * Only String, Boolean and Integer values are written; any other type, including null, is
	 * ignored. Each write goes through apply, so it is not confirmed on return.
	 */
	public void save(String key, Object value) {
		if (value instanceof String) {
			mSp.edit().putString(key, (String) value).apply();
		} else if (value instanceof Boolean) {
			mSp.edit().putBoolean(key, (Boolean) value).apply();
		} else if (value instanceof Integer) {
			mSp.edit().putInt(key, (Integer) value).apply();
		}
	}

	public String getString(String key, String defValue) {
		return mSp.getString(key, defValue);
	}


	public Boolean getBoolean(String key, boolean defValue) {
		return mSp.getBoolean(key, defValue);
	}

	public Integer getInt(String key, int defValue) {
		return mSp.getInt(key, defValue);
	}

	/**
	 * The default's runtime type picks the getter: a null default reads as a String, so get(key,
	 * null) returns the stored string or null. Defaults of any other type return null.
	 */
	public <T> T get(String key, T defValue) {
		T t=null;

		if(defValue == null||defValue instanceof String){
			String aString = mSp.getString(key, (String)defValue);
			t = (T) aString;
		}else if (defValue instanceof Boolean){
			Boolean aBoolean = mSp.getBoolean(key, (Boolean) defValue);
			t = (T) aBoolean;
		}else if (defValue instanceof Integer){
			Integer anInt = mSp.getInt(key, (Integer) defValue);
			t = (T) anInt;
		}
		return t;
	}

	public static void remove(String key) {
		mSp.edit().remove(key).apply();
	}

	public static void clean() {
		SharedPreferences.Editor editor = mSp.edit();
		editor.clear();
		editor.apply();
	}

	public static String uid = "uid";
	public static String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";
	public static String rec_uid = "rec_uid";
	public static String rec_name = "rec_name";
	public static String rec_mobile = "rec_mobile";
	public static String name = "name";
    public static String mobile = "mobile";
    public static String avatar = "avatar";
    public static String type = "type";
    public static String city = "city";
    public static String key = "key";
	public static String islogin = "islogin";
	public static String longitude = "longitude";
	public static String latitude = "latitude";
	public static String district = "district";
    public static String service_type = "service_type";
	public static String registrationID = "registrationID";
	public static String yun_org_mid = "yun_org_mid";
	public static String eid = "eid";
	public static String yun_id="yun_id";
	public static String third_cid="third_cid";
	public static String login_com="login_com";
	public static String login_name="login_name";

}
