/*
 * Robolectric tests of MainActivity's own screen: the start page and tabs, the request for a
 * home-screen shortcut, the pager and its moving bottom line, the popup mode menu and the back
 * key. shortcutBroadcasts counts the app's INSTALL_SHORTCUT broadcasts, and the Launcher provider
 * poses as a launcher whose favorites already hold the shortcut. Only the tabs test starts a font
 * list server, so the cleanup stops a server only when one was set.
 */
package com.cy.fontmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.ConfigPrefs;
import com.ziti.jingl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@After
	public void stopServer() {
		if (AppHarness.server != null) {
			AppHarness.server.stop();
			AppHarness.server = null;
		}
	}

	/**
	 * Counts every shortcut broadcast the application has sent, including those from earlier steps
	 * of the same test.
	 */
	private static int shortcutBroadcasts() {
		int count = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void startOpensOnHotAndAsksForTheShortcutOnce() {
		MainActivity activity = AppHarness.start();
		assertEquals(0, activity.viewPager.getCurrentItem());
		assertEquals("最热", ((TextView) activity.findViewById(R.id.tab_hot_tv)).getText().toString());
		assertEquals("最新", ((TextView) activity.findViewById(R.id.tab_new_tv)).getText().toString());
		assertEquals("我的", ((TextView) activity.findViewById(R.id.tab_my_tv)).getText().toString());
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		// The line is one tab wide, a third of the screen, with integer division: 1080 pixels
		// gives 360.
		assertEquals(width / 3, activity.bottomLine.getLayoutParams().width);
		assertEquals(1, shortcutBroadcasts());
		assertTrue(ConfigPrefs.isShortcutEnabled(activity));

		// Pausing and resuming does not ask for the shortcut again.
		AppHarness.controller.pause().resume();
		assertEquals(1, shortcutBroadcasts());
	}

	/** A launcher's favorites, which hold the app's shortcut already. */
	public static class Launcher extends ContentProvider {
		/**
		 * Static so that the test can check, after the app is done, that the cursor it got was
		 * closed.
		 */
		static MatrixCursor favorites;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			// The cursor takes whatever columns the caller asked for and returns one row with
			// args[0] in the first column. Any lookup therefore finds a match, but a query without
			// selection arguments would throw here.
			favorites = new MatrixCursor(projection);
			favorites.addRow(new Object[] { args[0], null });
			return favorites;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void aShortcutTheLauncherHoldsIsNotAskedForAgain() {
		ProviderInfo provider = new ProviderInfo();
		// The authority and read permission describe the launcher favorites provider the app looks
		// up, and setupContentProvider binds Launcher to that authority.
		provider.authority = "launcher.test";
		provider.readPermission = "com.android.launcher.permission.READ_SETTINGS";
		PackageInfo launcher = new PackageInfo();
		launcher.packageName = "launcher.test";
		launcher.applicationInfo = new ApplicationInfo();
		launcher.applicationInfo.packageName = "launcher.test";
		launcher.providers = new ProviderInfo[] { provider };
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(launcher);
		Robolectric.setupContentProvider(Launcher.class, "launcher.test");
		AppHarness.start();
		assertEquals(0, shortcutBroadcasts());
		// Finding the shortcut, the app sends no broadcast and closes the cursor it read.
		assertTrue(Launcher.favorites.isClosed());
	}

	@Test
	public void xiaomiGetsNoShortcut() {
		ShadowBuild.setManufacturer("Xiaomi");
		AppHarness.start();
		assertEquals(0, shortcutBroadcasts());
	}

	@Test
	public void tabsMoveThePagerAndTheLine() throws Exception {
		// Only this test needs the server, to fill the New list. The cleanup stops it.
		AppHarness.server = new FontListServer(0);
		final MainActivity activity = AppHarness.start();
		AppHarness.waitUntil(() -> activity.getNewAdapter().getCount() == 2);
		// The list is emptied so that the count after the click shows the reload happened.
		activity.getNewAdapter().replaceItems(new ArrayList<>());

		activity.findViewById(R.id.tab_new_tv).performClick();
		assertEquals(1, activity.viewPager.getCurrentItem());
		// the selected page reloads its list
		assertEquals(2, activity.getNewAdapter().getCount());
		// the pager scrolls to the page, and the line with it
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// One scroll step after idling moves the line a whole tab, which is lineWidth, for page 1.
		activity.viewPager.computeScroll();
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.bottomLine.getLayoutParams();
		assertEquals(activity.lineWidth, params.leftMargin);

		activity.findViewById(R.id.tab_my_tv).performClick();
		assertEquals(2, activity.viewPager.getCurrentItem());
		params = (LinearLayout.LayoutParams) activity.bottomLine.getLayoutParams();
		// The margin is checked right after the click, with no idling, and is already two tab
		// widths.
		assertEquals(2 * activity.lineWidth, params.leftMargin);

		activity.findViewById(R.id.tab_hot_tv).performClick();
		assertEquals(0, activity.viewPager.getCurrentItem());
	}

	@Test
	public void menuStoresTheModeAndOpensFeedback() {
		MainActivity activity = AppHarness.start();
		// the button's word lies over it and lets the tap through
		AppHarness.touch(activity.menuButton);
		assertTrue(activity.popupWindow.isShowing());
		// 170 dp is turned into pixels and rounded to nearest: at density 2 this is 340.5, cut to
		// 340.
		assertEquals((int) (170 * activity.getResources().getDisplayMetrics().density + 0.5f), activity.popupWindow.getWidth());
		ListView list = (ListView) activity.popupWindow.getContentView().findViewById(R.id.popuwindow_list);
		assertEquals(4, list.getAdapter().getCount());

		list.getAdapter().getView(1, null, list).findViewById(R.id.menu_lay).performClick();
		assertEquals("sanxing", ConfigPrefs.getModel(activity));
		// The menu's radio follows the stored mode, so row 1 is checked and row 0 is not.
		assertTrue(((RadioButton) list.getAdapter().getView(1, null, list).findViewById(R.id.menu_radio)).isChecked());
		assertFalse(((RadioButton) list.getAdapter().getView(0, null, list).findViewById(R.id.menu_radio)).isChecked());
		assertTrue(activity.popupWindow.isShowing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		// The menu stays open after the choice and is gone once 300 ms pass on the main looper.
		assertFalse(activity.popupWindow.isShowing());

		activity.menuButton.performClick();
		View feedback = list.getAdapter().getView(3, null, list);
		assertEquals("意见反馈", ((TextView) feedback.findViewById(R.id.menu_text)).getText().toString());
		feedback.findViewById(R.id.menu_lay).performClick();
		// The feedback entry closes the menu at once, unlike a mode choice.
		assertFalse(activity.popupWindow.isShowing());
		List<ShadowLog.LogItem> feedbackLogs = ShadowLog.getLogsForTag("FeedbackAgent");
		// Only the last message logged under the FeedbackAgent tag is checked.
		assertEquals("startFeedbackActivity", feedbackLogs.get(feedbackLogs.size() - 1).msg);
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		MainActivity activity = AppHarness.start();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// A real 2.2-second sleep, just past the two-second window in the test's name, so the next
		// press counts as a first press again.
		Thread.sleep(2200);
		// Cleared so that the next assertion proves a new toast was shown.
		ShadowToast.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// This third press follows the second at once, inside the window, so the activity
		// finishes.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}
}
