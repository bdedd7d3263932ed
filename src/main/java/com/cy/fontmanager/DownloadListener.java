/*
 * Turns DownloadCallback events into MainActivity updates. Callbacks that receive a DownloadInfo
 * write a state code or sizes into it, may record the state in activity.repository keyed by ApkUrl
 * or save it through DownloadManager, and update the hot and new adapters. Most callbacks then
 * send message 2 to activity.handler, which MainActivityHandler handles by notifying both
 * adapters. onDownloadProgress sends nothing, so new sizes appear only after a later message 2.
 */
package com.cy.fontmanager;

import android.util.Log;

import com.cy.fontmanager.download.DownloadCallback;
import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.data.entity.DownloadInfo;

class DownloadListener implements DownloadCallback {
	final MainActivity activity;

	DownloadListener(MainActivity mainactivity) {
		activity = mainactivity;
	}

	@Override
	public void onIdle() {
		activity.downloading = false;
	}

	@Override
	public void onDownloadStart(DownloadInfo downloadinfo) {
		downloadinfo.state = 80002;
		activity.repository.updateFontState(downloadinfo.ApkUrl, 80004);
		MainActivity.hotAdapter.updateItem(downloadinfo);
		activity.newAdapter.updateItem(downloadinfo);
		activity.handler.sendEmptyMessage(2);
		Log.i("MainActivity", downloadinfo.ApkUrl + "-----开始下载");
		activity.startRefreshTask();
	}

	@Override
	public void onDownloadProgress(DownloadInfo downloadinfo, int totalSize, int downloadSize) {
		// Stores the counts as given and computes no percentage; the parameters come total first,
		// downloaded second, the reverse of the assignment order.
		downloadinfo.downloadSize = downloadSize;
		downloadinfo.totalSize = totalSize;
		// Set on every progress event; onIdle is the only callback here that clears it.
		activity.downloading = true;
	}

	@Override
	public void onDownloadFailed(DownloadInfo downloadinfo, String error) {
		downloadinfo.state = 80003;
		// Uses the application context, which outlives the activity.
		DownloadManager.getInstance().saveDownloadInfo(downloadinfo,
				activity.getApplicationContext());
		activity.repository.updateFontState(downloadinfo.ApkUrl, 80004);
		activity.handler.sendEmptyMessage(2);
		Log.i("MainActivity", downloadinfo.FontName + "-----下载失败");
	}

	@Override
	public void onDownloadPaused(DownloadInfo downloadinfo) {
		downloadinfo.state = 80004;
		activity.repository
				.updateFontState(downloadinfo.ApkUrl, 80004);
		MainActivity.hotAdapter.pauseItem(downloadinfo);
		activity.newAdapter.pauseItem(downloadinfo);
		activity.handler.sendEmptyMessage(2);
		Log.i("MainActivity", downloadinfo.FontName + "-----暂停下载");
	}

	@Override
	public void onDownloadWaiting(DownloadInfo downloadinfo) {
		// Unlike the other state changes, waiting touches neither the repository nor the adapters.
		downloadinfo.state = 80002;
		activity.handler.sendEmptyMessage(2);
		Log.i("MainActivity", downloadinfo.FontName + "-----等待下载");
	}

	@Override
	public void onDownloadFinished(DownloadInfo downloadinfo) {
		downloadinfo.state = 80005;
		activity.repository.updateFontState(downloadinfo.ApkUrl, 80005);
		DownloadManager.getInstance().saveDownloadInfo(downloadinfo,
				activity.getApplicationContext());
		MainActivity.hotAdapter.finishItem(downloadinfo);
		activity.newAdapter.finishItem(downloadinfo);
		activity.handler.sendEmptyMessage(2);
		Log.i("MainActivity", downloadinfo.FontName + "-----下载完成");
	}
}
