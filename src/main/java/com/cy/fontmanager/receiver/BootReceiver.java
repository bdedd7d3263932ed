/*
 * Static holder for one apk path, with no behaviour of its own.
 */
package com.cy.fontmanager.receiver;

public class BootReceiver {
	/** The apk path handed to the package installer last. */
	public static String pendingApkPath;
}
