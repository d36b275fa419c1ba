/*
 * Runs the launch screen. It shows the splash image and, if no consent is stored, waits for the
 * privacy dialog. It then starts three jobs together: a one-second timer that routes onward, a
 * fetch of the grayscale mode setting, and a fetch of the first ad banner. When the timer
 * completes, the IS_FIRST_INSTALL flag written by GuideAnimFragment decides between the home
 * screen and GuideActivity2. loadModualShow writes grayscale state to the "ModualShowSwitch" Hawk
 * entry, and refreshGrayscale checks and expires it. onDestroy cancels the Rx subscriptions held
 * in fields.
 */
package com.calnelia.dcw.view.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.dialog.ComplianceDialog;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.bank.ApiRepository;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.api.video.MainLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.main.ModualShowBean;
import com.calnelia.dcw.widget.dialog.PermissionDialogFragment;
import com.calnelia.framework.callback.ComplianceCallback;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.widget.GrayscaleHelper;
import com.calnelia.framework.widget.GrayscaleState;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mSplashImage;
    /**
     * Set in onPause once the activity is finishing; loadModualShow reads it so it does not
     * recolor a window that is going away.
     */
    private boolean finishing = false;
    private Subscription  imageSubscription, countdownSubscription, bannerSubscription, pendingSubscription;
    private MainLoader adsRepository;
    /**
     * Holds the string "true" after the guide's finish button is tapped; if the key is absent or
     * holds any other value, the guide is shown.
     */
    public static final String IS_FIRST_INSTALL = "IS_FIRST_INSTALL";
    /**
     * Receives the app version code each time the guide route is taken.
     */
    private final static String versionKey = "CURRENT_VERSION";
    private PermissionDialogFragment permissionDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_splash;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GlideHelper.getInstance().loadImage(this, R.drawable.bg_splash, mSplashImage);

        // A stored COMPLIANCE_PRIVACY key skips the dialog; otherwise startup waits for the
        // dialog's confirm or cancel callback.
        if (!Hawk.contains("COMPLIANCE_PRIVACY")) {
            //合规
            showComplianceDialog();
        } else {
            // With the key present, every platform is accepted through ComplianceHelper before the
            // startup jobs begin.
            ComplianceHelper.getInstance().acceptAllPlatforms();
            initStartupTasks();
        }
    }

    /**
     * 显示合规弹窗
     */
    private void showComplianceDialog() {
        ComplianceDialog.getInstance()
                .showPrivacyDialog(this, getSupportFragmentManager(), true,
                        new ComplianceCallback() {
                            @Override
                            public void onConfirm() {
                                // Confirm and cancel both continue startup. onDismiss alone starts
                                // nothing; only confirm starts the agreed platforms.
                                ((DcjrApplication) getApplication()).initPlatforms();
                                initStartupTasks();
                            }

                            @Override
                            public void onCancel() {
                                initStartupTasks();
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
    }

    /**
     * 初始化启动任务
     */
    private void initStartupTasks() {
        // The three jobs run independently, so the timer can route away before either fetch
        // returns.
        startCountdown();
        loadModualShow();
        loadBanner();
    }

    public void showPermissionDialog() {
        permissionDialog = new PermissionDialogFragment();
        permissionDialog.show(getSupportFragmentManager(), "permission");
        permissionDialog.setListener(new PermissionDialogFragment.PermissionCallback() {
            @Override
            public void onConfirm() {
                permissionDialog.dismiss();
                // Opens the system page where the user can let this package modify system
                // settings; NEW_TASK starts that page in its own task.
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void onCancel() {
                permissionDialog.dismiss();
                // Declining closes the splash screen.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is checked because onPause also runs when the activity is only covered.
        if (isFinishing()) {
            finishing = true;
        }
    }

    @Override
    protected boolean isGrayscale() {
        // Each query runs refreshGrayscale for its side effects and then answers false, whatever
        // the stored state is.
        refreshGrayscale();
        return false;
    }

    private void startCountdown() {
        // interval with take(1) emits a single tick after one second and then completes, so
        // onCompleted marks the end of the one-second wait.
        countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long increased) {
                        return toCountdown(increased);
                    }

                    public Long toCountdown(Long increased) {
                        // Example: the only tick, value 0, maps to 2, which onNext ignores.
                        return 2 - increased;
                    }
                })
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Skips routing if the activity is already closing, for example after the
                        // permission dialog's cancel.
                        if (isFinishing()) {
                            return;
                        }
                        String version = Hawk.get(versionKey);
                        TextUtils.isEmpty(version);
                        //用于是否显示引导页
                        if (Hawk.contains(IS_FIRST_INSTALL) && Hawk.get(IS_FIRST_INSTALL).equals("true")) {
                            ARouter.getInstance().build("/core/HomeActivity")
                                    .withString("adsPage", "adsPage")
                                    .greenChannel()
                                    .navigation(SplashActivity.this);
                        } else {
                            // If the guide is not finished, this stores the current version code
                            // and opens the guide with a slide transition.
                            Hawk.put(versionKey, SysUtils.getVersionCode(SplashActivity.this));
                            ARouter.getInstance().build("/core/GuideActivity2")
                                    .withTransition(R.anim.anim_right_in, R.anim.anim_left_out)
                                    .greenChannel()
                                    .navigation(SplashActivity.this);
                        }
                        // Finishing after either route keeps the splash screen off the back stack.
                        SplashActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timer error falls back to the home screen with a scale transition.
                        ARouter.getInstance().build("/core/HomeActivity")
                                .withTransition(R.anim.anim_scale_right_in, R.anim.anim_scale_left_out)
                                .greenChannel()
                                .navigation(SplashActivity.this);
                    }

                    @Override
                    public void onNext(Long time) {

                    }
                });
    }


    /**
     * 获取模块灰度开关
     */
    private void loadModualShow() {
        RxHelper.toSubscribe(ApiRepository.getInstance().queryModualShow(),
                new LoadingSubscriber(getApplicationContext()) {
                    @Override
                    protected void _onNext(Object bean) {
                        // Any result that is not a ModualShowBean is ignored and leaves the stored
                        // state unchanged.
                        if (bean == null || !(bean instanceof ModualShowBean)) {
                            return;
                        }
                        ModualShowBean modualShowBean = (ModualShowBean) bean;
                        if (modualShowBean == null) {
                            return;
                        }
                        GrayscaleState modualShowState = null;
                        if (Hawk.contains("ModualShowSwitch")) {
                            //获取原始状态,用于下面的判断逻辑
                            modualShowState = (GrayscaleState) Hawk.get("ModualShowSwitch");
                        }

                        if ("ALL".equals(modualShowBean.grayscale)) {
                            // Gray is applied at once only when the new mode is ALL, the stored
                            // state did not already have ALL set, and the activity is not
                            // finishing. The stored state is read here before it is overwritten
                            // below.
                            if ((modualShowState == null || !(modualShowState.allGrayscale)) && !finishing) {
                                GrayscaleHelper.applyGrayscale(getWindow(), null);
                            }
                        }

                        // A fresh state replaces the old one, so only the flag for the new mode
                        // stays set.
                        GrayscaleState modualShowState1 = new GrayscaleState();
                        Long endTime = modualShowBean.grayscaleEndTime;

                        //首页	HOME
                        //其他	OTHER
                        //不限制	NONE
                        modualShowState1.endTime = endTime;
                        // A null grayscale is switched on as an empty string, so it counts as an
                        // unknown value. Unknown values leave every flag false but still
                        // keep endTime.
                        switch (modualShowBean.grayscale == null ? "" : modualShowBean.grayscale) {
                            case "ALL":
                                modualShowState1.allGrayscale = true;
                                break;
                            case "HOME":
                                modualShowState1.homeGrayscale = true;
                                break;
                            case "OTHER":
                                modualShowState1.otherGrayscale = true;
                                break;
                            case "NONE":
                                modualShowState1.noneGrayscale = true;
                                break;
                        }

                        // Saved for refreshGrayscale, which reads endTime and the mode flags from
                        // this entry.
                        Hawk.put("ModualShowSwitch", modualShowState1);
                    }
                }, false);
    }


    /*
     * 判断是否刷新灰度
     */
    private void refreshGrayscale() {
        boolean grayscale = GrayscaleHelper.isGrayscaleOn();

        // Nothing happens unless grayscale is on now or a saved state exists.
        if (grayscale || GrayscaleHelper.isGrayscaleSaved()) {
            GrayscaleState grayscaleState = (GrayscaleState) Hawk.get("ModualShowSwitch");
            // A missing or past endTime ends the mode. Example: an endTime one minute ago resets
            // the flags to NONE and sets endTime to now. A future endTime keeps the flags and
            // reapplies gray if grayscale is on.
            if ((grayscaleState.endTime != null && grayscaleState.endTime < System.currentTimeMillis()) || grayscaleState.endTime == null) {
                //无限制
                grayscaleState.homeGrayscale = false;
                grayscaleState.noneGrayscale = true;
                grayscaleState.otherGrayscale = false;
                grayscaleState.allGrayscale = false;
                grayscaleState.endTime = System.currentTimeMillis();
                Hawk.put("ModualShowSwitch", grayscaleState);
            } else if (grayscale) {
                GrayscaleHelper.applyGrayscale(getWindow(), null);
            }
        }
    }

    /**
     * 加载广告
     */
    private void loadBanner() {
        if (adsRepository == null) {
            adsRepository = new MainLoader();
        }
        //获取注册ID
        String  id = JPushInterface.getRegistrationID(getApplicationContext());
        // The push registration ID is saved under this key before the banner request is made.
        Hawk.put("dc.framework.utils.Constants_PARAM_ID", id);

        Observable o = adsRepository.getBanners();
        bannerSubscription = RxHelper.toSubscribe(o, new LoadingSubscriber(getApplicationContext()) {
            @Override
            protected void _onNext(Object bean) {
                List<Banner> adList = (List<Banner>) bean;
                // Only the first banner is used. An empty list, a null first entry or an empty
                // image address leaves any stored banner as it was.
                if (adList == null || adList.size() == 0) {
                    return;
                }
                //获取广告
                Banner banner = adList.get(0);
                if (banner == null || StringUtils.isEmpty(banner.img)) {
                    return;
                }
                // loadAdImage saves the image path later on the main thread, while the banner is
                // stored right away, so for a moment the stored banner can be newer than the
                // stored path.
                loadAdImage(banner.img);
                Hawk.put("dc.framework.utils.Constants_ADS_BANNER", banner);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code 101 removes both the stored banner and its image path; other errors go to
                // the default handling.
                if (code.equals("101")) {
                    //清除banner数据（包括图片路径）
                    Hawk.delete("dc.framework.utils.Constants_ADS_BANNER");
                    Hawk.delete("dc.framework.utils.Constants_ADS_IMG_PATH");
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, false);
    }

    /**
     * 加载广告图片并缓存
     *
     * @param imagePath 图片地址
     */
    private void loadAdImage(final String imagePath) {
        // The GlideHelper path lookup runs on an IO thread, because subscribeOn applies to this
        // create block wherever it sits in the chain; the resulting path is saved on the main
        // thread.
        imageSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            emitImagePath(imagePath, subscriber);
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(path -> {
                    saveAdImagePath(path);
                });
    }
    private void emitImagePath(String imagePath, Subscriber observer) {
        // Emits whatever path GlideHelper returns for the image address.
        observer.onNext(GlideHelper.getInstance().getImagePath(SplashActivity.this, imagePath));
    }
    private static void saveAdImagePath(String imagePath) {
        Hawk.put("dc.framework.utils.Constants_ADS_IMG_PATH", imagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each held subscription is cancelled only if it is set and still active, so callbacks
        // such as the timer's routing do not run after the activity is destroyed.
        if (imageSubscription != null && !imageSubscription.isUnsubscribed()) {
            imageSubscription.unsubscribe();
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (bannerSubscription != null && !bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
        if (pendingSubscription != null && !pendingSubscription.isUnsubscribed()) {
            pendingSubscription.unsubscribe();
        }
    }

}
