/*
 * Shows the list of new fonts with the same loading and failure overlays as the hot list,
 * inflating the same fragment_hot layout. The adapter comes from MainActivity.getNewAdapter, and
 * its items are replaced only in onActionFinished, which reads getNewFonts from the DownloadQueue
 * created in onActivityCreated. Unlike the hot list, onActivityCreated loads no data, so until the
 * first callback the overlays reflect only the loading and loadFailed flags. The failure overlay
 * uses RecommendRetryListener to ask MainActivity for another load.
 */
package com.cy.fontmanager.actions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cy.fontmanager.MainActivity;
import com.cy.fontmanager.adapter.DownloadListAdapter;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.Logger;
import com.umeng.analytics.MobclickAgent;
import com.ziti.jingl.R;

import java.util.List;

public class RecommendFragment extends Fragment implements FontActionCallback {
    private View rootView;
    private ListView listView;

    private DownloadListAdapter adapter;
    private List<DownloadInfo> downloads;
    private DownloadQueue fontDao;

    /**
     * Kept across view recreation; initViews reads it to choose whether the loading overlay starts
     * visible.
     */
    private boolean loading;
    private final String tag = RecommendFragment.class.getSimpleName();

    LinearLayout loadingView;
    LinearLayout failedView;

    /**
     * Set by onActionFinished on each outcome and reapplied by initViews, so a recreated view
     * keeps the failure overlay.
     */
    boolean loadFailed;

    private void initViews(LayoutInflater inflater, ViewGroup container) {
        // Uses the same layout and view ids as the hot list.
        rootView = inflater.inflate(R.layout.fragment_hot, container, false);
        listView = (ListView) rootView.findViewById(R.id.listview);

        loadingView = (LinearLayout) rootView.findViewById(R.id.load_data);
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }

        failedView = (LinearLayout) rootView.findViewById(R.id.load_data_failed);
        failedView.setOnClickListener(retryListener);
        if (loadFailed) {
            showFailed();
        } else {
            hideFailed();
        }
    }

    /**
     * 展示加载提示框
     */
    public void showLoading() {
        // 正在加载副
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 刷新加载提示框
     */
    public void refreshView() {
        Logger.logDebug(tag, "更新最热界面数据");
        if (loadingView != null) {
            // A null or empty list turns into the failure overlay, e.g. when the first callback
            // finds no new fonts.
            if (downloads != null && downloads.size() > 0) {
                loadingView.setVisibility(View.GONE);
            } else {
                showFailed();
            }
        }

    }

    /**
     * 展示失败加载提示框
     */
    public void showFailed() {
        // loadingView is set together with failedView in initViews, so one null check covers both.
        if (failedView != null) {
            Logger.logDebug(tag, "展示失败界面");
            loadingView.setVisibility(View.GONE);
            failedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏失败加载提示框
     */
    public void hideFailed() {
        if (failedView != null) {
            Logger.logDebug(tag, "隐藏失败界面");
            failedView.setVisibility(View.GONE);
        }

    }

    /**
     * 重试监听器
     */
    private View.OnClickListener retryListener = new RecommendRetryListener(this);

    /*
     * (non-Javadoc)
     *
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "HotFragment-----onCreateView");
        // Either branch calls initViews, so a fresh layout is inflated each time and the
        // flag-driven overlay state is reapplied to it.
        if (rootView != null) {
            initViews(inflater, container);
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        } else {
            initViews(inflater, container);
            return rootView;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(tag, "HotFragment-----onCreate");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(tag, "HotFragment-----onActivityCreated");

        // Requires MainActivity as host; listView must already exist, so onCreateView has to run
        // first.
        adapter = ((MainActivity) getActivity()).getNewAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        fontDao = new DownloadQueue(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onDestroy() {
        Log.d(tag, "HotFragment-----onDestroy");
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActionFinished() {

        Logger.logDebug(tag, "hotfragment updatenetdata");
        // fontDao is created in onActivityCreated; a callback that arrives before then marks the
        // load as failed.
        if (fontDao != null) {
            Logger.logDebug(tag, "fontdao!=null");
            downloads = fontDao.getNewFonts();
            if (downloads != null && downloads.size() > 0) {
                Logger.logDebug(tag, "数据加载成功");

                loadFailed = false;
                loading = false;
                loadingView.setVisibility(View.GONE);
                hideFailed();
                // Only a non-empty result reaches the adapter; on failure the adapter keeps its
                // previous items.
                adapter.replaceItems(downloads);
            } else {
                loadFailed = true;
                loading = false;
                showFailed();
            }

        } else {
            loadFailed = true;
            Logger.logDebug(tag, "展示失敗數據");
            showFailed();

        }
        Logger.logDebug(tag, "更新数据");
        // Called after either branch; it checks downloads again and, when the list is empty, shows
        // the failure overlay again.
        refreshView();
    }
}
