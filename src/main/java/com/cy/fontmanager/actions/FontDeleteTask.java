/*
 * Runnable that deletes one font through the fragment on a worker thread, then sends message 1004
 * to the fragment's handler so the UI side can react.
 */
package com.cy.fontmanager.actions;

import android.os.Looper;

import com.cy.fontmanager.data.entity.DownloadInfo;

class FontDeleteTask implements Runnable{
	final MyFragment fragment;

	private DownloadInfo downloadInfo;

	public FontDeleteTask(MyFragment fragment,DownloadInfo downloadInfo){
		this.fragment=fragment;
		this.downloadInfo=downloadInfo;
	}
	
	@Override
	public void run() {
		// Looper.prepare throws if the thread already has a looper, so each task must run on a
		// fresh thread.
		Looper.prepare();
		fragment.deleteFont(downloadInfo);
		fragment.handler.sendEmptyMessage(1004);
	}
	
}
