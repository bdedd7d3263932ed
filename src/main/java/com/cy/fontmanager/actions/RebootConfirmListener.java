package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.views.dialog.DialogButtonListener;
import com.ziti.jingl.R;

class RebootConfirmListener implements DialogButtonListener {
	final MyFragment activity;
	
	RebootConfirmListener(MyFragment activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Any button id other than OK or cancel is ignored.
		switch (v.getId()) {
		case R.id.dialog_button_ok:
			Logger.logDebug(activity.tag, "点击确定");
			Logger.logDebug(activity.tag, "开始重启");
			// Reboots immediately on confirmation, with no progress dialog.
			DeviceInfo.rebootDevice(activity.context);
			break;
		case R.id.dialog_button_cancle:
			Logger.logDebug(activity.tag, "点击取消");
			Logger.logDebug(activity.tag, "取消重启");
			break;
		}
	}
}
