/*
 * Spell-group search screen. A search starts from the IME search action, the search button, or a
 * refresh. toSearch clears the list, shows the Loading view as the adapter's empty view, and calls
 * ShopApiLoader.searchSpellGroups. On success, showResults flattens the returned groups into
 * header rows and content rows for SpellGroupSearchAdapter. Load-more is disabled, and page is
 * only ever reset to 1.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.spell.SpellGroupSeachEntity;
import com.calnelia.dcw.bean.spell.SpellGroupSearchResultBean;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@Route(path= "/view/strict/spellgroup/SpellGroupSearchActivity")
public class SpellGroupSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, LoadingListener, OnRefreshListener {
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;
    @BindView(R.id.search)
    TextView mSearch;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;

    ShopApiLoader api;
    SpellGroupSearchAdapter adapter;
    /**
     * Reset to 1 on every search and refresh; it is not passed to the request.
     */
    int page = 1;
    /**
     * Read from the input box at each search; keeps its previous value if mQuery is null.
     */
    String keyword;

    Loading loading;

    @Override
    protected int setLayoutId() {
        return R.layout.act_spell_group_search;
    }

    @Override
    protected void initView() {
        super.initView();
        mQuery.setOnEditorActionListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(false);
        setupList();
    }
    /**
     * Runs its setup only while adapter is null, so it creates the adapter, layout manager,
     * refresh listener and Loading view once. The Loading view starts in its success state, so
     * nothing shows until a search begins.
     */
    private void setupList() {
        if (adapter == null) {
            adapter = new SpellGroupSearchAdapter(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(adapter);
            mSmartRefresh.setOnRefreshListener(this);
            loading = new Loading(getActivity());
            loading.showSuccess();
            loading.setOnLoadingListener(this);
        }
    }

    @OnClick({R.id.search_back, R.id.search, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                onBackPressed();
                break;
            case R.id.search_clear:
                mQuery.setText("");
                break;
            case R.id.search:
                toSearch(true);
                break;
        }
    }
    /**
     * The empty view is set and the list is cleared before the keyword check, so an empty query
     * also leaves an empty list. showLoading is false for pull-to-refresh, where the Loading
     * spinner is skipped.
     */
    private void toSearch(boolean showLoading) {
        if (api == null) {
            api = new ShopApiLoader();
        }
        adapter.setEmptyView(loading);
        page = 1;
        if (mQuery != null) {
            keyword = mQuery.getText().toString();
        }
        adapter.setNewData(null);
        if (TextUtils.isEmpty(keyword)) {
            toast("请输入搜索内容!");
            return;
        }
        if (showLoading) {
            if(loading != null) {
                loading.showLoading();
            }
        }
        KeyboardUtils.hideKeyboard(this);
        RxHelper.toSubscribe(api.searchSpellGroups(keyword), new LoadingSubscriber(this) {
            @Override
            protected void _onNext(Object o) {
                // The Loading view is set to success first; showResults or the no-data state then
                // replaces it when nothing usable comes back.
                loading.showSuccess();
                if (o != null) {
                    showResults(o);
                } else {
                    loading.showNoData(R.drawable.error_nothing,"暂无数据!");
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                loading.showDefaultFail();
            }

            @Override
            protected void _onError(String error) {
                super._onError(error);
                loading.showDefaultFail();
            }
        }, false);
    }

    private void showResults(Object results) {
        // This cast is unchecked, so a response that is not a list of SpellGroupSearchResultBean
        // fails when its elements are read.
        List<SpellGroupSearchResultBean> list = (List<SpellGroupSearchResultBean>) results;
        List<SpellGroupSeachEntity> datas = new ArrayList<>();
        // Each group yields one type-0 header row, added only when its name is non-empty, followed
        // by one type-1 row per content entry. For example, a named group with 3 contents and an
        // unnamed group with 2 give 1 + 3 + 2 = 6 rows.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SpellGroupSeachEntity entity = new SpellGroupSeachEntity(0);
                if (list.get(i) != null && !TextUtils.isEmpty(list.get(i).name)) {
                    entity.title = list.get(i).name;
                    datas.add(entity);
                }

                if (list.get(i) != null && list.get(i).contents != null && list.get(i).contents.size() > 0) {
                    for (int j = 0; j < list.get(i).contents.size(); j++) {
                        SpellGroupSeachEntity entity1 = new SpellGroupSeachEntity(1);
                        entity1.mContentsEntity = list.get(i).contents.get(j);
                        datas.add(entity1);
                    }
                }
            }
            adapter.setNewData(datas);
        } else {
            // A null or empty list shows the no-data state; the adapter keeps the empty list that
            // toSearch set.
            loading.showNoData(R.drawable.error_nothing,"暂无数据!");
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                toSearch(true);
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * Sizes mTopView as the status-bar area and colours the status bar with the app theme colour.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.app_theme_color).init();
    }

    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onRefresh() {
        // Skipped while the pull-to-refresh layout is already refreshing, so this path does not
        // start a second search alongside the pull one.
        if(mSmartRefresh.getState()==RefreshState.Refreshing){
            return;
        }
        page = 1;
        toSearch(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        if (mSmartRefresh != null) {
            mSmartRefresh.finishRefresh(600);
        }
        toSearch(false);
    }
}
