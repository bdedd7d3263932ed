/*
 * File, storage and shell helpers for the font data directory. isStorageUnavailable combines
 * isSdcardReady, which also creates the manager directory, with hasEnoughSpace, which needs more
 * than 10 MB free on external storage. checkTtfSize compares the extracted ttf length from
 * FontFileHelper with an expected size and deletes the font's apk and both ttf files if they
 * differ. copyFileWithRoot runs a remount and a cat through su, time-limited by execWithTimeout,
 * which waits on a ProcessWaiter thread.
 */
package com.cy.fontmanager.util;

import android.os.Environment;
import android.os.StatFs;

import com.cy.fontmanager.install.FontFileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.concurrent.TimeoutException;

public class FileUtil {
	private static final String tag = FileUtil.class.getSimpleName();
	static int kbSize = 1024;
	static int mbSize = kbSize * kbSize;
	static DecimalFormat sizeFormat = new DecimalFormat(".0");

	public static int execWithTimeout(String[] command, long timeout) throws IOException, InterruptedException, TimeoutException {
		final Process process = Runtime.getRuntime().exec(command);
		ProcessWaiter waiter = new ProcessWaiter(process);
		waiter.start();
		try {
			// Waits at most timeout milliseconds. A null exitValue afterwards means waitFor has
			// not returned; e.g. with 15000 and a process still running after 15 s,
			// TimeoutException is thrown.
			waiter.join(timeout);
			if (waiter.exitValue == null) {
				throw new TimeoutException();
			}
			return waiter.exitValue;
		} catch (InterruptedException ex) {
			// Stops the waiter and sets the interrupt flag again before rethrowing, so callers
			// further up still see the interrupt.
			waiter.interrupt();
			Thread.currentThread().interrupt();
			throw ex;
		} finally {
			// The process is destroyed on every path: success, timeout and interrupt.
			process.destroy();
		}

	}

	public static boolean isSdcardReady() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && ensureDataDir();
	}

	public static boolean fileExists(String filepath) {
		File file = new File(filepath);
		return file.exists();
	}

	/**
	 * Returns true only after a full copy. A missing source or any exception gives false.
	 */
	public static boolean copyFile(String srcpath, String destpath) {
		int bufferSize = 24800;
		Logger.logDebug(tag, "copyFile:" + destpath);
		try {
			int bytesum = 0;
			int byteread = 0;
			File f = new File(srcpath);
			if (f.exists()) {
				Logger.logDebug(tag, "okd文件存在:" + f.length());
				InputStream inputStream = new FileInputStream(srcpath);
				try {
					FileOutputStream fileOutputStream = new FileOutputStream(destpath);
					try {
						byte[] buffer = new byte[bufferSize];
						while ((byteread = inputStream.read(buffer)) != -1) {
							bytesum += byteread;
							Logger.logDebug("FileUtil", "dest:" + bytesum);
							fileOutputStream.write(buffer, 0, byteread);
						}
						fileOutputStream.flush();
					} finally {
						fileOutputStream.close();
					}
				} finally {
					inputStream.close();
				}
				return true;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	public static void deleteFile(String filepath) {
		File f = new File(filepath);
		if (f.exists()) {
			f.delete();
		}
	}

	public static void copyFileWithRoot(String srcpath, String destpath) {
		Logger.logDebug(tag, "copyFileWith===========");
		// The whole string goes to su -c as one shell script. The newline separates the remount
		// from the cat, and both paths are single-quoted by shellQuote.
		String command = "mount -o remount,rw -t yaffs2 /dev/block/mtdblock0 /system \n cat " + shellQuote(srcpath) + " >" + shellQuote(destpath);
		Logger.logDebug(tag, command);
		try {
			execWithTimeout(new String[] { "su", "-c", command }, 15000);
			Logger.logDebug(tag, "執行完成");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String shellQuote(String value) {
		// Closes the quote, adds an escaped quote, then reopens; e.g. it's becomes 'it'\''s'.
		return "'" + value.replace("'", "'\\''") + "'";
	}

	public static boolean ensureDataDir() {
		File dataDir = new File(FontPaths.managerDir);
		return dataDir.exists() || dataDir.mkdirs();
	}

	public static boolean fileHasSize(String path, long filesize) {
		File file = new File(path);
		return file.exists() && file.length() == filesize;
	}

	public static String formatSize(String size) {
		// Treats size as bytes and divides by 1048576. For example, "1572864" gives "1.5", while
		// values under 1 MB print without a leading zero, like ".5".
		float sizeMb = Float.parseFloat(size) / mbSize;
		return sizeFormat.format(sizeMb);
	}

	public static boolean hasEnoughSpace() {
		// Strictly greater, so exactly 10 MB free counts as not enough.
		return getAvailableSpaceMb() > 10L;
	}

	public static boolean checkTtfSize(String fontname, String size) {
		boolean isttfOk = false;
		Logger.logDebug(tag, "得到ttf文件的长度：" + size);
		// Long.parseLong throws NumberFormatException if size is not a whole number.
		if (FontFileHelper.getFontFileSize(fontname) != Long.parseLong(size)) {
			Logger.logDebug(tag, "ttf文件大小不一致");
			FileUtil.deleteFile(FontPaths.dataDir + fontname + ".apk");
			FileUtil.deleteFile(FontPaths.dataDir + fontname + ".ttf");
			FileUtil.deleteFile(FontPaths.dataDir + fontname + "_en.ttf");
		} else {
			Logger.logDebug(tag, "ttf文件正常");
			isttfOk = true;
		}
		return isttfOk;
	}

	public static long getAvailableSpaceMb() {
		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Integer division truncates. For example, 2600 blocks of 4096 bytes is 10,649,600 bytes,
		// which becomes 10 MB, so hasEnoughSpace returns false.
		return availableBlocks * blockSize / kbSize / kbSize;
	}

	public static boolean isStorageUnavailable() {
		return !isSdcardReady() || !hasEnoughSpace();
	}

}
