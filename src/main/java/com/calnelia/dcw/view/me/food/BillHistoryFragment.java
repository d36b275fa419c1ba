/*
 * Lists bill records of one type page by page, with pull-to-refresh and load-more. initView reads
 * "type", "id" and "title" from the arguments; when a type is present, setupList builds the
 * adapter, the listeners and the empty view. loadBills then requests the current page from
 * AccountLoader. The page field is the shared cursor: refresh resets it to 1, load-more increments
 * it before the request, and a failed load-more steps it back. BillDetailFragment also reads the
 * TYPE_ constants declared here to pick its texts.
 */
package com.calnelia.dcw.view.me.food;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.food.FoodBillListHistory;
import com.calnelia.dcw.api4.AccountLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 历史账单
 */
@Route(path = "/me/food/BillHistoryFragment")
public class BillHistoryFragment extends BaseNoLazyFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mRefreshLayout;

    /**
     * page is one-based. pageSize 8 is both the request size and the threshold used to detect the
     * last page.
     */
    private int page = 1, pageSize = 8;
    private FoodBillHistoryAdapter adapter;
    private TextView errorDesc, netErrorRetry;
    private ImageView backgroundImage;
    private LinearLayout networkErrorContainer;
    /**
     * billId is passed unchanged to getFoodBillList alongside the type.
     */
    private String billType, billId;
    private AccountLoader billApi;
    public static final String TYPE_CONSUME = "CONSUME";//消费
    public static final String TYPE_REPAY = "REPAY";//还款
    public static final String TYPE_REFUND = "REFUND";//退款

    @Override
    protected int setLayoutId() {
        return R.layout.fm_bill_history;
    }


    @Override
    protected void initView() {
        super.initView();
        billApi = new AccountLoader();
        billType = getArguments().getString("type");
        billId = getArguments().getString("id");
        mToolbarTitle.setText(getArguments().getString("title"));
        // Without a type, the adapter, listeners and empty view are never set up.
        if (TextUtils.isEmpty(billType))
            return;
        setupList();

    }

    @Override
    protected void initData() {
        super.initData();
        loadBills();
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 设置recyclerview
     */
    public void setupList() {
        // The adapter also receives billType along with the row layout.
        adapter = new FoodBillHistoryAdapter(getActivity(), billType, R.layout.item_food_bill_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mRecyclerView);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes loadBills replace the adapter data rather than append
                // to it.
                page = 1;
                loadBills();
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and the error handlers step it back on
                // failure, so a retry asks for the same page again.
                page++;
                loadBills();
            }
        }, mRecyclerView);
        // Load-more on the refresh layout is turned off, so only the adapter's load-more listener
        // drives paging.
        mRefreshLayout.setEnableLoadMore(false);

        // The empty view is inflated without a parent and handed to the adapter to show when there
        // are no rows. Its retry button is hidden because the view stands for "no records" here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_food_no_data_error, null);
        errorDesc = view.findViewById(R.id.error_desc);
        backgroundImage = view.findViewById(R.id.image_background);
        networkErrorContainer = view.findViewById(R.id.network_error_container);
        netErrorRetry = view.findViewById(R.id.net_error_retry);
        networkErrorContainer.setVisibility(View.VISIBLE);
        netErrorRetry.setVisibility(View.GONE);

        errorDesc.setText("暂无记录");
        backgroundImage.setImageResource(R.drawable.ic_no_order);
        adapter.setEmptyView(view);

        loadBills();
    }

    /**
     * 获取账单列表
     */
    public void loadBills() {
        // Each call fetches whatever page the field holds at the moment of the call.
        RxHelper.toSubscribe(billApi.getFoodBillList(billType, page, pageSize, billId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                FoodBillListHistory history = (FoodBillListHistory) object;
                // loadMoreComplete clears the adapter's loading state before the new rows are
                // applied.
                adapter.loadMoreComplete();
                // Page 1, whether a first load or a refresh, replaces the list; later pages are
                // appended.
                if (page == 1)
                    adapter.setNewData(history.recordList);
                else
                    adapter.addData(history.recordList);
                // A short page marks the end of the data. For example, with pageSize 8 a page of 5
                // rows calls loadMoreEnd and stops further load-more requests, while exactly 8
                // rows leaves load-more open.
                if (history.recordList.size() < pageSize)
                    adapter.loadMoreEnd();
                // finishRefresh() is called on success and on both error paths, so every request outcome
                // reaches it.
                mRefreshLayout.finishRefresh();

            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                // Only a failed load-more is rolled back: if page 3 fails, the field returns to 2
                // and the adapter shows its load-more failure state. A failed first page stays at
                // 1.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }

            @Override
            protected void _onError(String msg) {
                // This single-message error path applies the same rollback as the overload above.
                super._onError(msg);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                mRefreshLayout.finishRefresh();
            }
        }, true);
    }
}
