/*
 * Handles the two buttons of the delete-font confirmation dialog. On OK it shows the fragment's
 * progress dialog and starts a FontDeleteTask on a new thread for the font passed in from the long
 * click. On cancel it only logs.
 */
package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.ziti.jingl.R;

class DeleteConfirmListener implements DialogButtonListener {
	final FontLongClickListener longClickListener;
	private final DownloadInfo downloadInfo;
	
	DeleteConfirmListener(FontLongClickListener longClickListener, DownloadInfo font){
		this.longClickListener=longClickListener;
		this.downloadInfo=font;
	}
	@Override
	public void onClick(View v) {
		// A view id other than the two dialog buttons falls through with no action.
		switch (v.getId()) {
		case R.id.dialog_button_ok:
			Logger.logDebug(longClickListener.fragment.tag, "点击确定");
			Logger.logDebug(longClickListener.fragment.tag, "开始删除字体");
			// The progress dialog appears before the worker thread starts, so it is already
			// visible when FontDeleteTask later sends message 1004 to the fragment's handler.
			longClickListener.fragment.showProgressDialog(longClickListener.fragment.context);
			new Thread(new FontDeleteTask(longClickListener.fragment, downloadInfo)).start();
			break;
		case R.id.dialog_button_cancle:
			Logger.logDebug(longClickListener.fragment.tag, "点击取消");
			Logger.logDebug(longClickListener.fragment.tag, "取消删除");
			break;
		}
	}
}
