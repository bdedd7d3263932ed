/*
 * Handles popup menu choices. A feedback choice closes the popup and opens the feedback screen. A
 * mode choice logs an analytics event named after the stored mode and, 300 ms later, has
 * MenuDismissTask send message 10.
 */
package com.cy.fontmanager;

import com.cy.fontmanager.adapter.MenuCallback;
import com.cy.fontmanager.util.ConfigPrefs;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

class MenuSelectionHandler implements MenuCallback {
	final MainActivity activity;

	MenuSelectionHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onMenuAction(boolean isFeedback) {
		// When MenuItemClickListener calls this, it has already saved the new mode, so the event
		// names the mode just picked; an unrecognised mode logs no event.
		if (isFeedback) {
			// 启动反馈
			activity.popupWindow.dismiss();
			new FeedbackAgent(activity).startFeedbackActivity();
		} else {
			// 点击切换模式事件
			if ("auto".equals(ConfigPrefs.getModel(activity))) {
				// 自动安装模式
				MobclickAgent.onEvent(activity, "model_auto");
			} else if ("sanxing".equals(ConfigPrefs.getModel(activity))) {
				// 三星模式
				MobclickAgent.onEvent(activity, "model_sanxing");
			} else if ("root".equals(ConfigPrefs.getModel(activity))) {
				// root模式
				MobclickAgent.onEvent(activity, "model_root");
			}
			// 延迟发送消息
			activity.handler.postDelayed(new MenuDismissTask(this), 300);
		}

	}

}
