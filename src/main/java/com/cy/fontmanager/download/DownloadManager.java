/*
 * Process-wide singleton that owns a fixed thread pool and a map from ApkUrl to the latest
 * DownloadTask for that url. startDownload puts a task on the pool, pauseDownload and
 * deleteDownload stop it, and every task reports back through onTaskEnded, which turns the outcome
 * into one callback and calls onIdle when no unfinished task remains. The map and pool are guarded
 * by the instance lock; callback is read without that lock, so readers copy it into a local before
 * using it.
 */
package com.cy.fontmanager.download;

import android.content.Context;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.db.DownloadProgressStore;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the font downloads, at most maxRunning at once while the rest wait, and reports them to
 * the callback. A paused or failed download keeps its task, and its stored progress, until it is
 * resumed or deleted.
 */
public class DownloadManager {
	private static DownloadManager instance;
	/**
	 * Sets both the pool size and the threshold for the waiting report, so the third unfinished
	 * task waits in the pool's queue.
	 */
	private final int maxRunning = 2;
	/**
	 * Package-private so DownloadTask can read it; once release sets it to null, outcomes are no
	 * longer reported.
	 */
	DownloadCallback callback;
	private ExecutorService executor;
	private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	public void release() {
		callback = null;
	}

	/** Stops every download; the instance stays usable. */
	public synchronized void shutdown() {
		for (DownloadTask task : tasks.values()) {
			task.stop();
		}
		tasks.clear();
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public synchronized void startDownload(DownloadInfo info, Context context) {
		DownloadTask previous = tasks.get(info.ApkUrl);
		// A task that is neither stopped nor done is still running or queued, so a second start
		// for the same url does nothing.
		if (previous != null && !previous.stopped && !previous.done) {
			return;
		}
		// The earlier task is passed on so the new one waits for it to end before touching the
		// same file.
		DownloadTask task = new DownloadTask(this, info, context.getApplicationContext(), previous);
		// With two unfinished tasks, a third start reports waiting; the pool still accepts it and
		// runs it once a thread frees up.
		if (activeCount() >= maxRunning && callback != null) {
			callback.onDownloadWaiting(info);
		}
		tasks.put(info.ApkUrl, task);
		// The pool is created lazily, and created again after shutdown has nulled it.
		if (executor == null) {
			executor = Executors.newFixedThreadPool(maxRunning);
		}
		executor.execute(task);
	}

	public synchronized void pauseDownload(DownloadInfo info, Context context) {
		DownloadTask task = tasks.get(info.ApkUrl);
		if (task != null) {
			task.stop();
		}
	}

	public synchronized boolean hasTask(DownloadInfo info) {
		return tasks.containsKey(info.ApkUrl);
	}

	/** Continues from the stored progress. */
	public void resumeDownload(DownloadInfo info, Context context) {
		startDownload(info, context);
	}

	/** Stops and forgets the download, and deletes its partial file and stored progress. */
	public synchronized void deleteDownload(DownloadInfo info, Context context) {
		DownloadTask task = tasks.remove(info.ApkUrl);
		if (task != null) {
			task.stop();
		}
		FileUtil.deleteFile(FontPaths.dataDir + info.FileName + ".apk");
		new DownloadProgressStore(context).deleteProgress(info.ApkUrl);
	}

	public void saveDownloadInfo(DownloadInfo info, Context context) {
		new DownloadQueue(context).updateFontState(info.ApkUrl, info.state);
	}

	/** Reports how the task ended, unless it was deleted or shut down meanwhile. */
	synchronized void onTaskEnded(DownloadTask task, boolean failed, boolean finished) {
		// Marked done before the check below, so activeCount and startDownload's guard no longer
		// count this task, even if it is no longer the map's entry.
		task.done = true;
		DownloadCallback cb = callback;
		// A task replaced by a newer start for the same url is no longer the map's entry either,
		// so only the newest task reports.
		if (tasks.get(task.info.ApkUrl) != task || cb == null) {
			return;
		}
		if (failed) {
			cb.onDownloadFailed(task.info, "下载失败");
		} else if (finished) {
			// Only a finished task leaves the map; a failed or paused one stays, so hasTask stays
			// true and a restart can chain to it.
			tasks.remove(task.info.ApkUrl);
			cb.onDownloadFinished(task.info);
		} else {
			cb.onDownloadPaused(task.info);
		}
		if (activeCount() == 0) {
			cb.onIdle();
		}
	}

	private int activeCount() {
		int count = 0;
		for (DownloadTask task : tasks.values()) {
			if (!task.done) {
				count++;
			}
		}
		return count;
	}
}
