/*
 * Extracts font files from an apk's zip entries into the data directory and asks the package
 * manager about an apk's package. extractFonts walks the archive's entries and sends each file
 * under assets/fonts/ to the Chinese font path and each file under assets/font-en/ to the English
 * one. copyStream writes each entry's stream to its path and closes it. isPackageInstalled takes
 * the package name from getPackageNameFromApk and asks whether that package is installed.
 */
package com.cy.fontmanager.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class ApkFontExtractor {
	private static final String tag = ApkFontExtractor.class.getSimpleName();

	/**
	 * These prefixes are used as regexes with ".*" appended. Every character in them is literal,
	 * so a match means the entry name starts with this exact path.
	 */
	static String chineseFontDir = "assets/fonts/";
	static String englishFontDir = "assets/font-en/";
	static int bufferSize = 40 * 1024;

	/**
	 * Synchronized, so two copies never run at once. Both streams are closed after the copy, even a
	 * failed one.
	 */
	public synchronized static void copyStream(String path, InputStream in) {
		Logger.logDebug(tag, "创建字体文件");
		Logger.logDebug(tag, "字体路径：" + path);
		try {
			OutputStream out = new BufferedOutputStream(new FileOutputStream(path));
			try {
				// Copies in chunks of up to bufferSize bytes and stops when read returns -1.
				byte data[] = new byte[bufferSize];
				int count;
				while ((count = in.read(data, 0, bufferSize)) >= 0)
					out.write(data, 0, count);
				out.flush();
			} finally {
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every matching entry writes to the same target path, so the last one in archive order is
	 * what remains. For example, two files under assets/fonts/ leave only the second one in
	 * name.ttf.
	 */
	public static void extractFonts(String apkpath, String fontname) throws IOException {
		ZipFile zipFile = new ZipFile(apkpath);
		// The archive is opened twice: the ZipInputStream supplies entry order and names, and the
		// ZipFile supplies each entry's data through getInputStream.
		BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(apkpath));
		ZipInputStream zipInputStream = new ZipInputStream(bufferedInputStream);
		try {
			ZipEntry entry;
			while ((entry = zipInputStream.getNextEntry()) != null) {
				if (!entry.isDirectory()) {
					String entryName = entry.getName();
					if (entryName.matches(chineseFontDir + ".*")) {
						Logger.logDebug(tag, "得到中文字体" + entryName);
						InputStream inputStream = zipFile.getInputStream(entry);
						copyStream(FontPathHelper.getChineseFontPath(fontname), inputStream);
					}
					if (entryName.matches(englishFontDir + ".*")) {
						Logger.logDebug(tag, "得到英文字体" + entryName);
						InputStream inputStream = zipFile.getInputStream(entry);
						copyStream(FontPathHelper.getEnglishFontPath(fontname), inputStream);
					}
				}
			}
			zipInputStream.closeEntry();
		} finally {
			zipInputStream.close();
			zipFile.close();
		}
	}

	/**
	 * Returns true only if the package manager knows the name read from the apk. A
	 * NameNotFoundException is printed and leads to false.
	 */
	public static boolean isPackageInstalled(Context context, String apkPath) {
		PackageInfo packageInfo = null;
		Logger.logDebug(tag, "检测是否安装");
		String packageName = getPackageNameFromApk(context, apkPath);
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			return true;
		}
		return false;
	}

	public static String getPackageNameFromApk(Context context, String apkPath) {
		PackageManager pm = context.getPackageManager();
		Logger.logDebug(tag, "得到包名的路径：" + apkPath);
		if (pm != null) {
			// Parses the archive's manifest without installing it. Android returns null when the
			// file cannot be parsed as a package, and the name is then null too.
			PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
			String packageName;
			if (packageInfo != null) {
				packageName = packageInfo.applicationInfo.packageName;
			} else {
				packageName = null;
			}
			Logger.logDebug(tag, "得到包名：" + packageName);
			return packageName;
		}
		return null;
	}

}
