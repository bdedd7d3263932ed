/*
 * Builds the Chinese (name.ttf) and English (name_en.ttf) target paths in the data directory.
 * Loading the class creates the manager directory if it is absent.
 */
package com.cy.fontmanager.util;

import java.io.File;

public class FontPathHelper {
	private static final String tag = FontPathHelper.class.getSimpleName();

	static {
		// Runs once, when the class is first initialized, before any path method returns.
		ensureDirectory();
	}

	public static String getEnglishFontPath(String fontName) {
		return FontPaths.dataDir + fontName + "_en.ttf";
	}

	private static void ensureDirectory() {
		File managerDir = new File(FontPaths.managerDir);
		if (!managerDir.exists()) {
			managerDir.mkdirs();
		}
	}

	public static String getChineseFontPath(String fontName) {
		return FontPaths.dataDir + fontName + ".ttf";
	}
}
