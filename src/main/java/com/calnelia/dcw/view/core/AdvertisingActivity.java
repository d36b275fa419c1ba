/*
 * Shows a full-screen ad image taken from the Hawk store, then leaves for the home screen or the
 * identity selection page. loadAds reads the cached image path and banner; with no image path it
 * goes straight to HomeActivity, otherwise it loads the image with Glide and starts two RxJava
 * timers, a one-second countdown shown in tvJump and a 20 ms progress tick for circleProgressBar.
 * When the countdown completes, or the user taps skip, goHomeOrIdentity picks the next page, while
 * tapping the image with a banner present opens the banner target instead. unsubscribeAll stops
 * both timers, and pendingNavigate and needIdentityCheck each let their navigation branch run only
 * once.
 */
package com.calnelia.dcw.view.core;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.utils.BannerClick;
import com.calnelia.dcw.widget.CircleProgressBar;
import com.calnelia.framework.utils.StringUtils;
import com.orhanobut.hawk.Hawk;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.concurrent.TimeUnit;

/**
 * 描述：广告页<br>
 */
@Route(path = "/core/AdvertisingActivity")
public class AdvertisingActivity extends BaseActivity {
    /**
     * 进入主界面标识
     */
    private boolean pendingNavigate = true;

    // 是否跳转到身份选择页面
    private boolean needIdentityCheck = true;

    //最大进度条
    private int progressMax = 100;

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.circle_progress_bar)
    CircleProgressBar circleProgressBar;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.fl_skip)
    FrameLayout flSkip;
    /**
     * Ticks counted so far, from 0 up to progressMax; each progress emission adds one.
     */
    private int progress;
    /**
     * 广告图片路径地址
     */
    private String adsImagePath;

    /**
     * 广告链接
     */
    private Banner banner;

    /**
     * 广告Banner 跳转
     */
    private boolean showAdsBanner = false;

    /**
     * 倒计时秒数
     */
    private int countdownSeconds = 3;

    /**
     * 进度条
     */
    private int progressDuration = 100;

    /**
     * Not added to subscriptions, so unsubscribeAll has to stop it on its own.
     */
    private Subscription progressSubscription;

    private Subscription countdownSubscription;

    /**
     * Created in startTimers; stays null when the image path is empty and no timers start.
     */
    private CompositeSubscription subscriptions;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_advertising;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadAds();
    }

    private void loadAds() {
        // Each key is read only if present; adsImagePath and banner stay null otherwise.
        if (Hawk.contains("dc.framework.utils.Constants_ADS_IMG_PATH")) {
            //广告图片地址
            adsImagePath = (String) Hawk.get("dc.framework.utils.Constants_ADS_IMG_PATH");
        }

        //推送标识
        Hawk.put("dc.framework.utils.Constants_PARAM_ID", JPushInterface.getRegistrationID(getApplicationContext()));

        if (Hawk.contains("dc.framework.utils.Constants_ADS_BANNER")) {
            //广告Banner 内容
            banner = (Banner) Hawk.get("dc.framework.utils.Constants_ADS_BANNER");
        }

        // An empty or missing path skips the ad: HomeActivity opens without the ads extra, this
        // activity finishes, and no timers start.
        if (StringUtils.isEmpty(adsImagePath)) {
            ARouter.getInstance().build("/core/HomeActivity")
                    .withTransition(R.anim.anim_right_in, R.anim.anim_left_out)
                    .greenChannel()
                    .navigation(this);
            finish();
        } else {
            Glide.with(this)
                    .asDrawable()
                    .load(adsImagePath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            //加载失败则结束当前页面
                            setResult(RESULT_OK);
                            // Failure ends the page with RESULT_OK; the timers started below keep
                            // running until onDestroy calls unsubscribeAll, and returning false
                            // leaves Glide to apply its own failure handling to the target.
                            finish();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(ivImg);

            // The timers start right after the load is requested, not when the image arrives, so
            // the countdown also runs while the image is still loading.
            startTimers();
        }
    }

    /**
     * 开启定时器
     */
    private void startTimers() {
        // Countdown trace: interval(0, 1 s).take(3) emits 0, 1 and 2 at 0 s, 1 s and 2 s;
        // secondsRemaining maps them to 3, 2 and 1, and onCompleted fires right after the third,
        // about two seconds in.
        subscriptions = new CompositeSubscription();
        // 倒计时结束后跳转
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(countdownSeconds)
                .map(this::secondsRemaining)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        // Shows 3, then 2, then 1.
                        updateJumpText(aLong);
                    }

                    @Override
                    public void onCompleted() {
                        // Stops the progress ticks before leaving, since they run on their own
                        // subscription.
                        unsubscribeAll();
                        goHomeOrIdentity();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

        subscriptions.add(countdownSubscription);


        // 进度条动画
        progressSubscription = Observable.interval(0, 20, TimeUnit.MILLISECONDS)
                .take(progressDuration)
                .map(this::millisRemaining)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    // Progress trace: interval(0, 20 ms).take(100) emits 100 ticks between 0 and
                    // 1980 ms, so progress climbs from 1 to 100 over about the same two seconds as
                    // the countdown.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {

                        updateProgress((Long) o);
                    }

                    private void updateProgress(Long aLong) {
                        // Capped at progressMax, so the value passed to the bar never exceeds 100.
                        if (progress < progressMax) {
                            progress++;
                            // Skips the bar update for a tick that arrives while the bound field
                            // is null.
                            if (circleProgressBar != null) {
                                circleProgressBar.setProgress(progress);
                            }
                        }
                    }
                });
    }

    /**
     * 更新文本
     */
    private void updateJumpText(Long aLong) {
        // Formats the remaining seconds as plain digits.
        tvJump.setText(String.format("%s", String.valueOf(aLong)));
    }

    /**
     * 取剩余值，进度条不使用该结果
     */
    private Long millisRemaining(Long interval) {
        // Over the 100 progress ticks the values run from 3 - 0 = 3 down to 3 - 99 = -96.
        return countdownSeconds - interval;
    }

    /**
     * 取剩余秒数
     */
    private Long secondsRemaining(Long interval) {
        // Subtracts the tick index from countdownSeconds, e.g. tick 2 gives 3 - 2 = 1.
        return countdownSeconds - interval;
    }

    @OnClick({R.id.tv_jump, R.id.iv_img, R.id.fl_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img: {//点击广告图片
                // Without a banner, a tap on the image does nothing and the timers keep running.
                if (banner == null) break;
                unsubscribeAll();
                onBannerClick();
                break;
            }
            // No break: a tap on fl_skip falls through to the tv_jump case.
            case R.id.fl_skip: {
            }
            case R.id.tv_jump: {//立即跳转
                unsubscribeAll();
                goHomeOrIdentity();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any timer still running, for example after a failed image load or after a banner
        // tap that opened another screen.
        unsubscribeAll();
    }


    /**
     * 打开身份选择
     */
    private void openIdentitySelect() {
        // Runs once; later calls find needIdentityCheck false and do nothing.
        if (needIdentityCheck) {//切换到下一级
            needIdentityCheck = !needIdentityCheck;
            // Opens the identity page only when no identity choice has been stored; either way
            // this activity finishes.
            if (!Hawk.contains("dc.framework.utils.Constants_IDENTITY_SELECT_FLAG_Key")) {
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/core/IdentitySelectFragment")
                        .withTransition(R.anim.anim_right_in, R.anim.anim_left_out)
                        .greenChannel()
                        .navigation(this);
            }
            finish();
        }
    }

    /**
     * 打开首页，或者 身份选择页
     */
    private void goHomeOrIdentity() {
        // HomeActivity needs both a stored identity flag and pendingNavigate still true. Example:
        // after one banner tap sets pendingNavigate to false, a skip tap lands in
        // openIdentitySelect, which finds the flag and only finishes.
        if (Hawk.contains("dc.framework.utils.Constants_IDENTITY_SELECT_FLAG_Key") && pendingNavigate) {
            // Cleared first so a second call cannot open HomeActivity again.
            pendingNavigate = !pendingNavigate;
            ARouter.getInstance().build("/core/HomeActivity")
                    .withTransition(R.anim.anim_right_in, R.anim.anim_left_out)
                    .withSerializable("ads", showAdsBanner ? banner : null)
                    .greenChannel()
                    .navigation(this);
            finish();
        } else {
            openIdentitySelect();
        }
    }

    /**
     * 跳转
     */
    private void onBannerClick() {
        if (banner == null) return;
        // Flips pendingNavigate, so with a stored identity flag a later goHomeOrIdentity skips
        // HomeActivity; a second banner tap flips it back.
        pendingNavigate = !pendingNavigate;
        BannerClick.getInstance().click(this, banner);

    }

    private void unsubscribeAll() {
        // Each check skips a null subscription, as when loadAds went straight home, and one
        // already stopped.
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }

        if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
            progressSubscription.unsubscribe();
        }
        // countdownSubscription also sits inside this composite, so it may already be unsubscribed
        // here; the checks make repeat calls do nothing extra.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
