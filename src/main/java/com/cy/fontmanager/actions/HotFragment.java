/*
 * Shows the hot-font list in a ListView backed by an adapter owned by MainActivity, with a loading
 * overlay and a tappable failure overlay on top of it. The loading and loadFailed flags outlive
 * the view, so initViews can restore the overlays each time the layout is inflated. Data arrives
 * through onActionFinished, which rereads the hot fonts from DownloadQueue, pushes them into the
 * adapter and settles the overlays. The failure overlay hands off to HotRetryListener, which asks
 * MainActivity to load again. onCreateView must run before onActivityCreated, which needs listView
 * and creates the DownloadQueue that onActionFinished reads.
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

public class HotFragment extends Fragment implements FontActionCallback {
    private View rootView;
    private ListView listView;

    private DownloadListAdapter adapter;
    private List<DownloadInfo> downloads;
    private DownloadQueue fontDao;

    /**
     * Set by showLoading and cleared by onActionFinished; initViews reads it to decide whether a
     * freshly inflated layout starts with the loading overlay shown.
     */
    private boolean loading;
    private final String tag = HotFragment.class.getSimpleName();

    LinearLayout loadingView;
    LinearLayout failedView;
    /**
     * True after onActionFinished found no hot fonts or had no DownloadQueue yet; initViews uses
     * it to bring back the failure overlay.
     */
    boolean loadFailed;

    private void initViews(LayoutInflater inflater, ViewGroup container) {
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
     * Records the loading state even before the view exists, so a later initViews still shows the
     * overlay.
     */
    public void showLoading() {
        loading = true;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void refreshView() {
        Logger.logDebug(tag, "更新最热界面数据");
        if (loadingView != null) {
            // A null or empty list falls to the failure overlay, so calling this before any data
            // is loaded shows the retry view.
            if (downloads != null && downloads.size() > 0) {
                loadingView.setVisibility(View.GONE);
            } else {
                showFailed();
            }
        }

    }

    public void showFailed() {
        // loadingView is assigned in the same initViews call as failedView, so this one null check
        // covers both views touched below.
        if (failedView != null) {
            Logger.logDebug(tag, "展示失败界面");
            loadingView.setVisibility(View.GONE);
            failedView.setVisibility(View.VISIBLE);
        }
    }

    public void hideFailed() {
        if (failedView != null) {
            Logger.logDebug(tag, "隐藏失败界面");
            failedView.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener retryListener = new HotRetryListener(this);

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
        // Both branches call initViews, which inflates a new layout and reapplies the loading and
        // failure flags to it.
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

        // Casts the host to MainActivity, so this fragment only works inside that activity; the
        // adapter is shared with it rather than created here.
        adapter = ((MainActivity) getActivity()).getHotAdapter();
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        fontDao = new DownloadQueue(getActivity());
        downloads = fontDao.getHotFonts();
        // With no stored hot fonts, the overlays keep whatever initViews set from the flags.
        if (downloads != null && downloads.size() > 0) {
            hideFailed();
        }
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
        // fontDao stays null until onActivityCreated has run, so a callback that arrives earlier
        // is treated as a failure.
        if (fontDao != null) {
            Logger.logDebug(tag, "fontdao!=null");
            downloads = fontDao.getHotFonts();
            if (downloads != null && downloads.size() > 0) {
                Logger.logDebug(tag, "数据加载成功");
                loadFailed = false;
                loading = false;
                loadingView.setVisibility(View.GONE);
                hideFailed();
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
        refreshView();
    }
}
