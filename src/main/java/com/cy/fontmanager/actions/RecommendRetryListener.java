/*
 * Click handler for RecommendFragment's failure overlay that shows the loading overlay instead and
 * asks MainActivity to reload font data, skipped when the fragment has no activity.
 */
package com.cy.fontmanager.actions;

import android.view.View;

import com.cy.fontmanager.MainActivity;

class RecommendRetryListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RecommendRetryListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            fragment.failedView.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.VISIBLE);
            ((MainActivity) fragment.getActivity()).loadFontData();
        }
    }
}
