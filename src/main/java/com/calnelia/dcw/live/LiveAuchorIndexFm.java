/*
 * Shows a live anchor's home page: a header with name, avatar, fan count and total live hours, a
 * follow button, and a vlayout RecyclerView that stacks a hot-record section, a notice section, a
 * playback header and a paged playback list. initView injects the route arguments through ARouter,
 * creates the presenter and builds the section adapters. initData asks the presenter for the
 * anchor info, and its indexsuccess callback takes the ids from the response and then requests
 * page 1 of the playback list. Pull-to-refresh restarts that chain, load-more fetches further
 * pages, and failures swap the list for an empty or network-error section. Follow state lives in
 * mIsFocus, is changed through VideoMusicLoader and is posted as a FocusChangedEvent, which
 * LiveFocus turns back into the button's look.
 */
package com.calnelia.dcw.live;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api3.VideoMusicLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomeBean;
import com.calnelia.dcw.bean.live.LiveAnchorPageHomePlaybackBean;
import com.calnelia.dcw.bean.live.livemain.LiveAnchorDTOBean;
import com.calnelia.dcw.bean.live.livemain.LiveRecordDTOBean;
import com.calnelia.dcw.live.adapter.LiveAuchorIdexNoticeAdapter;
import com.calnelia.dcw.live.adapter.LiveAuchorIdexPlayBackAdapter;
import com.calnelia.dcw.live.adapter.LiveAuchorIndexHeadAdapter;
import com.calnelia.dcw.live.adapter.LiveAuchorIndexHotAdapter;
import com.calnelia.dcw.live.mvp.constract.LiveAnchorPageHomeConstract;
import com.calnelia.dcw.live.mvp.presenter.LiveAnchorPageHomePresenter;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播主首页
 */

@Route(path = "/dcw/live/LiveAuchorIndexFm")
public class LiveAuchorIndexFm extends BaseNoLazyFragment implements LiveAnchorPageHomeConstract.LiveAnchorPageHomeView
        , OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.live_follow)
    TextView mLiveFollow;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.user_icon)
    ImageView mUserIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_numb)
    TextView mTvNumb;
    @BindView(R.id.tv_livetime)
    TextView mTvLivetime;
    /**
     * These initializers are overwritten once ARouter.inject runs in initView, so an absent string
     * key leaves null and an absent number leaves 0.
     */
    @Autowired(name = "isMySelf")
    boolean mIsMySelf = false;
    /**
     * Used for the anchor info and playback requests; indexsuccess replaces it with the anchorId
     * from the server response.
     */
    @Autowired(name = "anchorUserId")
    String mAnchorUserId = "";
    @Autowired(name = "headImg")
    String mHeadImg = "";
    @Autowired(name = "userName")
    String mUserName = "";
    @Autowired(name = "fansNum")
    long mFansNum = 0;
    @Autowired(name = "totalLiveTime")
    long mTotalLiveTime = 0;
    /**
     * Target of the follow and unfollow calls; indexsuccess replaces it with the userId from the
     * server response.
     */
    @Autowired(name = "userId")
    String mUserId = "";
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    /**
     * Action types sent to updateAttention in switchFocus; focesSucess compares against ATTENTION
     * to decide the new state.
     */
    public static final String ATTENTION = "attention";
    public static final String CANCEL = "cancel";

    /**
     * Current follow state, set from the anchor info response, from a FocusChangedEvent, or in
     * focesSucess, and drawn by setFocusInfo.
     */
    boolean mIsFocus = false;

    private LiveAnchorPageHomePresenter mLiveAnchorPageHomePresenter;
    private LiveAnchorDTOBean mLiveAnchorDTOBean;
    private LiveAnchorPageHomeBean mLiveAnchorPageHomeBean;
    /**
     * These two fields are read only by showEmptyView to tell whether any section holds data;
     * indexsuccess sets them, and resetData and reSetAdapter null them.
     */
    private LiveRecordDTOBean hotLiveRecord;
    private List<LiveRecordDTOBean> noticeRecordList;
    /**
     * Sections in display order: hot, notice, playback header, playback list, with the empty or
     * error section appended last when one is shown.
     */
    private LinkedList<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private DelegateAdapter mAdapter;
    private VirtualLayoutManager mVirtualLayoutManager;
    private LiveAuchorIndexHotAdapter mLiveAuthenIndexHotAdapter;
    private LiveAuchorIdexNoticeAdapter mLiveAuthenIdexNoticeAdapter;
    private LiveAuchorIndexHeadAdapter mLiveAuthenIndexHeadAdapter;
    private LiveAuchorIdexPlayBackAdapter mLiveAutenIdexPlayBackAdapter;
    private CrowdErrorAdapter mCrowdErrorAdapter;
    private EmptyDataAdapter mEmptyDataAdapter;

    /**
     * 1-based playback page; onLoadMore increments it before requesting, and a failed or empty
     * later page decrements it so the next load-more asks for the same page again.
     */
    private int pageNum = 1;
    /**
     * Page size; a page with fewer records than this is taken as the last one and load-more is
     * switched off.
     */
    private int numPager = 10;
    /**
     * Accumulated playback records across pages; page 1 replaces it and later pages append to it.
     */
    private List<LiveRecordDTOBean> recordListPlayBack = new ArrayList<>();
    @BindView(R.id.layout_fm)
    ImageView mLayoutFm;
    @BindView(R.id.layout_user)
    LinearLayout mLayoutUser;
    private VideoMusicLoader mMainLoader;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_auchor_index;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> mActivity.onBackPressed());
        mToolbarTitle.setText("直播首页");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads mTopView below the status bar and switches to dark status bar icons so they show on
        // the white bar.
        mImmersionBar.titleBar(mTopView).statusBarColor(R.color.white).statusBarDarkFont(true, .2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before mIsMySelf is read and before setView, since both use the injected
        // arguments.
        ARouter.getInstance().inject(this);
        mLiveAnchorPageHomePresenter = new LiveAnchorPageHomePresenter(this);

        // The follow button is hidden when the page shows the user's own anchor page.
        if (mIsMySelf) {
            mLiveFollow.setVisibility(View.GONE);
        } else {
            mLiveFollow.setVisibility(View.VISIBLE);
        }

        /** 禁用上拉加载更多 **/
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);//刷新和加载监听
        mSmartRefresh.setOnLoadMoreListener(this);
        // setView shows the route-supplied header values until indexsuccess replaces them with the
        // server's.
        initAdapter();
        setView();
    }

    /**
     * Avatar loading is skipped for a null or empty headImg. Example: fansNum 1200 and
     * totalLiveTime 35 show 粉丝 1200 and 直播总时长 35小时.
     */
    private void setView() {
        mTvName.setText(mUserName);
        if (!TextUtils.isEmpty(mHeadImg)) {
            GlideHelper.getInstance().loadImageCircleNew(getActivity(), mHeadImg, mUserIcon, R.drawable.live_user_im);
        }
        mTvNumb.setText("粉丝 " + mFansNum);
        mTvLivetime.setText(String.format("直播总时长 %d小时", mTotalLiveTime));
    }

    private void setFocusInfo() {
        // Returns early while the follow button is not bound, since LiveFocus can call this at any
        // time an event arrives.
        if (mLiveFollow == null) {
            return;
        }
        if (mIsFocus) {
            mLiveFollow.setText("已关注");
            mLiveFollow.setBackgroundResource(R.drawable.shape_live_focused_bg);
            mLiveFollow.setTextColor(mActivity.getResources().getColor(R.color.color_purple));
        } else {
            mLiveFollow.setText("关注");
            mLiveFollow.setBackgroundResource(R.drawable.selector_live_follow);
            mLiveFollow.setTextColor(mActivity.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Draws the default unfollowed look before the server's follow state arrives.
        setFocusInfo();
        getData();
    }

    @Override
    public void onDestroy() {
        // The notice adapter's timers are stopped before the presenter detaches, so they do not
        // keep running after the fragment is destroyed.
        if (mLiveAuthenIdexNoticeAdapter != null) {
            mLiveAuthenIdexNoticeAdapter.cancelAllTimers();
        }

        if (mLiveAnchorPageHomePresenter != null) {
            mLiveAnchorPageHomePresenter.detachView();
        }
        super.onDestroy();
    }

    //请求数据
    private void getData() {
        // Only the anchor info is requested here; the playback list is requested from indexsuccess
        // because it uses the anchorId from that response.
        mLiveAnchorPageHomePresenter.anchorUserInfo(mAnchorUserId);
    }

    /**
     * Each section is created and added to mAdapters only while its field is null. The error and
     * empty adapters are created here but not added; showNetErrorView and showEmptyView append
     * them when needed.
     */
    private void initAdapter() {
        mAdapters.clear();
        if (mVirtualLayoutManager == null) {
            mVirtualLayoutManager = new VirtualLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mVirtualLayoutManager);
        }

        if (mAdapter == null) {
            mAdapter = new DelegateAdapter(mVirtualLayoutManager, false);
        }

        if (mLiveAuthenIndexHotAdapter == null) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setMarginBottom(SysUtils.dip2px(getContext(), 5f));
            mLiveAuthenIndexHotAdapter = new LiveAuchorIndexHotAdapter(getContext(), linearLayoutHelper);
            mAdapters.add(mLiveAuthenIndexHotAdapter);
        }

        if (mLiveAuthenIdexNoticeAdapter == null) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            linearLayoutHelper.setMarginBottom(SysUtils.dip2px(getContext(), 5f));
            mLiveAuthenIdexNoticeAdapter = new LiveAuchorIdexNoticeAdapter(getContext(), linearLayoutHelper);
            mAdapters.add(mLiveAuthenIdexNoticeAdapter);
        }

        if (mLiveAuthenIndexHeadAdapter == null) {
            SingleLayoutHelper singleLayoutHelper = new SingleLayoutHelper();
            mLiveAuthenIndexHeadAdapter = new LiveAuchorIndexHeadAdapter(getContext(), singleLayoutHelper);
            // The playback header starts with no rows; playBackSuccess gives it one row once page
            // 1 has records.
            mLiveAuthenIndexHeadAdapter.setItemCount(0);
            mAdapters.add(mLiveAuthenIndexHeadAdapter);
        }

        if (mLiveAutenIdexPlayBackAdapter == null) {
            LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
            // Spaces the playback items 10dp apart.
            singleLayoutHelper.setDividerHeight(SysUtils.dip2px(getContext(), 10f));
            mLiveAutenIdexPlayBackAdapter = new LiveAuchorIdexPlayBackAdapter(getContext(), singleLayoutHelper);
            mAdapters.add(mLiveAutenIdexPlayBackAdapter);
        }

        //设置myadpter
        mAdapter.setAdapters(mAdapters);
        mRecyclerView.setAdapter(mAdapter);

        //定义刷新和网络错误的视图
        if (mCrowdErrorAdapter == null) {
            mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());
            mCrowdErrorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
                @Override
                public void onRefreshClick() {
                    // The retry button on the error section restarts the whole load from the
                    // anchor info request.
                    getData();
                }
            });
        }

        //定义没有数据的视图
        if (mEmptyDataAdapter == null) {
            mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
            mEmptyDataAdapter.setEmptyContent("暂无主播相关信息", "点击刷新", R.drawable.live_quesheng);
            mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
                @Override
                public void onRefreshClick() {
                    getData();
                }
            });
        }
    }

    @OnClick({2131365413, 2131363116, 2131364517})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id: the follow button toggles the follow state and
        // tv_back closes the host activity; other ids do nothing.
        switch (view.getId()) {
            case R.id.live_follow:
                clickFocus();
                break;
            case R.id.tv_back://返回
                getActivity().finish();
                break;
        }
    }

    private void clickFocus() {
        // A null value under the stored user-info key is treated as not logged in, so the user is
        // routed to login and no server call is made.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        } else {
            //关注Or取消
            switchFocus(mIsFocus ? CANCEL : ATTENTION);
        }
    }

    /**
     * 取消/关注用户
     */
    private void switchFocus(final String type) {
        // Created on the first follow or unfollow and reused after that.
        if (mMainLoader == null) {
            mMainLoader = new VideoMusicLoader();
        }
        RxHelper.toSubscribe(mMainLoader.updateAttention(mUserId, type), new LoadingSubscriber<Object>(mActivity) {
            @Override
            protected void _onNext(Object o) {
                focesSucess(type);
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // An error whose message is exactly "detail is null" is handled as success, so the
                // state still flips; any other error goes to the default LoadingSubscriber
                // handling.
                if (message.equals("detail is null")) {
                    focesSucess(type);
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    /**
     * Any type other than ATTENTION counts as a cancel. This method does not call setFocusInfo
     * itself; the button is redrawn by LiveFocus from the posted event.
     */
    private void focesSucess(String type) {
        if (type.equals(ATTENTION)) {
            toast("关注成功!");
            mIsFocus = true;
        } else {
            toast("取消关注成功!");
            mIsFocus = false;
        }
        EventBus2.post(new EventMessages.FocusChangedEvent(mIsFocus));
    }

    /**
     * With a null bean, only the two adapter pushes at the end run; if an earlier bean is stored,
     * they send its old hot and notice data again.
     */
    @Override
    public void indexsuccess(LiveAnchorPageHomeBean liveAnchorPageHomeBean) {
        if (liveAnchorPageHomeBean != null) {
            // Drops any empty or error section left by an earlier failure before the data sections
            // are refilled.
            removeView();
            mLiveAnchorPageHomeBean = liveAnchorPageHomeBean;
            mIsFocus = mLiveAnchorPageHomeBean.attention;
            setFocusInfo();
            mLiveAnchorPageHomeBean = liveAnchorPageHomeBean;
            if (mLiveAnchorPageHomeBean != null) {
                if (mLiveAnchorPageHomeBean.liveAnchorDTO != null) {
                    // Each successful anchor load restarts paging at page 1, which makes
                    // playBackSuccess replace the list rather than append to it.
                    pageNum = 1;
                    // The response's ids replace the route arguments, so follow calls and later
                    // load-more requests use the server's ids.
                    mAnchorUserId = mLiveAnchorPageHomeBean.liveAnchorDTO.anchorId;
                    mUserId = mLiveAnchorPageHomeBean.liveAnchorDTO.userId;
                    mLiveAnchorPageHomePresenter.anchorRecordList(mAnchorUserId, pageNum, numPager);

                    mTvName.setText(mLiveAnchorPageHomeBean.liveAnchorDTO.userName);
                    GlideHelper.getInstance().loadImageCircleNew(getActivity(), mLiveAnchorPageHomeBean.liveAnchorDTO.headImg, mUserIcon, R.drawable.live_user_im);
                }

                // Server values replace the header text set from the route arguments.
                if (mLiveAnchorPageHomeBean.liveAnchorRoomDTO != null) {
                    mTvNumb.setText(String.format("粉丝 %d", mLiveAnchorPageHomeBean.liveAnchorRoomDTO.fansNum));
                    mTvLivetime.setText(String.format("直播总时长 %s小时", mLiveAnchorPageHomeBean.liveAnchorRoomDTO.totalLiveTime));
                }

                // Kept for the data check in showEmptyView.
                hotLiveRecord = mLiveAnchorPageHomeBean.hotLiveRecord;
                noticeRecordList = mLiveAnchorPageHomeBean.noticeLiveRecord;
            }
        }

        if (mLiveAuthenIndexHotAdapter != null && mLiveAnchorPageHomeBean != null) {
            mLiveAuthenIndexHotAdapter.setLiveRecordDTOBean(mLiveAnchorPageHomeBean.hotLiveRecord);
        }
        if (mLiveAuthenIdexNoticeAdapter != null && mLiveAnchorPageHomeBean != null) {
            mLiveAuthenIdexNoticeAdapter.setLiveRecordDTOBeans(mLiveAnchorPageHomeBean.noticeLiveRecord);
        }
    }

    @Override
    public void indexFaile() {
        // Shows the empty section only when no section holds data; see showEmptyView.
        showEmptyView();
    }

    /**
     * Page 1 replaces the list and decides load-more from its size: with numPager 10, 10 records
     * enable it, 7 disable it, and 0 disable it and try showEmptyView. Later pages append to the
     * list, and a later page with fewer than 10 records ends paging. An empty or null later page
     * undoes the pageNum increment.
     */
    @Override
    public void playBackSuccess(LiveAnchorPageHomePlaybackBean liveAnchorPageHomePlaybackBean) {
        mSmartRefresh.finishLoadMore();
        if (pageNum == 1) {
            recordListPlayBack.clear();
            if (liveAnchorPageHomePlaybackBean != null && liveAnchorPageHomePlaybackBean.recordList != null && liveAnchorPageHomePlaybackBean.recordList.size() > 0) {
                // The field now refers to the response's list object, so later pages append to
                // that same list.
                recordListPlayBack = liveAnchorPageHomePlaybackBean.recordList;
                if (liveAnchorPageHomePlaybackBean.recordList.size() >= numPager) {
                    mSmartRefresh.setEnableLoadMore(true);
                } else {
                    mSmartRefresh.setEnableLoadMore(false);
                }
            } else {
                mSmartRefresh.setEnableLoadMore(false);
                showEmptyView();
            }
            // The header row shows only when page 1 has records.
            mLiveAuthenIndexHeadAdapter.setItemCount(recordListPlayBack.size() > 0 ? 1 : 0);
            mLiveAutenIdexPlayBackAdapter.setLiveRecordDTOBeans(recordListPlayBack, true);
        } else {
            if (liveAnchorPageHomePlaybackBean != null) {
                if (liveAnchorPageHomePlaybackBean.recordList != null && liveAnchorPageHomePlaybackBean.recordList.size() > 0) {
                    // The accumulated list gets the whole page, but the adapter receives only the
                    // new records with false, unlike page 1, which passes the full list with true.
                    recordListPlayBack.addAll(liveAnchorPageHomePlaybackBean.recordList);
                    if (liveAnchorPageHomePlaybackBean.recordList.size() < numPager) {
                        mSmartRefresh.setEnableLoadMore(false);
                    }
                    mLiveAutenIdexPlayBackAdapter.setLiveRecordDTOBeans(liveAnchorPageHomePlaybackBean.recordList, false);
                } else {
                    // Undoes the increment from onLoadMore so pageNum names the last page actually
                    // shown.
                    pageNum--;
                    mSmartRefresh.setEnableLoadMore(false);
                }
            } else {
                pageNum--;
                mSmartRefresh.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void playbackFaile() {
        // Decrements only past page 1, so a failed first page keeps pageNum at 1. The empty
        // section appears only when no section holds data.
        mSmartRefresh.finishLoadMore();
        showEmptyView();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onNetError() {
        // An anchor info network error always replaces the content with the error section.
        showNetErrorView();
    }

    @Override
    public void onNetErrorPlayBack() {
        // A playback network error does not show the error section; it is handled like
        // playbackFaile, with the conditional empty view and the page rollback.
        mSmartRefresh.finishLoadMore();
        showEmptyView();
        if (pageNum > 1) {
            pageNum--;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (mLiveAnchorPageHomePresenter != null) {
            // pageNum is incremented before the request, and the failure callbacks decrement it
            // back.
            pageNum++;
            mLiveAnchorPageHomePresenter.anchorRecordList(mAnchorUserId, pageNum, numPager);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // finishRefresh(500) closes the refresh header after 500 ms whether or not the request has
        // answered.
        getData();
        mSmartRefresh.finishRefresh(500);
    }

    /**
     * Acts only when hot, notice and playback data are all absent. It then resets the sections to
     * empty, appends the empty section last and reattaches the adapter. Example: a notice list
     * from indexsuccess keeps this from firing even when playback page 1 is empty.
     */
    private void showEmptyView() {
        if (noticeRecordList == null && hotLiveRecord == null && recordListPlayBack.size() == 0) {
            reSetAdapter();
            mAdapters.add(mEmptyDataAdapter);
            mAdapter.clear();
            mAdapter.setAdapters(mAdapters);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Unlike showEmptyView it runs with no data check: the data is cleared, the sections are reset
     * to empty and the error section is appended after them.
     */
    private void showNetErrorView() {
        resetData();
        reSetAdapter();
        mAdapters.add(mCrowdErrorAdapter);
        mAdapter.clear();
        mAdapter.setAdapters(mAdapters);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Removes the empty or error section if present and reattaches the adapter; the data sections
     * stay as they are.
     */
    private void removeView() {
        if (mAdapters.contains(mEmptyDataAdapter)) {
            mAdapters.remove(mEmptyDataAdapter);
            mAdapter.setAdapters(mAdapters);
            mRecyclerView.setAdapter(mAdapter);
        }
        if (mAdapters.contains(mCrowdErrorAdapter)) {
            mAdapters.remove(mCrowdErrorAdapter);
            mAdapter.setAdapters(mAdapters);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Clears the data that showEmptyView checks, without touching the adapters.
     */
    private void resetData() {
        noticeRecordList = null;
        hotLiveRecord = null;
        recordListPlayBack.clear();
    }

    /**
     * Clears the stored data and rebuilds mAdapters in the fixed section order, pushing null or
     * empty data into each section and setting the playback header to zero rows. Callers append
     * the empty or error section after this.
     */
    private void reSetAdapter() {

        noticeRecordList = null;
        hotLiveRecord = null;
        mAdapters.clear();
        recordListPlayBack.clear();

        if (mLiveAuthenIndexHotAdapter != null) {
            mLiveAuthenIndexHotAdapter.setLiveRecordDTOBean(hotLiveRecord);
            mAdapters.add(mLiveAuthenIndexHotAdapter);
        }
        if (mLiveAuthenIdexNoticeAdapter != null) {
            mLiveAuthenIdexNoticeAdapter.setLiveRecordDTOBeans(noticeRecordList);
            mAdapters.add(mLiveAuthenIdexNoticeAdapter);
        }
        if (mLiveAuthenIndexHeadAdapter != null) {
            mLiveAuthenIndexHeadAdapter.setItemCount(0);
            mAdapters.add(mLiveAuthenIndexHeadAdapter);
        }
        if (mLiveAutenIdexPlayBackAdapter != null) {
            mLiveAutenIdexPlayBackAdapter.setLiveRecordDTOBeans(recordListPlayBack, true);
            mAdapters.add(mLiveAutenIdexPlayBackAdapter);
        }
    }

    /**
     * Runs on the main thread for each FocusChangedEvent, including those posted by focesSucess,
     * and redraws the button; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LiveFocus(EventMessages.FocusChangedEvent event) {
        if (event != null) {
            mIsFocus = event.isFocus;
            setFocusInfo();
        }
    }

}
