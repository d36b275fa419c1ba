package com.calnelia.dcw.view.main.doings;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.video.VideoUnReadMessageBean;
import com.calnelia.dcw.live.LiveMainFragment;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.PermissionChecker;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.HomeActivity;
import com.calnelia.dcw.view.main.point.VideoMainFragment;
import com.calnelia.dcw.view.strict.home_update.LargeScaleTitleView;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.widget.GrayscaleHelper;
import com.orhanobut.hawk.Hawk;

import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态首页：推荐、视频、直播三个页面
 * */
public class DoingsMainFragment2 extends BaseNoLazyFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.ll_container)
    public LinearLayout mLlContainer;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.container)
    LinearLayout mContainer;
    @BindView(R.id.tv_search)
    public TextView mTvSearch;
    @BindView(R.id.iv_search)
    public ImageView mIvSearch;
    @BindView(R.id.camera)
    public ImageView camera;
    @BindView(R.id.rl_red_point)
    FrameLayout mRlRedPoint;
    @BindView(R.id.tv_red_point)
    TextView tvMsgNum;

    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    DodingsMainRecommendFragment3 recommendFragment;
    VideoMainFragment videoFragment;
    LiveMainFragment liveFragment;

    private TabFragmentAdapter2 pagerAdapter;
    private String[] titles = {" 推荐 ", "视频", " 直播 "};
    SimplePagerTitleView titleView;
    LinePagerIndicator indicator;
    CommonNavigatorAdapter titleAdapter;
    public CommonNavigator navigator;
    private HomeActivity homeActivity;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.top_view)
    View mTopView;

    private int currentPage = 0;
    private boolean canRecord = true;
    private VideoUnReadMessageBean unreadMessage;
    private boolean wasCanRecord = canRecord;
    private int iconMargin;
    private boolean isWhiteTheme;
    public int containerWidth;
    public int containerHeight;
    VideoMusicLoader messageModel;
    int headerHeight;
    @BindView(R.id.iv_bg_search)
    public ImageView mIvBgSearch;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        homeActivity = (HomeActivity) activity;
    }


    @Override
    protected void initView() {
        super.initView();

        initSearchListener();
        initTabs();
    }

    private void initSearchListener() {
        mRlSearch.setOnClickListener(view -> onSearchClick(view));
    }

    private void onSearchClick(View v) {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 1) {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/search/SearchVideoFragment")
                        .withString("searchVideo", "a")
                        .greenChannel()
                        .navigation();
            } else if (currentItem == 0) {
                ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
            } else if (currentItem == 2) {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorSearchFm")
                        .greenChannel()
                        .navigation();
            }
        } else {
            ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
        }
    }

    private void initTabs() {

        headerHeight = SysUtils.dip2px(mActivity, 60);
        fragments.clear();
        if (recommendFragment == null) {
            recommendFragment = new DodingsMainRecommendFragment3();
        }
        fragments.add(recommendFragment);

        if (videoFragment == null) {
            videoFragment = new VideoMainFragment();
        }
        Bundle videoArags = new Bundle();
        videoArags.putString("type", "点频");
        videoFragment.setArguments(videoArags);

        fragments.add(videoFragment);


        if (liveFragment == null) {
            liveFragment = new LiveMainFragment();
        }

        Bundle liveArags = new Bundle();
        liveArags.putString("type", titles[2]);
        liveFragment.setArguments(liveArags);
        fragments.add(liveFragment);

        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        if (navigator == null) {
            navigator = new CommonNavigator(getActivity());
            navigator.setScrollPivotX(0.65f);
        }

        if (titleAdapter == null) {
            titleAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles == null ? 0 : titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    titleView = new LargeScaleTitleView(context, index);
                    if (!TextUtils.isEmpty(recommendFragment.activityType) && recommendFragment.activityType.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        if (Math.abs(recommendFragment.scrollOffset) < headerHeight) {
                            titleView.setNormalColor(getResources().getColor(R.color.white));
                            titleView.setSelectedColor(getResources().getColor(R.color.white));
                        } else {
                            titleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                            titleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                        }
                    } else {
                        titleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                        titleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                    }
                    try {
                        if (titles != null && titles.length != 0)
                            titleView.setText(titles[index]);
                    } catch (IndexOutOfBoundsException e) {

                    }

                    titleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            viewPager.setCurrentItem(index);
                            refreshTopBackground(index);
                        }
                    });
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 25));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    if (!TextUtils.isEmpty(recommendFragment.activityType) && recommendFragment.activityType.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        if (Math.abs(recommendFragment.scrollOffset) < headerHeight) {
                            indicator.setColors(getResources().getColor(R.color.white));
                        } else {
                            indicator.setColors(getResources().getColor(R.color.app_theme_color));
                        }
                    } else {
                        indicator.setColors(getResources().getColor(R.color.app_theme_color));
                    }
                    return indicator;
                }
            };
        }
        navigator.setAdapter(titleAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(this);
        iconMargin = SysUtils.dip2px(mActivity, 10);
        if (mLlContainer != null) {
            mLlContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (mLlContainer != null) {
                        containerWidth = mLlContainer.getMeasuredWidth();
                        containerHeight = mLlContainer.getMeasuredHeight();
                    }
                    Log.e("doings", "mLlContainerWidth=" + containerWidth + ",mLlContainerHeight=" + containerHeight);
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected boolean isGrayscale() {
        return GrayscaleHelper.isGrayMode();
    }

    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
        mImmersionBar
                .reset()
                .titleBar(mContainer)
                .statusBarDarkFont(true, 0.3f)
                .init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_doings_main2;
    }

    @OnClick({R.id.camera, R.id.iv_record, R.id.rl_red_point})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_record:// 录制
                requestRecordPermission();
                break;
            case R.id.rl_red_point:
            case R.id.camera:
                if (currentPage == 2) {
                    ComplianceHelper.getInstance().requestTencentLivePlatform(mActivity, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/dcw/live/LiveAuchorCenterMainFm")
                                    .navigation();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    break;
                }
                if (canRecord) {
                    requestRecordPermission();
                } else {
                    if (currentPage == 1) {
                        openPersonCenter();
                    }
                }
                break;
        }
    }

    private void requestRecordPermission() {
        PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_vidio", new CallBack() {
            @Override
            public void onSuccess(Object o) {
                if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                } else {
                    ARouter.getInstance().build("/video/edit/VideoRecordActivity").navigation();
                }
            }

            @Override
            public void onError(String s) {

            }
        }, GrayscaleHelper.isGrayMode(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void toSearch() {
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
            } else {
                ARouter.getInstance()
                        .build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/main/search/SearchVideoFragment")
                        .withString("searchVideo", "a")
                        .greenChannel()
                        .navigation();
            }
        } else {
            ARouter.getInstance().build("/main/SearchActivity").greenChannel().navigation();
        }
    }

    private void openPersonCenter() {
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            ARouter.getInstance().build("/video/personal/VideoPersonCenterActivity").withString("userId", "").greenChannel().navigation();
        }
    }

    /**
     * 是否有相机权限
     */
    private boolean hasCameraPermission() {
        PermissionChecker check = new PermissionChecker(mActivity);
        if (Build.VERSION.SDK_INT >= 23 && !check.checkPermission(this)) {
            return false;
        }
        return true;
    }

    public void selectPage(int postion) {
        viewPager.setCurrentItem(postion);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewPager.setCurrentItem(position);
        if (position == 2) {
            mTvSearch.setText("试试搜索主播");
            if (liveFragment != null) {
                liveFragment.isGetData = true;
            }
        } else {
            mTvSearch.setText("搜索你需要的商品热门关键词");
            if (liveFragment != null) {
                liveFragment.isGetData = false;
            }

        }
        currentPage = position;
        if (homeActivity != null) {
            homeActivity.showNavigation(position == 0);
        }
        canRecord = (position == 0 || position == 2) ? true : false;
        mRlSearch.setVisibility(View.VISIBLE);
        updateViews();
        refreshTopBackground(position);
    }

    private void refreshTopBackground(int position) {
        int headerHeight = SysUtils.dip2px(mActivity, 60);
        if (position != 0) {
            if (recommendFragment == null || viewPager == null || fragments == null || fragments.size() < viewPager.getCurrentItem() + 1) {
                return;
            }
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof VideoMainFragment) {
                VideoMainFragment videoMainFragment = (VideoMainFragment) fragment;
                if (videoMainFragment.mViewTop != null) {
                    if (!TextUtils.isEmpty(recommendFragment.activityType) && recommendFragment.activityType.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        if (Math.abs(recommendFragment.scrollOffset) < headerHeight) {
                            if (recommendFragment.activityDict == null || TextUtils.isEmpty(recommendFragment.activityDict.headerImg)) {
                                videoMainFragment.mViewTop.setBackgroundColor(recommendFragment.dodingsAdapter3.getBgColor());
                            } else {
                                GlideHelper.getInstance().loadImage(mActivity, recommendFragment.activityDict.headerImg, videoMainFragment.mViewTop);
                            }
                            if (containerHeight > 0) {
                                videoMainFragment.adjustTopView(containerHeight, true);
                            }
                        } else {
                            videoMainFragment.mViewTop.setBackgroundColor(getResources().getColor(R.color.white));
                            videoMainFragment.adjustTopView(containerHeight, false);
                        }
                    } else {
                        videoMainFragment.mViewTop.setBackgroundColor(getResources().getColor(R.color.white));
                        videoMainFragment.adjustTopView(containerHeight, false);
                    }
                }
            } else if (fragment instanceof LiveMainFragment) {
                LiveMainFragment liveMainFragment = (LiveMainFragment) fragment;
                if (liveMainFragment.mViewTop != null) {
                    if (!TextUtils.isEmpty(recommendFragment.activityType) && recommendFragment.activityType.equals(DoingTypes.TYPE_COMMON_ACTIVITY)) {
                        if (Math.abs(recommendFragment.scrollOffset) < headerHeight) {
                            if (recommendFragment.activityDict == null || TextUtils.isEmpty(recommendFragment.activityDict.headerImg)) {
                                liveMainFragment.mViewTop.setBackgroundColor(recommendFragment.dodingsAdapter3.getBgColor());
                            } else {
                                GlideHelper.getInstance().loadImage(mActivity, recommendFragment.activityDict.headerImg, liveMainFragment.mViewTop);
                            }
                            if (containerHeight > 0) {
                                liveMainFragment.setmViewTopHeight(containerHeight, true);
                            }
                        } else {
                            liveMainFragment.mViewTop.setBackgroundColor(getResources().getColor(R.color.white));
                            liveMainFragment.setmViewTopHeight(containerHeight, false);
                        }
                    } else {
                        liveMainFragment.mViewTop.setBackgroundColor(getResources().getColor(R.color.white));
                        liveMainFragment.setmViewTopHeight(containerHeight, false);
                    }
                }

            }
        }

    }

    private void updateTitleStyle(boolean isWhiteTheme, String path) {
        this.isWhiteTheme = isWhiteTheme;
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
        if (isWhiteTheme) {
            if (!StringUtils.isEmpty(path)) {
                rx.Observable.create((rx.Observable.OnSubscribe<String>) subscriber -> emitImagePath(path, subscriber))//下载图片路径
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .subscribe(imagePath -> setHeaderBackground(imagePath));
            } else {
                mContainer.setBackgroundColor(getResources().getColor(R.color.color_c80000));
            }
            Drawable cameraIcon = camera.getDrawable();
            cameraIcon = DrawableCompat.wrap(cameraIcon).mutate();
            int colorId = R.color.white;
            DrawableCompat.setTint(cameraIcon, getResources().getColor(colorId));
            if (indicator != null)
                indicator.setColors(getResources().getColor(R.color.white));
            if (navigator != null) {
                LinearLayout titleContainer = navigator.getTitleContainer();
                if (titleContainer == null || titleContainer.getChildCount() == 0) {
                    return;
                }
                for (int i = 0; i < titleContainer.getChildCount(); i++) {
                    TextView child = (TextView) titleContainer.getChildAt(i);
                    if (child != null) {
                        child.setTextColor(getResources().getColor(R.color.white));
                    }
                    LargeScaleTitleView titleView = (LargeScaleTitleView) navigator.getPagerTitleView(i);
                    if (titleView != null) {
                        titleView.setSelectedColor(getResources().getColor(R.color.white_color));
                        titleView.setNormalColor(getResources().getColor(R.color.white_color));
                    }
                }
            }
        } else {
            mContainer.setBackground(new BitmapDrawable());
            Drawable cameraIcon = camera.getDrawable();
            cameraIcon = DrawableCompat.wrap(cameraIcon).mutate();
            int colorId = R.color.black_one_color;
            DrawableCompat.setTint(cameraIcon, getResources().getColor(colorId));
            if (indicator != null) {
                int color = getResources().getColor(R.color.app_theme_color);
                indicator.setColors(color);
            }
            if (navigator != null && titles != null) {
                for (int i = 0; i < titles.length; i++) {
                    LargeScaleTitleView titleView = (LargeScaleTitleView) navigator.getPagerTitleView(i);
                    if (titleView != null) {
                        titleView.setNormalColor(getResources().getColor(R.color.black_two_color));
                        titleView.setSelectedColor(getResources().getColor(R.color.app_theme_color));
                        titleView.setTextColor(getResources().getColor(i == viewPager.getCurrentItem() ? R.color.app_theme_color : R.color.black_two_color));
                    }
                }
            }
        }
    }

    private void emitImagePath(String path, Subscriber subscriber) {
        String imagePath = GlideHelper.getInstance().getImagePath(mActivity, path);
        subscriber.onNext(imagePath);
    }

    private void setHeaderBackground(String imagePath) {
        if (mContainer != null) {
            mContainer.setBackground(new BitmapDrawable(imagePath));
        }
    }

    private void updateViews() {
        ivRecord.setVisibility(canRecord ? View.GONE : View.VISIBLE);
        camera.setVisibility(currentPage == 0 ? View.VISIBLE : View.GONE);
        ivAvatar.setVisibility(currentPage == 0 ? View.GONE : View.VISIBLE);
        if ((!canRecord && wasCanRecord) || currentPage == 2) {
            loadAvatar();
        }
        wasCanRecord = canRecord;
    }

    private void loadAvatar() {
        if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
            fetchUnreadCount();
            UserBean user = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
            if (user != null && user.userInfoDTO != null) {
                String avatarUrl = user.userInfoDTO.headImg;
                if (TextUtils.isEmpty(avatarUrl)) {
                    ivAvatar.setImageResource(R.drawable.ic_unlogin_boy);
                } else {
                    GlideHelper.getInstance().loadImageCircle(this, user.userInfoDTO.headImg, ivAvatar, R.drawable.ic_unlogin_boy);
                }
            } else {
                ivAvatar.setImageResource(R.drawable.ic_unlogin_boy);
            }

        } else {
            ivAvatar.setImageResource(R.drawable.ic_unlogin_boy);
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    private void fetchUnreadCount() {
        if (messageModel == null) {
            messageModel = new VideoMusicLoader();
        }
        addHttpVisit("getUnReadMessageNum", RxHelper.toSubscribe(
                messageModel.loadUnreadMessageCount(), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object obj) {
                        if (obj instanceof VideoUnReadMessageBean) {
                            unreadMessage = (VideoUnReadMessageBean) obj;
                            updateUnreadBadge();
                        }
                    }

                    @Override
                    protected void _onError(String message, String messageCode, boolean isShow) {
                        if (TextUtils.equals("detail is null", message)) {
                            tvMsgNum.setVisibility(View.GONE);
                        } else {
                            super._onError(message, messageCode, isShow);
                        }
                    }
                }, false));
    }

    private void updateUnreadBadge() {
        if (unreadMessage == null || unreadMessage.getCount() == 0) {
            tvMsgNum.setVisibility(View.GONE);
            return;
        }
        if (homeActivity != null && homeActivity.isChecked) {
            if (currentPage == 1) {
                tvMsgNum.setVisibility(View.VISIBLE);
            }
            if (unreadMessage.getCount() > 99) {
                tvMsgNum.setText("99+");
            } else {
                tvMsgNum.setText(String.valueOf(unreadMessage.getCount()));
            }
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subInvoke(EventMessages.FeedRefreshEvent event) {
        updateViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTitleInvoke(EventMessages.ActivityHeaderEvent event) {
        updateTitleStyle(event.whiteTheme, event.path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCamera(EventMessages.CameraEvent event) {

        if (ivRecord != null) {

            if (ivRecord.getTag() == null) {
                ivRecord.setTag(true);
            }
            if (event.visible) {
                ivRecord.animate().alpha(1.f);
                ivRecord.animate().translationY(-iconMargin);
            } else {
                ivRecord.animate().alpha(0.f);
                ivRecord.animate().translationY(iconMargin);
            }
        }
    }
}
