package com.lorvolia.m.app.common.maneger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 공용 프리퍼런스 핸들링, backed by a private SharedPreferences file. Instances are light: the
 * Context already keeps one SharedPreferences per file, so every instance on the same file sees the
 * same values. Writes use commit(), so the returned flag tells whether the value reached the disk.
 */
public class PreferenceManager implements IPreferenceManager {

	/**
	 * The app's default preferences file, the one android.preference.PreferenceManager also uses.
	 */
	public static PreferenceManager getInstance(Context context) {
		return getInstance(context, context.getPackageName() + "_preferences");
	}

	/**
	 * @param prefName name of the preferences file
	 */
	public static PreferenceManager getInstance(Context context, String prefName) {
		Context appContext = context.getApplicationContext();
		return new PreferenceManager(appContext == null ? context : appContext, prefName);
	}

	private final SharedPreferences mPref;

	private PreferenceManager(Context context, String prefName) {
		mPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	@Override
	public boolean save(String key, int value) {
		return mPref.edit().putInt(key, value).commit();
	}

	@Override
	public boolean save(String key, String value) {
		return mPref.edit().putString(key, value).commit();
	}

	@Override
	public boolean save(String key, boolean value) {
		return mPref.edit().putBoolean(key, value).commit();
	}

	/**
	 * A value stored under the key with another type also gives defValue.
	 */
	@Override
	public int read(String key, int defValue) {
		try {
			return mPref.getInt(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	@Override
	public String read(String key, String defValue) {
		try {
			return mPref.getString(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	@Override
	public boolean read(String key, boolean defValue) {
		try {
			return mPref.getBoolean(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	@Override
	public boolean remove(String key) {
		return mPref.edit().remove(key).commit();
	}

	@Override
	public void removeAll() {
		mPref.edit().clear().commit();
	}

	@Override
	public boolean contrains(String key) {
		return mPref.contains(key);
	}
}
