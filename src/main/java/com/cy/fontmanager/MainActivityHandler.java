/*
 * Dispatches by msg.what: 0 and 1 both tell hotFragment and newFragment their action finished and
 * differ only in the logged text, 2 notifies both adapters, 3 casts myFragment to MyFragment and
 * reloads its list, 10 dismisses popupWindow, and any other code is ignored.
 */
package com.cy.fontmanager;

import android.os.Handler;
import android.os.Message;

import com.cy.fontmanager.actions.MyFragment;
import com.cy.fontmanager.util.Logger;

class MainActivityHandler extends Handler {
	final MainActivity activity;

	MainActivityHandler(MainActivity mainactivity) {
		super();
		this.activity = mainactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 数据加载成功
		case 0:
			Logger.logWarning("MainActivity", "拿到数据");
			MainActivity.hotFragment.onActionFinished();
			MainActivity.newFragment.onActionFinished();
			break;

		// 数据加载失败
		case 1:
			Logger.logWarning("MainActivity", "没有拿到数据");
			MainActivity.hotFragment.onActionFinished();
			MainActivity.newFragment.onActionFinished();
			break;

		// DownloadListener and RefreshRunnable send this code with no payload.
		case 2:
			MainActivity.hotAdapter.notifyDataSetChanged();
			activity.newAdapter.notifyDataSetChanged();
			break;

		case 3:
			((MyFragment) activity.myFragment).reloadList();
			break;

		case 10:
			activity.popupWindow.dismiss();
			break;

		default:
			break;
		}
	}
}
