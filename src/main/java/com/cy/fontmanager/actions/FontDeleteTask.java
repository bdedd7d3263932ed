package com.cy.fontmanager.actions;

import android.os.Looper;

import com.cy.fontmanager.data.entity.DownloadInfo;

class FontDeleteTask implements Runnable{
	final MyFragment activity;

	private DownloadInfo downloadInfo;

	public FontDeleteTask(MyFragment activity,DownloadInfo downloadInfo){
		this.activity=activity;
		this.downloadInfo=downloadInfo;
	}
	
	@Override
	public void run() {
		// Gives this worker thread a Looper; Looper.prepare throws if called twice on one thread.
		Looper.prepare();
		activity.deleteFont(downloadInfo);
		activity.handler.sendEmptyMessage(1004);
	}
	
}
