/*
 * One page of the service center, listing the user's cards for the type in its "type" argument.
 * initView reads that argument, so the fragment must be created with arguments. It sets up the
 * list and shows a Loading widget as the adapter's empty view. loadServiceList calls
 * getMyCards(type) and puts the result in the adapter. An empty result shows a no-data message,
 * and an error shows the failure state. A refresh from the Loading widget requests the list again.
 */
package com.calnelia.dcw.fresh.mine.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.mine.FreshUserServiceBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.List;

public class FreshServiceItemFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private FreshServiceItemAdapter adapter;
    private FreshHomeLoader serviceApi;

    private Loading loading;

    /**
     * Holds the "type" argument, read in initView and passed both to the adapter and to
     * getMyCards.
     */
    public String type;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_service_item;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getString("type");

        serviceApi = new FreshHomeLoader();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FreshServiceItemAdapter(type);
        mRecyclerView.setAdapter(adapter);

        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {

            @Override
            public void onLoadSuccess() {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {
                loadServiceList();
                loading.showLoading();
            }
        });
        loading.showLoading();
        // While the adapter has no rows, the Loading view fills the list area. It shows the
        // spinner, no-data or failure state.
        adapter.setEmptyView(loading);
    }

    @Override
    protected void initData() {
        super.initData();
        loadServiceList();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        // Returns false, so this page does not set up its own immersion bar. The hosting center
        // fragment sets up the status bar.
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    public void loadServiceList() {
        RxHelper.toSubscribe(serviceApi.getMyCards(type),
                new LoadingSubscriber<List<FreshUserServiceBean>>(getActivity()) {
                    @Override
                    protected void _onNext(List<FreshUserServiceBean> o) {
                        // For an empty list, the no-data state is set on the empty view.
                        // setNewData then leaves the adapter empty, so that state stays visible.
                        if (o.size() == 0) {
                            loading.showNoData(R.drawable.error_nothing, "暂无服务记录");
                        }
                        adapter.loadMoreComplete();
                        adapter.setNewData(o);
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        super._onError(message, code, isShow);
                        // Both error overloads switch the empty view to the default failure state,
                        // where onRefresh can retry.
                        loading.showDefaultFail();
                    }

                    @Override
                    protected void _onError(String message) {
                        super._onError(message);
                        loading.showDefaultFail();
                    }
                }, false);
    }
}
