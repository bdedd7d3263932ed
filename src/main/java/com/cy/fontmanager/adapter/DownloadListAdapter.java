/*
 * Backs the download list. Each row shows the font name in its own typeface, its size, and the
 * action button for the row's numeric state, with a round progress bar during download. Clicks go
 * to DownloadButtonListener, which changes state through updateState and drives the downloader
 * from DownloadManager.getInstance(). Progress reports come back through updateItem, pauseItem and
 * finishItem, which swap in the reported DownloadInfo by ApkUrl.
 */
package com.cy.fontmanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.download.DownloadCallback;
import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.install.FontLoader;
import com.cy.fontmanager.util.FileUtil;
import com.cy.fontmanager.views.RoundProgressBar;
import com.ziti.jingl.R;

import java.text.DecimalFormat;
import java.util.List;

public class DownloadListAdapter extends BaseAdapter {

    Context context;
    /**
     * The caller's list itself is kept and changed in place by replaceItems and updateItem, so the
     * caller sees those changes.
     */
    List<DownloadInfo> items;
    /**
     * Becomes null once release() has run.
     */
    DownloadManager downloader;
    /**
     * DownloadButtonListener uses this to save a row's state under its ApkUrl.
     */
    DownloadQueue cache;
    /**
     * Formats the progress percentage to one decimal place, for example 512 of 2048 bytes gives
     * "25.0".
     */
    private DecimalFormat sizeFormat = new DecimalFormat("0.0");
    private FontLoader helper;

    public DownloadListAdapter(Context context, List<DownloadInfo> items, DownloadCallback callback) {
        this.context = context;
        this.items = items;
        this.downloader = DownloadManager.getInstance();
        // The caller's callback is registered on the downloader.
        this.downloader.setCallback(callback);
        this.helper = new FontLoader();
        // Every new adapter clears FontLoader's preview cache.
        FontLoader.clearPreviewCache();
        this.cache = new DownloadQueue(context);
    }

    /**
     * Sets the row's next state rather than the code passed in: 80001, 80003 and 80004 all lead to
     * 80002, and 80002 leads to 80004. Any other code leaves the state unchanged but still redraws
     * the list.
     */
    final void updateState(int index, int state) {
        switch (state) {
            case 80001:
                items.get(index).state = 80002;
                break;
            case 80002:
                items.get(index).state = 80004;
                break;
            case 80003:
                items.get(index).state = 80002;
                break;
            case 80004:
                items.get(index).state = 80002;
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * The downloader is released and the reference dropped.
     */
    public void release() {
        downloader.release();
        downloader = null;
    }

    /**
     * Does nothing; the rows are not changed when an item is added.
     */
    public void onItemAdded(DownloadInfo item) {
    }

    /**
     * The list is cleared before copying, so newitems must be a different list from items or the
     * result is empty.
     */
    public void replaceItems(List<DownloadInfo> newitems) {
        items.clear();
        items.addAll(newitems);
        notifyDataSetChanged();
    }

    public void onItemPaused(DownloadInfo item) {
    }

    public void onItemCanceled(DownloadInfo item) {
    }

    /**
     * Each list holds its own copy of a font, so the row for the same ApkUrl takes the reported
     * info, and with it the state and progress, for updateItem, pauseItem and finishItem alike.
     */
    public void updateItem(DownloadInfo item) {
        // Every row with a matching ApkUrl is replaced. No notifyDataSetChanged happens here, so
        // the list redraws only when something else notifies it.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).ApkUrl.equals(item.ApkUrl)) {
                items.set(i, item);
            }
        }
    }

    public void pauseItem(DownloadInfo item) {
        updateItem(item);
    }

    public void finishItem(DownloadInfo item) {
        updateItem(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        DownloadViewHolder holder = null;
        // A row is inflated only when no recycled view is passed; a recycled view returns its
        // holder through its tag.
        if (view == null) {
            holder = new DownloadViewHolder(this);
            view = LayoutInflater.from(this.context).inflate(
                    R.layout.item_download, null);
            holder.title = (TextView) view.findViewById(R.id.item_title);
            holder.downloadButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_download);
            holder.pauseButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_pause);
            holder.redownloadButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_redownload);
            holder.resumeButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_resume);
            holder.installButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_install);
            holder.openButton = (LinearLayout) view
                    .findViewById(R.id.item_btnlay_open);

            holder.progressBar = (RoundProgressBar) view
                    .findViewById(R.id.item_progressbar);
            holder.progressText = (TextView) view
                    .findViewById(R.id.item_progress_txt);

            holder.downloadIcon = (ImageView) view
                    .findViewById(R.id.item_img_download);
            holder.pauseIcon = (ImageView) view
                    .findViewById(R.id.item_img_pause);
            holder.redownloadIcon = (ImageView) view
                    .findViewById(R.id.item_img_redownload);
            holder.resumeIcon = (ImageView) view
                    .findViewById(R.id.item_img_resume);
            holder.installIcon = (ImageView) view
                    .findViewById(R.id.item_img_install);
            holder.openIcon = (ImageView) view.findViewById(R.id.item_img_open);

            view.setTag(holder);
        } else {

            holder = (DownloadViewHolder) view.getTag();
        }
        // Listeners are rebuilt on every bind because a recycled row may now show a different
        // position.
        holder.downloadButton.setOnClickListener(new DownloadButtonListener(
                this, position));
        holder.pauseButton.setOnClickListener(new DownloadButtonListener(this,
                position));
        holder.redownloadButton.setOnClickListener(new DownloadButtonListener(
                this, position));
        holder.resumeButton.setOnClickListener(new DownloadButtonListener(this,
                position));
        holder.installButton.setOnClickListener(new DownloadButtonListener(
                this, position));
        holder.openButton.setOnClickListener(new DownloadButtonListener(this,
                position));

        DownloadInfo downloadinfo = (DownloadInfo) this.getItem(position);
        holder.progressBar.setTag(downloadinfo);
        holder.title.setTag(downloadinfo.FileName);
        FontLoader.applyAssetFont(this.context, holder.title, downloadinfo);

        // The title is the font name followed by FileUtil.formatSize of FileSize and "M" inside
        // full-width parentheses.
        holder.title.setText(downloadinfo.FontName + "（"
                + FileUtil.formatSize(downloadinfo.FileSize) + "M" + "）");

        switch (downloadinfo.state) {
            case 80001:
                holder.downloadButton.setVisibility(View.VISIBLE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.redownloadButton.setVisibility(View.GONE);
                holder.resumeButton.setVisibility(View.GONE);
                holder.installButton.setVisibility(View.GONE);
                holder.openButton.setVisibility(View.GONE);
                break;
            case 80002:
                holder.downloadButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.VISIBLE);
                holder.redownloadButton.setVisibility(View.GONE);
                holder.resumeButton.setVisibility(View.GONE);
                holder.installButton.setVisibility(View.GONE);
                holder.openButton.setVisibility(View.GONE);
                // "等待" stays when totalSize is 0 or less, meaning no size is known yet.
                String progressCounter = "等待";

                // Computed in float, for example downloadSize 300 of totalSize 1200 gives 300 ×
                // 100.0 / 1200 = 25.0, shown as "25.0%".
                if (items.get(position).totalSize > 0) {
                    progressCounter = sizeFormat.format(items.get(position).downloadSize * 100.0f / items.get(position).totalSize)
                            + "%";
                }
                holder.progressText.setText(progressCounter);
                holder.progressBar.setMax(items.get(position).totalSize);
                holder.progressBar.setProgress(items.get(position).downloadSize);
                // Once every byte has arrived, the state becomes 80005 in memory and control falls
                // into the 80005 case to show the install button.
                if (items.get(position).totalSize <= 0 || items.get(position).downloadSize < items.get(position).totalSize) {
                    break;
                }
                // 下载完成后直接显示安装按钮
                downloadinfo.state = 80005;
            case 80005:
                holder.downloadButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.redownloadButton.setVisibility(View.GONE);
                holder.resumeButton.setVisibility(View.GONE);
                holder.installButton.setVisibility(View.VISIBLE);
                holder.openButton.setVisibility(View.GONE);
                break;
            case 80003:
                holder.downloadButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.redownloadButton.setVisibility(View.VISIBLE);
                holder.resumeButton.setVisibility(View.GONE);
                holder.installButton.setVisibility(View.GONE);
                holder.openButton.setVisibility(View.GONE);
                break;
            case 80004:
                holder.downloadButton.setVisibility(View.GONE);
                holder.pauseButton.setVisibility(View.GONE);
                holder.redownloadButton.setVisibility(View.GONE);
                holder.resumeButton.setVisibility(View.VISIBLE);
                holder.installButton.setVisibility(View.GONE);
                holder.openButton.setVisibility(View.GONE);
                break;
            // A state not listed here, other than 80006, changes no visibility, so a recycled row
            // keeps whichever buttons it last showed.
            default:
                // State 80006 shows the pause button with "等待" and the current bar values,
                // whatever the sizes are.
                if (downloadinfo.state == 80006) {
                    holder.downloadButton.setVisibility(View.GONE);
                    holder.pauseButton.setVisibility(View.VISIBLE);
                    holder.redownloadButton.setVisibility(View.GONE);
                    holder.resumeButton.setVisibility(View.GONE);
                    holder.installButton.setVisibility(View.GONE);
                    holder.openButton.setVisibility(View.GONE);
                    holder.progressText.setText("等待");
                    holder.progressBar.setMax(items.get(position).totalSize);
                    holder.progressBar.setProgress(items.get(position).downloadSize);
                }
                break;
        }
        return view;
    }

}
