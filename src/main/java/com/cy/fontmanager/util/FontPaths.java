/*
 * Constant paths for the app's folders on external storage and for system font files. App folders
 * sit under managerDir at the external storage root, and managerDataDir and dataDir name the same
 * folder. The system font fields are mutable statics. The derived paths are computed once at class
 * load, so reassigning a name later does not update them.
 */
package com.cy.fontmanager.util;

import android.os.Environment;

public class FontPaths {

	/**
	 * Read once during class initialization; a later change of storage root is not picked up.
	 */
	public final static String externalStorageRoot = Environment.getExternalStorageDirectory() + "/";
	public final static String managerDataDir = externalStorageRoot + "fontmanager/data/";
	public final static String managerDir = externalStorageRoot + "fontmanager/";
	public final static String dataDir = managerDir + "data/";
	public final static String previewDir = managerDir + "preview/";
	public final static String backupDir = managerDir + "backup/";
	public final static String tempDir = managerDir + "temp/";

	// 系统字体等
	public static String systemFontsDir = "/system/fonts/";
	public static String systemFontsPath = "/system/fonts";
	public static String droidSansFallbackName = "DroidSansFallback.ttf";
	public static String droidSansName = "DroidSans.ttf";
	public static String robotoName = "Roboto-Regular.ttf";
	public static String systemFallbackFontPath = systemFontsDir + droidSansFallbackName;
	public static String backupFallbackFontPath = backupDir + droidSansFallbackName;
	public static String systemDroidSansPath = systemFontsDir + droidSansName;
	public static String systemRobotoPath = systemFontsDir + robotoName;
	public static String backupDroidSansPath = backupDir + droidSansName;
	public static String systemHiFontPath = systemFontsDir + "hifont.ttf";

}
