/*
 * Handles the action buttons of one download row, choosing the action from the clicked view's id.
 * Download, resume and redownload first check storage and stop with a toast if it is unavailable.
 * They then change the row state through the adapter's updateState and call the downloader.
 * Install checks the APK on disk: a missing or wrongly sized file sends the row back to 80001, and
 * a good one opens the install dialog.
 */
package com.cy.fontmanager.adapter;

import android.view.View;
import android.widget.Toast;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.install.FontInstaller;
import com.cy.fontmanager.receiver.BootReceiver;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;
import com.ziti.jingl.R;

class DownloadButtonListener implements View.OnClickListener {
    private final DownloadListAdapter adapter;
    /**
     * Row index fixed when getView built this listener; it indexes adapter.items at the moment of
     * the click.
     */
    int position;

    public DownloadButtonListener(final DownloadListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View current) {
        switch (current.getId()) {
            case R.id.item_btnlay_download:
                // With no usable sdcard nothing changes: no state update and no download.
                if (FileUtil.isStorageUnavailable()) {
                    Toast.makeText(this.adapter.context, "sdcard不可用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // updateState maps the pressed button's code to the next state, so 80001 leaves
                // the row at 80002, and it redraws the list before the download starts.
                this.adapter.updateState(this.position, 80001);
                this.adapter.downloader.startDownload(this.adapter.items.get(this.position), this.adapter.context);
                break;
            case R.id.item_btnlay_pause:
                // Code 80002 makes updateState set the row to 80004.
                this.adapter.updateState(this.position, 80002);
                this.adapter.downloader.pauseDownload(this.adapter.items.get(this.position), this.adapter.context);
                break;
            case R.id.item_btnlay_resume:
                if (FileUtil.isStorageUnavailable()) {
                    Toast.makeText(this.adapter.context, "sdcard不可用", Toast.LENGTH_SHORT).show();
                    return;
                }
                this.adapter.updateState(this.position, 80004);
                // If the downloader still holds a task for this item, that task is resumed;
                // otherwise a fresh download is started for it.
                if (this.adapter.downloader.hasTask(this.adapter.items.get(this.position))) {
                    this.adapter.items.get(this.position).state = 80002;
                    this.adapter.downloader.resumeDownload(this.adapter.items.get(this.position), this.adapter.context);
                    return;
                }
                this.adapter.downloader.startDownload(this.adapter.items.get(this.position), this.adapter.context);
                return;
            case R.id.item_btnlay_redownload:
                if (FileUtil.isStorageUnavailable()) {
                    Toast.makeText(this.adapter.context, "sdcard不可用", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The old download is deleted before the new one starts, and updateState has
                // already set the row to 80002.
                this.adapter.updateState(this.position, 80003);
                this.adapter.downloader.deleteDownload(this.adapter.items.get(this.position), this.adapter.context);
                this.adapter.downloader.startDownload(this.adapter.items.get(this.position), this.adapter.context);
                break;
            case R.id.item_btnlay_install:
                // The APK is expected at managerDataDir followed by the item's FileName and
                // ".apk".
                String filePath = FontPaths.managerDataDir + this.adapter.items.get(this.position).FileName + ".apk";
                DownloadInfo di = this.adapter.items.get(this.position);
                if (!FileUtil.fileExists(filePath)) {
                    Toast.makeText(this.adapter.context, "文件已删除需要重新下载", Toast.LENGTH_SHORT).show();
                    // Both the stored state, keyed by ApkUrl, and the in-memory row return to
                    // 80001, so the row shows the download button again.
                    this.adapter.cache.updateFontState(this.adapter.items.get(this.position).ApkUrl, 80001);
                    di.state = 80001;
                    this.adapter.notifyDataSetChanged();
                    return;
                } else if (!FileUtil.fileHasSize(filePath, Long.parseLong(di.FileSize))) {
                    Toast.makeText(this.adapter.context, "文件已损坏需要重新下载", Toast.LENGTH_SHORT).show();
                    FileUtil.deleteFile(filePath);
                    this.adapter.cache.updateFontState(this.adapter.items.get(this.position).ApkUrl, 80001);
                    di.state = 80001;
                    this.adapter.notifyDataSetChanged();
                    return;
                } else {
                    // The APK path is placed in BootReceiver's static field before the install
                    // dialog opens.
                    BootReceiver.pendingApkPath = filePath;
                    FontInstaller.showFontInstallDialog(this.adapter.context, di);
                    return;
                }
            // Any other id, including the open button that getView also wires to this listener,
            // does nothing.
            default:
                return;
        }
    }



}
