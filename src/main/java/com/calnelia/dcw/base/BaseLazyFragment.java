/*
 * Base fragment that wraps a subclass layout in the fm_base toolbar shell and, by default, defers
 * initData until the fragment both has a view and is visible to the user. onViewCreated and
 * setUserVisibleHint share the flags mIsPrepare, mIsVisible and mIsImmersion; whichever of the two
 * comes second triggers onLazyLoad. The shell view is cached in mView and reattached when the view
 * is recreated. A PushSwitch event from EventBus, or from RxBus after doRxTokenEvent, reloads data
 * for a shown fragment. onDestroy cancels tracked HTTP tags, the RxBus subscription, the immersion
 * bar and view bindings.
 */
package com.calnelia.dcw.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.jpush.PushSwitch;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.http.RxBus;
import com.calnelia.framework.utils.CleanLeakUtils;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.utils.retrofit.RxApiManager;
import com.calnelia.framework.widget.GrayscaleHelper;
import com.gyf.barlibrary.ImmersionBar;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscription;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 懒加载Fragment
 */
public abstract class BaseLazyFragment extends Fragment {

    protected ImageView mToolbarImage;
    protected TextView mToolbarTitle;
    protected boolean isViewCreated = false;
    protected Unbinder unbinder;
    /**
     * True from onViewCreated in lazy mode until the first visible lazy load clears it, so
     * initData runs at most once per view creation.
     */
    protected boolean mIsPrepare;
    /**
     * Only setUserVisibleHint writes this; if it is never called, the flag stays false and lazy
     * loading never fires, so such fragments take the direct path by returning false from
     * isLazyLoad.
     */
    protected boolean mIsVisible;
    /**
     * Set together with mIsPrepare but never cleared here, so each later visible hint rebuilds the
     * immersion bar.
     */
    protected boolean mIsImmersion;
    protected TextView mToolbarMenu;
    protected Toolbar mToolbar;
    protected Subscription tokenSubscribe;
    protected Activity mActivity;
    /**
     * Cached shell; onCreateView reuses it on every later call, so subclass content and its state
     * survive view recreation.
     */
    public View mView;
    protected ImageView mToolbarImage2;
    protected ImmersionBar mImmersionBar;
    public View mContentView;
    protected View mRootView;
    private FrameLayout mContent;
    private List<Object> mHttpTag = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus2.register(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Host cast to Activity and never cleared here; used by the immersion bar, the keyboard
        // cleanup and findActivityViewById.
        mActivity = (Activity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, and adding one that still has a parent throws, so the
        // cached view is detached from its old container first.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeView(mView);
            }
        } else {
            // The shell is inflated against container without attaching, so it gets params fitting
            // the container; the subclass layout has no parent and gets explicit MATCH_PARENT
            // params.
            mView = inflater.inflate(R.layout.fm_base, container, false);
            mToolbar = (Toolbar) mView.findViewById(R.id.toolbar_container);
            mContent = (FrameLayout) mView.findViewById(R.id.content_view);
            mToolbarTitle = (TextView) mView.findViewById(R.id.toolbar_title);
            mToolbarImage = (ImageView) mView.findViewById(R.id.toolbar_image);
            mToolbarImage2 = (ImageView) mView.findViewById(R.id.toolbar_image2);
            mToolbarMenu = (TextView) mView.findViewById(R.id.menu);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mContentView = LayoutInflater.from(getActivity()).inflate(setLayoutId(), null);
            mContentView.setLayoutParams(params);

            if (isToolBarEnabled()) {
                mToolbar.setVisibility(View.VISIBLE);
            } else {
                mToolbar.setVisibility(View.GONE);
            }

            mContent.addView(mContentView);

        }
        // Rebound on every call, including when the cached view is reused, so subclass fields
        // point into mView.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("okhttp", "onviewCreated");
        isViewCreated = true;
        if (isGrayscale()) {
            handleGrayScale();
        }
        initView();
        initToolBar();
        // Lazy mode marks the fragment prepared and tries to load now; if no visible hint has
        // arrived yet, setUserVisibleHint(true) loads later. Non-lazy mode loads at once and
        // builds the bar unless the host is finishing.
        if (isLazyLoad()) {
            mIsPrepare = true;
            mIsImmersion = true;
            onLazyLoad();
        } else {
            initData();
            if (isImmersionBarEnabled() && mActivity != null && !mActivity.isFinishing()) {
                initImmersionBar();
            }
        }


        // Runs after initView in both modes, but in lazy mode it may run before initData has.
        setListener();
    }

    /**
     * 设置layout
     */
    protected abstract int setLayoutId();

    /**
     * 是否使用ImmersionBar作为状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 是否支持懒加载
     */
    protected boolean isLazyLoad() {
        return true;
    }

    protected boolean isGrayscale() {
        return false;
    }

    /**
     * 初始化ToolBar
     */
    protected void initToolBar() {

    }

    protected boolean isToolBarEnabled() {
        return true;
    }

    /**
     * 初始化View
     */
    protected void initView() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化监听
     */
    protected void setListener() {
    }


    /**
     * 添加http的订阅记录
     */
    protected <T> void addHttpVisit(T httpTag, Subscription subscription) {
        RxApiManager.getInstance().add(httpTag, subscription);
        mHttpTag.add(httpTag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.unregister(this);
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }

        // A NullPointerException during cancellation is logged and ends the loop, leaving the
        // remaining tags uncancelled.
        try {
            for (Object httpTag : mHttpTag) {
                RxApiManager.getInstance().cancel(httpTag);
            }

        } catch (NullPointerException e) {
            ErrorLogger.error("http tag is null");
        }
        // Set only by doRxTokenEvent; unsubscribing stops RxBus deliveries to this destroyed
        // fragment.
        if (tokenSubscribe != null && !tokenSubscribe.isUnsubscribed()) {
            tokenSubscribe.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        CleanLeakUtils.fixInputMethodManagerLeak(mActivity);
    }

    /**
     * fragment的生命周期结合viewpager：当不为当前fragment时，执行本操作 ； 当在当前view， isVisibleToUser = true
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager can set hints before onCreateView; then mIsPrepare is still false and only the
        // visibility flag is recorded for onViewCreated to use.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时进行懒加载
     */
    protected void onVisible() {
        onLazyLoad();
    }

    /**
     * 需要懒加载的部分
     */
    private void onLazyLoad() {
        // Both flags are needed. Example: hint true at page setup, then onViewCreated sets
        // mIsPrepare and calls here, so initData runs once and mIsPrepare becomes false; swiping
        // away and back does not reload.
        if (mIsVisible && mIsPrepare) {
            mIsPrepare = false;
            initData();
        }
        // Runs on every visible call after view creation, not only the first, so the bar settings
        // are reapplied whenever the page comes back.
        if (mIsVisible && mIsImmersion && isImmersionBarEnabled()) {
            initImmersionBar();
        }

    }

    /**
     * 隐藏时不进行懒加载
     */
    protected void onInvisible() {
    }

    /**
     * immersionbar 支持软键盘适配
     */
    protected void initImmersionBar() {
        // Skipped before onAttach; keyboardEnable makes the bar adjust the layout for the soft
        // keyboard.
        if (mActivity != null) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.keyboardEnable(true)
                    .navigationBarWithKitkatEnable(false)
                    .init();
        }
    }

    /**
     * 黑白主题转换
     */
    protected void handleGrayScale() {
        // Applied to the shell view rather than the window, and only when a subclass makes
        // isGrayscale return true.
        GrayscaleHelper.applyGrayscale(null, mView);
    }

    public void reInitImmersionBar() {
        initImmersionBar();

    }

    protected <T extends View> T findActivityViewById(@IdRes int id) {
        // Searches the host activity, so it needs onAttach to have run; a missing id returns null.
        return mActivity.findViewById(id);
    }

    protected <T extends View> T getView(@IdRes int id) {
        // Searches the shell, so it works only after onCreateView has built mView.
        return mView.findViewById(id);
    }


    /**
     * 隐藏或显示由add(),hide(),show()引起
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On show() after hide(), the existing bar is initialised again so this fragment's
        // status-bar settings take effect.
        if (!hidden) {
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
        }
    }

    protected void toast(String note) {
        ToastUtils.showToast(getActivity(), note, Toast.LENGTH_LONG);
    }

    /**
     * Not a framework callback, so host code must call it; it finishes the whole host activity,
     * not just this fragment.
     */
    public void onBackPressed() {
        KeyboardUtils.closeInputMethod(getActivity());
        CleanLeakUtils.fixInputMethodManagerLeak(mActivity);
        getActivity().finish();
    }

    public void showActivity(Class<? extends BaseActivity> activityClass, Serializable data,
                             int requestCode) {

        Intent intent = new Intent(getActivity(), activityClass);
        Bundle codeData = new Bundle();
        // The payload is stored under the key "value"; the one-argument overload passes null,
        // which still puts the key.
        codeData.putSerializable("value", data);
        intent.putExtras(codeData);
        // Started from the host activity, so the result goes to the activity's onActivityResult,
        // not to this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }

    public void showActivity(Class<? extends BaseActivity> activityClass, Serializable data) {

        Intent intent = new Intent(getActivity(), activityClass);
        Bundle codeData = new Bundle();
        codeData.putSerializable("value", data);
        intent.putExtras(codeData);
        getActivity().startActivity(intent);
    }

    public void showActivity(Class<? extends BaseActivity> activityClass) {
        showActivity(activityClass, null);
    }

    public void setupUI(View view) {
        // 设置非EditText受触摸事件，回收键盘
        if (!(view instanceof EditText)) {
            // Each non-EditText view gets a listener that hides the keyboard on touch and returns
            // false, so normal touch handling continues; any touch listener the view already had
            // is replaced.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(getActivity());
                    return false;
                }

            });
        }
        //如果view是ViewGroup的实例，那么内部就需要递归处理
        if (view instanceof ViewGroup) {
            // ViewGroups also receive the listener themselves before their children are walked
            // recursively.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    public void hideSoftKeyboard(Activity activity) {
        KeyboardUtils.closeInputMethod(activity);
    }

    //订阅RxBus事件，收到推送事件时刷新数据
    protected void doRxTokenEvent() {
        Log.v("okhttp", "doRxToken");

        // Work is subscribed on the io scheduler but delivered on the main thread, so initData can
        // update views.
        tokenSubscribe = RxBus.getDefault()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {  //收到想要的消息后，对界面进行修改
                        if (event instanceof PushSwitch) {
                            // The same guard as updateData: only a shown fragment that is still
                            // attached reloads.
                            if (!isHidden() && isAdded() && getActivity() != null) {
                                initData();
                            }
                        }
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(PushSwitch pushSwitch) {
        Log.v("okhttp", "doRxToken baselazyfragment updateData");
        // Every registered fragment receives the event; one hidden with hide() or detached skips
        // it, while the visible hint is not checked.
        if (!isHidden() && isAdded() && getActivity() != null) {
            initData();
        }
    }


}
