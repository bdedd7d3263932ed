/*
 * Installs a downloaded font by a strategy chosen from the ConfigPrefs model value and the device
 * manufacturer. One strategy hands a FileName.apk to the system package installer when the
 * manufacturer matches Vendor.SAMSUNG. The other copies FileName.ttf and FileName_en.ttf over
 * system font paths through root. Each file path is FontPaths.dataDir plus info.FileName plus a
 * suffix. A single static ProgressDialog is shared: showProgressDialog must run before the install
 * methods, because they close it through dismissProgressDialog. The show* helpers cast the Context
 * to Activity to use runOnUiThread. backupFonts saves the system fonts before a root install, and
 * restoreFonts copies them back.
 */
package com.cy.fontmanager.install;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.cy.fontmanager.actions.MyFragment;
import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.receiver.BootReceiver;
import com.cy.fontmanager.util.ApkFontExtractor;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.util.Vendor;
import com.cy.fontmanager.util.root.RootUtil;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.ziti.jingl.R;

import java.io.File;
import java.io.IOException;

public class FontInstaller {
	/**
	 * Also used as the log tag by the dialog listener classes in this package.
	 */
	static final String TAG = FontInstaller.class.getSimpleName();


	/**
	 * Dispatches on the configured model. "auto" picks a method by manufacturer. "sanxing" uses
	 * the package-installer path, and its root branch skips the backup. Any other value uses the
	 * root-only fallback. The progress dialog is dismissed after every branch. Returns true when
	 * an install method was started, and false for the XIAOMI or MEIZUI manufacturers or when root
	 * is missing.
	 */
	static boolean installFontByMode(Context context, DownloadInfo info) {
		String model = ConfigPrefs.getModel(context);
		boolean success;
		if (model.equals("auto")) {
			success = installFontAuto(context, info);
			dismissProgressDialog();
		} else if (model.equals("sanxing")) {
			success = installFontSanxing(context, info);
			dismissProgressDialog();
		} else {
			success = installFontFallback(context, info);
			dismissProgressDialog();
		}
		return success;
	}

	/**
	 * Root-only install. It backs up the system fonts when either backup file is missing, then
	 * copies the font files. Without root it closes the progress dialog, shows the root-required
	 * notice and returns false.
	 */
	private static boolean installFontFallback(Context context, DownloadInfo info) {
		boolean success = false;
		if (RootUtil.hasRootAccess()) {
			success = true;
			if (needsBackup(FontPaths.droidSansFallbackName)) {
                Logger.logDebug(TAG, "开启备份");
                backupFonts();
            } else {
                Logger.logDebug(TAG, "不需要备份");
            }
			installFont(context, info);
		} else {
			Logger.logDebug(TAG, "未获得root权限");
            dismissProgressDialog();
			showRootRequiredDialog(context);
		}
		return success;
	}

	/**
	 * The isShowing check means the repeated calls made along one install path close the dialog
	 * only once.
	 */
	public static void dismissProgressDialog() {
		Logger.logDebug(TAG, "关闭进度条");
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Shared by all callers. Each showProgressDialog call replaces it, so only the most recently
	 * shown dialog can be closed through dismissProgressDialog.
	 */
	public static ProgressDialog progressDialog;

	public static void showProgressDialog(Context context) {
		Logger.logDebug(TAG, "显示进度条");
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.font_install_ing));
		// Not cancelable, so the user cannot close it while the install thread runs; only
		// dismissProgressDialog closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}


	/**
	 * For the Vendor.SAMSUNG match the font ships as an .apk. If ApkFontExtractor reports it as
	 * installed, the success toast and applyFontMode follow; otherwise the package installer is
	 * opened on the file. The XIAOMI and MEIZUI matches only get a toast and return false. Any
	 * other manufacturer gets the root install with a backup.
	 */
	private static boolean installFontAuto(Context context, DownloadInfo info) {
		boolean success = false;
		String apkpath = FontPaths.dataDir + info.FileName + ".apk";
		if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())) {
			success = true;
			Log.e(TAG, "是三星");
			if (ApkFontExtractor.isPackageInstalled(context, apkpath)) {
				Logger.logDebug(TAG, "已经安装，跳转到显示");
				dismissProgressDialog();
				showSuccessMessage(context);
				applyFontMode(context);
			} else {
				dismissProgressDialog();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW with a file Uri and the package-archive MIME type hands the file to
				// the system package installer.
				intent.setDataAndType(Uri.fromFile(new File(apkpath)),
						"application/vnd.android.package-archive");
				// Stored in a static BootReceiver field before the installer starts, so the path
				// is still held there after this method returns.
				BootReceiver.pendingApkPath = apkpath;
				context.startActivity(intent);
			}

		} else if (DeviceInfo.getManufacturer().equals(Vendor.XIAOMI.name())) {
            Log.e(TAG, "是小米");
			Toast.makeText(context, "小米，暂不支持", Toast.LENGTH_SHORT).show();
		} else if (DeviceInfo.getManufacturer().equals(Vendor.MEIZUI.name())) {
			Log.e(TAG, "是魅族");
			Toast.makeText(context, "魅族，暂不支持", Toast.LENGTH_SHORT).show();
		} else {
			if (RootUtil.hasRootAccess()) {
				success = true;

				if (needsBackup(FontPaths.droidSansFallbackName)) {
					Logger.logDebug(TAG, "开启备份");
					backupFonts();
				} else {
					Logger.logDebug(TAG, "不需要备份");
				}
				installFont(context, info);
			} else {
				Logger.logDebug(TAG, "未获得root权限");
                dismissProgressDialog();
				showRootRequiredDialog(context);
			}

		}
		return success;
	}

	/**
	 * Uses the same vendor split as installFontAuto, with two differences. An already installed
	 * package goes straight to openFontSettings, and the root branch copies the fonts without a
	 * backup. On the installer path the progress dialog is left open here, and installFontByMode
	 * closes it afterwards.
	 */
	private static boolean installFontSanxing(Context context, DownloadInfo info) {
		boolean success = false;
		String apkpath = FontPaths.dataDir + info.FileName + ".apk";
		if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())) {
			success = true;
            Log.e(TAG, "是三星");
			if (ApkFontExtractor.isPackageInstalled(context, apkpath)) {
				dismissProgressDialog();
                showSuccessMessage(context);
				openFontSettings(context);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(apkpath)), "application/vnd.android.package-archive");
                BootReceiver.pendingApkPath = apkpath;
				context.startActivity(intent);
			}

		} else if (DeviceInfo.getManufacturer().equals(Vendor.XIAOMI.name())) {
            Log.e(TAG, "是小米");
			Toast.makeText(context, "小米，暂不支持", Toast.LENGTH_SHORT).show();
		} else if (DeviceInfo.getManufacturer().equals(Vendor.MEIZUI.name())) {
            Log.e(TAG, "是魅族");
			Toast.makeText(context, "魅族，暂不支持", Toast.LENGTH_SHORT).show();
		} else {
            Logger.logDebug(TAG, "開始替換");
            if (RootUtil.hasRootAccess()) {
                success = true;
                installFont(context, info);
            } else {
                Logger.logDebug(TAG, "未获得root权限");
                showRootRequiredDialog(context);
            }

		}

        return success;
	}

	/**
	 * Copies the .ttf over the system fallback font and the _en.ttf over DroidSans, and also over
	 * Roboto when that file exists. Then it closes the dialog and posts the success toast and the
	 * reboot prompt. Example: for FileName "abc" the sources are dataDir + "abc.ttf" and dataDir +
	 * "abc_en.ttf". Both copies do nothing without root, so the callers check root first.
	 */
	public static void installFont(Context context, DownloadInfo info) {
		switchFontFile(context, FontPaths.dataDir + info.FileName + ".ttf", FontPaths.systemFallbackFontPath);
		switchEnglishFont(context, FontPaths.dataDir + info.FileName + "_en.ttf", FontPaths.systemDroidSansPath);
		dismissProgressDialog();
		showSuccessNotice(context);
		showRebootPrompt(context);
	}

	/**
	 * In "auto" mode, a device that DeviceInfo.isSamsung accepts goes to the font settings screen
	 * and any other device gets the reboot prompt. "sanxing" always opens font settings, and any
	 * other mode asks for a reboot.
	 */
	public static void applyFontMode(Context context) {
		String model = ConfigPrefs.getModel(context);
		if (model.equals("auto")) {
			if (DeviceInfo.isSamsung()) {
                openFontSettings(context);
			} else {
				showRebootPrompt(context);
			}

		} else {
			if (model.equals("sanxing")) {
                openFontSettings(context);
			} else {
				showRebootPrompt(context);
			}
		}
	}

	/**
	 * Posts SamsungFinishToast on the UI thread. A Context that is not an Activity throws
	 * ClassCastException at this cast, as in every show* helper here.
	 */
	public static void showSuccessNotice(Context context) {
		Logger.logDebug(TAG, "成功提示");
		((Activity) context).runOnUiThread(new SamsungFinishToast(context));
	}



	/**
	 * Returns true when the .apk is present, checked through RootUtil. Otherwise it queues
	 * info.FileName on a new DownloadQueue and returns false.
	 */
	static boolean checkApkExists(Context context, DownloadInfo info) {
		boolean success = false;
		String apkpath = FontPaths.dataDir + info.FileName + ".apk";
		if (RootUtil.fileExists(apkpath)) {
			success = true;
		} else {
			DownloadQueue downloadQueue = new DownloadQueue(context);
			downloadQueue.enqueue(info.FileName);
		}
		return success;
	}


	public static void showSuccessMessage(Context context) {
		Logger.logDebug(TAG, "成功提示");
		((Activity) context).runOnUiThread(new FinishToast(context));
	}

	public static void showSdcardUnavailable(Context context) {
		Logger.logDebug(TAG, "sdcard不可用提示");
		((Activity) context).runOnUiThread(new NoSdcardToast(context));
	}

	/**
	 * RebootPromptTask builds the dialog itself, so this is safe to call from a worker thread as
	 * long as the context is an Activity.
	 */
	public static void showRebootPrompt(Context context) {
		((Activity) context).runOnUiThread(new RebootPromptTask(context));
	}

	public static void showFontInstallDialog(Context context, DownloadInfo info) {
		showRetryInstallDialog(context, info);
	}

	public static void showInstallDialog(Context context, DownloadInfo info) {
	    showInstallConfirmDialog(context, info);
	}

	/**
	 * Same mode dispatch as installFontByMode, but through the public vendor methods. "auto" calls
	 * installFontByVendor, which backs up on the root path. "sanxing" calls
	 * installFontByVendorChecked, which skips the backup and records MyFragment.currentPath. Any
	 * other value calls installFontDefault. The dialog is dismissed once more at the end for every
	 * mode.
	 */
	public static boolean installFontWithMode(Context context, DownloadInfo info) {
		boolean success = false;
		Logger.logDebug(TAG, "开始安装字体installMy");
		String model = ConfigPrefs.getModel(context);

		if (model.equals("auto")) {
			success = installFontByVendor(context,info);
			dismissProgressDialog();
		} else if (model.equals("sanxing")) {
			success = installFontByVendorChecked(context,info);

		} else {
			success = installFontDefault(context,info);

		}
        dismissProgressDialog();
		return success;
	}

	/**
	 * Follows the same branches as installFontAuto. The differences are that the dialog is
	 * dismissed before the package installer starts and that the vendor toasts are not logged.
	 */
	public static boolean installFontByVendor(Context context, DownloadInfo info) {
		boolean success = false;

		final String apkpath = FontPaths.dataDir + info.FileName + ".apk";
		if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())) {
            success = true;
			if (ApkFontExtractor.isPackageInstalled(context, apkpath)) {
				dismissProgressDialog();
                showSuccessMessage(context);
				openFontSettings(context);
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(apkpath)), "application/vnd.android.package-archive");
				dismissProgressDialog();
                BootReceiver.pendingApkPath = apkpath;
				context.startActivity(intent);
			}

		} else if (DeviceInfo.getManufacturer().equals(Vendor.XIAOMI.name())) {
			Toast.makeText(context, "小米，暂不支持", Toast.LENGTH_SHORT).show();
		} else if (DeviceInfo.getManufacturer().equals(Vendor.MEIZUI.name())) {
			Toast.makeText(context, "魅族，暂不支持", Toast.LENGTH_SHORT).show();
		}else {
			if (RootUtil.hasRootAccess()) {
				success = true;

				if (needsBackup(FontPaths.droidSansFallbackName)) {
					Logger.logDebug(TAG, "开启备份");
					backupFonts();
				} else {
					Logger.logDebug(TAG, "不需要备份");
				}
				installFont(context, info);
			} else {
				Logger.logDebug(TAG, "未获得root权限");
                dismissProgressDialog();
				showRootRequiredDialog(context);
			}

		}
		return success;
	}

	/**
	 * Also stores the apk path in MyFragment.currentPath. The root branch skips the backup
	 * step.
	 */
	public static boolean installFontByVendorChecked(Context context, DownloadInfo info) {
		boolean success = false;
		final String apkpath = FontPaths.dataDir + info.FileName + ".apk";
		if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())) {
            success = true;
			if (ApkFontExtractor.isPackageInstalled(context, apkpath)) {
				dismissProgressDialog();
                showSuccessMessage(context);
				openFontSettings(context);
			} else {
				dismissProgressDialog();
				MyFragment.currentPath = apkpath;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(apkpath)), "application/vnd.android.package-archive");
                BootReceiver.pendingApkPath = apkpath;
				context.startActivity(intent);
			}

		} else if (DeviceInfo.getManufacturer().equals(Vendor.XIAOMI.name())) {
            Log.e(TAG, "是小米");
			Toast.makeText(context, "小米，暂不支持", Toast.LENGTH_SHORT).show();
		} else if (DeviceInfo.getManufacturer().equals(Vendor.MEIZUI.name())) {
            Log.e(TAG, "是魅族");
			Toast.makeText(context, "魅族，暂不支持", Toast.LENGTH_SHORT).show();
		} else {
			if (RootUtil.hasRootAccess()) {
				success = true;
				installFont(context, info);
			} else {
				Logger.logDebug(TAG, "未获得root权限");
				dismissProgressDialog();
				showRootRequiredDialog(context);
			}

		}
		return success;
	}

	/**
	 * 安装与备份
	 */
	public static boolean installFontDefault(Context context, DownloadInfo info) {
		boolean success = false;
		if (RootUtil.hasRootAccess()) {
			success = true;
			if (needsBackup(FontPaths.droidSansFallbackName)) {
				Logger.logDebug(TAG, "开启备份");
                backupFonts();
            } else {
                Logger.logDebug(TAG, "不需要备份");
            }
			installFont(context, info);
		} else {
			Logger.logDebug(TAG, "未获得root权限");
			dismissProgressDialog();
            showRootRequiredDialog(context);
		}
		return success;
	}


	/**
	 * Posts RootRequiredDialog, a one-button notice with no listener, so nothing is retried after
	 * it is closed.
	 */
	public static void showRootRequiredDialog(Context context) {
		((Activity) context).runOnUiThread(new RootRequiredDialog(context));
	}

	/**
	 * Copies the current system fallback font and the current English font into the backup paths.
	 * The English backup is taken from Roboto when that file exists, else from DroidSans.
	 * restoreFonts writes that one backup back over both DroidSans and Roboto.
	 */
	public static void backupFonts() {
		Logger.logDebug(TAG, "备份中英文");
		copyFontFile(FontPaths.systemFallbackFontPath, FontPaths.backupFallbackFontPath);
		Logger.logDebug(TAG, "备份backupfonten英文");
		copyFontPreferringRoboto(FontPaths.systemDroidSansPath, FontPaths.backupDroidSansPath);
	}

	/**
	 * Reverses backupFonts. The fallback backup is copied back only if it exists, while the
	 * English backup goes to DroidSans and also to Roboto when present. Both steps need root and
	 * do nothing without it.
	 */
	public static void restoreFonts() {
		copyFontIfExists(FontPaths.backupFallbackFontPath, FontPaths.systemFallbackFontPath);
		copyFontWithFallback(FontPaths.backupDroidSansPath, FontPaths.systemDroidSansPath);
	}


	/**
	 * Does nothing without root. The Hi font file's permission is changed first when that file
	 * exists. When RootUtil.copyFile returns false, the root shell copy is tried.
	 */
	public static void switchFontFile(Context context, String newpath, String oldpath) {
		Logger.logDebug(TAG, "change:newpath:" + newpath);
		Logger.logDebug(TAG, "change:oldpath:" + oldpath);
		if (RootUtil.hasRootAccess()) {
			if (RootUtil.fileExists(FontPaths.systemHiFontPath)) {
				//文件存在，修改权限
				RootUtil.changePermission(FontPaths.systemHiFontPath, true);
			}
			boolean succ = RootUtil.copyFile(newpath, oldpath, true, false);

			Logger.logDebug(TAG, "change-zh：" + succ);
            if (!succ) {
                Logger.logDebug(TAG, "4.3-zh");
                FileUtil.copyFileWithRoot(newpath, oldpath);
            }
        }
	}

	/**
	 * The same English font is also written over the Roboto path when that file exists.
	 */
	private static void switchEnglishFont(Context context, String newpath, String oldpath) {
		String robotoPath = null;
		if (RootUtil.hasRootAccess()) {
			if (RootUtil.fileExists(FontPaths.systemRobotoPath)) {
				robotoPath = FontPaths.systemRobotoPath;
			}
			// DroidSans is written first; the Roboto copy below reuses the same source file with
			// the same fallback to FileUtil.copyFileWithRoot.
			boolean succ = RootUtil.copyFile(newpath, oldpath, true, false);
			Logger.logDebug(TAG, "change-en:" + succ);
            if (!succ) {
                Logger.logDebug(TAG, "4.3-en");
                FileUtil.copyFileWithRoot(newpath, oldpath);
            }
            if (robotoPath != null) {
				succ = RootUtil.copyFile(newpath, robotoPath, true, false);
				if (!succ) {
					FileUtil.copyFileWithRoot(newpath, robotoPath);
				}
			}
		}
	}


	/**
	 * Checks the downloaded .ttf size against info.TTFFileSize through FileUtil.checkTtfSize. On a
	 * mismatch it deletes all three downloaded files (.ttf, _en.ttf and .apk), so none of the set
	 * is left in dataDir, and returns false.
	 */
	static boolean verifyFontFiles(DownloadInfo info) {
		if (!FileUtil.checkTtfSize(info.FileName, info.TTFFileSize)) {
			FileUtil.deleteFile(FontPaths.dataDir + info.FileName + ".ttf");
			FileUtil.deleteFile(FontPaths.dataDir + info.FileName + "_en.ttf");
			FileUtil.deleteFile(FontPaths.dataDir + info.FileName + ".apk");
			return false;
		}
		return true;
	}

	public static void copyFontFile(String sourcePath, String destPath) {
		copyFontCreatingTarget(sourcePath, destPath);
	}

	/**
	 * Backs up Roboto instead of the given path whenever Roboto exists. The check uses
	 * java.io.File, unlike the RootUtil.fileExists checks elsewhere in this class.
	 */
	private static void copyFontPreferringRoboto(String fallbackPath, String destPath) {
		String source = fallbackPath;
		if (new File(FontPaths.systemRobotoPath).exists()) {
			source = FontPaths.systemRobotoPath;
		}
		copyFontCreatingTarget(source, destPath);
	}

	public static void copyFontCreatingTarget(String sourcePath, String destPath) {
		File target = new File(destPath);
		// A missing target is created empty first. An IOException there is only printed, and
		// FileUtil.copyFile is still attempted.
		if (!target.exists()) {
            try {
                target.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
		FileUtil.copyFile(sourcePath, destPath);
	}

	/**
	 * Root-only restore of one file. It relaxes the Hi font permission first, as switchFontFile
	 * does, and skips the copy when the backup is missing, so the system font is left as it is if
	 * no backup was made.
	 */
	public static void copyFontIfExists(String backupPath, String destPath) {
		if (RootUtil.hasRootAccess()) {
			if (RootUtil.fileExists(FontPaths.systemHiFontPath)) {
				RootUtil.changePermission(FontPaths.systemHiFontPath, true);
			}
			if (new File(backupPath).exists()) {
				boolean succ = RootUtil.copyFile(backupPath, destPath, true, false);
				if (!succ) {
					FileUtil.copyFileWithRoot(backupPath, destPath);
				}
			}
		}
	}

	/**
	 * 确保Roboto-Regular也被还原了
	 */
	public static void copyFontWithFallback(String backupPath, String destPath) {
		if (RootUtil.hasRootAccess()) {
			boolean succ = RootUtil.copyFile(backupPath, destPath, true, false);
			if (!succ) {
				FileUtil.copyFileWithRoot(backupPath, destPath);
			}
			if (RootUtil.fileExists(FontPaths.systemRobotoPath)) {
				String robotoPath = FontPaths.systemRobotoPath;
				succ = RootUtil.copyFile(backupPath, robotoPath, true, false);
				if (!succ) {
					FileUtil.copyFileWithRoot(backupPath, robotoPath);
					if (robotoPath != null) {
						FileUtil.copyFileWithRoot(backupPath, robotoPath);
					}
				}
			}
		}
	}

	/**
	 * True when either the named backup in backupDir or the DroidSans backup is missing, so a
	 * partial backup is redone in full. Example: fallback backup present and DroidSans backup
	 * absent gives !true || !false, which is true.
	 */
	public static boolean needsBackup(String fileName) {
		File backup = new File(FontPaths.backupDir + fileName);
		File droidSansBackup = new File(FontPaths.backupDroidSansPath);
		return !backup.exists() || !droidSansBackup.exists();
	}

	/**
	 * SDK 18 and above opens the settings font list activity by explicit component; lower versions,
	 * and devices without that activity, open display settings. NEW_TASK lets the call work from
	 * any Context.
	 */
	public static void openFontSettings(Context context) {
		if (DeviceInfo.getSdkInt() >= 18) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings","com.android.settings.flipfont.FontListProgressActivity"));
            intent.setAction("android.intent.action.VIEW");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				context.startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} else {
			Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public static void showApkUnavailable(Context context) {
		Logger.logDebug(TAG, "apk不可用提示");
		((Activity) context).runOnUiThread(new ApkUnavailableToast(context));
	}

	public static void showTtfUnavailable(Context context) {
		Logger.logDebug(TAG, "ttf文件不可用提示");
		((Activity) context).runOnUiThread(new TtfUnavailableToast(context));
	}

	/**
	 * Its OK button runs FontRepairTask on a new thread through InstallRetryListener.
	 */
	public static void showRetryInstallDialog(Context context, DownloadInfo info) {
		ConfirmDialog mDialog = new ConfirmDialog(context,
				R.style.MyDialog, new InstallRetryListener(info, context));
		mDialog.setTitleText(context.getString(R.string.dlg_install_title));
		mDialog.setContentText(context.getString(R.string.dlg_install_content));
		mDialog.show();
	}

	/**
	 * Its OK button runs FontInstallTask on a new thread through InstallDialogListener; the title
	 * and content strings are the same as in the retry dialog.
	 */
	public static void showInstallConfirmDialog(Context context, DownloadInfo info) {
		ConfirmDialog mDialog = new ConfirmDialog(context,
				R.style.MyDialog, new InstallDialogListener(info, context));
		mDialog.setTitleText(context.getString(R.string.dlg_install_title));
		mDialog.setContentText(context.getString(R.string.dlg_install_content));
		mDialog.show();
	}


}
