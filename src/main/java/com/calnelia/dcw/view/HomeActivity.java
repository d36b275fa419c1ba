/*
 * Hosts the app's five bottom tabs in a fragment tab host. Each tab has a Lottie icon that plays
 * when its tab is selected and is rewound otherwise. At start it handles launch extras (a banner
 * or push message to open, an optional ad page) and builds the tabs. It then sends three requests.
 * The first is an update check that may lead to a storage permission request, a bound download
 * service and an APK install. The second is a banner query that may show a full-screen promotion
 * popup. The third is a flag query that shows or hides the fourth tab. onNewIntent reuses the same
 * extras handling and can switch tabs or pass data to the MainFreshFragment and
 * DoingsMainFragment2 tabs; back needs two presses within one second to exit.
 */
package com.calnelia.dcw.view;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.api3.MainLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.push.JpushMessage;
import com.calnelia.dcw.bean.setting.CheckUpdate;
import com.calnelia.dcw.fresh.MainFreshFragment;
import com.calnelia.dcw.hy.MessageListener;
import com.calnelia.dcw.jpush.TokenEventService;
import com.calnelia.dcw.push.MessageJumpHelper;
import com.calnelia.dcw.service.DownloadService;
import com.calnelia.dcw.service.UpdateApkDialogFragment;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.crowd.prebuy2.CrowdHomeFragment;
import com.calnelia.dcw.view.main.doings.DoingsMainFragment2;
import com.calnelia.dcw.view.me.MineFragment;
import com.calnelia.dcw.view.strict.home_update.StrictHomeFragment2;
import com.calnelia.dcw.widget.FragmentTabHost;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.adhesion.AdhesionLayout;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.io.File;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Registered with ARouter under the same path the popup's LIVE_HOME branch navigates to, carrying
 * jumpToMainTab extras.
 */
@Route(path = "/core/HomeActivity")
public class HomeActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";
    @BindView(R.id.container)
    LinearLayout mContainer;
    private int defaultTabIndex = 2;
    /**
     * tabFragments, lottieFiles and tabTitles are parallel arrays indexed by tab position 0 to 4;
     * setupTabs, getTabItemView and the tab listener rely on them having the same length and
     * order.
     */
    private Class[] tabFragments = new Class[]{
            DoingsMainFragment2.class,
            StrictHomeFragment2.class,
            MainFreshFragment.class,
            CrowdHomeFragment.class,
            MineFragment.class
    };
    private int[] tabIcons = new int[]{
            R.drawable.tab_main,
            R.drawable.tab_select,
            R.drawable.tab_fresh,
            R.drawable.tab_crowd,
            R.drawable.tab_me
    };
    private String[] lottieFiles = new String[]{
            "home.json",
            "strict.json",
            "fresh.json",
            "crowd.json",
            "mine.json"
    };
    /**
     * Each resolved title doubles as its tab's tag, so onTabChanged and every findFragmentByTag
     * lookup compare against these strings.
     */
    private static final int[] tabTitles = new int[]{
            R.string.tb_main,
            R.string.tb_select,
            R.string.tab_fresh,
            R.string.tb_crowd_funding,
            R.string.tb_me
    };


    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;
    @BindView(android.R.id.tabs)
    TabWidget mTabWidget;
    /**
     * 当前消息的数目
     **/
    private TextView unreadMsgNumber;
    /**
     * True for one second after the first back press; a second press inside that window exits.
     */
    private boolean exitPending;
    private ServiceConnection downloadConnection;
    private PopupHelper activityDialog;
    private View dialogView;
    private ImageView closeButton, dialogImage;
    /**
     * Banner link with tokenId appended, set in showActivityDialog and opened when the popup image
     * is tapped.
     */
    private String linkUrl;
    private ApiRepository apiService;
    private MessageListener messageListener;
    /**
     * Last value passed to setupTabs, also broadcast as FarmShowEvent.
     */
    public boolean isFramShow = false;
    public boolean isChecked = true;
    /**
     * Cleared while a forced-update dialog is open so back presses do nothing; that dialog's
     * update button sets it again.
     */
    private boolean backEnabled = true;
    private MainLoader bannerService;
    /**
     * Taken from the "ads" extra on each handled intent; null when the intent has none.
     */
    Banner banner;
    LinearLayout msgContainer;
    /**
     * Type of the banner currently in the popup; decides where a tap on the image navigates.
     */
    String bannerType;
    /**
     * 收到新消息时出现的提示消息
     **/
    private AdhesionLayout adhesionLayout;


    @Override
    protected int setLayoutId() {
        return R.layout.ac_home;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        handleIntentExtras(getIntent());
        handleAdsPage();

        // Both services must exist before checkUpdate and getActivityData below and before
        // queryFarmShow use them.
        apiService = new ApiRepository();
        bannerService = new MainLoader();

        // setup must run before any addTab; tab fragments are placed in the standard tabcontent
        // container.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // Creates all five tabs with the fourth hidden; the later queryFarmShow result calls
        // setupTabs again, which then only changes that tab's visibility because the count is
        // already full.
        setupTabs(false);
        mTabHost.setCurrentTab(0);

        // The change listener is attached only below, so the first tab's animation is started by
        // hand here.
        ImageView iv = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(0).findViewById(R.id.image);
        if (iv instanceof LottieAnimationView) {
            LottieAnimationView imageView = (LottieAnimationView) iv;
            imageView.cancelAnimation();
            imageView.setProgress(0f);
            imageView.setAnimation(lottieFiles[0]);
            imageView.playAnimation();
        }

        // tabId is a tag string, so each tab's title is resolved and compared to find the selected
        // index; that tab's animation is reloaded and played while every other tab is stopped.
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                Log.e(TAG, "tabId=" + tabId);
                for (int i = 0; i < mTabHost.getTabWidget().getTabCount(); i++) {
                    ImageView iv = (ImageView) mTabHost.getTabWidget().getChildTabViewAt(i).findViewById(R.id.image);
                    if (iv instanceof LottieAnimationView) {
                        LottieAnimationView imageView = (LottieAnimationView) iv;
                        if (tabId.equals(getString(tabTitles[i]))) {
                            imageView.setAnimation(lottieFiles[i]);
                            imageView.playAnimation();
                        } else {
                            // Rewinding to progress 0 leaves unselected icons on their first
                            // frame.
                            imageView.cancelAnimation();
                            imageView.setProgress(0f);
                        }
                    }
                }
            }
        });

        //弹框
        dialogView = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_main_activity, null);
        // The popup view is inflated once here and reused by every showActivityDialog call.
        closeButton = dialogView.findViewById(R.id.close);
        dialogImage = dialogView.findViewById(R.id.image);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityDialog.isShowing()) {
                    activityDialog.dismiss();
                }
            }
        });
        // Tapping the image dismisses the popup, then routes by bannerType: NEW_USER opens the
        // newborn zone screen, LIVE_HOME routes to this activity's path with jumpToMainTab and
        // position 2 (handled in onNewIntent), and anything else opens linkUrl in the web screen
        // or toasts if it is empty.
        dialogImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityDialog.isShowing()) {
                    activityDialog.dismiss();
                }
                if (!TextUtils.isEmpty(bannerType) && bannerType.equals("NEW_USER")) {
                    ARouter.getInstance()
                            .build("/me/sign/NewbornZoneMainActivity")
                            .greenChannel()
                            .navigation();
                } else if (!TextUtils.isEmpty(bannerType) && bannerType.equals("LIVE_HOME")) {
                    ARouter.getInstance()
                            .build("/core/HomeActivity")
                            .withBoolean("jumpToMainTab", true)
                            .withInt("jumpToMainTabPosition", 2)
                            .greenChannel()
                            .navigation();
                } else {
                    if (!TextUtils.isEmpty(linkUrl)) {
                        ARouter.getInstance()
                                .build("/core/WebActivity")
                                .withString("url", linkUrl)
                                .greenChannel()
                                .navigation();

                    } else {
                        toast("跳转链接不能为空!");
                    }
                }
            }
        });
        // Both sizes derive from the first entry of getScreenSize: width is 0.8 of it and height
        // 0.8 × 1.24 of it, so 1080 gives 864 by 1071 (1071.36 cut by the int cast).
        LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams((int) ((double) SysUtils.getScreenSize(HomeActivity.this)[0] * 0.8), (int) ((double) SysUtils.getScreenSize(HomeActivity.this)[0] * 0.8 * 1.24));
        dialogImage.setLayoutParams(dialogParams);
        // Both requests answer asynchronously and may show dialogs over the tabs.
        checkUpdate();
        getActivityData();
    }

    /**
     * Called from initView and onNewIntent; a push message is handed to MessageJumpHelper before
     * the banner, if any, is replayed through BannerClick.
     */
    private void handleIntentExtras(Intent intent) {
        banner = (Banner) intent.getSerializableExtra("ads");

        if (intent.hasExtra("jpushMessage")) {
            JpushMessage message = (JpushMessage) intent.getSerializableExtra("jpushMessage");
            MessageJumpHelper.getInstance().handleMessage(message);
        }

        if (banner == null) return;

        BannerClick.getInstance().click(this, banner);
    }

    /**
     * The ad screen opens only when adsPage is present and non-empty, with request code 1024 and a
     * scale transition.
     */
    private void handleAdsPage() {
        Intent intent = getIntent();
        if (intent.hasExtra("adsPage")) {
            if (!StringUtils.isEmpty(intent.getStringExtra("adsPage"))) {
                ARouter.getInstance()
                        .build("/core/AdvertisingActivity")
                        .withTransition(R.anim.anim_scale_right_in, R.anim.anim_scale_left_out)
                        .greenChannel()
                        .navigation(HomeActivity.this, 1024);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The server flag fetched here decides whether the fourth tab is visible.
        queryFarmShow();
    }

    /**
     * Index 4, the last tab, gets a layout with an unread badge and an AdhesionLayout whose views
     * are stored in fields; other indexes get the plain layout. setupTabs calls this only while
     * tabs are missing, so those fields are set once.
     */
    public View getTabItemView(int index) {
        // for message tab
        if (index == 4) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_home_tab_msg_item, null);
            ((TextView) view.findViewById(R.id.tab))
                    .setText(tabTitles[index]);
            ((LottieAnimationView) view.findViewById(R.id.image))
                    .setAnimation(lottieFiles[index]);

            unreadMsgNumber = (TextView) view.findViewById(R.id.unread_msg_number);
            msgContainer = view.findViewById(R.id.ll_msg_container);
            adhesionLayout = view.findViewById(R.id.adhesion);

            // Dragging the bubble away fires the dismiss callback, which hides it.
            adhesionLayout.setOnAdherentListener(new AdhesionLayout.DismissListener() {
                @Override
                public void onDismiss() {
                    adhesionLayout.setVisibility(View.GONE);
                }
            });

            return view;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.view_home_tab_item, null);
        ((TextView) view.findViewById(R.id.tab))
                .setText(tabTitles[index]);
        ((LottieAnimationView) view.findViewById(R.id.image))
                .setAnimation(lottieFiles[index]);
        return view;
    }

    public void selectItem(int position) {
        mTabHost.setCurrentTab(position);
    }

    /**
     * Ignored while backEnabled is false. The first press sets exitPending and posts a reset after
     * 1000 ms. A press before the reset deletes the cached Fresh_All_Store entry, releases the
     * token event service and lets the default back handling finish the activity.
     */
    public void back() {
        try {
            if (backEnabled) {
                if (exitPending) {
                    Hawk.delete("Fresh_All_Store");
                    TokenEventService.getInstance(getApplicationContext()).release();
                    super.onBackPressed();
                } else {
                    exitPending = true;
                    ToastUtils.showToast(this, "再次点击退出程序", Toast.LENGTH_SHORT);
                    // Example: presses at 0 ms and 600 ms exit; presses at 0 ms and 1200 ms only
                    // show the toast twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 1000L);
                }
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // Every back press goes through the double-press check in back.
        back();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tag is read before switching tabs, so freshSearchAddress reaches the fragment only
        // if the tab current before this intent is a MainFreshFragment.
        String tabTag = mTabHost.getCurrentTabTag();
        // A missing position extra defaults to 0, so a plain relaunch returns to the first tab.
        int tabPosition = intent.getIntExtra("position", 0);
        mTabHost.setCurrentTab(tabPosition);
        // Restores the bar in case showNavigation hid it.
        mTabHost.getTabWidget().setVisibility(View.VISIBLE);//显示底部栏
        boolean isJumpToMainTab = intent.getBooleanExtra("jumpToMainTab", false);
        int position = intent.getIntExtra("jumpToMainTabPosition", 0);
        if (intent != null && intent.hasExtra("freshSearchAddress")) {
            FreshSearchAddressBean freshSearchAddressBean = (FreshSearchAddressBean) intent.getSerializableExtra("freshSearchAddress");
            if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(tabTag) != null && getSupportFragmentManager().findFragmentByTag(tabTag) instanceof MainFreshFragment) {
                ((MainFreshFragment) getSupportFragmentManager().findFragmentByTag(tabTag)).applySearchAddress(freshSearchAddressBean);
            }
        }
        // Page selection needs jumpToMainTab true and the main fragment already created under its
        // title tag; the page defaults to 0.
        if (isJumpToMainTab && getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main)) != null && getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main)) instanceof DoingsMainFragment2) {
            ((DoingsMainFragment2) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main))).selectPage(position);
        }
        handleIntentExtras(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on navigation bar handling in the immersion bar on top of the base setup.
        mImmersionBar.navigationBarEnable(true).init();
    }

    /**
     * Sends device model, platform and current version name. A null or non-updatable result does
     * nothing. A forced update goes to updateDialog; an optional one shows the update fragment
     * unless the stored version_ignore is non-empty and equal to lastVersion. So equal values skip
     * the prompt, and differing or missing ones show it.
     */
    public void checkUpdate() {
        addHttpVisit("checkUpdate", RxHelper.toSubscribe(apiService.checkForUpdate(Build.MODEL, "android", SysUtils.getVersionName(HomeActivity.this)), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                CheckUpdate checkUpdate = (CheckUpdate) t;
                if (checkUpdate == null || !checkUpdate.updatable) {
                    return;
                }

                if (checkUpdate.forceUpdate) {
                    updateDialog(checkUpdate);
                } else {
                    if (!Hawk.contains("version_ignore")) {
                        showUpdateFragment(checkUpdate);
                        return;
                    }
                    String ignoreVersion = (String) Hawk.get("version_ignore");
                    if (StringUtils.isEmpty(ignoreVersion)) {
                        showUpdateFragment(checkUpdate);
                        return;
                    }
                    if (!ignoreVersion.equals(checkUpdate.lastVersion)) {
                        showUpdateFragment(checkUpdate);
                    }
                }
            }
        }, false));
    }

    /**
     * The CheckUpdate travels in the fragment's arguments; the fragment cannot be cancelled, and
     * its update callback starts downloadApk with updateUrl.
     */
    private void showUpdateFragment(CheckUpdate checkUpdate) {
        UpdateApkDialogFragment updateApkDialogFragment = new UpdateApkDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(UpdateApkDialogFragment.UPDATE_KEY, checkUpdate);
        updateApkDialogFragment.setArguments(args);
        updateApkDialogFragment.show(getSupportFragmentManager(), UpdateApkDialogFragment.TAG);
        updateApkDialogFragment.setCancelable(false);
        updateApkDialogFragment.setUpdateCallback(() -> {
            downloadUpdate(checkUpdate);
        });
    }

    private void downloadUpdate(CheckUpdate checkUpdate) {
        downloadApk(checkUpdate.updateUrl);
    }

    /**
     * Any earlier connection is unbound first, so at most one binding is held. The new connection
     * asks the service to download apkUrl once bound. It installs the file when the download
     * finishes and toasts the message if it fails; the start and progress callbacks do nothing.
     */
    private void bindDownloadService(String apkUrl) {
        if (downloadConnection != null) {
            unbindService(downloadConnection);
            downloadConnection = null;
        }
        if (downloadConnection == null) {
            downloadConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                    DownloadService downloadService = binder.getService();
                    downloadService.download(apkUrl, new DownloadService.DownloadCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int percent) {

                        }

                        @Override
                        public void onDownloadFinished(File file) {
                            installApk(file);
                        }

                        @Override
                        public void onDownloadFailed(String message) {
                            Toast.makeText(HomeActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
        }

        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binding lasts until the
        // next download or onDestroy.
        bindService(intent, downloadConnection, BIND_AUTO_CREATE);
    }

    /**
     * 下载apk
     *
     * @param url url
     */
    public void downloadApk(final String url) {
        // The download starts only after write-storage permission is granted; a denial does
        // nothing.
        PermissionHelper.requesPermission(getActivity(), null, "permission_write_external_storage", new CallBack() {
            @Override
            public void onSuccess(Object t) {
                toast("正在下载安装包,可在通知栏查看下载进度,下载完成后会提示您安装,请稍后...");
                bindDownloadService(url);
            }

            @Override
            public void onError(String msg) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * 安装apk
     *
     * @param file 文件
     */
    private void installApk(File file) {
        SysUtils.installApk2(file, this);
    }

    /**
     * checkUpdate calls this only for forced updates, yet each step still checks forceUpdate. The
     * warning text, exit on cancel and the back block apply only then. Cancel on a forced update
     * finishes the activity and ends the process. The update button opens the update fragment when
     * updateUrl is non-empty, otherwise toasts, and re-enables back either way.
     */
    public void updateDialog(CheckUpdate checkUpdate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (checkUpdate.forceUpdate) {
            builder.setMessage("若不更新到最新版本，您可能无法正常使用");
        }
        builder.setTitle("检测到新版本！")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (checkUpdate.forceUpdate) {
                            dialog.dismiss();
                            finish();
                            System.exit(0);
                        } else {
                            dialog.dismiss();
                        }
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!TextUtils.isEmpty(checkUpdate.updateUrl)) {
                            showUpdateFragment(checkUpdate);
                            dialog.dismiss();
                        } else {
                            toast("更新失败");
                        }
                        backEnabled = true;
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        if (checkUpdate.forceUpdate) {
            // Back stays blocked while the non-cancelable forced dialog is open.
            backEnabled = false;
        }
    }


    /**
     * Loads HOME/COUPON banners and shows the popup only when the first entry's onPage is "1". An
     * empty list, a null first entry or an empty onPage does nothing, and both error callbacks are
     * left empty.
     */
    public void getActivityData() {
        addHttpVisit("queryBanner", RxHelper.toSubscribe(bannerService.loadBanners("HOME", "COUPON"), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                List<Banner> list = (List<Banner>) t;
                if (list == null || list.size() <= 0) return;
                if (list.get(0) == null || TextUtils.isEmpty(list.get(0).onPage)) return;
                if ("1".equals(list.get(0).onPage)) {
                    showActivityDialog(list.get(0));
                }
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {

            }
        }, false));
    }

    public void showActivityDialog(Banner banner) {
        bannerType = banner.type;
        String url = banner.link;
        // The token under the Pri key, when present, replaces the plain token before it is
        // appended as tokenId.
        String tokenId_p = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_TokenId_Key");
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key") != null) {
            tokenId_p = (String) Hawk.get("com.calnelia.dcpro.utils.Constants_Pri_TokenId_Key");
        }
        linkUrl = SysUtils.AddParamToUrl(url, "tokenId", tokenId_p);

        // The popup is built on first use and shown centred over mContainer; later calls only show
        // it again.
        if (activityDialog == null) {//判断是否已经存在
            activityDialog = new PopupHelper.PopupBuilder(HomeActivity.this).
                    setOutsideTouchable(false).
                    setContentView(dialogView)
                    .setSize(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).
                            setClippingEnabled(false)
                    .build()
                    .showAtLocation(mContainer, Gravity.CENTER, 0, 0);
        } else
        {
            //重新弹出
            activityDialog.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
        }

        // The image loads after the popup is shown, into the reused dialogImage.
        GlideHelper.getInstance().loadImage(this, banner.img, dialogImage);
    }

    /**
     * Lets tab fragments hide or show the bottom bar; onNewIntent always shows it again.
     */
    public void showNavigation(boolean show) {
        if (mTabWidget != null) {
            mTabWidget.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A Boolean result shows the fourth tab when true and hides it when false, and a non-Boolean
     * result changes nothing. onError is overridden: an HTTP 404 shows the tab, any other
     * HttpException hides it, and other Throwables change nothing. _onError, when called, hides
     * it.
     */
    public void queryFarmShow() {
        RxHelper.toSubscribe(apiService.queryFarmShow(), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object t) {
                if (t != null && t instanceof Boolean) {
                    Boolean isShow = (Boolean) t;
                    if (isShow) {
                        setupTabs(true);
                        Log.e(" isShow = ", "" + isShow);
                    } else {
                        setupTabs(false);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null && e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    int code = exception.code();
                    if (code == 404) {
                        setupTabs(true);
                    } else {
                        setupTabs(false);
                    }
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                setupTabs(false);
            }
        }, false);
    }

    /**
     * Tabs are added only while fewer than five exist. The first call creates all five; later
     * calls break at i = 0 and only update visibility. The tab at tabTitles.length - 2 (5 - 2 = 3,
     * the CrowdHomeFragment tab) is shown, then hidden again when isShow is false.
     */
    private void setupTabs(boolean isShow) {
        isFramShow = isShow;
        for (int i = 0; i < tabTitles.length; i++) {
            if (mTabHost.getTabWidget().getTabCount() < tabTitles.length) {
                TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(this.tabTitles[i]))
                        .setIndicator(getTabItemView(i));
                mTabHost.addTab(tabSpec, tabFragments[i], null);
            } else {
                break;
            }
        }
        if (mTabHost.getTabWidget().getTabCount() > 2) {
            mTabHost.getTabWidget().getChildTabViewAt(tabTitles.length - 2).setVisibility(View.VISIBLE);
            if (!isShow) {
                mTabHost.getTabWidget().getChildTabViewAt(tabTitles.length - 2).setVisibility(View.GONE);
            }
        }

        mTabHost.getTabWidget().setShowDividers(0);
        // Listeners for FarmShowEvent receive every setupTabs result, including the initial false.
        EventBus2.post(new EventMessages.FarmShowEvent(isFramShow));

        if (mTabHost != null && mTabHost.getTabWidget() != null && mTabHost.getTabWidget().getTabCount() > 0) {
            // Tapping the first tab selects tab 0 and page 0 of DoingsMainFragment2 when that
            // fragment is found by its title tag.
            mTabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getSupportFragmentManager() != null && getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main)) != null && getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main)) instanceof DoingsMainFragment2) {
                        mTabHost.setCurrentTab(0);
                        ((DoingsMainFragment2) getSupportFragmentManager().findFragmentByTag(getResources().getString(R.string.tb_main))).selectPage(0);
                    }
                }
            });
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the download binding if a download was ever started.
        if (downloadConnection != null) {
            unbindService(downloadConnection);
        }
    }

    @Override
    public Activity getActivity() {
        // Passed to PermissionHelper in downloadApk.
        return this;
    }




}
