/*
 * Reports the byte length of a font's extracted .ttf in the data directory. If that .ttf is
 * absent, it first extracts the fonts from the font's .apk in the same directory.
 */
package com.cy.fontmanager.install;

import com.cy.fontmanager.util.ApkFontExtractor;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;

import java.io.File;

public class FontFileHelper {
	private static final String tag = FontFileHelper.class.getSimpleName();
	static int bufferSize = 40 * 1024;

	public static long getFontFileSize(String fontName) {
		String apkpath = FontPaths.dataDir + fontName + ".apk";
		boolean exists = FileUtil.fileExists(FontPaths.dataDir + fontName + ".ttf");
		if (!exists) {
			// Extraction failures are only printed. A missing or broken apk therefore ends in
			// file.length() returning 0 for the absent .ttf, not in an exception.
			try {
				ApkFontExtractor.extractFonts(apkpath, fontName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		File file = new File(FontPaths.dataDir + fontName + ".ttf");
		return file.length();
	}

}
