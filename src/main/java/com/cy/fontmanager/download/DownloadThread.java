/*
 * FileDownloader starts one of these per block. Each pass of the read loop writes at the block's
 * offset, stores the new position through downloader.saveProgress and adds the bytes to the
 * downloader's running total. The loop ends when the downloader is stopped or the stream ends, and
 * any exception reports failure to the listener and sets downloadedLength to -1.
 */
package com.cy.fontmanager.download;

import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the rest of one block with an HTTP Range request and writes it into the file at that
 * offset. Thread ids are 1-based: thread n owns bytes blockSize * (n - 1) up to blockSize * n.
 */
public class DownloadThread extends Thread {
	private final FileDownloader downloader;
	private final URL url;
	private final File file;
	private final int blockSize;
	private final int threadId;
	private final DownloadListener listener;
	private volatile int downloadedLength;
	private volatile boolean finished = false;

	public DownloadThread(FileDownloader downloader, URL url, File file, int blockSize, int downloadedLength,
			int threadId, DownloadListener listener) {
		this.downloader = downloader;
		this.url = url;
		this.file = file;
		this.blockSize = blockSize;
		this.downloadedLength = downloadedLength;
		this.threadId = threadId;
		this.listener = listener;
	}

	@Override
	public void run() {
		// With blockSize 1000, threadId 2 and 300 bytes already saved, start is 1300 and end is
		// 1999; the Range end is inclusive.
		int start = blockSize * (threadId - 1) + downloadedLength;
		int end = blockSize * threadId - 1;
		try {
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			// Only 206 Partial Content is accepted, because a server that ignores Range sends the
			// file from byte 0, which would be written at the wrong offset.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				throw new IllegalStateException("server answered " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			try {
				out.seek(start);
				byte[] buffer = new byte[8192];
				int len;
				while (!downloader.isStopped() && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					downloadedLength += len;
					// Saved after every write, so a stored position never counts bytes that are
					// not yet in the file.
					downloader.saveProgress(threadId, downloadedLength);
					downloader.addDownloaded(len);
				}
			} finally {
				out.close();
				in.close();
			}
			finished = true;
		} catch (Exception e) {
			Log.i(DownloadThread.class.getSimpleName(), "thread " + threadId + ": " + e);
			listener.onDownloadFailed();
			downloadedLength = -1;
		}
	}

	public boolean isFinished() {
		return finished;
	}

	/** -1 after an error. */
	public int getDownloadedLength() {
		return downloadedLength;
	}
}
