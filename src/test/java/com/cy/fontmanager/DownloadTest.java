/*
 * Robolectric tests that drive downloads through the list rows the way a user does, against the
 * FontListServer stub. Each test starts with cleared storage and a fresh activity whose hot and
 * new lists hold two fonts each. startSlowly sets a 50 ms server delay so a download can be caught
 * midway, and waitFinished waits for both state 80005 and the manager dropping the task. Results
 * are checked on freshly bound rows, on the file in FontPaths.dataDir, and against the stub's own
 * apk bytes.
 */
package com.cy.fontmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.fontmanager.adapter.DownloadListAdapter;
import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.db.DownloadProgressStore;
import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.download.DownloadThread;
import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.FontPaths;
import com.ziti.jingl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	/**
	 * aFailedDownloadIsDownloadedAgain replaces it with a new server, so stopServer stops the
	 * latest one.
	 */
	private FontListServer server;
	private MainActivity activity;

	@Before
	public void startApp() throws Exception {
		AppHarness.clearStorage();
		// Port 0 here; the test later reads port() so it can start a new server on the same port.
		server = new FontListServer(0);
		AppHarness.server = server;
		activity = AppHarness.start();
		// Two rows in each adapter means the held list was released and loaded into both pages.
		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() == 2 && activity.getNewAdapter().getCount() == 2);
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that a later start without a server uses the silent port.
		AppHarness.server = null;
	}

	/** The row as the list binds it now. */
	static View row(MainActivity activity, DownloadListAdapter adapter, int position) {
		// A null convertView makes the adapter build a new row from its current data, so the row
		// shows the latest state.
		return adapter.getView(position, null, new ListView(activity));
	}

	/**
	 * Lays the row out as the list does, with its height wrapping: it keeps its own height, so the
	 * part under the button's icon is laid out in it.
	 */
	static void assertShowsUnderTheIcon(View row, View part) {
		// An exact width of 320 px with an unspecified height mimics a ListView row whose height
		// wraps its content.
		row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		// The row must be at least the item height from resources, and a part with zero height
		// would mean it was squeezed out.
		assertTrue(row.getHeight() >= row.getResources().getDimensionPixelSize(R.dimen.download_itemlay_height));
		assertTrue(part.getHeight() > 0);
	}

	static void tap(MainActivity activity, DownloadListAdapter adapter, int position, int button) {
		View row = row(activity, adapter, position);
		// Checking visibility first makes the test fail on a hidden button, because performClick
		// would fire even on a view that is not visible.
		assertEquals(View.VISIBLE, row.findViewById(button).getVisibility());
		row.findViewById(button).performClick();
	}

	static byte[] downloaded(String fileName) throws Exception {
		// The file is named after FileName with .apk, the same path deleteDownload removes.
		return Files.readAllBytes(new File(FontPaths.dataDir + fileName + ".apk").toPath());
	}

	/** Downloads a hot font through its row, as a user does. */
	static DownloadInfo download(MainActivity activity, int position) {
		final DownloadInfo font = (DownloadInfo) activity.getHotAdapter().getItem(position);
		tap(activity, activity.getHotAdapter(), position, R.id.item_btnlay_download);
		waitFinished(font);
		return font;
	}

	/** A bound row may show 80005 at 100% already; the manager forgets the task once it reported. */
	static void waitFinished(DownloadInfo font) {
		AppHarness.waitUntil(() -> font.state == 80005 && !DownloadManager.getInstance().hasTask(font));
	}

	/** Starts a hot font's download over a slow link and waits for its first bytes. */
	private DownloadInfo startSlowly(int position) {
		server.delayMillis = 50;
		final DownloadInfo font = (DownloadInfo) activity.getHotAdapter().getItem(position);
		tap(activity, activity.getHotAdapter(), position, R.id.item_btnlay_download);
		// A downloadSize above 0 means bytes were reported, so the row shows the downloading look.
		AppHarness.waitUntil(() -> font.downloadSize > 0);
		return font;
	}

	@Test
	public void downloadShowsProgressThenInstall() throws Exception {
		final DownloadInfo font = startSlowly(0);
		View row = row(activity, activity.getHotAdapter(), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_btnlay_pause).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_progressbar).getVisibility());
		String percent = ((TextView) row.findViewById(R.id.item_progress_txt)).getText().toString();
		// One decimal place, for example 12.3%.
		assertTrue(percent.matches("\\d+\\.\\d%"));
		assertShowsUnderTheIcon(row, row.findViewById(R.id.item_progress_txt));
		// the ring's arc covers the same share of the circle
		View ring = row.findViewById(R.id.item_progressbar);
		// A 100 px square layout gives onDraw a width to size its circle from.
		ring.layout(0, 0, 100, 100);
		Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
		ring.draw(canvas);
		// Arc 0 is the progress arc, because the track is drawn with drawCircle. The 3.6 degree
		// tolerance covers one percent, since the ring uses the whole percent while the text shows
		// tenths: 12.3% against 43.2 degrees differs by 1.08.
		assertEquals(3.6f * Float.parseFloat(percent.replace("%", "")), shadowOf(canvas).getDrawnArc(0).sweepAngle, 3.6f);

		waitFinished(font);
		row = row(activity, activity.getHotAdapter(), 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_btnlay_install).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_btnlay_pause).getVisibility());
		// the install word under its icon
		assertShowsUnderTheIcon(row, ((ViewGroup) row.findViewById(R.id.item_btnlay_install)).getChildAt(1));
		// The first hot font is the stub's dengkuan apk, and every byte must match across all
		// blocks.
		assertArrayEquals(server.apk("dengkuan"), downloaded("dengkuan"));
	}

	@Test
	public void noStorageStartsNothing() {
		// With storage unmounted after start, the tap must show the toast and leave both the state
		// and the task map untouched.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		DownloadInfo font = (DownloadInfo) activity.getHotAdapter().getItem(0);
		tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_download);
		assertEquals("sdcard不可用", ShadowToast.getTextOfLatestToast());
		assertEquals(80001, font.state);
		assertFalse(DownloadManager.getInstance().hasTask(font));
	}

	@Test
	public void pauseKeepsThePartAndResumeFinishesIt() throws Exception {
		final DownloadInfo font = startSlowly(0);
		tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_pause);
		// Waits until the activity has taken in the pause before the thread and file checks run.
		AppHarness.waitUntil(() -> !activity.downloading);
		// the paused thread may be in a read still: it writes that block, saves it, and then ends
		AppHarness.waitUntil(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof DownloadThread));
		assertEquals(View.VISIBLE, row(activity, activity.getHotAdapter(), 0).findViewById(R.id.item_btnlay_resume).getVisibility());
		// The file length must equal thread 1's stored position, so the resumed run continues
		// where the bytes on disk stop.
		int part = downloaded("dengkuan").length;
		assertTrue(part > 0 && part < server.apk("dengkuan").length);
		assertEquals(Integer.valueOf(part), new DownloadProgressStore(activity).getProgress(font.ApkUrl).get(1));

		// With the delay removed, the resumed task finishes quickly once it has waited on the
		// paused task's latch.
		server.delayMillis = 0;
		tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_resume);
		waitFinished(font);
		assertArrayEquals(server.apk("dengkuan"), downloaded("dengkuan"));
	}

	@Test
	public void aFailedDownloadIsDownloadedAgain() throws Exception {
		final DownloadInfo font = startSlowly(0);
		int port = server.port();
		// Stopping the server mid-download makes the reads fail, and the font must reach state
		// 80003 with the redownload button showing.
		server.stop();
		AppHarness.waitUntil(() -> font.state == 80003);
		assertEquals(View.VISIBLE, row(activity, activity.getHotAdapter(), 0).findViewById(R.id.item_btnlay_redownload).getVisibility());

		// A new stub on the same port serves the same URLs, so the stored ApkUrl still works.
		server = new FontListServer(port);
		tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_redownload);
		waitFinished(font);
		assertArrayEquals(server.apk("dengkuan"), downloaded("dengkuan"));
	}

	@Test
	public void aFontInBothListsShowsOneState() {
		// Hot row 1 and new row 0 are the same font, so both rows must follow one state.
		final DownloadInfo font = startSlowly(1);
		assertEquals(View.VISIBLE, row(activity, activity.getNewAdapter(), 0).findViewById(R.id.item_btnlay_pause).getVisibility());
		waitFinished(font);
		assertEquals(View.VISIBLE, row(activity, activity.getNewAdapter(), 0).findViewById(R.id.item_btnlay_install).getVisibility());
	}

	@Test
	public void twoRunAtOnceAndTheThirdWaits() throws Exception {
		// With two slow downloads filling the pool, the third is queued with no bytes, yet its row
		// already shows pause.
		server.delayMillis = 50;
		final DownloadInfo first = (DownloadInfo) activity.getHotAdapter().getItem(0);
		final DownloadInfo second = (DownloadInfo) activity.getHotAdapter().getItem(1);
		final DownloadInfo third = (DownloadInfo) activity.getNewAdapter().getItem(1);
		tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_download);
		tap(activity, activity.getHotAdapter(), 1, R.id.item_btnlay_download);
		tap(activity, activity.getNewAdapter(), 1, R.id.item_btnlay_download);
		AppHarness.waitUntil(() -> first.downloadSize > 0 && second.downloadSize > 0);
		// Zero bytes confirms that the third download is queued and not running.
		assertEquals(0, third.downloadSize);
		assertEquals(View.VISIBLE, row(activity, activity.getNewAdapter(), 1).findViewById(R.id.item_btnlay_pause).getVisibility());
		// Removing the delay lets the first two finish and free a pool thread for the third, the
		// stub's zhaiti font.
		server.delayMillis = 0;
		waitFinished(third);
		assertArrayEquals(server.apk("zhaiti"), downloaded("zhaiti"));
	}
}
