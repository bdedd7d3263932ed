/*
 * Robolectric helper. start resets the shared statics, points the server path at the stub or at a
 * silent local socket, mounts fake storage, builds MainActivity, and only then releases the list
 * answer. touch sends a real down and up pair through the root view, and waitUntil keeps draining
 * the main looper so callbacks posted by download threads get run. Tests set server before calling
 * start, and they clear storage because files stay on it between tests.
 */
package com.cy.fontmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.FontPaths;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

/** Starts MainActivity as the launcher does, against the stub font list server. */
public class AppHarness {

	/** Serverpath points here; null points it at a port that answers nothing. */
	public static FontListServer server;
	public static ActivityController<MainActivity> controller;

	/**
	 * The list, or with no server its failure, is held back until the pages exist, as on a real
	 * network, where the load ends after the pages are made.
	 */
	public static MainActivity start() {
		if (server != null) {
			server.holdList = true;
		}
		// with no server, a port that takes the request and closes without an answer once the pages exist
		ServerSocket silent = server == null ? listen() : null;
		Context app = RuntimeEnvironment.getApplication();
		// listen binds port 0, so the system picks a free port, and the URL uses whatever port
		// that was.
		ConfigPrefs.setServerPath(app, server == null ? "http://127.0.0.1:" + silent.getLocalPort() + "/fonts" : server.listUrl());
		mountStorage();
		// the pages and the download manager are shared statics that outlive an activity
		MainActivity.hotFragment = null;
		MainActivity.newFragment = null;
		// Stops tasks left from an earlier start and drops the pool; shutdown leaves the singleton
		// usable afterwards.
		DownloadManager.getInstance().shutdown();
		// setup drives the activity through create, start and resume before returning, so the
		// pages exist by the next line.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		if (server != null) {
			server.holdList = false;
		} else {
			try {
				// Closing the socket here drops the connection that was waiting unanswered, so the
				// failure comes only now.
				silent.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return activity;
	}

	private static ServerSocket listen() {
		try {
			// Backlog 50 lets the request connect without accept ever being called.
			return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers block counts for the storage root, so space queries made against it have
		// figures to read.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
	}

	/** Empties the app's folder on the storage, which outlives a test. */
	public static void clearStorage() throws IOException {
		File root = new File(FontPaths.managerDir);
		if (root.exists()) {
			// Reverse order puts every child before its parent, so each directory is already empty
			// when it is deleted.
			Files.walk(root.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}

	/** Taps the middle of a laid-out view as a finger does, through whatever is drawn over it. */
	public static void touch(View view) {
		int[] xy = new int[2];
		view.getLocationInWindow(xy);
		float x = xy[0] + view.getWidth() / 2f;
		float y = xy[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Dispatching at the root lets the topmost view at that point take the touch, and both
		// events share one timestamp.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Idling runs the click and whatever it posted before touch returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	public static void waitUntil(BooleanSupplier condition) {
		// A 20-second wall-clock deadline; each round idles the looper, checks the condition, then
		// sleeps 20 ms so background threads can progress.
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
