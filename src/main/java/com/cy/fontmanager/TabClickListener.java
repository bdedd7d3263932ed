package com.cy.fontmanager;

import android.view.View;

import com.cy.fontmanager.util.Logger;
import com.ziti.jingl.R;

public class TabClickListener implements View.OnClickListener {
	final MainActivity activity;

	public TabClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		Logger.logDebug("MainActivity", "tab onclick" + activity.currentPageIndex);
		// Each tab maps to a fixed pager page, and unknown ids fall back to page 0. currentPageIndex
		// is updated by PageChangeListener when the page changes, not here.
		switch (v.getId()) {
		case R.id.tab_hot_tv:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.tab_new_tv:
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.tab_my_tv:
			activity.viewPager.setCurrentItem(2);
			break;
		default:
			activity.viewPager.setCurrentItem(0);
			break;
		}
	}
}
