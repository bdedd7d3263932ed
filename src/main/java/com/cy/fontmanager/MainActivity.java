/*
 * Hosts the three-tab font browser: onCreate builds the tab strip, popup menu, download callback
 * and ViewPager, then starts a background load of font lists from the DownloadQueue repository
 * into two DownloadListAdapter instances. The hot and new pages share one DownloadCallback, and
 * their fragments are held in static fields, so they outlive a single activity instance. Helper
 * listener and task classes receive this activity and act back on its fields. onResume may add a
 * launcher shortcut once, and the back key needs two presses within 2000 ms to finish.
 */
package com.cy.fontmanager;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cy.fontmanager.actions.HotFragment;
import com.cy.fontmanager.actions.MyFragment;
import com.cy.fontmanager.actions.RecommendFragment;
import com.cy.fontmanager.adapter.DownloadListAdapter;
import com.cy.fontmanager.adapter.FragmentListAdapter;
import com.cy.fontmanager.adapter.MenuAdapter;
import com.cy.fontmanager.db.DownloadQueue;
import com.cy.fontmanager.download.DownloadCallback;
import com.cy.fontmanager.download.DownloadManager;
import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.DeviceInfo;
import com.cy.fontmanager.util.DisplayUtils;
import com.cy.fontmanager.util.FontPaths;
import com.cy.fontmanager.util.Logger;
import com.cy.fontmanager.util.NetworkUtils;
import com.cy.fontmanager.util.Vendor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.ziti.jingl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity extends FragmentActivity {
   final String TAG = "MainActivity";
   /**
    * Static, so initViewPager reuses an existing fragment across activity recreations instead of
    * creating a new one.
    */
   static HotFragment hotFragment;
   static RecommendFragment newFragment;
   Fragment myFragment;
   /**
    * viewPage 只有Hot列表和New列表的适配器
    */
   static DownloadListAdapter hotAdapter;
   DownloadListAdapter newAdapter;
   DownloadQueue repository;
   private DownloadCallback downloadCallback;
   private List<DownloadInfo> hotDownloads;
   private List<DownloadInfo> newDownloads;
   private int screenWidth;
   private MenuAdapter menuAdapter;
   /**
    * These values equal the positions of the four entries initPopupMenu adds, in the same order:
    * auto 0, sanxing 1, root 2, feedback 3.
    */
   private final int modeAuto = 0;
   private final int modeSanxing = 1;
   private final int modeRoot = 2;
   private final int modeFeedback = 3;
   private final int maxRetries = 10;
   private final int maxProgress = 100;
   public String launcherAuthority = null;
   /**
    * Read by startRefreshTask; while true, no refresh scheduler is started.
    */
   boolean stopRefresh = false;
   private ScheduledExecutorService scheduler;
   private TextView tabHotText, tabNewText, tabMyText;
   private TabClickListener clickListener;
   private ListView popupList;
   PopupWindow popupWindow;
   ImageView menuButton;
   int currentPageIndex = 0;
   Handler handler = new MainActivityHandler(this);
   ViewPager viewPager;
   ArrayList<Fragment> fragments;
   ImageView bottomLine;
   /**
    * Width of the tab indicator, one third of the screen width, set in initBottomLine.
    */
   int lineWidth;
   boolean downloading;
   /**
    * The tab listener is built here so it already exists when bindTabViews attaches it in
    * onCreate.
    */
   public MainActivity() {
       clickListener = new TabClickListener(this);
   }

   /**
    * Walks every installed package's content providers and returns the authority of the first one
    * whose read or write permission is the launcher READ_SETTINGS permission. Each provider's read
    * permission is checked before its write permission, and it returns null when no provider
    * matches. hasShortcut uses the result to find the launcher's favorites table.
    */
   static String findLauncherAuthority(Context context, String paramString) {
      String permission = "com.android.launcher.permission.READ_SETTINGS";
      if (permission == null)
         return null;
      // GET_PROVIDERS is needed to fill PackageInfo.providers; without it the array is null and
      // nothing matches.
      List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PROVIDERS);
      if (packages != null) {
         for (PackageInfo packageInfo : packages) {
            ProviderInfo[] providers = packageInfo.providers;
            if (providers != null) {
               for (ProviderInfo provider : providers) {
                  if (permission.equals(provider.readPermission))
                     return provider.authority;
                  if (permission.equals(provider.writePermission))
                     return provider.authority;
               }
            }
         }
      }
      return null;
   }

   /**
    * Must run before initViewPager, which passes downloadCallback to both list adapters.
    */
   private void initDownloadCallback() {
      downloadCallback = new DownloadListener(this);
   }

   /**
    * 创建相关路径
    */
   private void createDirectories() {
      // mkdirs also creates missing parent directories; its boolean result is ignored here.
      File managerDir = new File(FontPaths.managerDir);
      if (!managerDir.exists()) {
         managerDir.mkdirs();
      }

      File backupDir = new File(FontPaths.backupDir);
      File dataDir = new File(FontPaths.dataDir);
      File previewDir = new File(FontPaths.previewDir);
      File tempDir = new File(FontPaths.tempDir);
      if (!backupDir.exists()) {
         backupDir.mkdirs();
      }
      if (!dataDir.exists()) {
         dataDir.mkdirs();
      }
      if (!previewDir.exists()) {
         previewDir.mkdirs();
      }
      if (!tempDir.exists()) {
         tempDir.mkdirs();
      }
   }

   /** 绑定TAB上的文字 */
   private void bindTabViews() {
      // All three tabs share one TabClickListener, which has to tell them apart by the clicked
      // view.
      tabHotText = (TextView) findViewById(R.id.tab_hot_tv);
      tabNewText = (TextView) findViewById(R.id.tab_new_tv);
      tabMyText = (TextView) findViewById(R.id.tab_my_tv);
      tabHotText.setOnClickListener(clickListener);
      tabNewText.setOnClickListener(clickListener);
      tabMyText.setOnClickListener(clickListener);
   }

   /**
    * Requires repository to be set, which onCreate does first. Fragments are added as hot, new,
    * my, so the pages have indexes 0, 1 and 2.
    */
   private void initViewPager() {
      viewPager = (ViewPager) findViewById(R.id.pager);
      fragments = new ArrayList<Fragment>();
      hotDownloads = repository.getHotFonts();
      hotAdapter = new DownloadListAdapter(this, hotDownloads,
            downloadCallback);
      if (hotFragment == null) {
         hotFragment = new HotFragment();
      }
      if (newFragment == null) {
         newFragment = new RecommendFragment();
      }
      newDownloads = repository.getNewFonts();
      newAdapter = new DownloadListAdapter(this, newDownloads,
            downloadCallback);
      // Unlike the other two pages, the personal page gets a fresh fragment every time.
      myFragment = new MyFragment();
      fragments.add(hotFragment);
      fragments.add(newFragment);
      fragments.add(myFragment);

      viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
      // Starting on page 0 matches the initial currentPageIndex of 0.
      viewPager.setCurrentItem(0);
      viewPager.setOnPageChangeListener(new PageChangeListener(this));
   }

   /**
    * For example, a 1080-pixel-wide display gives lineWidth = 1080 / 3 = 360, so the indicator
    * spans one tab.
    */
   private void initBottomLine() {
      bottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
      this.screenWidth = displayMetrics.widthPixels;
      this.lineWidth = (displayMetrics.widthPixels / 3);
      ViewGroup.LayoutParams params = bottomLine.getLayoutParams();
      params.width = lineWidth;
      bottomLine.setLayoutParams(params);
   }

   public DownloadListAdapter getHotAdapter() {
      return hotAdapter;
   }

   public DownloadListAdapter getNewAdapter() {
      return newAdapter;
   }

   /**
    * Each call creates a new single-thread scheduler. With a fixed delay, the first refresh runs
    * 2000 ms after the call, and each later run starts 1000 ms after the previous one ends.
    */
   public void startRefreshTask() {

      if (!stopRefresh) {
         scheduler = Executors.newSingleThreadScheduledExecutor();
         scheduler.scheduleWithFixedDelay(
               new RefreshRunnable(this), 2000, 1000,
               TimeUnit.MILLISECONDS);
      } else {
         scheduler = null;
      }

   }

   /**
    * hotFragment and newFragment must already exist, so initViewPager has to run first. The lists
    * load on a new thread while both pages show their loading state.
    */
   public void loadFontData() {
      if (!NetworkUtils.isNetworkAvailable(this)) {
         Toast.makeText(this, "没有网络", Toast.LENGTH_SHORT).show();
         hotFragment.onActionFinished();
      } else {
         new Thread(new LoadDownloadsTask(this)).start();
         hotFragment.showLoading();
         newFragment.showLoading();
      }
   }

   /**
    * Queries the launcher's favorites table for rows whose title equals this app's name. It
    * returns true when at least one row exists and closes the cursor in both cases.
    */
   public boolean hasShortcut() {
      Logger.logWarning(TAG, "是否已经创建了快捷方式");
      boolean flag = false;
      String selection = "title=?";
      ContentResolver cr = getContentResolver();
      String authority = findLauncherAuthority(this, null);
      Logger.logWarning(TAG, authority + "");
      Cursor c = cr.query(Uri.parse("content://" + authority +
                  "/favorites?notify=true"),
            new String[]{"title", "iconResource"}, selection,
            new String[] { this.getString(R.string.app_name) }, null);
      if ((c != null) && (c.getCount() > 0)) {
         Logger.logWarning(TAG, "已经创建了");
         flag = true;
      }
      if (c != null) {
         c.close();
      }
      Logger.logWarning(TAG, flag + "");
      return flag;
   }

   /**
    * Broadcasts the launcher install-shortcut intent with the app name and icon. The nested launch
    * intent opens this activity as a MAIN/LAUNCHER entry, and duplicate=false asks the launcher
    * not to add a second copy.
    */
   public void createShortcut() {
      Intent shortcutIntent = new Intent(
            "com.android.launcher.action.INSTALL_SHORTCUT");
      String appName = getResources().getString(R.string.app_name);
      shortcutIntent.putExtra("android.intent.extra.shortcut.NAME", appName);
      Parcelable icon = ShortcutIconResource
            .fromContext(getApplicationContext(), R.drawable.ic_launcher);
      shortcutIntent.putExtra("android.intent.extra.shortcut.ICON",
            icon);
      shortcutIntent.putExtra("duplicate", false);
      ShortcutIconResource iconResource = ShortcutIconResource
            .fromContext(this, R.drawable.ic_launcher);
      shortcutIntent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE",
            iconResource);
      Intent launchIntent = new Intent("android.intent.action.MAIN");
      launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
      launchIntent.addCategory("android.intent.category.LAUNCHER");
      launchIntent.setClass(this, MainActivity.class);
      shortcutIntent.putExtra("android.intent.extra.shortcut.INTENT",
            launchIntent);
      sendBroadcast(shortcutIntent);
   }

   /**
    * Builds four menu maps. The first three carry a "model" key plus a display name, and the
    * feedback entry has only a name.
    */
   public void initPopupMenu() {
      View view = LayoutInflater.from(this).inflate(R.layout.popuwindow,
            null);
      List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("model", "auto");
      map.put("name", getString(R.string.menu_item_auto));
      list.add(map);
      map = new HashMap<String, String>();
      map.put("model", "sanxing");
      map.put("name", getString(R.string.menu_item_sanxing));
      list.add(map);
      map = new HashMap<String, String>();
      map.put("model", "root");
      map.put("name", getString(R.string.menu_item_root));
      list.add(map);
      map = new HashMap<String, String>();
      map.put("name", getString(R.string.menu_item_feedback));
      list.add(map);

      menuAdapter = new MenuAdapter(this, list);
      menuAdapter.setCallback(new MenuSelectionHandler(this));
      popupList = (ListView) view
            .findViewById(R.id.popuwindow_list);
      popupList.setAdapter(menuAdapter);

      // The width is 170 dp converted to pixels, and the height wraps the content.
      popupWindow = new PopupWindow(view,
            DisplayUtils.dp2px(getApplicationContext(), 170.0F),
            ViewGroup.LayoutParams.WRAP_CONTENT);
      // With a background drawable set, setOutsideTouchable lets a tap outside the popup dismiss
      // it.
      popupWindow.setBackgroundDrawable(getResources().getDrawable(
            R.drawable.view_back));
      popupWindow.setOutsideTouchable(true);

      popupWindow.setAnimationStyle(R.style.AnimationPreview);
      popupWindow.update();
      popupWindow.setTouchable(true);
      popupWindow.setFocusable(true);
      /* 菜单 */
      menuButton = (ImageView) findViewById(R.id.main_menu);
      // The menu icon toggles the popup through PopupToggleClickListener.
      menuButton.setOnClickListener(new PopupToggleClickListener(this));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The order matters: the repository and download callback must exist before initViewPager,
      // and initViewPager must create the fragments before loadFontData uses them.
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_main);

      /* 调试 debug */
      MobclickAgent.setDebugMode(true);
      // 禁止默认的页面统计方式(可取消统计)
      MobclickAgent.openActivityDurationTrack(false);
      MobclickAgent.updateOnlineConfig(this);
      repository = new DownloadQueue(this);
      initBottomLine();
      bindTabViews();
      initPopupMenu();
      initDownloadCallback();
      initViewPager();
      loadFontData();
      createDirectories();
      Log.i(TAG, "main---onCreate");
      // 友盟意见反馈
      new FeedbackAgent(this).sync();
   }

   @Override
   protected void onDestroy() {
      Log.i(TAG, "main---onDestory");
      stopRefresh = false;
      // Shuts down the shared DownloadManager singleton together with this activity.
      DownloadManager.getInstance().shutdown();
      // Cancelling drops any pending ResetFlagTask. A cancelled Timer cannot schedule again, which
      // is why exitTimer is created once per instance.
      exitTimer.cancel();
      super.onDestroy();
   }

   Boolean exitPending=false;
   Timer exitTimer=new Timer();
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK){
         //如果需要双击，就等于待定中
         if(!exitPending){
            //待定中设为true
            exitPending=true;
            Toast.makeText(getBaseContext(),getString(R.string.exit),Toast.LENGTH_SHORT).show();
            //开启一个定时任务，在2秒中后进行是否进行双击的判断
            exitTimer.schedule(new ResetFlagTask(this),2000);
         }else{
            finish();
         }
      }
      return false;
   }

   @Override
   public void onPause() {
      super.onPause();
      MobclickAgent.onPause(this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      MobclickAgent.onResume(this);
      // A shortcut is created only when the manufacturer differs from the XIAOMI constant's name,
      // the launcher has no matching entry and the preference flag is unset. The flag is then set,
      // so this runs at most once per stored preference.
      if (!DeviceInfo.getManufacturer().equals(Vendor.XIAOMI.name()))
         if ((!hasShortcut())
               && (!ConfigPrefs.isShortcutEnabled(this))) {
            createShortcut();
            ConfigPrefs.enableShortcut(this);
         }
   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState) {
      super.onSaveInstanceState(savedInstanceState);
   }

   @Override
   protected void onStop() {
      Log.i(TAG, "main---onStop");
      super.onStop();
   }

}
