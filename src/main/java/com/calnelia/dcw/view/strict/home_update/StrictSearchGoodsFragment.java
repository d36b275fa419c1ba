/*
 * Shows search results for a condition string as a vertical list of sections, each an optional
 * title row followed by a block of goods rows. An empty or error panel takes the list's place when
 * there is nothing to show. initView creates the API loader, reads the condition and a fragment
 * name from the arguments, and prepares the layout manager and both state adapters; initData then
 * starts the request, which needs those fields set first. Each result or retry clears the shared
 * adapter list, refills it and sets a new DelegateAdapter on the RecyclerView. Tapping the search
 * bar finishes the hosting activity.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.strict.StrictSearchBean;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Describe: 搜索活动中的数据列表
 */
@Route(path = "/view/strict/home_update/StrictSearchGoodsFragment")
public class StrictSearchGoodsFragment extends BaseNoLazyFragment {

    /**
     * This is the argument key for the fragment name, so callers must store that name under this
     * class's canonical name.
     */
    public static String CLASS_NAME = StrictSearchGoodsFragment.class.getCanonicalName();

    /**
     * Argument key for the search text; without it loadData sends nothing.
     */
    private static final String CONDITION_KEY = "condition";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.search_bar)
    RelativeLayout searchBar;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;

    /**
     * An ordered list of section adapters, cleared and refilled on every result and handed to each
     * new DelegateAdapter.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * The error and empty adapters are created once and reused across retries, so the show methods
     * can find them in the list by identity.
     */
    private CrowdErrorAdapter errorAdapter;
    private EmptyDataAdapter emptyAdapter;

    private StrictApiLoader searchService;
    private String condition;

    /**
     * Sent along with the condition to searchStrict; it stays null when the argument is absent.
     */
    private String fragmentName;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Uses topView as the status bar placeholder and asks for dark status bar text.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true,0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_search_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        // The service and the condition must exist before initData calls loadData, and
        // initRecyclerView needs mRecyclerView already bound.
        initService();
        readArguments();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void initService() {
        if (searchService == null) {
            searchService = new StrictApiLoader();
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // getArguments() returns null when the fragment was created without a Bundle, and then
        // containsKey throws, so callers must always pass arguments.
        if (arguments.containsKey(CONDITION_KEY)) {
            condition = arguments.getString(CONDITION_KEY);
        }
        if (arguments.containsKey(CLASS_NAME)) {
            fragmentName = arguments.getString(CLASS_NAME);
        }
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Caps pooled views at 10 for view type 3 and at 5 for type 4; other types keep the pool's
        // default limit.
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 5);

        // The null checks let this method run again without replacing the list or the state
        // adapters, which keeps the identity the contains checks rely on.
        if (adapters == null) {
            adapters = new LinkedList<>();
        }
        if (errorAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
            // Both panels' retry actions rerun the same request with the same condition.
            errorAdapter.setRefreshClickListener(() -> {
                retryAfterError();
            });
        }
        if (emptyAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), helper);
            emptyAdapter.setRefreshListener(() -> {
                retryAfterEmpty();
            });
        }
    }

    private void retryAfterError() {
        loadData();
    }

    private void retryAfterEmpty() {
        loadData();
    }

    private void loadData() {
        // When StringUtils.isEmpty reports the condition empty, no request is made and no adapter
        // is set, so the list stays blank.
        if (StringUtils.isEmpty(condition)) {
            return;
        }

        // The subscriber casts the result to a list of StrictSearchBean, so any other payload type
        // throws ClassCastException in _onNext.
        RxHelper.toSubscribe(searchService.searchStrict(condition, fragmentName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                showGoods((List<StrictSearchBean>) data);
            }

            @Override
            protected void _onError(String message) {
                // Both error overloads call super first so the base subscriber handles the
                // message, then switch to the error panel.
                super._onError(message);

                showErrorState();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);

                showErrorState();
            }
        }, true);
    }

    private void showGoods(List<StrictSearchBean> data) {
        // Clearing first drops earlier sections or a state panel before the new ones are added.
        adapters.clear();
        if (data == null || data.size() == 0) {
            showEmptyState();
        } else {
            for (int i = 0; i < data.size(); i++) {
                StrictSearchBean searchBean = data.get(i);
                if (searchBean == null) {
                    continue;
                }
                // A title row is added only when the name is non-empty. The check uses i, the
                // index in data, so only data[0] hides its top view; if data[0] is null, the next
                // title keeps its top view.
                LinearLayoutHelper titleHelper = new LinearLayoutHelper();
                StrictSearchGoodsTitleAdapter titleAdapter = new StrictSearchGoodsTitleAdapter(getActivity(), titleHelper);
                if (!StringUtils.isEmpty(searchBean.name)) {
                    titleAdapter.setTitle(searchBean.name);
                    if (i == 0) {
                        titleAdapter.setTopViewVisible(false);
                    }
                    adapters.add(titleAdapter);
                }
                // Each section gets its own goods adapter and LinearLayoutHelper; a bean whose
                // contents is null makes setItems throw.
                StrictSearchGoodsAdapter goodsAdapter = new StrictSearchGoodsAdapter(getActivity(), new LinearLayoutHelper());
                goodsAdapter.setItems(searchBean.contents);
                adapters.add(goodsAdapter);
            }
            // If every bean is null, adapters stays empty and a list with no rows is shown instead
            // of the empty panel.
            delegateAdapter = new DelegateAdapter(layoutManager);
            delegateAdapter.setAdapters(adapters);
            mRecyclerView.setAdapter(delegateAdapter);
        }
    }

    private void showEmptyState() {
        // If the list already holds the empty panel it is left as is; otherwise it is reset to
        // just that panel.
        if (!adapters.contains(emptyAdapter)) {
            adapters.clear();
            adapters.add(emptyAdapter);
        }
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        // Setting a new adapter makes the RecyclerView drop its current rows and show only the
        // panel.
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void showErrorState() {
        // Same pattern as the empty state, but with the error panel and its retry action.
        if (!adapters.contains(errorAdapter)) {
            adapters.clear();
            adapters.add(errorAdapter);
        }
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @OnClick(R.id.search_bar)
    public void onViewClicked() {
        // Passing 0, 0 asks for no transition animation before the hosting activity is finished.
        getActivity().overridePendingTransition(0, 0);
        getActivity().finish();
    }
}
