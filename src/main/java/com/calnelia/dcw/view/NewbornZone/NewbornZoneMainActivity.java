/*
 * Hosts the newcomer zone screen: a full-screen, pull-to-refresh list of section adapters stacked
 * in a VirtualLayoutManager through one DelegateAdapter. Loading runs in two steps: initLoader
 * fetches the group-buying data, and initNewData rebuilds adapterList with the top section and,
 * when group goods exist, the group section. initNewData then calls explosiveGoods, which fetches
 * a page of hot goods and attaches the whole list on page 1. Load-more only bumps pageIndex and
 * fetches the next hot-goods page, whose records are appended. The flags hasItemNewUser and
 * hasGroupNewUser, derived from the user's roles, gate every tracking request, including those
 * from the share, invite and event handlers.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.newbornzone.ExplosiveGoodsBean;
import com.calnelia.dcw.bean.newbornzone.GroupBuyingBean;
import com.calnelia.dcw.bean.strict.NewbornZoneBean;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.view.main.video.home.HomeContract;
import com.calnelia.dcw.view.strict.group.goods.dialog.GroupGoodsSpellRulesDialog;
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Opened through ARouter by this path; the activity also takes the tap callbacks of the top and
 * spell sections.
 */
@Route(path = "/me/sign/NewbornZoneMainActivity")
public class NewbornZoneMainActivity extends BaseActivity
        implements NewbornZoneSpellAdapter.SpellGroupListener, NewbornZoneTopAdapter.TopActionListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.title_bar_white)
    RelativeLayout mTitleBarWhite;
    @BindView(R.id.iv_back_white)
    ImageView mIvBackWhite;
    @BindView(R.id.iv_share_white)
    ImageView mIvShareWhite;
    VirtualLayoutManager layoutManager;
    DelegateAdapter delegateAdapter;
    /**
     * Ordered section adapters handed to delegateAdapter; the order they are added in is the order
     * on screen: top, group, hot, or a single error or empty section.
     */
    LinkedList adapterList;
    NewbornZoneTopAdapter topAdapter;
    NewbornZoneSpellAdapter spellAdapter;
    NewbornZoneHotAdapter hotAdapter;
    CrowdErrorAdapter errorAdapter;
    EmptyDataAdapter emptyAdapter;
    /**
     * Rule page URL from the latest group-buying response; activeRule does nothing while it is
     * empty.
     */
    String activeUrl;
    NewbornZoneRequest trackerHelper;
    /**
     * Both flags start false and are recomputed on each initNewData, so no tracking is sent before
     * the first successful load.
     */
    boolean hasItemNewUser = false;
    boolean hasGroupNewUser = false;
    private NewbornZoneBean newbornZoneBean;
    private ExplosiveGoodsBean explosiveGoodsBean;
    private GroupBuyingBean groupBuyingBean;
    private HomeContract.Presenter homePresenter;
    private ShopApiLoader dataService;
    private LoadingSpellNew loadingDialog;
    /**
     * pageIndex counts from 1; it returns to 1 when group-buying data arrives and steps back when
     * a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    int unusedCounter = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests a full-screen window, hiding the status bar, after the base onCreate has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        super.initView();
        // The adapters and lists created here must exist before initNewData, showErrorState or
        // showEmptyState run, since those use them without null checks.
        initRecyclerView();
        bindRefreshListeners();
    }

    @Override
    protected void initData() {
        super.initData();
        // Created once and kept across reloads; the share and event handlers still check it for
        // null.
        if (null == trackerHelper) {
            trackerHelper = new NewbornZoneRequest();
        }
        initLoader();
    }

    private void bindRefreshListeners() {
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (mSmartRefresh != null) {
                    // finishRefresh(1000) ends the pull animation after a 1000 ms delay, whatever
                    // the load's outcome.
                    mSmartRefresh.finishRefresh(1000);
                }
                initLoader();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more fetches only the next hot-goods page; the group-buying data and other
                // sections stay as they are, and a failed page undoes this increment.
                pageIndex++;
                explosiveGoods();
            }
        });
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    public void initLoader() {
        if (null == dataService) {
            dataService = new ShopApiLoader();
        }
        RxHelper.toSubscribe(dataService.loadGroupBuying(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (null != o && o instanceof GroupBuyingBean) {
                    groupBuyingBean = (GroupBuyingBean) o;
                    // A fresh group-buying response restarts paging, so the hot-goods call made
                    // from initNewData asks for page 1 and attaches the rebuilt list.
                    pageIndex = 1;
                    initNewData();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                // Both failure paths replace all sections with the error section, whose retry tap
                // calls initLoader again.
                showErrorState();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                super._onError(message, messageCode, isShow);
                showErrorState();
            }
        }, true);
    }

    public void initNewData() {
        // Without group-buying data the screen shows only the empty section, whose retry also
        // calls initLoader.
        if (null == groupBuyingBean) {
            showEmptyState();
            return;
        }
        hasItemNewUser = hasGroupNewUser = false;
        activeUrl = groupBuyingBean.url;
        // Clearing both lists first makes a refresh rebuild the sections from scratch instead of
        // stacking them.
        adapterList.clear();
        delegateAdapter.clear();
        topAdapter.setGroupBuyingBean(groupBuyingBean);
        if (!adapterList.contains(topAdapter)) {
            adapterList.add(topAdapter);
        }
        // Roles set the flags: GROUP_NEW sets the group flag, ITEM_NEW the item flag, Visitor
        // both. For example, roles [ITEM_NEW] give item true and group false, and roles [Visitor]
        // give both true.
        if (null != groupBuyingBean.userRoleList && groupBuyingBean.userRoleList.size() > 0) {
            List<String> userRoleList = groupBuyingBean.userRoleList;
            for (int i = 0; i < userRoleList.size(); i++) {
                if (userRoleList.get(i).equals("GROUP_NEW") || userRoleList.get(i).equals("Visitor")) {
                    //包含有GROUP_NEW或者是 Visitor（游客） 权限，需要埋点用
                    hasGroupNewUser = true;
                }
                if (userRoleList.get(i).equals("ITEM_NEW") || userRoleList.get(i).equals("Visitor")) {
                    //包含有ITEM_NEW或者是 Visitor（游客） 权限，需要埋点用
                    hasItemNewUser = true;
                }
            }
        }
        // Sent once per successful group-buying load, pull-to-refresh included.
        if (hasItemNewUser || hasGroupNewUser) {
            // 只有有权限的用户才进行埋点
            trackerHelper.sendRequest(this, "SCAN_INDEX", "NEW_USER");
        }
        // The group section is added only when the response lists group goods, and it receives
        // hasGroupNewUser along with them.
        if (null != groupBuyingBean.groupCommodityDTOList && groupBuyingBean.groupCommodityDTOList.size() > 0) {
            List<GroupBuyingBean.GroupCommodityDTOListBean> groupCommodityDTOList = groupBuyingBean.groupCommodityDTOList;
            spellAdapter.setGroupData(groupCommodityDTOList, hasGroupNewUser);
            if (!adapterList.contains(spellAdapter)) {
                adapterList.add(spellAdapter);
            }
        }
        // The list is not attached here; explosiveGoods attaches it when page 1 answers, on
        // success or on the two failure paths that handle page 1.
        explosiveGoods();
    }

    public void explosiveGoods() {
        if (null == dataService) {
            dataService = new ShopApiLoader();
        }
        RxHelper.toSubscribe(dataService.loadExplosiveGoods(pageIndex, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof ExplosiveGoodsBean) {
                    explosiveGoodsBean = (ExplosiveGoodsBean) o;
                    // Only later pages come from load-more, so only they end its animation here.
                    if (pageIndex != 1) {
                        mSmartRefresh.finishLoadMore();
                    }
                    // An empty or missing recordList leaves the hot section untouched; on page 1
                    // that means no hot section, because the list was just rebuilt without it.
                    if (null != explosiveGoodsBean.recordList && explosiveGoodsBean.recordList.size() > 0) {
                        List<ExplosiveGoodsBean.RecordListBean> recordList = explosiveGoodsBean.recordList;
                        // The server's currentPage, not pageIndex, decides between replacing and
                        // appending, and only a first page passes hasItemNewUser to the section.
                        if (explosiveGoodsBean.currentPage == 1) {
                            hotAdapter.setGoodsData(recordList, hasItemNewUser);
                        } else {
                            hotAdapter.appendGoodsData(recordList);
                        }
                        if (!adapterList.contains(hotAdapter)) {
                            adapterList.add(hotAdapter);
                        }
                    }
                    // Later pages change hotAdapter's data without resetting the RecyclerView's
                    // adapter.
                    if (pageIndex == 1) {
                        delegateAdapter.setAdapters(adapterList);
                        mRecyclerView.setAdapter(delegateAdapter);
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // A failed first page still shows the sections gathered so far; a failed later
                // page rolls pageIndex back and ends the load-more.
                if (pageIndex != 1) {
                    pageIndex--;
                    mSmartRefresh.finishLoadMore();
                } else {
                    delegateAdapter.setAdapters(adapterList);
                    mRecyclerView.setAdapter(delegateAdapter);
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                if (pageIndex != 1) {
                    pageIndex--;
                    mSmartRefresh.finishLoadMore();
                } else {
                    delegateAdapter.setAdapters(adapterList);
                    mRecyclerView.setAdapter(delegateAdapter);
                }
            }

            // This overload only defers to the base class and leaves paging and the list
            // untouched.
            @Override
            protected void _onError(String message, String messageCode) {
                super._onError(message, messageCode);
            }
        }, false);
    }

    private void initRecyclerView() {
        // Scroll distance over which the two title bars cross-fade: 50 dp converted to pixels.
        final int scrollY = SysUtils.dip2px(this, 50);
        if (layoutManager == null) {
            layoutManager = new VirtualLayoutManager(getActivity());
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            viewPool.setMaxRecycledViews(1, 1);
            viewPool.setMaxRecycledViews(2, 3);
            viewPool.setMaxRecycledViews(3, 6);
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("scroll=", layoutManager.getOffsetToStart() + "");
                // Worked case: with scrollY at 150 px and 75 px scrolled, scale is 0.5, so the
                // original bar and the white bar both show at half opacity.
                int scrolledY = layoutManager.getOffsetToStart();
                // At the top the original bar shows fully and the white one is hidden; past
                // scrollY the white one fully replaces it.
                if (scrolledY <= 0) {
                    mTitleBar.setAlpha(1);
                    mTitleBarWhite.setAlpha(0);
                } else if (scrolledY <= scrollY) {
                    float scale = (float) scrolledY / (float) scrollY;
                    float alpha = 1 - scale;
                    mTitleBar.setAlpha(alpha);
                    mTitleBarWhite.setAlpha(scale);
                    // The white bar's background is set to white whenever it is partly or fully
                    // visible.
                    mTitleBarWhite.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    mTitleBar.setAlpha(0);
                    mTitleBarWhite.setAlpha(1);
                    mTitleBarWhite.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        });
        // Each member is created only when null, so repeated calls reuse the same adapters and
        // list.
        if (null == delegateAdapter) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        if (null == adapterList) {
            adapterList = new LinkedList();
        }
        if (null == topAdapter) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            // Each section uses a SingleLayoutHelper with an item count of 1, so it takes a single
            // cell of the virtual layout.
            helper.setItemCount(1);
            topAdapter = new NewbornZoneTopAdapter(this, helper);
            // The section's taps reach this activity's listener methods.
            topAdapter.setListener(this);
        }
        if (null == spellAdapter) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            spellAdapter = new NewbornZoneSpellAdapter(this, helper);
            spellAdapter.setSpellListener(this);
        }
        if (null == hotAdapter) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setItemCount(1);
            hotAdapter = new NewbornZoneHotAdapter(this, helper);
        }
        if (null == errorAdapter) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            // The error and empty sections get a white background and no item count here.
            helper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
            errorAdapter.setRefreshClickListener(() -> retryFromError());
        }
        if (null == emptyAdapter) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), helper);
            emptyAdapter.setRefreshListener(() -> retryFromEmpty());
        }
    }

    private void retryFromError() {
        initLoader();
    }

    private void retryFromEmpty() {
        initLoader();
    }

    private void showErrorState() {
        // showErrorState and showEmptyState both swap every section for one state section and
        // reattach the list, so any goods already loaded disappear.
        adapterList.clear();
        delegateAdapter.clear();
        if (!adapterList.contains(errorAdapter)) {
            adapterList.add(errorAdapter);
        }
        delegateAdapter.setAdapters(adapterList);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void showEmptyState() {
        adapterList.clear();
        delegateAdapter.clear();
        if (!adapterList.contains(emptyAdapter)) {
            adapterList.add(emptyAdapter);
        }
        delegateAdapter.setAdapters(adapterList);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_newborn_zonez_main;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The frame of both title bars goes below the status bar.
        mImmersionBar.titleBar((View) mTitleBar.getParent()).init();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_back_white, R.id.iv_share_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_share:
            case R.id.iv_share_white:
                // Sharing behaves the same from either title bar and from inviteRewardCash; only
                // the tracking event names differ.
                ShareUtil.getInstance().getNeedLoginShareInformation(this, "new_user_subarea_share", "",
                        ComplianceHelper.getInstance().getDefaultShareKeys());
                if ((hasItemNewUser || hasGroupNewUser) && trackerHelper != null) {
                    trackerHelper.sendRequest(this, "CLICK_INDEX_SHARE", "NEW_USER");
                }
                break;
        }
    }

    @Override
    public void spellGroupPlay() {
        // A new rules dialog is built on each call, with businesstype "0" in its arguments.
        GroupGoodsSpellRulesDialog spellRulesDialog = new GroupGoodsSpellRulesDialog();
        Bundle bundle = new Bundle();
        bundle.putString("businesstype", "0");
        spellRulesDialog.setArguments(bundle);
        if (spellRulesDialog.isAdded()) {
            spellRulesDialog.dismiss();
        } else {
            spellRulesDialog.show(getSupportFragmentManager(), "spellRulesDialog");
        }
    }

    @Override
    public void activeRule() {
        // Nothing opens when the last response had no rule URL.
        if (!TextUtils.isEmpty(activeUrl)) {
            ARouter.getInstance()
                    .build("/core/WebActivity")
                    .withString("url", activeUrl)
                    .greenChannel()
                    .navigation();
        }
    }

    @Override
    public void checkInviteReward() {
        // 查看邀请奖励列表
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/view/NewbornZone/NbZInviteRewardRecord")
                .navigation();
    }

    @Override
    public void inviteRewardCash() {
        // 立即邀请
        ShareUtil.getInstance().getNeedLoginShareInformation(this, "new_user_subarea_share", "",
                ComplianceHelper.getInstance().getDefaultShareKeys());
        if ((hasItemNewUser || hasGroupNewUser) && trackerHelper != null) {
            trackerHelper.sendRequest(this, "CLICK_TIP_INVITE", "NEW_USER");
        }
    }

    /**
     * Runs on the main thread for each OpenGroupEvent this subscriber receives. true counts as an
     * open-group tap and false as a single-item buy, and each is tracked only if the matching flag
     * is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataBuryingPoint(EventMessages.OpenGroupEvent event) {
        if (null != trackerHelper) {
            if (event.openGroup && hasGroupNewUser) {
                trackerHelper.sendRequest(this, "CLICK_INDEX_OPEN_GROUP", "NEW_USER");
            } else if (!event.openGroup && hasItemNewUser) {
                trackerHelper.sendRequest(this, "CLICK_INDEX_BUY_ITEM", "NEW_USER");
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, which the subscribers and adapters above receive as their
        // context.
        return this;
    }
}
