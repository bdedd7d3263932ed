/*
 * Runs on a pool thread: it waits on the previous task's latch, reports the start, builds a
 * FileDownloader for FontPaths.dataDir, and counts the download as finished when the byte count
 * returned equals info.FileSize. stop() can come from any thread, so the flags are volatile and
 * the downloader is stopped right after it is created if a stop already came in. The outcome goes
 * to the manager before the latch opens, so a chained task begins only after that outcome was
 * reported.
 */
package com.cy.fontmanager.download;

import android.content.Context;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.FontPaths;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * One run of a font's download in DownloadManager's pool. A task started again after a pause waits
 * for the paused one to end first, so only one writes the file.
 */
class DownloadTask implements Runnable, DownloadListener {
	final DownloadManager manager;
	final DownloadInfo info;
	private final Context context;
	private final DownloadTask previous;
	private final CountDownLatch ended = new CountDownLatch(1);
	private volatile FileDownloader downloader;
	volatile boolean stopped;
	volatile boolean done;
	private volatile boolean failed;

	DownloadTask(DownloadManager manager, DownloadInfo info, Context context, DownloadTask previous) {
		this.manager = manager;
		this.info = info;
		this.context = context;
		this.previous = previous;
	}

	void stop() {
		stopped = true;
		if (downloader != null) {
			downloader.stop();
		}
	}

	@Override
	public void run() {
		boolean finished = false;
		try {
			if (previous != null) {
				previous.ended.await();
			}
			if (!stopped) {
				DownloadCallback cb = manager.callback;
				if (cb != null) {
					cb.onDownloadStart(info);
				}
				downloader = new FileDownloader(context, info, new File(FontPaths.dataDir), this);
				// Covers a stop that arrived between the check above and the assignment of
				// downloader.
				if (stopped) {
					downloader.stop();
				}
				// parseInt throws on a FileSize that is not a number, and the catch then marks the
				// task failed.
				finished = downloader.download() == Integer.parseInt(info.FileSize);
				// A short count after a stop counts as a pause: 300 of 1000 bytes with stopped set
				// gives neither failed nor finished.
				failed = failed || !finished && !stopped;
			}
		} catch (Exception e) {
			failed = true;
		}
		manager.onTaskEnded(this, failed, finished);
		ended.countDown();
	}

	@Override
	public void onProgress(int fileSize, int downloadedSize) {
		DownloadCallback cb = manager.callback;
		if (cb != null) {
			cb.onDownloadProgress(info, fileSize, downloadedSize);
		}
	}

	@Override
	public void onDownloadFailed() {
		failed = true;
		if (downloader != null) {
			downloader.stop();
		}
	}
}
