/*
 * Holds the views of one download row, found once when the row is inflated and reused through the
 * view's tag. Each of the six actions has a button layout and an icon, and getView switches the
 * layouts' visibility.
 */
package com.cy.fontmanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.fontmanager.views.RoundProgressBar;

public final class DownloadViewHolder {
    final DownloadListAdapter adapter;
    public LinearLayout downloadButton;
    public ImageView downloadIcon;
    public LinearLayout installButton;
    public ImageView installIcon;
    public LinearLayout openButton;
    public ImageView openIcon;
    public ImageView pauseIcon;
    public LinearLayout pauseButton;
    public RoundProgressBar progressBar;
    public TextView progressText;
    public LinearLayout redownloadButton;
    public ImageView redownloadIcon;
    public LinearLayout resumeButton;
    public ImageView resumeIcon;
    public TextView title;


    public DownloadViewHolder(final DownloadListAdapter adapter) {
        this.adapter = adapter;
    }
}
