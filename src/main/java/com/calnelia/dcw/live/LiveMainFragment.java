/*
 * Builds a live-streaming home page: a refreshable RecyclerView that uses a VirtualLayoutManager
 * and a DelegateAdapter to stack a fixed set of section adapters (banner, title tabs, hot, notice,
 * playback, empty and end footer). Each load is a two-step chain. getbannerData asks the presenter
 * for banners, and bannerSuccess and bannerFaile both continue with getIndexData, whose result
 * arrives in homeDateSuccess, onfaile or onNetError. handelIndexData fills the sections; it splits
 * an odd-length notice or playback list into one full-width item followed by a two-column grid.
 * The fields title_type, titleType and isReload are shared by the tab, refresh and resume paths
 * and are read when the index request is sent.
 */
package com.calnelia.dcw.live;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.minovik.module_compliance.ConfirmCallback;
import com.calnelia.dcw.R;
import com.calnelia.dcw.application.DcLog;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.banner.Banner;
import com.calnelia.dcw.bean.live.LiveUserInfoBean;
import com.calnelia.dcw.bean.live.livemain.LiveMainBean;
import com.calnelia.dcw.live.adapter.LiveMainBannerAdapter;
import com.calnelia.dcw.live.adapter.LiveMainEmptyAdapter;
import com.calnelia.dcw.live.adapter.LiveMainEndAdapter;
import com.calnelia.dcw.live.adapter.LiveMainHeadAdapter;
import com.calnelia.dcw.live.adapter.LiveMainHotAdapter;
import com.calnelia.dcw.live.adapter.LiveMainNoticeAdapter;
import com.calnelia.dcw.live.adapter.LiveMainNoticeSingleAdapter;
import com.calnelia.dcw.live.adapter.LiveMainTilteHeadAdapter;
import com.calnelia.dcw.live.mvp.constract.LiveMainConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveMainPresenter;
import com.calnelia.dcw.utils.CallBack;
import com.calnelia.dcw.utils.ImageUtil;
import com.calnelia.dcw.utils.PermissionHelper;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.calnelia.framework.widget.GrayscaleHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as the listener for header "more" clicks, title tab changes, presenter results and
 * pull-to-refresh, so every callback in the load chain lands in this class.
 */
@Route(path = "/dcw/live/LiveMainFragment")
public class LiveMainFragment extends BaseLazyFragment implements LiveMainHeadAdapter.LiveMainHeadAdapterListener, LiveMainTilteHeadAdapter.LiveMainTitleChangerListener, LiveMainConstract.LiveMainView, OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_live)
    TextView mStartLive;
    /**
     * Starts as a raw 16, but initView converts it to 16dp in pixels before any section adapter is
     * built, so each list and grid helper gets the pixel value as its left and right padding.
     */
    private int marginLeft = 16;
    private VirtualLayoutManager mVLManager;
    private DelegateAdapter mAdapter;
    /**
     * Ordered list handed to the DelegateAdapter, so its order is the on-screen order of the
     * sections; the error section is appended to it only by onNetError and taken out by
     * removeErrorAdapter.
     */
    private LinkedList<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    //adapter
    private LiveMainBannerAdapter mLiveMainBannerAdapter;
    private LiveMainTilteHeadAdapter mLiveMainTilteHeadAdapter;
    private LiveMainEmptyAdapter mLiveMainEmptyAdapter;
    private LiveMainHeadAdapter mLiveMainHeadHot;
    private LiveMainHotAdapter mLiveMainHotAdapter;
    private LiveMainHeadAdapter mLiveMainHeadNotice;
    private LiveMainNoticeSingleAdapter mLiveMainNoticeSingleAdapter;
    private LiveMainNoticeAdapter mLiveMainNoticeAdapter;
    private LiveMainHeadAdapter mLiveMainHeadPlayback;
    private LiveMainNoticeSingleAdapter mLiveMainPlayBackSingleAdapter;
    private LiveMainNoticeAdapter mLiveMainPlayBackAdapter;
    private LiveMainEndAdapter mLiveMainEndAdapter;
    /**
     * Stays outside mAdapters except between a network error and the next index request or empty
     * state.
     */
    private CrowdErrorAdapter mCrowdErrorAdapter;

    //fragment type
    private int title_type;
    @BindView(R.id.view_top)
    public ImageView mViewTop;
    @BindView(R.id.goto_top)
    ImageView mGotoTop;

    /**
     * Last scroll offset computed by unlikeVertical; it is only updated while tab 0 is selected.
     */
    private int mDy = 0;
    /**
     * Tab key sent to the presenter's homePage and to the "more" page; titleIndex sets it to "HOT"
     * for tab 0 and "ATTENTION" for any other tab.
     */
    private String titleType = "HOT";
    /**
     * Never set in this class; onResume reloads only when something outside has set it to true.
     */
    public boolean isGetData = false;
    /**
     * Cleared by initData, so onResume cannot start a reload before the first lazy load has run.
     */
    private boolean isFrist = true;
    /**
     * Passed to homePage only when the banner step finishes, so it carries whatever the latest
     * trigger set: true from onResume, false from the first load, refresh, tab change or error
     * retry.
     */
    private boolean isReload = false;
    /**
     * Created on demand by several paths; onDestroyView detaches it.
     */
    private LiveMainPresenter mLiveMainPresenter;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_main;
    }

    @Override
    protected void initView() {
        // The order matters: marginLeft must hold pixels before initAdataData builds the padded
        // helpers, and the recycler and DelegateAdapter must exist before adapters are added.
        super.initView();

        marginLeft = SysUtils.dip2px(getContext(), 16);
        // Gives the start button a rounded background with a 22dp radius and a left-to-right
        // gradient between two fixed colours.
        mStartLive.setBackground(ImageUtil.getGradientDrawable(SysUtils.dip2px(getContext(), 22), new int[]{Color.parseColor("#D27CE4"), Color.parseColor("#8461F8")}, GradientDrawable.Orientation.LEFT_RIGHT));
        // Only pull-to-refresh is used; the page has no paging.
        mSmartRefresh.setEnableLoadMore(false);
        hintStartView(View.VISIBLE);
        initRecyclervie();
        initAdataData();
        // The overlay check runs here only if the fragment is already visible; later visibility
        // changes reach it through setUserVisibleHint.
        if (getUserVisibleHint())
            judgeIsRegisterLive();
    }

    @Override
    protected void initData() {
        super.initData();
        // The first lazy load counts as a fresh load, not a reload.
        isReload = false;
        getbannerData();
        isFrist = false;
        Log.e(" LiveMainFragment ", "initData");
        // Posting waits until mViewTop has been laid out, so the logged height is the measured
        // one.
        mViewTop.post(new Runnable() {
            @Override
            public void run() {
                DcLog.logInfo(" mViewTop ", " height =  " + mViewTop.getHeight());
            }
        });
    }

    /**
     * Removes the error section first, so a retry that succeeds does not leave it at the bottom;
     * the request uses the current tab key and reload flag.
     */
    private void getIndexData() {
        removeErrorAdapter();
        if (mLiveMainPresenter == null)
            mLiveMainPresenter = new LiveMainPresenter(LiveMainFragment.this);
        mLiveMainPresenter.homePage(titleType, isReload);
    }

    /**
     * Entry point of every load; both banner callbacks go on to getIndexData, so the index request
     * follows the banner response whether or not that response succeeds.
     */
    private void getbannerData() {
        if (mLiveMainPresenter == null)
            mLiveMainPresenter = new LiveMainPresenter(LiveMainFragment.this);
        mLiveMainPresenter.homePageBanner();
    }

    /**
     * Cached measured height of mViewTop; 0 means it has not been measured yet.
     */
    private int mViewTopHeight = 0;

    @OnClick({R.id.start_live, R.id.goto_top, R.id.view_live_layer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_live:
                // Without a login, the page shows a toast and opens the login route; greenChannel
                // makes ARouter skip its interceptors for this navigation.
                if (!SysUtils.isLogin()) {
                    ToastUtils.showToast(mActivity, "请先登录", Toast.LENGTH_LONG);
                    ARouter.getInstance().build("/login/LoginActivity")
                            .greenChannel()
                            .navigation()
                    ;
                } else {
                    // With a login, the chain is: platform confirmation, then storage, camera and
                    // audio permissions, then getUserInfo, whose answer comes back in userInfo.
                    // Cancelling or an error at any step ends the chain silently.
                    ComplianceHelper.getInstance().requestTencentLivePlatform(mActivity, new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            PermissionHelper.requesPermission(mActivity, getFragmentManager(), "permission_type_live",
                                    new CallBack() {
                                        @Override
                                        public void onSuccess(Object o) {
                                            mLiveMainPresenter.getUserInfo();
                                        }

                                        @Override
                                        public void onError(String msg) {
                                        }
                                    }, GrayscaleHelper.isGrayMode(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

                break;
            case R.id.goto_top:
                if (null != mVLManager) {
                    // Position 0 is the banner, so this returns to the very top.
                    mVLManager.scrollToPositionWithOffset(0, 0);
                }
                break;
            case R.id.view_live_layer:
                // Tapping the overlay asks for the same platform confirmation; the overlay is
                // hidden only on confirm.
                ComplianceHelper.getInstance().requestTencentLivePlatform(mActivity, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        mViewLiveLayer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }

    /**
     * A new VirtualLayoutManager is made on each call, while mAdapters and mAdapter are reused if
     * they already exist. With false, the DelegateAdapter keeps each sub-adapter's view types
     * apart.
     */
    private void initRecyclervie() {
        mVLManager = new VirtualLayoutManager(getContext());
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }

        if (mAdapter == null) {
            mAdapter = new DelegateAdapter(mVLManager, false);
        }
        mSmartRefresh.setOnRefreshListener(this);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mVLManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The go-to-top button is only shown or hidden on tab 0; on the other tab it keeps
                // its last visibility.
                if (title_type == 0) {
                    try {
                        mDy = LiveMainFragment.this.unlikeVertical();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The threshold is 150 px of estimated scroll, as returned by unlikeVertical.
                    if (mDy > 150) {
                        mGotoTop.setVisibility(View.VISIBLE);
                    } else {
                        mGotoTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 1 selects the height and top branches, 0 the width and right branches; it stays 1 in this
     * class.
     */
    private int intType = 1;//是横向还是竖向
    /**
     * Scratch sum that unlikeVertical resets to 0 after each use.
     */
    private int iposition;//累加的条目尺寸
    /**
     * Cache of item size by adapter position; the first size seen for a position is kept and never
     * replaced.
     */
    private HashMap<Integer, Integer> mMapList = new HashMap();

    /**
     * Estimates the vertical scroll offset as the sum of the cached heights of all items above the
     * first visible one, minus that item's top. For example, with cached heights 300 and 100 for
     * positions 0 and 1, and position 2 first visible with top -40, the result is 300 + 100 + 40 =
     * 440. Positions that never became first visible, as in a fast fling, add nothing. If the
     * first visible view is not found, the result is 0.
     */
    public int unlikeVertical() {
        int scrollDsitance = 0;
        int firstItem = mVLManager.findFirstVisibleItemPosition();//滚动的时候给角标赋值
        View itemView = mVLManager.findViewByPosition(firstItem);
        int firstItemBottom = 0; //获取每一个item的高度或宽度
        if (itemView == null) {
            return scrollDsitance;
        }
        if (intType == 1)  //竖向布局
            firstItemBottom = itemView.getHeight();
        else if (intType == 0)//横向布局
            firstItemBottom = itemView.getWidth();
        // Both branches store the size only for a position not yet cached; the empty-map branch
        // just skips the lookup.
        if (mMapList.size() == 0) {
            mMapList.put(firstItem, firstItemBottom);
        } else if (!mMapList.containsKey(firstItem)) { //存储进集合
            mMapList.put(firstItem, firstItemBottom);
            Log.d("poi", "" + mMapList);
        }
        int top = 0; //获取itemview顶部的滚动距离
        if (intType == 1)//竖向布局
            top = itemView.getTop();
        else if (intType == 0)//横向布局
            top = itemView.getRight();

        // Only positions below firstItem are summed; the first visible item itself is accounted
        // for by subtracting its top.
        for (int i = 0; i < firstItem; i++) { //累加所有的
            if (mMapList.containsKey(i)) {
                iposition = iposition + mMapList.get(i);
            }

        }
        if (intType == 1) //竖向布局
            scrollDsitance = iposition - top;
        else if (intType == 0) //横向布局
            scrollDsitance = iposition - top + firstItemBottom;
        iposition = 0; //重置为0
        return scrollDsitance;
    }

    /**
     * Rebuilds the section order from scratch; the null checks in the init methods mean existing
     * adapter instances and their data are reused, and the error section is not re-added.
     */
    private void initAdataData() {
        mAdapters.clear();
        mAdapter.clear();
        initBannerAdapter();
        initHotData();
        initNoticeData();
        initPlayBackData();
        addAdater();

    }

    /**
     * Besides the banner, this creates the title tabs, the empty section (starting with 0 items),
     * the end footer and the error section that onNetError can append.
     */
    private void initBannerAdapter() {
        if (null == mLiveMainBannerAdapter) {
            mLiveMainBannerAdapter = new LiveMainBannerAdapter(mActivity, getChildFragmentManager());
        }
        if (null == mLiveMainTilteHeadAdapter) {
            mLiveMainTilteHeadAdapter = new LiveMainTilteHeadAdapter(getContext(), this);
            // Set only at creation; titleIndex keeps the highlight in sync afterwards.
            mLiveMainTilteHeadAdapter.setIndex(title_type);
        }
        if (null == mLiveMainEmptyAdapter) {
            mLiveMainEmptyAdapter = new LiveMainEmptyAdapter(getContext());
            mLiveMainEmptyAdapter.setItemCount(0);
        }
        if (null == mLiveMainEndAdapter)
            mLiveMainEndAdapter = new LiveMainEndAdapter(getContext());
        if (null == mCrowdErrorAdapter) {
            mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
            // Retry restarts the whole banner-then-index chain as a fresh load.
            mCrowdErrorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
                @Override
                public void onRefreshClick() {
                    LiveMainFragment.this.isReload = false;
                    getbannerData();
                }
            });
        }
    }

    private void initHotData() {
        if (null == mLiveMainHeadHot) {
            // Header of the hot section; it is shown only when the hot list has items.
            mLiveMainHeadHot = new LiveMainHeadAdapter(getContext(), new SingleLayoutHelper(), 0, this);
        }
        if (null == mLiveMainHotAdapter) {
            LinearLayoutHelper layouthelper = new LinearLayoutHelper();
            layouthelper.setDividerHeight(SysUtils.dip2px(getContext(), 14));
            layouthelper.setPadding(marginLeft, 0, marginLeft, 0);
            // The hot list is a single column with 14dp dividers and horizontal padding.
            mLiveMainHotAdapter = new LiveMainHotAdapter(getContext(), layouthelper, 0);
        }

    }

    private void initNoticeData() {
        if (null == mLiveMainHeadNotice) {
            // The notice section is a header, a single full-width row for an odd leading item, and
            // a two-column grid with 9dp gaps; both notice adapters get type 1.
            mLiveMainHeadNotice = new LiveMainHeadAdapter(getContext(), new SingleLayoutHelper(), 2, this);

        }
        if (null == mLiveMainNoticeSingleAdapter) {
            LinearLayoutHelper layouthelper = new LinearLayoutHelper();
            layouthelper.setDividerHeight(SysUtils.dip2px(getContext(), 14));
            layouthelper.setPadding(marginLeft, 0, marginLeft, SysUtils.dip2px(getContext(), 0));
            mLiveMainNoticeSingleAdapter = new LiveMainNoticeSingleAdapter(getContext(), layouthelper, 1);
        }
        if (null == mLiveMainNoticeAdapter) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setVGap(SysUtils.dip2px(getContext(), 9)); //设置行间距
            gridLayoutHelper.setHGap(SysUtils.dip2px(getContext(), 9)); //设置列间距
            gridLayoutHelper.setPadding(marginLeft, 0, marginLeft, 0); //设置GridLayoutHelper绘制区域的margin

            mLiveMainNoticeAdapter = new LiveMainNoticeAdapter(getContext(), gridLayoutHelper, 1);
        }


    }

    private void initPlayBackData() {
        if (null == mLiveMainHeadPlayback) {
            // Playback uses the same header, single row and grid layout as notices, with its
            // content adapters given type 2.
            mLiveMainHeadPlayback = new LiveMainHeadAdapter(getContext(), new SingleLayoutHelper(), 3, this);
        }

        if (null == mLiveMainPlayBackSingleAdapter) {
            LinearLayoutHelper layouthelper = new LinearLayoutHelper();
            layouthelper.setDividerHeight(SysUtils.dip2px(getContext(), 14));
            layouthelper.setPadding(marginLeft, 0, marginLeft, SysUtils.dip2px(getContext(), 0));
            mLiveMainPlayBackSingleAdapter = new LiveMainNoticeSingleAdapter(getContext(), layouthelper, 2);
        }
        if (null == mLiveMainPlayBackAdapter) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            gridLayoutHelper.setVGap(SysUtils.dip2px(getContext(), 9)); //设置行间距
            gridLayoutHelper.setHGap(SysUtils.dip2px(getContext(), 9)); //设置列间距
            gridLayoutHelper.setPadding(marginLeft, 0, marginLeft, 0); //设置GridLayoutHelper绘制区域的margin

            mLiveMainPlayBackAdapter = new LiveMainNoticeAdapter(getContext(), gridLayoutHelper, 2);
        }

    }

    private void addAdater() {
        // Fixed order: banner, tabs, hot, notice, playback, then empty and end. The error section,
        // when present, comes after the end footer.
        mAdapters.add(mLiveMainBannerAdapter);
        mAdapters.add(mLiveMainTilteHeadAdapter);

        mAdapters.add(mLiveMainHeadHot);
        mAdapters.add(mLiveMainHotAdapter);

        mAdapters.add(mLiveMainHeadNotice);
        mAdapters.add(mLiveMainNoticeSingleAdapter);
        mAdapters.add(mLiveMainNoticeAdapter);

        mAdapters.add(mLiveMainHeadPlayback);
        mAdapters.add(mLiveMainPlayBackSingleAdapter);
        mAdapters.add(mLiveMainPlayBackAdapter);

        mAdapters.add(mLiveMainEmptyAdapter);
        mAdapters.add(mLiveMainEndAdapter);
        // Handing the rebuilt list to the DelegateAdapter and re-setting it on the RecyclerView
        // makes every section bind again.
        mAdapter.setAdapters(mAdapters);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Clears every data section and the end footer, but leaves the banner, tabs and empty section
     * to the caller.
     */
    private void resetAdapter() {
        if (null != mLiveMainHeadHot)
            mLiveMainHeadHot.setItemCount(0);
        if (null != mLiveMainHotAdapter)
            mLiveMainHotAdapter.setHotLiveList(null);
        if (null != mLiveMainHeadNotice)
            mLiveMainHeadNotice.setItemCount(0);
        if (null != mLiveMainNoticeSingleAdapter)
            mLiveMainNoticeSingleAdapter.setNoticeLiveListBean(null);
        if (null != mLiveMainNoticeAdapter)
            mLiveMainNoticeAdapter.setNoticeLiveList(null);
        if (null != mLiveMainHeadPlayback)
            mLiveMainHeadPlayback.setItemCount(0);
        if (null != mLiveMainPlayBackSingleAdapter)
            mLiveMainPlayBackSingleAdapter.setNoticeLiveListBean(null);
        if (null != mLiveMainPlayBackAdapter)
            mLiveMainPlayBackAdapter.setNoticeLiveList(null);
        if (null != mLiveMainEndAdapter)
            mLiveMainEndAdapter.setItemCount(0);
    }

    /**
     * Used when the index request fails or all three sections come back empty. It shows one empty
     * item for the current tab and brings the start button back.
     */
    private void setEmptyView() {
        resetAdapter();
        mLiveMainEmptyAdapter.setItemCount(1, title_type);
        removeErrorAdapter();
        hintStartView(View.VISIBLE);

    }

    /**
     * Rebinds only when the error section is actually present, so calling it on a normal load
     * costs nothing.
     */
    private void removeErrorAdapter() {
        if (mAdapters.contains(mCrowdErrorAdapter)) {
            mAdapters.remove(mCrowdErrorAdapter);
            mAdapter.setAdapters(mAdapters);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Tapping the selected tab does nothing. Otherwise the new tab is pushed to the title and hot
     * header adapters, the key is remapped, and a fresh load is started.
     */
    @Override
    public void titleIndex(int title_type) {
        if (title_type == this.title_type)
            return;
        this.title_type = title_type;
        mLiveMainTilteHeadAdapter.setIndex(this.title_type);
        mLiveMainHeadHot.setTitle_type(this.title_type);
        if (title_type == 0)
            titleType = "HOT";
        else
            titleType = "ATTENTION";
        isReload = false;
        getbannerData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter when the view hierarchy is torn down.
        if (mLiveMainPresenter != null)
            mLiveMainPresenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, the first denied permission shows a single toast and stops
        // checking the rest.
        if (requestCode == 100) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    toast("请先获取必要的权限,才可开启直播");
                    return;
                }
            }
        }
    }

    @Override
    public void homeDateSuccess(LiveMainBean beanData) {
        // The sections are filled before the refresh header is closed.
        handelIndexData(beanData);
        mSmartRefresh.finishRefresh();
    }

    @Override
    public void bannerSuccess(List<Banner> mBanners) {
        // Sets the banners, continues the chain and scrolls to the top. An exception is only
        // printed; if it is thrown before getIndexData, the index request is not sent.
        try {
            mLiveMainBannerAdapter.setLiveMainBannerBean(mBanners);
            getIndexData();
            if (null != mVLManager) {
                mVLManager.scrollToPositionWithOffset(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onfaile(String msg, String code) {
        mSmartRefresh.finishRefresh();
        setEmptyView();
    }

    @Override
    public void bannerFaile(String msg, String code) {
        // A banner failure still loads the index; the banner adapter keeps whatever it showed
        // before.
        getIndexData();
    }

    @Override
    public void onNetError(String msg) {
        // Clears all sections and hides the empty item, then appends the error section once at the
        // bottom and hides the start button; the refresh header is not closed here.
        resetAdapter();
        mLiveMainEmptyAdapter.setItemCount(0);
        if (!mAdapters.contains(mCrowdErrorAdapter)) {
            mAdapters.add(mCrowdErrorAdapter);
            mAdapter.setAdapters(mAdapters);
            mRecyclerView.setAdapter(mAdapter);
        }
        hintStartView(View.GONE);
    }

    @Override
    public void userInfo(LiveUserInfoBean beanData) {
        // Unverified users are sent to the authentication page in the single-fragment host;
        // verified users open the anchor camera activity with the ableSellGoods flag.
        if (!beanData.verified) {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/dcw/live/LiveAuthenticationFm")
                    .navigation();
        } else {
            ARouter.getInstance().build("/live/zhibo/anchor/PhoneCameraAnchorActivity")
                    .withBoolean("ableSellGoods", beanData.ableSellGoods)
                    .navigation();
        }
    }

    private void handelIndexData(LiveMainBean beanData) {
        hintStartView(View.VISIBLE);
        mLiveMainEmptyAdapter.setItemCount(0);
        // Counts how many of the three sections have content; when none do, the empty state is
        // shown instead of the end footer.
        int mNotEmpty = 0; // 不为空的分区数量
        if (beanData.hotLiveList != null && beanData.hotLiveList.size() > 0) {
            mLiveMainHeadHot.setItemCount(1);
            mNotEmpty++;
        } else {
            mLiveMainHeadHot.setItemCount(0);
        }
        mLiveMainHotAdapter.setHotLiveList(beanData.hotLiveList);

        if (beanData.noticeLiveList != null && beanData.noticeLiveList.size() > 0) {
            List<LiveMainBean.NoticeLiveListBean> mNotice = beanData.noticeLiveList;
            mLiveMainHeadNotice.setItemCount(1);
            // An odd count puts the first item in the full-width row and the rest in the grid. For
            // example, 5 notices give 1 full-width row plus a 2x2 grid, while 4 notices clear the
            // row and fill the grid. remove(0) changes the bean's own list, because mNotice is the
            // same reference.
            if (beanData.noticeLiveList.size() % 2 == 1) {
                mLiveMainNoticeSingleAdapter.setNoticeLiveListBean(mNotice.get(0));
                mNotice.remove(0);
            } else {
                mLiveMainNoticeSingleAdapter.setNoticeLiveListBean(null);
            }
            mLiveMainNoticeAdapter.setNoticeLiveList(mNotice);
            mNotEmpty++;
        } else {
            mLiveMainHeadNotice.setItemCount(0);
            // A null or empty list is passed on as is, clearing the grid.
            mLiveMainNoticeAdapter.setNoticeLiveList(beanData.noticeLiveList);
        }

        if (beanData.replayLiveList != null && beanData.replayLiveList.size() > 0) {
            List<LiveMainBean.NoticeLiveListBean> mPlayBack = beanData.replayLiveList;
            mLiveMainHeadPlayback.setItemCount(1);
            // The same odd and even split as notices: 3 replays give one full-width row plus one
            // grid row of 2.
            if (beanData.replayLiveList.size() % 2 == 1) {
                mLiveMainPlayBackSingleAdapter.setNoticeLiveListBean(mPlayBack.get(0));
                mPlayBack.remove(0);
            } else {
                mLiveMainPlayBackSingleAdapter.setNoticeLiveListBean(null);
            }

            mLiveMainPlayBackAdapter.setNoticeLiveList(mPlayBack);
            mNotEmpty++;
        } else {
            mLiveMainHeadPlayback.setItemCount(0);
            mLiveMainPlayBackAdapter.setNoticeLiveList(beanData.replayLiveList);
        }

        if (mNotEmpty == 0) {
            // setEmptyView also calls resetAdapter, which clears the hot list just set; in this
            // branch that list was already null or empty.
            setEmptyView();
        } else {
            mLiveMainEndAdapter.setItemCount(1);
        }
    }

    private void hintStartView(int visibility) {
        // The start-live button is shown on content and empty states and hidden on network error.
        mStartLive.setVisibility(visibility);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        isReload = false;
        getbannerData();
        mSmartRefresh.finishRefresh(500);
    }

    @Override
    public void clickHeadListener(int position) {

        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/live/LiveMoreFragment")
                .withInt("select_position", position)
                .withString("ACTION_TYPE", titleType)
                .greenChannel()
                .navigation();
    }

    /**
     * The first call measures mViewTop after layout and caches that height; it applies viewHeight
     * only when isActivity is true. Later calls apply viewHeight for activity calls and the cached
     * height otherwise. For example, a call with (80, true) caches the original height, say 50,
     * before setting 80; a later call with (0, false) restores 50. If the measured height is 0,
     * the next call measures again.
     */
    public void setmViewTopHeight(final int viewHeight, final boolean isActivity) {
        if (mViewTopHeight == 0) {
            final int height = viewHeight;
            mViewTop.post(new Runnable() {
                @Override
                public void run() {
                    LiveMainFragment.this.mViewTopHeight = LiveMainFragment.this.mViewTop.getHeight();
                    if (isActivity)
                        LiveMainFragment.this.setHeight(height);
                }
            });
        } else {
            setHeight(isActivity ? viewHeight : mViewTopHeight);


        }
    }

    /**
     * Ignores non-positive heights, and requests layout only when the height really changes.
     */
    private void setHeight(int height) {
        if (height > 0) {
            if (height != mViewTop.getLayoutParams().height) {
                mViewTop.getLayoutParams().height = height;
                mViewTop.requestLayout();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks later loads as reloads, so a resume reload reaches homePage with true.
        isReload = true;
        // Reloads only after the first lazy load has run and once isGetData is set.
        if (!isFrist && isGetData) {
            isFrist = false;
            if (mLiveMainPresenter == null)
                mLiveMainPresenter = new LiveMainPresenter(LiveMainFragment.this);
            getbannerData();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("LiveMainFragment", "isVisibleToUser=" + isVisibleToUser);
        // mViewLiveLayer is null until views are bound, so calls arriving before initView are
        // skipped; initView then runs the same check itself.
        if (isVisibleToUser && mViewLiveLayer != null) {         //fragment可见
            judgeIsRegisterLive();
        }
    }

    private void judgeIsRegisterLive() {
        // The overlay stays visible until the live platform is registered in ComplianceHelper.
        if (ComplianceHelper.getInstance().isPlatformRegistered("PLATFORM_TENCENT_LIVE")) {
            mViewLiveLayer.setVisibility(View.GONE);
        } else {
            mViewLiveLayer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound view used by judgeIsRegisterLive and by the overlay click to cover the page.
     */
    @BindView(R.id.view_live_layer)
    View mViewLiveLayer;
}
