/*
 * Runnable that FontInstaller.showRootRequiredDialog posts to the UI thread. It builds a
 * ConfirmDialog with no button listener, switches it to single-button mode and gives the cancel
 * button the generic confirm label, so the dialog only tells the user that root access is needed.
 */
package com.cy.fontmanager.install;

import android.content.Context;

import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.ziti.jingl.R;

class RootRequiredDialog implements Runnable {
        private final Context context;

        RootRequiredDialog(Context context) {
            this.context = context;
        }

        @Override
		public void run() {
			ConfirmDialog mDialog = new ConfirmDialog(context,
					R.style.MyDialog, null);
			mDialog.setTitleText(context.getString(R.string.dlg_auth_title));
			mDialog.setContentText(context.getString(R.string.dlg_auth_content));
			mDialog.showSingleButton();
			mDialog.setCancelButtonText(context.getString(R.string.dlg_sure_btn));
			mDialog.show();
		}
	}
