/*
 * Handles the restore-system-font button: after logging an analytics event, it decides in turn
 * whether to open font settings, refuse with a toast, or ask for confirmation before a restore.
 */
package com.cy.fontmanager.actions;

import android.view.View;
import android.widget.Toast;

import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.util.Vendor;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.ziti.jingl.R;

import java.io.File;

class RecoverClickListener implements View.OnClickListener {
    final MyFragment fragment;

    RecoverClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(fragment.getActivity(), "recover_sys_font");
        File file = new File(FontPaths.backupFallbackFontPath);
        // The vendor check comes first, so a Samsung device without the "root" model opens font
        // settings even when no backup exists; only after it are the backup file and storage
        // checked.
        if (DeviceInfo.getManufacturer().equals(Vendor.SAMSUNG.name())
                && !ConfigPrefs.getModel(fragment.context).equals("root")) {
            fragment.openFontSettings();
        } else if (!file.exists()) {
            Toast.makeText(fragment.context, "没有备份不用还原", Toast.LENGTH_SHORT).show();
        } else if (FileUtil.isStorageUnavailable()) {
            fragment.showNoSdcardToast();
        } else {
            // Confirming in this dialog starts the restore through RecoverDialogListener.
            ConfirmDialog recoverDialog = new ConfirmDialog(fragment.context, R.style.MyDialog,
                    new RecoverDialogListener(this));
            recoverDialog.setTitleText("还原注意事项");
            recoverDialog.setContentText("还原过程中请勿进行其他操作！");
            recoverDialog.show();
        }
    }
}
