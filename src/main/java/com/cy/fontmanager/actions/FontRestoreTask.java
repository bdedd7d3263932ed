/*
 * Worker that restores the fonts and then sends message 1001 to the fragment's handler. If the
 * manufacturer string equals Vendor.SAMSUNG's name, it restores only when the configured model is
 * "root" and otherwise opens the font settings. Every other manufacturer restores directly.
 */
package com.cy.fontmanager.actions;

import android.os.Looper;

import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.util.Vendor;
import com.cy.fontmanager.install.FontInstaller;

class FontRestoreTask implements Runnable{
	final MyFragment fragment;

	FontRestoreTask(MyFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void run() {
		Logger.logDebug(fragment.tag, "还原字体开始");
		Looper.prepare();
		if(DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())){
			if(ConfigPrefs.getModel(fragment.context).equals("root")){
				Logger.logDebug(fragment.tag, "恢复中文");
				Logger.logDebug(fragment.tag, "恢复英文");
				FontInstaller.restoreFonts();
			}else{
				fragment.openFontSettings();
			}
		}else{
			FontInstaller.restoreFonts();
		}
		Logger.logDebug(fragment.tag, "还原字体结束");
		// This is sent on every path, including the settings path, so the handler gets 1001 even
		// when nothing was restored.
		fragment.handler.sendEmptyMessage(1001);
	}
	
}
