/*
 * Click handler for one menu row. The last row reports feedback; any other row saves its mode,
 * redraws the menu so the check moves, then reports a mode change.
 */
package com.cy.fontmanager.adapter;

import android.view.View;

import com.cy.fontmanager.util.ConfigPrefs;

import java.util.HashMap;

class MenuItemClickListener implements View.OnClickListener {
	MenuAdapter adapter;
	private final int position;
	private final HashMap<String, String> item;

	MenuItemClickListener(MenuAdapter menuAdapter, int position, HashMap<String, String> item) {
		this.adapter = menuAdapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (position == adapter.getCount() - 1) {
			// 告诉监听者意见反馈的事件
			adapter.callback.onMenuAction(true);
		} else {
			// The mode is saved before the callback runs, so the handler reads the new mode.
			ConfigPrefs.setModel(adapter.context, item.get("model"));
			// 告诉监听者模式切换事件
			adapter.notifyDataSetChanged();
			adapter.callback.onMenuAction(false);
		}
	}
}
