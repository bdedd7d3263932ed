/*
 * Lists the fonts the user already has, read from DownloadQueue.getMyFonts, with an empty-state
 * panel shown until at least one font exists. Item clicks, long clicks and the restore button are
 * handled by separate listener classes that reach back into the package-private fields here, such
 * as context, fontDao, fonts, fontAdapter, progressDialog and tag. Results of background work come
 * back through MyFragmentHandler, which dismisses progressDialog and acts on the result.
 * onActivityCreated must run before those listeners or reloadList are used, because it sets
 * context, fontDao and fonts.
 */
package com.cy.fontmanager.actions;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.fontmanager.adapter.MyFontAdapter;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.install.FontLoader;
import com.cy.fontmanager.views.dialog.ConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.ziti.jingl.R;

import java.io.File;
import java.util.List;

public class MyFragment extends Fragment implements FontActionCallback {

    /**
     * These codes match the case labels in MyFragmentHandler: 1001 restore finished, 1002 restore
     * path check, 1003 backup finished, 1004 list refresh, 1005 clear currentPath, 1006 no root.
     */
    private final int msgRestorePath = 1002;
    private final int msgNoRoot = 1006;
    private final int msgClearPath = 1005;
    private final int msgBackupDone = 1003;
    private final int msgRefresh = 1004;
    private final int msgRestoreDone = 1001;

    private ConfirmDialog rebootDialog;

    MyFontAdapter fontAdapter;
    private View rootView;
    Context context;
    ProgressDialog progressDialog;
    private LinearLayout emptyView;

    /**
     * Static, so it is shared by every instance; MyFragmentHandler sets it back to null on code
     * 1005, and on code 1002 when the package at that path is installed.
     */
    public static String currentPath;

    final String tag = MyFragment.class.getSimpleName();
    private TextView recoveryButton;
    private ListView listView;
    List<DownloadInfo> fonts;
    DownloadQueue fontDao;
    boolean skipNextClick = false;

    /**
     * 字体列表不为空时隐藏提示界面并显示列表
     */
    private void refreshList() {
        // For an empty list, emptyView stays visible and fontAdapter stays unset until reloadList
        // finds fonts.
        if (fonts != null && fonts.size() > 0) {
            // 字体列表，可用
            emptyView.setVisibility(View.GONE);
            // A new adapter is made only here; later updates go through replaceItems on this
            // instance.
            fontAdapter = new MyFontAdapter(context, fonts);
            listView.setAdapter(fontAdapter);
        }
    }

    /**
     * 展示重启提醒框
     */
    final void showRebootDialog() {
        rebootDialog = new ConfirmDialog(context, R.style.MyDialog, new RebootConfirmListener(MyFragment.this));
        rebootDialog.setTitleText(context.getString(R.string.dlg_reboot_title));
        rebootDialog.setContentText(context.getString(R.string.dlg_reboot_content));
        rebootDialog.setCancelButtonText(context.getString(R.string.dlg_reboot_cancle_btn));
        rebootDialog.setOkButtonText(context.getString(R.string.dlg_reboot_sure_btn));
        rebootDialog.show();
    }

    void dismissDialog(Dialog dialog) {
        // Guards against dismissing a dialog that was never shown or is already gone; the dialog
        // itself must not be null, so showProgressDialog has to run before any handler message
        // dismisses progressDialog.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    Handler handler = new MyFragmentHandler(MyFragment.this);

    /**
     * 展示设置界面
     */
    public void openFontSettings() {
        // On API 18 and up, a specific settings component is opened; a device that lacks it gets
        // the display settings, as older devices do.
        if (DeviceInfo.getSdkInt() >= 18) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.flipfont.FontListProgressActivity"));
            intent.setAction("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else {
            Intent intent = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * 删除字体
     *
     * @param font
     */
    void deleteFont(DownloadInfo font) {
        // The path is the font's FileName plus .apk inside FontPaths.dataDir, e.g. FileName "abc"
        // gives dataDir + "abc.apk"; the database row is removed whether or not the file existed.
        File file = new File(FontPaths.dataDir + font.FileName + ".apk");
        if (file.exists()) {
            file.delete();
        }
        fontDao.deleteByFileName(font.FileName);
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until MyFragmentHandler calls
     * dismissDialog on it.
     */
    public void showProgressDialog(Context context) {
        Logger.logDebug(tag, "显示进度条");

        progressDialog = new ProgressDialog(context);

        progressDialog.setMessage("正在操作，请稍候");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void reloadList() {
        Logger.logWarning(tag, "更新我的界面的数据");
        // fonts is null until onActivityCreated has run, so calls made before then do nothing.
        if (fonts != null) {
            fonts = fontDao.getMyFonts();
            // Without an adapter, because the list was empty so far, refreshList creates one only
            // if the new list is non-empty.
            if (fontAdapter != null) {
                fontAdapter.replaceItems(fonts);
            } else {
                refreshList();
            }
        }
    }



    private AdapterView.OnItemClickListener itemClickListener = new FontItemClickListener(MyFragment.this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new FontLongClickListener(this);

    private View.OnClickListener recoverClickListener = new RecoverClickListener(this);


    public void showNoSdcardToast() {
        Toast.makeText(context, context.getString(R.string.common_no_sdcard), Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(tag, "MyFragment-----onCreateView");
        // A kept rootView is detached from its old parent before being returned, since a view can
        // have only one parent; its child views and listeners stay as they were.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_my, container, false);
            emptyView = (LinearLayout) rootView.findViewById(R.id.my_nodata_ll);
            listView = (ListView) rootView.findViewById(R.id.myfont_lv);
            recoveryButton = (TextView) rootView.findViewById(R.id.recovery);
            FontLoader.applyBackupFont(recoveryButton);

            return rootView;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.logDebug(tag, "onActivityCreated");
        // context is the host activity and is used by the listeners, dialogs and toasts.
        this.context = getActivity();

        fontDao = new DownloadQueue(context);
        fonts = fontDao.getMyFonts();

        // These lookups repeat those in onCreateView on the same rootView, so the fields hold the
        // same views either way.
        emptyView = (LinearLayout) rootView.findViewById(R.id.my_nodata_ll);
        listView = (ListView) rootView.findViewById(R.id.myfont_lv);
        recoveryButton = (TextView) rootView.findViewById(R.id.recovery);

        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);
        recoveryButton.setOnClickListener(recoverClickListener);

        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebug(tag, "onresume");
        MobclickAgent.onPageStart(tag);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onActionFinished() {

    }

}
