/*
 * Receives what DownloadManager and DownloadTask report as downloads start, progress, wait, pause,
 * fail or finish, and once no unfinished task is left; most of these calls arrive on the pool's
 * threads.
 */
package com.cy.fontmanager.download;

import com.cy.fontmanager.data.entity.DownloadInfo;

/**
 * What DownloadManager reports about each download, from its download threads.
 */
public interface DownloadCallback {
	public void onIdle();

	public void onDownloadStart(DownloadInfo downloadinfo);

	public void onDownloadProgress(DownloadInfo downloadinfo, int totalSize, int downloadSize);

	public void onDownloadFailed(DownloadInfo downloadinfo, String error);

	public void onDownloadPaused(DownloadInfo downloadinfo);

	public void onDownloadWaiting(DownloadInfo downloadinfo);

	public void onDownloadFinished(DownloadInfo downloadinfo);
}
