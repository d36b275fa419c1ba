/*
 * Shows the statistics for one live record: sale and return totals, plus the list of orders, all
 * fetched with the record id the screen was routed with. initView injects that id through ARouter
 * and then builds the list, and initData makes the first request. getData also runs on
 * pull-to-refresh and on the retry buttons of the empty and error placeholders. Each response
 * swaps the RecyclerView's adapter between the order adapter, the empty-data placeholder and the
 * network-error placeholder, and shows or hides the summary block. The rule text from the last
 * successful response is kept for the rules dialog.
 */
package com.calnelia.dcw.live.auchorcenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.live.LiveRecordData;
import com.calnelia.dcw.live.adapter.LiveAuchorcenterSaleDataAdapter;
import com.calnelia.dcw.live.dialog.LiveRulesDialog;
import com.calnelia.dcw.live.api.LiveLoader;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 主播中心：订单列表
 */
@Route(path = "/dcw/live/LiveRecordDataFragment")
public class LiveRecordDataFragment extends BaseNoLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tv_sale_totalmoney)
    TextView           mTvSaleTotalmoney;
    @BindView(R.id.tv_sale_totalnum)
    TextView           mTvSaleTotalnum;
    @BindView(R.id.tv_failure_totalmoney)
    TextView           mTvFailureTotalmoney;
    @BindView(R.id.tv_failure_totalnum)
    TextView           mTvFailureTotalnum;
    @BindView(R.id.ll_sale_data)
    LinearLayout       mLlSaleData;
    @BindView(R.id.ll_rules)
    LinearLayout       mLlRules;
    private CrowdErrorAdapter mCrowdErrorAdapter;
    private int               pageNum    = 1;
    private int               numPerPage = 10;
    private LiveAuchorcenterSaleDataAdapter mLiveAuchorcenterSaleDataAdapter;
    private EmptyDataAdapter                mEmptyDataAdapter;
    /**
     * Built on the first tap of the rules row and reused after that.
     */
    LiveRulesDialog mLiveRulesDialog;
    /**
     * Set from each successful response; until then it is null, and a tap on the rules row only
     * shows a toast.
     */
    String          mRule;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener((v) -> onBackPressed());
        mToolbarTitle.setText("直播数据");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarImage2.setVisibility(View.VISIBLE);
        mToolbarImage2.setImageResource(R.mipmap.ic_livedata_kefu);
        mToolbarImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second toolbar image hands a fixed phone number to SysUtils.call.
                SysUtils.call(getActivity(), "400-000-0000");
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar gets dark icons, and the toolbar is used as the title bar that
        // ImmersionBar lays out below the status bar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_live_recored_data;
    }

    @Override
    protected void initView() {
        super.initView();
        // Fills mLiveRecordId from the fragment arguments; getData sends that id, so the id has to
        // be injected before the first request.
        ARouter.getInstance().inject(this);
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLiveAuchorcenterSaleDataAdapter = new LiveAuchorcenterSaleDataAdapter(getContext());
        // The order adapter is attached at once, so the list has an adapter before any response
        // arrives.
        mRecyclerView.setAdapter(mLiveAuchorcenterSaleDataAdapter);

        // Shown in place of the list after a network error; its retry button calls getData.
        mCrowdErrorAdapter = new CrowdErrorAdapter(getActivity(), new SingleLayoutHelper());

        mEmptyDataAdapter = new EmptyDataAdapter(getActivity(), new SingleLayoutHelper());
        mEmptyDataAdapter.setEmptyContent("暂无销售记录", "", R.drawable.live_quesheng);
        mSmartRefresh.setEnableRefresh(true);
        // One request returns the whole record, so there is no paging and load-more stays off both
        // in the layout and in the adapter.
        mSmartRefresh.setEnableLoadMore(false);
        mLiveAuchorcenterSaleDataAdapter.setEnableLoadMore(false);
        mCrowdErrorAdapter.setRefreshClickListener(new CrowdErrorAdapter.OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getData();
            }
        });
        mEmptyDataAdapter.setRefreshListener(new EmptyDataAdapter.RefreshListener() {
            @Override
            public void onRefreshClick() {
                getData();
            }
        });

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after 500 ms without waiting for the new request to
                // finish.
                refreshLayout.finishRefresh(500);
                getData();
            }
        });
        mLlRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(mRule)) {
                    // The Bundle is filled only when the dialog is first built, so the dialog
                    // keeps the rule text as it was at that first tap.
                    if (mLiveRulesDialog == null) {
                        mLiveRulesDialog = new LiveRulesDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("liveDataRules", mRule);
                        mLiveRulesDialog.setArguments(bundle);
                    }
                    // A second tap while the dialog is attached dismisses it, so the row works as
                    // a toggle.
                    if (mLiveRulesDialog.isAdded()) {
                        mLiveRulesDialog.dismiss();
                    } else {
                        mLiveRulesDialog.show(getFragmentManager(), "liveDataRule");
                    }
                } else {
                    toast("规则说明不能为空!");
                }
            }
        });
    }

    /**
     * Keeps the empty-string default until ARouter injection in initView overwrites it.
     */
    @Autowired(name = "liveRecordId")
    String mLiveRecordId = "";
    private void getData() {
        // The same request serves the first load, refresh and both retry buttons, and each outcome
        // picks which adapter the RecyclerView shows.
        RxHelper.toSubscribe(LiveLoader.getInstance().getOrderStatistics(mLiveRecordId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object result) {
                // A response of any other type is handled like an empty result, as in the else
                // branch below.
                if (result != null && result instanceof LiveRecordData) {
                    mLlSaleData.setVisibility(View.VISIBLE);
                    LiveRecordData liveRecordData = (LiveRecordData) result;
                    mRule = liveRecordData.rule;
                    String totalSaleAmount = liveRecordData.totalSaleAmount;
                    mTvSaleTotalmoney.setText(totalSaleAmount);
                    String totalSales = liveRecordData.totalSales;
                    mTvSaleTotalnum.setText(totalSales);
                    String totalReturnAmount = liveRecordData.totalReturnAmount;
                    mTvFailureTotalmoney.setText(totalReturnAmount);
                    String totalReturnNum = liveRecordData.totalReturnNum;
                    mTvFailureTotalnum.setText(totalReturnNum);
                    // A non-empty order list goes to the order adapter, and a null or empty one
                    // shows the empty placeholder. The adapter is set again because an earlier
                    // response may have swapped in a placeholder.
                    if (liveRecordData.liveRecordOrderDTOList != null && liveRecordData.liveRecordOrderDTOList.size() > 0) {
                        mLiveAuchorcenterSaleDataAdapter.setNewData(liveRecordData.liveRecordOrderDTOList);
                        mRecyclerView.setAdapter(mLiveAuchorcenterSaleDataAdapter);
                    } else {
                        mRecyclerView.setAdapter(mEmptyDataAdapter);
                    }
                } else {
                    // With no usable data the summary block is hidden, not left showing stale
                    // totals.
                    mLlSaleData.setVisibility(View.GONE);
                    mRecyclerView.setAdapter(mEmptyDataAdapter);
                }
            }

            @Override
            protected void onNetError(String message) {
                super.onNetError(message);
                // A network failure hides the totals and shows the error placeholder, whose retry
                // button calls getData again.
                mLlSaleData.setVisibility(View.GONE);
                mRecyclerView.setAdapter(mCrowdErrorAdapter);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // A server-side error shows the empty placeholder, not the network-error one.
                mLlSaleData.setVisibility(View.GONE);
                mRecyclerView.setAdapter(mEmptyDataAdapter);
            }
        }, true);
    }

}
