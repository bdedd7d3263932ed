/*
 * Handles the buttons of the retry dialog built by FontInstaller.showRetryInstallDialog. OK sends
 * the same install_font analytics event as a first install, shows the shared progress dialog and
 * starts FontRepairTask on a new thread. Cancel only logs, and any other view id is ignored.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.view.View;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.umeng.analytics.MobclickAgent;
import com.ziti.jingl.R;

import java.util.HashMap;
import java.util.Map;

class InstallRetryListener implements DialogButtonListener {
    private final DownloadInfo info;
    private final Context context;

    InstallRetryListener(DownloadInfo info, Context context) {
        this.info = info;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_button_ok:
                Map<String, String> map = new HashMap<>();
                map.put("url", info.ApkUrl);
                map.put("fontname", info.FontName);
                MobclickAgent.onEvent(context, "install_font", map);

                Logger.logDebug(FontInstaller.TAG, "点击确定");
                Logger.logDebug(FontInstaller.TAG, "开始安装字体");
                // The dialog must be shown before the worker starts, since the install paths
                // dismiss it through the same static field.
                FontInstaller.showProgressDialog(context);
                new Thread(new FontRepairTask(context, info)).start();
                break;
            case R.id.dialog_button_cancle:
                Logger.logDebug(FontInstaller.TAG, "点击取消");
                Logger.logDebug(FontInstaller.TAG, "取消安装");
                break;
        }
    }
}
