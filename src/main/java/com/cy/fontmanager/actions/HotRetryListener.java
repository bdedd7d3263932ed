/*
 * Click handler for HotFragment's failure overlay that swaps it for the loading overlay and asks
 * MainActivity to fetch font data again, doing nothing once the fragment has no activity.
 */
package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.MainActivity;

class HotRetryListener implements View.OnClickListener {
    final HotFragment hotFragment;

    HotRetryListener(HotFragment hotFragment) {
        this.hotFragment = hotFragment;
    }

    public void onClick(View v) {
        if (hotFragment.getActivity() != null) {
            hotFragment.failedView.setVisibility(View.GONE);
            hotFragment.loadingView.setVisibility(View.VISIBLE);
            ((MainActivity) hotFragment.getActivity()).loadFontData();
        }
    }
}
