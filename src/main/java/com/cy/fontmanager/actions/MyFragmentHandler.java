/*
 * Carries out MyFragment's follow-up when background work posts a result code, on the looper of
 * the thread that constructed the fragment. Every handled code first dismisses the fragment's
 * progressDialog. Restore results then either open the font settings or show the reboot prompt,
 * depending on the manufacturer and the saved model setting.
 */
package com.cy.fontmanager.actions;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cy.fontmanager.util.ApkFontExtractor;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.util.Vendor;

@SuppressLint("HandlerLeak")
class MyFragmentHandler extends Handler {
	final MyFragment fragment;

	MyFragmentHandler(MyFragment fragment) {
		this.fragment = fragment;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// 还原完成重启手机
			Logger.logDebug(fragment.tag, "还原完成");
			fragment.dismissDialog(fragment.progressDialog);
			// On Samsung, only the "root" model gets the reboot prompt and other Samsung setups go
			// to the font settings screen; every other manufacturer gets the reboot prompt.
			if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())) {
				if (ConfigPrefs.getModel(fragment.context).equals("root")) {
					Logger.logDebug(fragment.tag, "提示重启");
					fragment.showRebootDialog();
				} else {
					fragment.openFontSettings();
				}
			} else {
				Logger.logDebug(fragment.tag, "提示重启");
				fragment.showRebootDialog();
			}
			break;
		case 1002:
			fragment.dismissDialog(fragment.progressDialog);
			Logger.logDebug(fragment.tag,
					"currentpath:" + fragment.currentPath);
			// 判断该路径的apk是否被删除
			if (fragment.currentPath != null) {
				// 存在就将currentpath设为null
				if (ApkFontExtractor.isPackageInstalled(fragment.context,
						fragment.currentPath)) {
					fragment.currentPath = null;
				}
			} else {
				// With no pending path, Samsung devices open font settings and others get the
				// reboot prompt, without checking the model setting.
				if (DeviceInfo.getManufacturer().equals(
						Vendor.SAMSUNG.name())) {
					fragment.openFontSettings();

				} else {
					fragment.showRebootDialog();
				}
			}

			break;
		case 1003:
			fragment.dismissDialog(fragment.progressDialog);
			Logger.logDebug(fragment.tag, "备份完成");
			break;
		case 1004:
			fragment.dismissDialog(fragment.progressDialog);
			fragment.fonts = fragment.fontDao.getMyFonts();
			// Requires fontAdapter, which exists only once MyFragment has shown a non-empty list.
			fragment.fontAdapter.replaceItems(fragment.fonts);
			break;
		case 1005:
			fragment.dismissDialog(fragment.progressDialog);
			Logger.logDebug(fragment.tag, "currentpath:" + fragment.currentPath);
			fragment.currentPath = null;
			break;
		case 1006:
			fragment.dismissDialog(fragment.progressDialog);

			Logger.logDebug(fragment.tag, "手机没有root");
			break;
		default:
			break;
		}
	}
}
