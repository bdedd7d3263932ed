/*
 * Static device queries: the upper-cased manufacturer, a check against a Vendor constant, the SDK
 * level, and a reboot request through su.
 */
package com.cy.fontmanager.util;

import android.content.Context;
import android.os.Build;

public class DeviceInfo {
	private static final String tag = DeviceInfo.class.getSimpleName();

	public static String getManufacturer() {
		return Build.MANUFACTURER.toUpperCase();
	}

	public static void rebootDevice(final Context context) {
		try {
			Runtime.getRuntime().exec("su -c reboot");
		} catch (Exception e) {
		}
	}

	public static boolean isSamsung() {
		// The manufacturer is upper-cased first, so a lower-case or mixed-case Build.MANUFACTURER
		// still matches the enum constant's name.
		return getManufacturer().equals(Vendor.SAMSUNG.name());
	}

	public static int getSdkInt() {
		int sdkInt = 0;
		try {
			sdkInt = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
		}
		return sdkInt;
	}
}
