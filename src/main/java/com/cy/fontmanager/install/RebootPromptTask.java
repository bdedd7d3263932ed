/*
 * Runnable that FontInstaller.showRebootPrompt posts to the UI thread. It builds the reboot
 * confirmation dialog with custom button labels and a RebootDialogListener that handles the
 * choice.
 */
package com.cy.fontmanager.install;

import android.content.Context;

import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.ziti.jingl.R;

class RebootPromptTask implements Runnable {
        private final Context context;

        RebootPromptTask(Context context) {
            this.context = context;
        }

        @Override
		public void run() {
			Logger.logDebug(FontInstaller.TAG, "打开重启提示");
			ConfirmDialog mDialog = new ConfirmDialog(context,
					R.style.MyDialog, new RebootDialogListener(this, context));
			mDialog.setTitleText(context
					.getString(R.string.dlg_reboot_title));
			mDialog.setContentText(context
					.getString(R.string.dlg_reboot_content));
			mDialog.setCancelButtonText(context.getString(R.string.dlg_reboot_cancle_btn));
			mDialog.setOkButtonText(context.getString(R.string.dlg_reboot_sure_btn));
			// Not cancelable, so the back key or an outside tap cannot close it; the user must
			// press one of the two buttons.
			mDialog.setCancelable(false);
			mDialog.show();
		}

	}
