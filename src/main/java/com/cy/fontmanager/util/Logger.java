package com.cy.fontmanager.util;

// Logging is disabled: both methods are no-ops.
public class Logger {

	public static void logWarning(String tag, String message) {
	}

	/**
	 * Callers still build their message strings, but nothing is written.
	 */
	public static void logDebug(String tag, String message) {
	}

}
