/*
 * Reacts to the restore confirmation dialog: cancel only logs, while OK shows MyFragment's
 * non-cancellable progress dialog and then runs FontRestoreTask on a new thread.
 */
package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.ziti.jingl.R;

class RecoverDialogListener implements DialogButtonListener {
    final RecoverClickListener clickListener;

    RecoverDialogListener(RecoverClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_cancle:
                Logger.logDebug(clickListener.fragment.tag, "点击取消");
                Logger.logDebug(clickListener.fragment.tag, "取消还原");
                break;
            case R.id.dialog_button_ok:
                Logger.logDebug(clickListener.fragment.tag, "点击确定");
                Logger.logDebug(clickListener.fragment.tag, "开始还原");
                // Created before the thread starts, so progressDialog is already set when a later
                // handler message dismisses it.
                clickListener.fragment.showProgressDialog(clickListener.fragment.context);
                new Thread(new FontRestoreTask(clickListener.fragment)).start();
                break;
        }
    }
}
