/*
 * Typed getters and setters over the private "config" SharedPreferences file, each setter writing
 * one key synchronously with commit. The defaults are "auto" for model, an empty string for
 * timestamp and server path, and false for the "shotcut" flag. The flag can only be switched on
 * here, never back off.
 */
package com.cy.fontmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPrefs {

	public static String getModel(Context context) {
		return getPrefs(context).getString("model", "auto");
	}

	public static void setModel(Context context, String value) {
		getPrefs(context).edit().putString("model", value).commit();
	}

	public static String getTimestamp(Context context) {
		return getPrefs(context).getString("timestamp", "");
	}

	public static void setTimestamp(Context context, String value) {
		getPrefs(context).edit().putString("timestamp", value).commit();
	}

	public static String getServerPath(Context context) {
		return getPrefs(context).getString("serverpath", "");
	}

	public static void setServerPath(Context context, String value) {
		getPrefs(context).edit().putString("serverpath", value).commit();
	}

	public static boolean isShortcutEnabled(Context context) {
		return getPrefs(context).getBoolean("shotcut", false);
	}

	public static void enableShortcut(Context context) {
		getPrefs(context).edit().putBoolean("shotcut", true).commit();
	}

	/**
	 * Fetched on every call; Android returns the same shared instance for a given file name.
	 */
	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

}
