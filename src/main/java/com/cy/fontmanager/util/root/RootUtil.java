/*
 * Builds shell commands with every path passed through FileUtil.shellQuote and runs each as a
 * single su -c call. A call succeeds only when it exits with status 0.
 */
package com.cy.fontmanager.util.root;

import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.Logger;

/**
 * Font file work that needs root, done through su.
 */
public class RootUtil {
	private static final String tag = RootUtil.class.getSimpleName();

	/** True when su grants a shell. */
	public static boolean hasRootAccess() {
		// Running id only tests that su starts and exits with 0.
		return runAsRoot("id");
	}

	public static boolean fileExists(String path) {
		return FileUtil.fileExists(path);
	}

	/** writable true opens the file to everyone for writing, false leaves it read-only to others. */
	public static boolean changePermission(String path, boolean writable) {
		return runAsRoot("chmod " + (writable ? "666 " : "644 ") + FileUtil.shellQuote(path));
	}

	/**
	 * Copies from over to as root, first remounting /system writable when remount is set, and
	 * removing from afterwards when move is set. True when the copy worked.
	 */
	public static boolean copyFile(String from, String to, boolean remount, boolean move) {
		// Steps are joined with &&, so a failed remount or copy skips the rest; with move, mv
		// takes the place of cat's redirect, and the target always ends with chmod 644.
		String command = (remount ? "mount -o remount,rw /system && " : "")
				+ (move ? "mv " : "cat ") + FileUtil.shellQuote(from) + (move ? " " : " > ") + FileUtil.shellQuote(to)
				+ " && chmod 644 " + FileUtil.shellQuote(to);
		return runAsRoot(command);
	}

	private static boolean runAsRoot(String command) {
		try {
			// Gives up after 15 seconds, as FileUtil.copyFileWithRoot does.
			return FileUtil.execWithTimeout(new String[] { "su", "-c", command }, 15000) == 0;
		} catch (Exception e) {
			// A missing su binary also ends here, as false.
			Logger.logWarning(tag, "su: " + e);
			return false;
		}
	}
}
