package com.cy.fontmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.ConfigPrefs;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

/** Starts MainActivity as the launcher does, against the stub font list server. */
public class AppHarness {

	/** Serverpath points here; null points it at a closed port. */
	public static FontListServer server;

	/**
	 * The list is held back until the pages exist, as on a real network, where the load ends after
	 * the pages are made.
	 */
	public static MainActivity start() {
		if (server != null) {
			server.holdList = true;
		}
		Context app = RuntimeEnvironment.getApplication();
		ConfigPrefs.setServerPath(app, server == null ? "http://127.0.0.1:9/fonts" : server.listUrl());
		mountStorage();
		// the pages and the download manager are shared statics that outlive an activity
		MainActivity.hotFragment = null;
		MainActivity.newFragment = null;
		DownloadManager.getInstance().shutdown();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (server != null) {
			server.holdList = false;
		}
		return activity;
	}

	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
