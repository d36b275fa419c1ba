/*
 * Shows a paged list of sign-in reward records under a header row, with pull-to-refresh and
 * load-more, and lets a commodity reward without an address open an address picker. initView
 * builds the adapter, loading view, presenter, refresh listeners and SignLoader model, and
 * initData then requests page 1 through the presenter, whose result arrives in showRewardRecord.
 * pageIndex is shared state: refresh and a RewardAddressEvent reset it to 1, load-more increments
 * it, and showRewardRecord reads it to replace or append to recordItems. When the picker returns,
 * the chosen address is saved through the model and a RewardAddressEvent is posted, which makes
 * onEvent reload page 1.
 */
package com.calnelia.dcw.view.me.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.banner.SignLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.sign.SignInRewardRecordBean;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.view.me.sign.params.SignInContract;
import com.calnelia.dcw.view.me.sign.params.SignInPresenterImpl;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/view/main/RewardRecordFragment")
public class RewardRecordFragment extends BaseNoLazyFragment implements
        BaseQuickAdapter.OnItemChildClickListener, SignInContract.SignInView,
        OnLoadMoreListener, OnRefreshListener {

    private ActActionAdapter recordAdapter;
    private SignInContract.SignInPresenter presenter;
    private List<SignInRewardRecordBean.RecordItemBean> recordItems = new ArrayList<>();
    private Loading loadingView;
    /**
     * One-based page number of the latest request; showRewardRecord compares it with 1 to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;
    private int pageSize = 15;
    /**
     * Argument key for a boolean; when true, the bind-wechat tip is not shown.
     */
    public static final String BINDING_WX_ARG = "isBindingWx";
    private boolean bindingWx = false;
    private String userToken;
    private SignLoader model;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.reward_record_txt);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        mToolbarImage.setVisibility(View.VISIBLE);
        mToolbarImage.setImageResource(R.mipmap.icon_kefu);
        mToolbarImage.setOnClickListener(this::onKefuClick);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onKefuClick(View view) {
        openKefu();
    }

    private void openKefu() {
        ChatHelper.getInstance().handleKefuEvent(mActivity);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // initRecyclerView must come before initLoading, which installs the loading view as the
        // empty view of recordAdapter; the presenter must exist before loadFirstPage uses it.
        initRecyclerView();
        initLoading();
        initPresenter();
        initRefresh();
        initModel();
    }

    private void initLoading() {
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onError() {
            }

            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadSuccess() {
            }
        });

        // As the adapter's empty view, the loading view is visible only while the list has no
        // items; showNoData later swaps its content to the no-records state.
        recordAdapter.setEmptyView(loadingView);
        loadingView.showLoading();
    }

    @Override
    public void showLoading() {

    }

    private void checkBindWechat() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(BINDING_WX_ARG)) {
                bindingWx = bundle.getBoolean(BINDING_WX_ARG);
            }
        }

        // The tip is skipped when bindingWx is true, or when both Hawk checks on BIND_WECHAT_DATE
        // match today's date string.
        if ((!Hawk.contains("BIND_WECHAT_DATE")
                || !Hawk.get("BIND_WECHAT_DATE").equals(
                DateHelper.convertMillis2Str(System.currentTimeMillis()))) && !bindingWx) {
            showBindWechatTip();
        }
    }

    private void showBindWechatTip() {

    }

    private void initRecyclerView() {
        if (recordAdapter == null) {
            recordAdapter = new ActActionAdapter();
        }

        // Inflated against the RecyclerView's parent so its layout params resolve, but not
        // attached, because the adapter adds it as a header.
        View header = getLayoutInflater().inflate(R.layout.fm_reward_record_header,
                (ViewGroup) recyclerView.getParent(), false);
        recordAdapter.addHeaderView(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(this);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SignInPresenterImpl(this);
        }
    }

    private void initRefresh() {
        smartRefresh.setOnRefreshListener(this);
        smartRefresh.setOnLoadMoreListener(this);
    }

    private void initModel() {
        model = new SignLoader();
    }

    @Override
    protected void initData() {
        super.initData();
        loadFirstPage();
    }

    private void loadFirstPage() {
        // Resetting to 1 before the request makes the next showRewardRecord replace the list
        // instead of appending.
        pageIndex = 1;
        presenter.loadRewardRecord(pageIndex, pageSize);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked row's bean is taken from the adapter data at the position passed in by the
        // adapter.
        SignInRewardRecordBean.RecordItemBean signInRewardBean = (SignInRewardRecordBean.RecordItemBean) recordAdapter.getData().get(position);
        if (view.getId() == R.id.iv_address) {
            openChooseAddress(signInRewardBean);
        }
    }

    private void openChooseAddress(SignInRewardRecordBean.RecordItemBean signInRewardBean) {
        // Only COMMODITY rewards reach the picker, and only when hasAddress is exactly "0" and
        // userRewardId is non-empty; an empty or other hasAddress returns silently. Request code
        // 1004 ties the picker's result to onActivityResult.
        if (!StringUtils.isEmpty(signInRewardBean.rewardType) &&
                signInRewardBean.rewardType.equals(RewardTypes.COMMODITY)) {
            if (StringUtils.isEmpty(signInRewardBean.hasAddress)
                    || !signInRewardBean.hasAddress.equals("0")) {
                return;
            }

            if (StringUtils.isEmpty(signInRewardBean.userRewardId)) {
                ToastUtils.showNormalShort(getActivity(), "userRewardId为空");
                return;
            }

            ARouter.getInstance().build("/me/address/ChooseAddressActivity")
                    .withSerializable("reward", signInRewardBean)
                    .navigation(getActivity(), 1004);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 for request 1004 is handled; any other result, or a missing intent
        // or reward extra, is ignored.
        if (resultCode == 11 && requestCode == 1004) {
            if (data == null) return;
            SignInRewardRecordBean.RecordItemBean signInRewardBean =
                    (SignInRewardRecordBean.RecordItemBean) data.getSerializableExtra("reward");
            if (signInRewardBean == null) return;
            String addressName = data.getStringExtra("addressName");
            String addressPhone = data.getStringExtra("addressPhone");
            String province = data.getStringExtra("province");
            String provinceName = data.getStringExtra("provinceName");
            String city = data.getStringExtra("city");
            String cityName = data.getStringExtra("cityName");
            String area = data.getStringExtra("area");
            String areaName = data.getStringExtra("areaName");
            String detailAddress = data.getStringExtra("detailAddress");
            // Each address extra is passed on as returned, and getStringExtra gives null for an
            // absent key. On success a RewardAddressEvent is posted so the list reloads and the
            // row shows its new address state.
            RxHelper.toSubscribe(model.saveReceiveAddress(signInRewardBean.userRewardId,
                    addressName, addressPhone, province, provinceName, city,
                    cityName, area, areaName, detailAddress, userToken),
                    new LoadingSubscriber(getActivity()) {
                        @Override
                        protected void _onNext(Object o) {
                            EventBus2.post(new EventMessages.RewardAddressEvent());
                        }
                    }, true);
        }
    }

    @Override
    public void showRewardRecord(SignInRewardRecordBean recordBean) {
        // The adapter's load-more state is ended first, so it also ends when the response is null
        // or empty.
        recordAdapter.loadMoreComplete();
        if (recordBean == null) return;
        // An empty page clears the list and shows the no-records state only on page 1; an empty
        // later page leaves the existing items as they are.
        if (recordBean.recordList == null || recordBean.recordList.size() == 0) {
            if (pageIndex == 1) {
                recordItems = new ArrayList<>();
                recordAdapter.setNewData(recordItems);
                loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
            }
            return;
        }

        List<SignInRewardRecordBean.RecordItemBean> temp = recordBean.recordList;

        // Page 1 adopts the response list itself; later pages append to it, e.g. a first page of
        // 15 items and a second of 7 give 22 rows.
        if (pageIndex == 1) {
            recordItems = temp;
        } else {
            recordItems.addAll(temp);
        }
        recordAdapter.setNewData(recordItems);
    }

    @Override
    public void hideLoading() {
        // Showing the no-records state here is visible only while the adapter is empty, because
        // the loading view is its empty view.
        loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFirstPage();
        if (smartRefresh != null) {
            // finishRefresh(1000) ends the refresh animation after a fixed one-second delay, not
            // when the response arrives.
            smartRefresh.finishRefresh(1000);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incrementing before the request makes showRewardRecord see a page above 1 and append.
        pageIndex++;
        presenter.loadRewardRecord(pageIndex, pageSize);
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore(1000);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.RewardAddressEvent event) {
        loadFirstPage();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh(1000);
        }
    }
}
