/*
 * Button handler for the reboot prompt built by RebootPromptTask. OK calls DeviceInfo.rebootDevice
 * with the stored context, Cancel only logs, and other view ids are ignored.
 */
package com.cy.fontmanager.install;

import android.content.Context;
import android.view.View;

import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.ziti.jingl.R;

class RebootDialogListener implements
			DialogButtonListener {
        final RebootPromptTask owner;
        private final Context context;

        RebootDialogListener(RebootPromptTask owner, Context context) {
            this.owner = owner;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_button_ok:
                    Logger.logDebug(FontInstaller.TAG, "点击确定");
                    Logger.logDebug(FontInstaller.TAG, "开始重启");
                    // The context is the one the prompt was built with, which
                    // FontInstaller.showRebootPrompt requires to be an Activity.
                    DeviceInfo.rebootDevice(context);
                    break;
                case R.id.dialog_button_cancle:
                    Logger.logDebug(FontInstaller.TAG, "点击取消");
                    Logger.logDebug(FontInstaller.TAG, "取消重启");
                    break;
            }
		}
	}
