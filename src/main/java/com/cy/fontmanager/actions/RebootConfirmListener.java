/*
 * Handles the reboot confirmation dialog's buttons. OK asks DeviceInfo to reboot the device with
 * the fragment's context, and cancel only logs.
 */
package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.ziti.jingl.R;

class RebootConfirmListener implements DialogButtonListener {
	final MyFragment fragment;
	
	RebootConfirmListener(MyFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		// An id other than the two dialog buttons is ignored.
		switch (v.getId()) {
		case R.id.dialog_button_ok:
			Logger.logDebug(fragment.tag, "点击确定");
			Logger.logDebug(fragment.tag, "开始重启");
			DeviceInfo.rebootDevice(fragment.context);
			break;
		case R.id.dialog_button_cancle:
			Logger.logDebug(fragment.tag, "点击取消");
			Logger.logDebug(fragment.tag, "取消重启");
			break;
		}
	}
}
