/*
 * DownloadTask implements it; DownloadThread calls onDownloadFailed when its block request throws.
 */
package com.cy.fontmanager.download;

/**
 * Told by FileDownloader and its threads how far a download got, or that it failed.
 */
public interface DownloadListener {
	public void onProgress(int fileSize, int downloadedSize);

	public void onDownloadFailed();
}
