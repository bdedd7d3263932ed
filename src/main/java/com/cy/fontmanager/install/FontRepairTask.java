/*
 * Runnable with the same storage, apk and ttf checks as the install task. It differs only in
 * finishing through FontInstaller.installFontByMode, and each failed check shows its own message.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.os.Looper;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.util.Logger;

class FontRepairTask implements Runnable {

    private Context context;

    private DownloadInfo info;

    public FontRepairTask(Context context, DownloadInfo info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        // Android needs a Looper on this thread before a Toast or Handler is created here; calling
        // prepare a second time on the same thread throws.
        Looper.prepare();
        String apkpath = FontPaths.dataDir + info.FileName + ".apk";
        if (!FileUtil.isStorageUnavailable()) {
            if (FontInstaller.checkApkExists(context, info)) {
                Logger.logDebug(FontInstaller.TAG, "apk文件存在");
                if (FontInstaller.verifyFontFiles(info)) {
                    Logger.logDebug(FontInstaller.TAG, "ttf文件正常");
                    FontInstaller.installFontByMode(context, info);
                } else {
                    FontInstaller.showTtfUnavailable(context);
                }
            } else {
                FontInstaller.showApkUnavailable(context);
            }
        } else {
            // The progress dialog is dismissed only when storage is unavailable; the other
            // failures do not dismiss it here.
            FontInstaller.dismissProgressDialog();
            FontInstaller.showSdcardUnavailable(context);
        }
    }
}
