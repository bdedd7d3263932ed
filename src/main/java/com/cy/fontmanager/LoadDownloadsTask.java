/*
 * Runnable that loads the download list saved under the stored timestamp and hands a non-empty
 * result to the activity's repository. It then sends message 0 to the activity handler, or message
 * 1 when nothing was found.
 */
package com.cy.fontmanager;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.install.DownloadDao;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.Logger;

import java.util.List;

class LoadDownloadsTask implements Runnable {
	final MainActivity activity;

	LoadDownloadsTask(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void run() {
		String timestamp = ConfigPrefs.getTimestamp(activity.getApplicationContext());
		List<DownloadInfo> downloads = DownloadDao.getDownloads(activity.getApplicationContext(), timestamp);
		// A null list and an empty list are handled the same way: both send message 1 and leave
		// the repository untouched.
		if (downloads != null && downloads.size() > 0) {
			Logger.logWarning("MainActivity", "得到数据，添加到数据库中");
			// release runs before the items are replaced.
			activity.repository.release();
			activity.repository.replaceItems(downloads);
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
