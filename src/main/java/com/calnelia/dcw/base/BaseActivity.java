/*
 * Base for the app's activities that wraps each subclass layout in a shared toolbar shell and runs
 * a fixed startup order. onCreate requests no title, locks portrait, optionally applies grayscale,
 * inflates the shell with the subclass layout, registers on the event bus, then calls initView,
 * builds the immersion bar, calls initData and setListener. It then adds the activity to the
 * ActivityManager stack, and on EMUI 3.1 it also watches the navigation-bar setting. Tags of HTTP
 * subscriptions collected by addHttpVisit are cancelled in onDestroy, which also undoes each
 * registration. A PushSwitch event makes only the topmost activity re-run initData.
 */
package com.calnelia.dcw.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.utils.ActivityManager;
import com.calnelia.dcw.jpush.PushSwitch;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.CleanLeakUtils;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.utils.retrofit.RxApiManager;
import com.calnelia.framework.widget.GrayscaleHelper;
import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OSUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity
    implements BaseView {

  /**
   * Settings.System key watched on EMUI 3.1; a value of 1 is treated as navigation bar hidden,
   * anything else, including the default 0 when unset, as shown.
   */
  private static final String NAVIGATIONBAR_IS_MIN = "navigationbar_is_min";
  public ImmersionBar mImmersionBar;
  protected Toolbar mToolbar;
  protected TextView mToolbarTitle;
  protected ImageView mToolbarImage;
  protected ImageView mToolbarImage2;
  protected TextView mToolbarMenu;
  protected Unbinder unbinder;
  protected ImageView mToolbarClose;
  /**
   * Every tag passed to addHttpVisit, duplicates included; each is cancelled through RxApiManager
   * in onDestroy.
   */
  private List<Object> mHttpTag = new ArrayList<>();
  private FrameLayout mContent;
  private View mView;
  /**
   * The inflated subclass layout returned by getView(); mView is the ac_base shell that contains
   * it.
   */
  private View mContentView;
  private Subscription tokenSubscribe;
  /**
   * The observer uses mImmersionBar only when it is set, which happens only when
   * isImmersionBarEnabled returns true.
   */
  private ContentObserver mNavigationStatusObserver =
      new ContentObserver(new Handler()) {
        // The Handler is created while the activity is constructed on the main thread, so this
        // runs there; a hidden bar (1) is made transparent, otherwise it is painted black with
        // full-screen turned off.
        @Override public void onChange(boolean selfChange) {
          int navigationBarIsMin = Settings.System.getInt(getContentResolver(),
              NAVIGATIONBAR_IS_MIN, 0);
          if (mImmersionBar == null) {
            return;
          }
          if (navigationBarIsMin == 1) {
            //导航键隐藏了，空出了导航栏的高度
            mImmersionBar.transparentNavigationBar().init();
          } else {
            //导航键显示了
            mImmersionBar.navigationBarColor(android.R.color.black)
                .fullScreen(false)
                .init();
          }
        }
      };
  private UserBean userBean;

  /**
   * supportRequestWindowFeature must come before setContentView inside initContentView. Bus
   * registration precedes initView and initData, so events posted while they run already reach
   * this activity. initData runs after the immersion bar exists.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setPortrait();
    if (isGrayscale()) {
      handleGrayScale();
    }
    initContentView();
    EventBus2.register(this);
    initView();
    if (isImmersionBarEnabled()) {
      initImmersionBar();
    }
    initData();
    setListener();
    // Registration and its removal in onDestroy use the same OS check, so they stay paired.
    if (OSUtils.isEMUI3_1()) {
      getContentResolver().registerContentObserver(
          Settings.System.getUriFor(NAVIGATIONBAR_IS_MIN), true,
          mNavigationStatusObserver);
    }

    // Added to the stack last, so updateData's top-activity check can match this activity only
    // after creation has finished.
    addActivity();
  }

  @Override protected void onResume() {
    super.onResume();
    // Pairs with MobclickAgent.onPause so Umeng analytics can time each visible session.
    MobclickAgent.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  /**
   * 设置layout
   */
  protected abstract int setLayoutId();

  /**
   * Returns only the subclass content, not the shell; null before onCreate has inflated it.
   */
  public View getView() {
    return mContentView;
  }

  protected boolean isToolBarEnabled() {
    return true;
  }

  protected void initToolbar() {
  }

  /**
   * 初始化view
   */
  protected void initView() {

  }

  /**
   * 设置如何获取数据
   */
  protected void initData() {

  }

  /**
   * 设置监听
   */
  protected void setListener() {

  }

  protected void setPortrait() {
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  private void initContentView() {
    // Inflated with a null parent, so the root's layout params are dropped; the subclass layout
    // therefore gets explicit MATCH_PARENT params below.
    mView = LayoutInflater.from(this).inflate(R.layout.ac_base, null);
    mToolbar = (Toolbar) mView.findViewById(R.id.toolbar_container);
    mContent = (FrameLayout) mView.findViewById(R.id.content_view);
    mToolbarTitle = (TextView) mView.findViewById(R.id.toolbar_title);
    mToolbarImage = (ImageView) mView.findViewById(R.id.toolbar_image);
    mToolbarImage2 = (ImageView) mView.findViewById(R.id.toolbar_image2);
    mToolbarMenu = (TextView) mView.findViewById(R.id.menu);
    mToolbarClose = (ImageView) mView.findViewById(R.id.iv_close);
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    // setLayoutId is called during onCreate, before any subclass init hook, so it must not depend
    // on state set in initView or initData.
    mContentView = LayoutInflater.from(this).inflate(setLayoutId(), null);
    mContentView.setLayoutParams(params);
    mContent.addView(mContentView);
    setContentView(mView);
    // Bound after setContentView, so annotated subclass fields resolve against the whole shell,
    // toolbar included; onDestroy unbinds it.
    unbinder = ButterKnife.bind(this);
    if (isToolBarEnabled()) {
      mToolbar.setVisibility(View.VISIBLE);
      // initToolbar runs only when the toolbar is enabled, and always before initView.
      initToolbar();
    } else {
      mToolbar.setVisibility(View.GONE);
    }
  }

  /**
   * 添加Activity到栈
   */
  protected void addActivity() {
    ActivityManager.getInstance().addActivity(this);
  }

  /**
   * The cast is unchecked, so a mismatched type fails with ClassCastException at the caller; a
   * missing id returns null.
   */
  @SuppressWarnings("unchecked") protected <T extends View> T getView(int viewId) {
    return (T) findViewById(viewId);
  }

  /**
   * 添加的http的订阅记录
   */
  public <T> void addHttpVisit(T httpTag, Subscription subscription) {
    // The subscription itself is owned by RxApiManager under httpTag; only the tag is kept here so
    // onDestroy can cancel by tag.
    RxApiManager.getInstance().add(httpTag, subscription);
    mHttpTag.add(httpTag);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    EventBus2.unregister(this);
    if (OSUtils.isEMUI3_1()) {
      getContentResolver().unregisterContentObserver(mNavigationStatusObserver);
    }
    // A NullPointerException in the immersion-bar teardown or in cancellation is logged and ends
    // this block, so tags after the failing one stay uncancelled.
    try {
      if (null != mImmersionBar) mImmersionBar.getBarParams();
      if (null != mImmersionBar) mImmersionBar.destroy();
      for (Object httpTag : mHttpTag) {
        RxApiManager.getInstance().cancel(httpTag);
      }
    } catch (NullPointerException e) {
      ErrorLogger.error("http tag is null");
    }
    if (tokenSubscribe != null && tokenSubscribe.isUnsubscribed()) {
      tokenSubscribe.unsubscribe();
    }
    // Once removed, this instance no longer matches the top-activity check in updateData.
    ActivityManager.getInstance().removeActivity(this);
    CleanLeakUtils.fixInputMethodManagerLeak(this);
    //清空监听
    UMShareAPI.get(this).release();
  }

  protected boolean isGrayscale() {
    // Default true, but handleGrayScale still applies grayscale only when GrayscaleHelper reports
    // it enabled.
    return true;
  }

  protected boolean isImmersionBarEnabled() {
    return true;
  }

  protected void initImmersionBar() {
    mImmersionBar = ImmersionBar.with(this);
    // Built only when isImmersionBarEnabled is true; otherwise mImmersionBar stays null and the
    // navigation observer returns early.
    mImmersionBar.navigationBarEnable(true).init();
  }

  /**
   * 黑白主题转换
   */
  protected void handleGrayScale() {
    if (GrayscaleHelper.isEnabled()) {
      GrayscaleHelper.applyGrayscale(getWindow(), null);
    }
  }

  protected void toast(String note) {
    ToastUtils.showToast(this, note, Toast.LENGTH_SHORT);
  }

  /**
   * Every live BaseActivity receives the same event; only the top activity reloads its own data
   * through initData, once.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateData(PushSwitch pushSwitch) {
    Log.v("okhttp", "doRxToken baseActivity updateData");
    // Identity comparison with the last activity in ActivityManager; an activity not yet added or
    // already removed never matches.
    if (ActivityManager.getInstance().getLastActivityInstance() == this) {
      initData();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the Umeng share SDK so share flows started from this activity receive
    // their callbacks.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onBackPressed() {
    // The keyboard cleanup runs after super, which may already have finished the activity; any
    // exception there is only logged.
    super.onBackPressed();
    try {
      KeyboardUtils.closeInputMethod(this);
      CleanLeakUtils.fixInputMethodManagerLeak(this);
    } catch (Exception e) {
      Log.e("", "onBack catch error");
    }
  }
}
