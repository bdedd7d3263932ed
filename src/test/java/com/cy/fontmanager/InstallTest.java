/*
 * Tests for installing, deleting and restoring system fonts, plus the phone-maker and mode
 * branches that choose how an install runs. Before each test, FontPaths' static system paths are
 * pointed into a temporary folder and seeded with known text, and the su log and deny marker are
 * removed. A fresh FontListServer and activity are then started, and the test waits for the Hot
 * list. Root commands are checked through the file named by the SU_LOG environment variable, and a
 * ".deny" file next to it makes the root request fail. DownloadTest's helpers download or tap a
 * row first, and the results are checked against file contents on disk.
 */
package com.cy.fontmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.stub.FontListServer;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.ziti.jingl.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Installing, deleting and restoring fonts on a rooted phone (stubs/su), its fonts in a temporary folder. */
@RunWith(RobolectricTestRunner.class)
public class InstallTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private FontListServer server;
	private MainActivity activity;
	/**
	 * SU_LOG must be set when the tests run: with it unset, getenv gives null and new File(null)
	 * throws NullPointerException as the class is built.
	 */
	private final File suLog = new File(System.getenv("SU_LOG"));
	/**
	 * Writing this file before an install makes root unavailable, as withoutRootTheRootDialogShows
	 * relies on.
	 */
	private final File suDeny = new File(System.getenv("SU_LOG") + ".deny");

	@Before
	public void startApp() throws Exception {
		AppHarness.clearStorage();
		// The trailing slash is needed because the file names below are joined to this path by
		// plain concatenation.
		String fonts = temp.newFolder("fonts").getPath() + "/";
		FontPaths.systemFallbackFontPath = fonts + "DroidSansFallback.ttf";
		FontPaths.systemDroidSansPath = fonts + "DroidSans.ttf";
		FontPaths.systemRobotoPath = fonts + "Roboto-Regular.ttf";
		// No file is written at the hifont path, so that font does not exist on this phone.
		FontPaths.systemHiFontPath = fonts + "hifont.ttf";
		write(FontPaths.systemFallbackFontPath, "old-zh");
		write(FontPaths.systemDroidSansPath, "old-en");
		write(FontPaths.systemRobotoPath, "old-roboto");
		// Removed so that suLog() shows only this test's su commands.
		suLog.delete();
		suDeny.delete();
		server = new FontListServer(0);
		AppHarness.server = server;
		activity = AppHarness.start();
		// Tests tap Hot row 0, so they need the list to be loaded first.
		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() == 2);
	}

	@After
	public void stopServer() {
		server.stop();
		AppHarness.server = null;
		// The deny marker sits beside the su log, outside the temporary folder, so nothing else
		// would remove it after a test.
		suDeny.delete();
	}

	static void write(String path, String text) throws Exception {
		Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	/**
	 * Gives an empty string when su has not run at all, so "contains" checks fail instead of
	 * throwing.
	 */
	private String suLog() throws Exception {
		return suLog.exists() ? read(suLog.getPath()) : "";
	}

	static String title(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.my_dialog_title)).getText().toString();
	}

	static void press(int button) {
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static void waitForDialog(final String title) {
		// Matches only a ConfirmDialog that is showing and has this title. An older dialog with
		// another title, or one already closed, keeps the wait going.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
				&& ShadowDialog.getLatestDialog().isShowing() && title.equals(title(ShadowDialog.getLatestDialog())));
	}

	private void installFromTheList() {
		// The confirm dialog appears at once on the tap, so its title is checked without waiting.
		// OK then starts the install.
		DownloadTest.tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_install);
		assertEquals("安装字体", title(ShadowDialog.getLatestDialog()));
		press(R.id.dialog_button_ok);
	}

	private void assertInstalled() throws Exception {
		// The Chinese fallback must end up byte for byte the bundled dengkuan.ttf asset.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/dengkuan.ttf")),
				Files.readAllBytes(Paths.get(FontPaths.systemFallbackFontPath)));
		// Both English paths get the same font from the host machine's DejaVu folder, so that file
		// must exist where the tests run.
		byte[] en = Files.readAllBytes(Paths.get("/usr/share/fonts/truetype/dejavu/DejaVuSansMono-Bold.ttf"));
		assertArrayEquals(en, Files.readAllBytes(Paths.get(FontPaths.systemDroidSansPath)));
		assertArrayEquals(en, Files.readAllBytes(Paths.get(FontPaths.systemRobotoPath)));
	}

	@Test
	public void installWithRootBacksUpOnceAndCopiesTheFonts() throws Exception {
		DownloadTest.download(activity, 0);
		installFromTheList();
		waitForDialog("重启手机");
		assertInstalled();
		assertEquals("字体替换完成", ShadowToast.getTextOfLatestToast());
		assertEquals("old-zh", read(FontPaths.backupFallbackFontPath));
		// The English backup holds Roboto's old text ("old-roboto"), not DroidSans's "old-en".
		assertEquals("old-roboto", read(FontPaths.backupDroidSansPath));
		assertTrue(suLog().contains("mount -o remount,rw /system"));
		press(R.id.dialog_button_cancle);
		// Cancel on the reboot dialog sends no reboot command to su.
		assertFalse(suLog().contains("reboot"));

		installFromTheList();
		waitForDialog("重启手机");
		// After the second install the system file holds the new font, yet the backup still has
		// "old-zh", so the backup is not taken again.
		assertEquals("old-zh", read(FontPaths.backupFallbackFontPath));
	}

	@Test
	public void theShellCopyRunsThroughSu() throws Exception {
		String copy = temp.getRoot() + "/copy.ttf";
		// Called directly, without the app's UI.
		FileUtil.copyFileWithRoot(FontPaths.systemDroidSansPath, copy);
		assertEquals("old-en", read(copy));
		assertTrue(suLog().contains("mount -o remount,rw -t yaffs2"));
	}

	@Test
	public void withoutRootTheRootDialogShows() throws Exception {
		DownloadTest.download(activity, 0);
		// The marker is written after the download and before the install, so only the root step
		// fails.
		write(suDeny.getPath(), "");
		installFromTheList();
		waitForDialog("需要root权限");
		// The root dialog keeps one button: OK is hidden and the cancel button is relabelled.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).getVisibility());
		assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancle)).getText().toString());
		// The system font is left untouched when root is refused.
		assertEquals("old-zh", read(FontPaths.systemFallbackFontPath));
	}

	@Test
	public void aMissingOrBrokenApkIsDownloadedAgain() throws Exception {
		DownloadInfo font = DownloadTest.download(activity, 0);
		// The app stores the apk in dataDir under the font's name.
		File apk = new File(FontPaths.dataDir + "dengkuan.apk");
		apk.delete();
		DownloadTest.tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_install);
		assertEquals("文件已删除需要重新下载", ShadowToast.getTextOfLatestToast());
		// Besides the toast, the font's state is reset and the row offers Download again.
		assertEquals(80001, font.state);
		assertEquals(View.VISIBLE, DownloadTest.row(activity, activity.getHotAdapter(), 0)
				.findViewById(R.id.item_btnlay_download).getVisibility());

		DownloadTest.download(activity, 0);
		// After a fresh download, the apk's content is replaced with text so the file is present
		// but damaged.
		write(apk.getPath(), "broken");
		DownloadTest.tap(activity, activity.getHotAdapter(), 0, R.id.item_btnlay_install);
		assertEquals("文件已损坏需要重新下载", ShadowToast.getTextOfLatestToast());
		// A damaged apk is deleted, not only reported.
		assertFalse(apk.exists());
	}

	@Test
	public void makersTakeTheirOwnWay() throws Exception {
		DownloadTest.download(activity, 0);
		// On Samsung the install hands the apk to the system package installer through an
		// ACTION_VIEW intent, instead of copying fonts with root.
		ShadowBuild.setManufacturer("samsung");
		installFromTheList();
		AppHarness.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals(FontPaths.dataDir + "dengkuan.apk", intent.getData().getPath());

		ShadowBuild.setManufacturer("Xiaomi");
		installFromTheList();
		AppHarness.waitUntil(() -> "小米，暂不支持".equals(ShadowToast.getTextOfLatestToast()));
		// The odd spelling is what the app matches; each of these makers only gets a toast.
		ShadowBuild.setManufacturer("Meizui");
		installFromTheList();
		AppHarness.waitUntil(() -> "魅族，暂不支持".equals(ShadowToast.getTextOfLatestToast()));
		// No branch above writes the system font.
		assertEquals("old-zh", read(FontPaths.systemFallbackFontPath));
	}

	@Test
	public void modesTakeTheirOwnWay() throws Exception {
		DownloadTest.download(activity, 0);
		// In this mode the fonts are still copied with root, but no backup is made.
		ConfigPrefs.setModel(activity, "sanxing");
		installFromTheList();
		waitForDialog("重启手机");
		assertInstalled();
		assertFalse(new File(FontPaths.backupFallbackFontPath).exists());
		press(R.id.dialog_button_cancle);

		// root mode copies with root even on a Samsung
		ShadowBuild.setManufacturer("samsung");
		// The stored mode overrides the maker: root copying and a backup happen, and no install
		// intent is started.
		ConfigPrefs.setModel(activity, "root");
		// The system file is reset to its old text so the backup made now can be checked against
		// it.
		write(FontPaths.systemFallbackFontPath, "old-zh");
		installFromTheList();
		waitForDialog("重启手机");
		assertInstalled();
		assertEquals("old-zh", read(FontPaths.backupFallbackFontPath));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	private ListView myList() {
		// The My page's view may not exist until the tab is selected, hence the wait.
		activity.findViewById(R.id.tab_my_tv).performClick();
		AppHarness.waitUntil(() -> activity.myFragment.getView() != null);
		return (ListView) activity.myFragment.getView().findViewById(R.id.myfont_lv);
	}

	@Test
	public void myPageInstallsAndDeletesTheDownloadedFonts() throws Exception {
		DownloadTest.download(activity, 0);
		final ListView list = myList();
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("等宽体", ((TextView) row.findViewById(R.id.my_font_name)).getText().toString());
		// The My row splits the title in two: the name and the bracketed size.
		assertEquals("（.4M）", ((TextView) row.findViewById(R.id.my_font_size)).getText().toString());

		list.performItemClick(row, 0, 0);
		assertEquals("安装字体", title(ShadowDialog.getLatestDialog()));
		press(R.id.dialog_button_ok);
		waitForDialog("重启手机");
		assertInstalled();
		press(R.id.dialog_button_cancle);

		// A long press, unlike a tap, asks to delete the font. Confirming it removes both the row
		// and the apk.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 0, 0);
		assertEquals("确定要删除该字体吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString());
		press(R.id.dialog_button_ok);
		AppHarness.waitUntil(() -> list.getAdapter().getCount() == 0);
		assertFalse(new File(FontPaths.dataDir + "dengkuan.apk").exists());
	}

	@Test
	public void downloadedFontsOutliveAListReload() {
		DownloadTest.download(activity, 0);
		// A new activity, started with the same stored data.
		activity = AppHarness.start();
		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() == 2);
		// The new Hot row shows Install and not Download, so the download state survives the
		// reload.
		assertEquals(View.VISIBLE, DownloadTest.row(activity, activity.getHotAdapter(), 0)
				.findViewById(R.id.item_btnlay_install).getVisibility());
		assertEquals(1, myList().getAdapter().getCount());
	}

	@Test
	public void anEmptyMyPageListsAFontDownloadedLater() {
		// The My page is opened before anything is downloaded, so it starts empty.
		final ListView list = myList();
		DownloadTest.download(activity, 0);
		// After this empty message reaches activity.handler, the list gets its row and the no-data
		// view is hidden.
		activity.handler.sendEmptyMessage(3);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals(View.GONE, activity.myFragment.getView().findViewById(R.id.my_nodata_ll).getVisibility());
	}

	@Test
	public void installingAGoneApkDownloadsItAgain() {
		DownloadInfo font = DownloadTest.download(activity, 0);
		ListView list = myList();
		new File(FontPaths.dataDir + "dengkuan.apk").delete();
		// Installing from the My page, rather than from the Hot row, reports a damaged file and
		// downloads again by itself.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		press(R.id.dialog_button_ok);
		AppHarness.waitUntil(() -> "字体文件已损坏，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
		// FileSize is a string, parsed here, and the wait ends once the new apk reaches that
		// length.
		AppHarness.waitUntil(() -> new File(FontPaths.dataDir + "dengkuan.apk").length() == Long.parseLong(font.FileSize));
	}

	@Test
	public void restoreCopiesTheBackupBackAndOffersAReboot() throws Exception {
		myList();
		View recovery = activity.myFragment.getView().findViewById(R.id.recovery);
		recovery.performClick();
		// With no backup files, a toast is shown and no dialog opens.
		assertEquals("没有备份不用还原", ShadowToast.getTextOfLatestToast());

		write(FontPaths.backupFallbackFontPath, "backup-zh");
		write(FontPaths.backupDroidSansPath, "backup-en");
		recovery.performClick();
		assertEquals("还原注意事项", title(ShadowDialog.getLatestDialog()));
		press(R.id.dialog_button_ok);
		waitForDialog("重启手机");
		assertEquals("backup-zh", read(FontPaths.systemFallbackFontPath));
		assertEquals("backup-en", read(FontPaths.systemDroidSansPath));
		// The one English backup is restored to both DroidSans and Roboto.
		assertEquals("backup-en", read(FontPaths.systemRobotoPath));

		press(R.id.dialog_button_ok);
		// suLog() throws a checked exception, which the lambda cannot, so it is rethrown as an
		// AssertionError.
		AppHarness.waitUntil(() -> {
			try {
				return suLog().contains("reboot");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void restoreWithoutRobotoStillRestoresDroidSans() throws Exception {
		new File(FontPaths.systemRobotoPath).delete();
		write(FontPaths.backupFallbackFontPath, "backup-zh");
		write(FontPaths.backupDroidSansPath, "backup-en");
		myList();
		activity.myFragment.getView().findViewById(R.id.recovery).performClick();
		press(R.id.dialog_button_ok);
		waitForDialog("重启手机");
		assertEquals("backup-en", read(FontPaths.systemDroidSansPath));
		// A missing Roboto is not created from the backup, and DroidSans is still restored.
		assertFalse(new File(FontPaths.systemRobotoPath).exists());
	}

	@Test
	public void samsungOutsideRootModeRestoresInFontSettings() {
		ShadowBuild.setManufacturer("samsung");
		myList();
		View recovery = activity.myFragment.getView().findViewById(R.id.recovery);
		recovery.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Samsung restores through its flip-font settings page and not with root.
		assertEquals("com.android.settings.flipfont.FontListProgressActivity", intent.getComponent().getClassName());

		// a phone without that settings page opens the display settings
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric starts only intents that something resolves. Only
		// display settings is registered here, so the flip-font page fails and the app opens
		// display settings instead.
		ResolveInfo display = new ResolveInfo();
		display.activityInfo = new ActivityInfo();
		display.activityInfo.packageName = "com.android.settings";
		display.activityInfo.name = "DisplaySettings";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_DISPLAY_SETTINGS), display);
		recovery.performClick();
		assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
