/*
 * Robolectric tests of how MainActivity's Hot and New pages load the font list. Before each test a
 * fresh FontListServer goes into the static AppHarness.server field, and AppHarness.start launches
 * the activity against it. AppHarness.waitUntil then polls until the adapters or page views reach
 * the state a test expects. Each test then checks which of the load_data and load_data_failed
 * views a page shows, and what the rows say, when the server answers, is absent or is retried,
 * when there is no network, and when the app falls back to fonts stored by an earlier run.
 */
package com.cy.fontmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.fontmanager.adapter.DownloadListAdapter;
import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.ConfigPrefs;
import com.ziti.jingl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FontListsTest {
	/**
	 * Made anew before each test and stopped after it. Tests that clear AppHarness.server still
	 * keep this instance running, so they can point the app back at it later.
	 */
	private FontListServer server;

	@Before
	public void startServer() throws Exception {
		server = new FontListServer(0);
		// Set before AppHarness.start runs, because the tests start the activity only after this.
		AppHarness.server = server;
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that a later test does not find a server that has already stopped.
		AppHarness.server = null;
	}

	/**
	 * Builds a fresh row each time: the convertView is null and the parent is a throwaway
	 * ListView. The result reflects the adapter's current item and no recycled view.
	 */
	static TextView title(MainActivity activity, DownloadListAdapter adapter, int position) {
		return (TextView) adapter.getView(position, null, new ListView(activity)).findViewById(R.id.item_title);
	}

	/**
	 * The page's view must already be created, or getView() returns null and this throws.
	 */
	private static int visibility(android.support.v4.app.Fragment page, int id) {
		return page.getView().findViewById(id).getVisibility();
	}

	/** Taps a tab and lets the pager's scroll end, as two drawn frames do: its last step, then its end. */
	private static void turnTo(MainActivity activity, int tab) {
		activity.findViewById(tab).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.viewPager.computeScroll();
		activity.viewPager.computeScroll();
	}

	@Test
	public void hotAndNewListTheServersFonts() {
		final MainActivity activity = AppHarness.start();
		// Checked straight after start, before any reply from the server has been handled, so the
		// loading view must already be up.
		assertEquals(View.VISIBLE, visibility(MainActivity.hotFragment, R.id.load_data));

		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() == 2 && activity.getNewAdapter().getCount() == 2);
		assertEquals(View.GONE, visibility(MainActivity.hotFragment, R.id.load_data));
		TextView first = title(activity, activity.getHotAdapter(), 0);
		assertEquals("等宽体（.4M）", first.getText().toString());
		// The shadow typeface records the font file it came from, so this shows the row is drawn
		// in the downloaded font itself.
		assertTrue(shadowOf(first.getTypeface()).getFontDescription().getFamilyName().contains("dengkuan.ttf"));
		// The serif font is second on Hot but first on New, so each list keeps its own order.
		assertEquals("衬线体（.4M）", title(activity, activity.getHotAdapter(), 1).getText().toString());
		assertEquals("衬线体（.4M）", title(activity, activity.getNewAdapter(), 0).getText().toString());
		assertEquals("窄体（.4M）", title(activity, activity.getNewAdapter(), 1).getText().toString());
	}

	@Test
	public void failedPagesRetryOnTap() {
		// With no server handed to the harness, both pages' loads fail.
		AppHarness.server = null;
		final MainActivity activity = AppHarness.start();
		AppHarness.waitUntil(() -> visibility(MainActivity.hotFragment, R.id.load_data_failed) == View.VISIBLE
				&& visibility(MainActivity.newFragment, R.id.load_data_failed) == View.VISIBLE);
		// the Hot page, made again while the pager is away from it, still shows the failure
		turnTo(activity, R.id.tab_my_tv);
		// The trip to My and then New moves the pager far enough that the Hot page's view is made
		// again.
		turnTo(activity, R.id.tab_new_tv);
		assertEquals(View.GONE, visibility(MainActivity.hotFragment, R.id.load_data));
		assertEquals(View.VISIBLE, visibility(MainActivity.hotFragment, R.id.load_data_failed));
		turnTo(activity, R.id.tab_hot_tv);

		// The retry has to reach the server that is still running, so its list URL goes into the
		// stored server path.
		ConfigPrefs.setServerPath(activity, server.listUrl());
		// Still set while the states after the tap are checked, so the list has not yet arrived
		// and the loading view can be seen.
		server.holdList = true;
		// a tap on the failed page's word retries
		ViewGroup failed = (ViewGroup) MainActivity.hotFragment.getView().findViewById(R.id.load_data_failed);
		// The retry word is the failed layout's second child, and it is tapped with a touch event
		// rather than performClick.
		AppHarness.touch(failed.getChildAt(1));
		assertEquals(View.GONE, visibility(MainActivity.hotFragment, R.id.load_data_failed));
		assertEquals(View.VISIBLE, visibility(MainActivity.hotFragment, R.id.load_data));
		server.holdList = false;
		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() == 2);
		assertEquals(View.GONE, visibility(MainActivity.hotFragment, R.id.load_data));
	}

	@Test
	public void noNetworkShowsItsToastAndTheFailedPage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection. The toast and the failed page
		// then appear at once, with no waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppHarness.start();
		assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, visibility(MainActivity.hotFragment, R.id.load_data_failed));
	}

	@Test
	public void aFailedLoadListsTheStoredFonts() {
		// This first run, with the server present, lets the app store the list.
		final MainActivity first = AppHarness.start();
		AppHarness.waitUntil(() -> first.getHotAdapter().getCount() == 2);

		AppHarness.server = null;
		final MainActivity activity = AppHarness.start();
		// Waits only for loading to end. The assertions that follow show that the stored fonts
		// fill both lists and that the failed view stays hidden.
		AppHarness.waitUntil(() -> visibility(MainActivity.hotFragment, R.id.load_data) == View.GONE);
		assertEquals(2, activity.getNewAdapter().getCount());
		assertEquals("等宽体（.4M）", title(activity, activity.getHotAdapter(), 0).getText().toString());
		assertEquals(View.GONE, visibility(MainActivity.hotFragment, R.id.load_data_failed));
	}
}
