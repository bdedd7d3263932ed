/*
 * Shows the activity's popup menu below the menu button, raised 10 px, only when it is not already
 * showing; clicking again does not close it.
 */
package com.cy.fontmanager;

import android.view.View;

class PopupToggleClickListener implements View.OnClickListener {
	final MainActivity activity;

	PopupToggleClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.popupWindow.isShowing()) {
			activity.popupWindow.showAsDropDown(activity.menuButton, 0, -10);
		}
	}
}
