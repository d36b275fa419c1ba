/*
 * Lets the user pick a store city from a flow-laid-out list and returns the choice to the calling
 * activity. initView must build the adapter before the presenter and the loading view, because
 * initLoading sets the loading view as that adapter's empty view. initData asks the presenter for
 * cities with a fixed type and id, and the answer comes back through showStoreCities or
 * showQueryFail. Tapping an item puts the matching StoreCityBean into the result intent under
 * "store" and finishes the activity with RESULT_OK.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.StoreCityBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.FlowLayoutManager;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/order/ChooseStoreCityFragment")
public class ChooseStoreCityFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemClickListener,
        StoreCityContract.StoreCityView{

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private StoreCityAdapter storeCityAdapter;
    private StoreCityContract.StoreCityPresenter presenter;
    private List<StoreCityBean> storeCities = new ArrayList<>();

    /**
     * Query arguments for the presenter, assigned only in initData.
     */
    String cityType;
    Long cityId;

    private Loading loading;

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbarTitle.setText("切换地址");
        mToolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // init recyclerView
        initRecyclerView();
        // init presenter
        initPresenter();
        // init loading view
        initLoading();
    }

    @Override
    protected void initData() {
        super.initData();
        cityType="3";
        cityId=77L;
        // The result arrives later through the view callbacks; until then the loading view set up
        // in initView stays visible as the empty view.
        presenter.queryStoreCity(cityType,cityId);
    }

    private void initRecyclerView() {
        // An adapter that already exists is reused instead of replaced.
        if (storeCityAdapter == null) {
            storeCityAdapter = new StoreCityAdapter();
        }

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        // A 10dp gap, converted to pixels, separates the items in the flow layout.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F)));
        recyclerView.setLayoutManager(flowLayoutManager);
        recyclerView.setAdapter(storeCityAdapter);


        // Fix item blink when bind item view
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        storeCityAdapter.setOnItemClickListener(this);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new StoreCityPresenterImpl(this);
        }
    }

    /**
     * Every listener callback is empty, so the loading view only shows state and never triggers a
     * reload.
     */
    private void initLoading() {
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }
        });

        // As the adapter's empty view, the loading view shows only while the list is empty.
        storeCityAdapter.setEmptyView(loading);
        loading.showLoading();
    }

    @Override
    public void showStoreCities(List<StoreCityBean> storeCities) {
        // The list is cleared and handed to the adapter first, so an empty result shows the empty
        // view with the no-data message. A non-empty result replaces the field with the caller's
        // list, and that list is the one onItemClick indexes.
        this.storeCities.clear();
        storeCityAdapter.setNewData(this.storeCities);
        if (storeCities == null || storeCities.size() == 0) {
            loading.showNoData(R.drawable.error_nothing, "暂无记录");
            // Both the empty-result path and the failure path mark the adapter's load-more as
            // failed.
            storeCityAdapter.loadMoreFail();
            return;
        }
        this.storeCities = storeCities;
        storeCityAdapter.setNewData(this.storeCities);
    }

    @Override
    public void showQueryFail() {
        loading.showNoData(R.drawable.error_nothing, "暂无记录");
        storeCityAdapter.loadMoreFail();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_choose_store_city;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes storeCities, which is the list the adapter was last given, so the bean
        // returned is the tapped one.
        StoreCityBean storeCityBean = storeCities.get(position);
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        bundle.putSerializable("store",storeCityBean);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
