/*
 * Keeps the cursor line under the pager tabs in step with the ViewPager. While a page is dragged,
 * the line's left margin is the index recorded at the last selection times lineWidth, plus a
 * fraction of lineWidth. On selection, the new index is recorded and that page's fragment is told
 * through FontActionCallback that an action finished.
 */
package com.cy.fontmanager;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.cy.fontmanager.actions.FontActionCallback;
import com.cy.fontmanager.util.Logger;

/**
 * Moves the bottom cursor line as the pager scrolls, and stores the selected page index in
 * currentPageIndex.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	public PageChangeListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onPageSelected(int position) {
		// The scroll maths below depends on currentPageIndex.
		activity.currentPageIndex = position;
		Logger.logDebug("MainActivity", "currentPageIndex:" + activity.currentPageIndex);
		((FontActionCallback) activity.fragments.get(position)).onActionFinished();

		LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) activity.bottomLine.getLayoutParams();
		// Only page 2 gets an explicit margin here; for pages 0 and 1, the margin left by
		// onPageScrolled is re-applied unchanged.
		switch (position) {
		case 2:
			bottomLayoutParams.leftMargin = activity.lineWidth * 2; // 获取下滑游标位置值
			break;
		}
		activity.bottomLine.setLayoutParams(bottomLayoutParams);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) activity.bottomLine.getLayoutParams();
		// With lineWidth 100: dragging from page 0 (index 0, position 0) at offset 0.4 gives 40.
		// From page 1 toward page 0 (position 0, offset 0.6) gives 100 + 100 × (0.6 − 1) = 60. Any
		// index and position pair not listed keeps the current margin.
		if (activity.currentPageIndex == 0 && position == 0)// 判断移动位置
		{
			bottomLayoutParams.leftMargin = (int) (activity.currentPageIndex * activity.lineWidth + activity.lineWidth
					* positionOffset);
		} else if (activity.currentPageIndex == 1 && position == 0) {
			bottomLayoutParams.leftMargin = (int) (activity.currentPageIndex * activity.lineWidth + activity.lineWidth
					* (positionOffset - 1));
		} else if (activity.currentPageIndex == 1 && position == 1) {
			bottomLayoutParams.leftMargin = (int) (activity.currentPageIndex * activity.lineWidth + activity.lineWidth
					* positionOffset);
		} else if (activity.currentPageIndex == 2 && position == 1) {
			// The extra 2 px applies only when dragging between pages 1 and 2 starting from page
			// 2; at offset 0.5 with lineWidth 100 this gives 200 − 50 + 2 = 152.
			bottomLayoutParams.leftMargin = (int) (activity.currentPageIndex * activity.lineWidth + activity.lineWidth
					* (positionOffset - 1)) + 2;
		}
		activity.bottomLine.setLayoutParams(bottomLayoutParams);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
