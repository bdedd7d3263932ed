/*
 * Downloads one font APK into a target file split into blocks, one DownloadThread per block, and
 * keeps each worker's position in DownloadProgressStore keyed by URL so a later download can
 * resume. The constructor sizes the blocks and loads any saved positions. download then starts
 * workers for unfinished blocks and polls until they finish or stop is called, restarting any
 * worker that reports -1 and reporting progress on each pass.
 */
package com.cy.fontmanager.download;

import android.content.Context;
import android.util.Log;

import com.cy.fontmanager.db.DownloadProgressStore;
import com.cy.fontmanager.data.entity.DownloadInfo;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileDownloader {
	
	private Context context;
	private DownloadProgressStore database;
	private int downloadedSize = 0;
	private int fileSize = 0;
	private DownloadThread[] threads;
	private File targetFile;
	private int blockSize;
	private String url;
	private int threadCount = 1;
	private DownloadListener listener;
	/**
	 * volatile so the polling loop in download sees a stop() called from another thread.
	 */
	public volatile boolean stopped;
	private Map<Integer, Integer> threadProgress = new ConcurrentHashMap<Integer, Integer>();
	private static void log(String msg){
		Log.i(FileDownloader.class.getSimpleName(), msg);
	}
	public void stop(){
		this.stopped = true;
	}
	protected synchronized void addDownloaded(int value){
		this.downloadedSize += value;
	}
	protected synchronized void saveProgress(int threadId, int position){
		threadProgress.put(threadId, position);
		database.updateProgress(url, threadId, position);
	}
	/**
	 * @param path
	 * 		保存文件夹
	 * @param downloadListener 
	 * 		下载监听
	 * */
	public FileDownloader(Context context, DownloadInfo df, File path, DownloadListener downloadListener) {
		this.listener = downloadListener;
		try {
			this.context = context;
			this.url = df.ApkUrl;
			this.database = new DownloadProgressStore(this.context);
			threads = new DownloadThread[threadCount];
			
			// A non-numeric FileSize throws NumberFormatException, which the catch below reports
			// as a failure, just as it does for a size of zero or less.
			fileSize = Integer.parseInt(df.FileSize);
			if(fileSize <= 0){
				throw new RuntimeException("Unkown file size ");
			}
			this.targetFile = new File(path, df.FileName + ".apk");
			Map<Integer, Integer> logdata = database.getProgress(this.url);
			if(logdata.size()>0){
				for(Map.Entry<Integer, Integer> entry : logdata.entrySet()){
					threadProgress.put(entry.getKey(), entry.getValue());
				}
			}
			// Saved positions count only when there is one per worker; ids are 1-based, so entries
			// 1..n are summed into downloadedSize.
			if(threadProgress.size()==threads.length){
				for(int i=0; i<threads.length; i++){
					downloadedSize += threadProgress.get(i+1);
				}
				log("已经下载的长度" + this.downloadedSize);
			}
			// Ceiling division: e.g. fileSize 10 over 3 threads gives 4; with threadCount 1 the
			// block is the whole file.
			blockSize = (fileSize % threads.length ) == 0 ? fileSize / threads.length : fileSize / threads.length + 1 ;
		} catch (Exception e) {
			log(e.toString());
			downloadListener.onDownloadFailed();
			throw new RuntimeException("don't connection this url");
		}
	}
	public boolean isStopped() {
		return stopped;
	}
	public int download() throws Exception{
		try {
			URL url = new URL(this.url);
			
			if(this.threadProgress.size()!=threads.length){
				this.threadProgress.clear();
				for(int i=0; i<threads.length; i++){
					this.threadProgress.put(i+1, 0);
				}
				this.downloadedSize = 0;
			}
			for(int i=0; i<threads.length; i++){
				int downloadedLength = this.threadProgress.get(i+1);
				// E.g. fileSize 1000 with a saved position of 400 starts one worker from 400; a
				// saved 1000 leaves the slot null and nothing is fetched.
				if(downloadedLength < blockSize && this.downloadedSize<this.fileSize){
					threads[i] = new DownloadThread(this, url, targetFile, blockSize, this.threadProgress.get(i+1), (i+1), this.listener);
					threads[i].setPriority(7);
					threads[i].start();
				}else{
					threads[i] = null;
				}
			}
			// Rewrites the stored rows from the current map so an interrupted run resumes from
			// this point.
			this.database.deleteProgress(this.url);
			this.database.saveProgress(this.url, this.threadProgress);
			boolean notFinished = true;
			while(notFinished){
				notFinished = false;
				for(int i=0; i<threads.length; i++){
					if(threads[i]!=null && !threads[i].isFinished()){
						if(this.stopped){
							notFinished = false;
							break;
						}
						notFinished = true;
						if(threads[i].getDownloadedLength()==-1){
							threads[i] = new DownloadThread(this, url, targetFile, blockSize, this.threadProgress.get(i+1), (i+1), this.listener);
							threads[i].setPriority(7);
							threads[i].start();
						}
					}
				}
				if(this.listener!=null){
					this.listener.onProgress(this.fileSize, this.downloadedSize);
				}
			}
			// Saved progress is removed only on completion; after stop it is kept for the next
			// run.
			if(downloadedSize==this.fileSize){
				this.database.deleteProgress(this.url);
			}
		} catch (Exception e) {
			log(e.toString());
			this.listener.onDownloadFailed();
			throw new Exception("file download error");
		}
		return downloadedSize;
	}
}
