/*
 * Runs the presale goods search screen. SearchPresenter loads saved searches for shopType
 * "LANDLORD" and calls back into showHistory, which fills the flow layout. A search from the
 * keyboard or a suggestion tap passes through search: it rejects empty input, opens the result
 * fragment with searchKey, closes the keyboard, saves the entry and reloads history. A history tag
 * tap goes straight to the result fragment. loadSuggestions fetches association names into the
 * recycler and swaps it in for the history panel. The clear button deletes stored rows only for
 * the landlord store and empties the flow layout.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;
import com.calnelia.dcw.database.DatabaseManager;
import com.calnelia.dcw.fresh.home.search.SearchDimAdapter;
import com.calnelia.dcw.utils.InputFilterUtils;
import com.calnelia.dcw.view.strict.search.SearchContract;
import com.calnelia.dcw.view.strict.search.SearchPresenter;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.KeyboardUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预售商品搜索
 */
@Route(path = "/dcw/PreSaleGoodsSearchFm")
public class PreSaleGoodsSearchFm extends BaseNoLazyFragment implements TextView.OnEditorActionListener, SearchContract.SearchView,FreshSearchFlowLayout.OnItemClickListener {


    /**
     * An EditText despite the name; its IME search action is what submits a query.
     */
    @BindView(R.id.tv_search)
    EditText mTvSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.search_history)
    FreshSearchFlowLayout mSearchHistory;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.layout_search_histry)
    LinearLayout mLayoutSearchHistry;
    @BindView(R.id.iv_search_clear)
    ImageView mIvSearchClear;
    @BindView(R.id.layout_edit)
    LinearLayout mlayoutEdit;

    /**
     * Supplies the search association request used by loadSuggestions; it is created in
     * initSearchViews.
     */
    private StrictApiLoader historyRepository;
    private SearchDimAdapter dimAdapter;
    /**
     * Selects the history store in the presenter calls and the API request; clearHistory deletes
     * database rows only when it equals "LANDLORD".
     */
    private String shopType = "LANDLORD";
    /**
     * Replaced by each showHistory call, so it can become null when the presenter passes null.
     */
    private List<SearchHistoryInfo> historyList = new ArrayList<>();
    /**
     * Reused for every suggestion response; it is cleared first and then refilled with names in
     * response order.
     */
    private List<String> suggestions = new ArrayList<>();
    /**
     * Created in initSearchViews during initView; initData calls loadHistory on it, so the view
     * setup must run first.
     */
    private SearchPresenter presenter;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mLayoutSearch).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_goods_search;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        initSearchViews();
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.loadHistory(getActivity(),shopType);
    }


    private void initSearchViews() {
        historyRepository = new StrictApiLoader();
        mSearchHistory.setOnItemClickListener(this);
        // The presenter receives this fragment as its SearchView, which is how showHistory gets
        // called.
        presenter = new SearchPresenter(this);

        dimAdapter = new SearchDimAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        dimAdapter.bindToRecyclerView(mRecyclerView);
        // Child-view clicks in a suggestion row submit that row's text as the search key.
        dimAdapter.setOnItemChildClickListener(this::onSuggestionClick);

        // Replaces any filters from the layout with a single emoji filter.
        mTvSearch.setFilters(new InputFilter[]{new InputFilterUtils.FilterEmoji()});
        mTvSearch.setOnEditorActionListener(this);

        mTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * The adapter's data is the suggestions string list, so the cast holds and position indexes
     * that list.
     */
    private void onSuggestionClick(BaseQuickAdapter adapter, View view, int position) {
        search((String) adapter.getData().get(position));
    }

    /**
     * 加载热门搜索数据
     */
    public void loadSuggestions(String searchName) {
        // The first call switches from the history panel to the suggestion list; later calls find
        // the list already visible and skip this.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mLayoutSearchHistry.setVisibility(View.GONE);
        }
        // The response is cast to a list of FreshHotSearch, and only each item's name is kept.
        // Errors fall to LoadingSubscriber's default handling.
        RxHelper.toSubscribe(historyRepository.getSearchAssociation(shopType, searchName), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                suggestions.clear();
                List<FreshHotSearch> hotSearches = (List<FreshHotSearch>) result;
                for (int i = 0; i < hotSearches.size(); i++) {
                    suggestions.add(hotSearches.get(i).name);
                }
                dimAdapter.setNewData(suggestions);
            }
        }, false);
    }


    private void search(String searchKey) {
        // TextUtils.isEmpty catches both null and "", which show a toast and skip navigation and
        // saving. Whitespace such as " " still passes.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showNormalShort(getContext(), "请输入搜索条件");
            return;
        }
        // Navigation starts before the entry is saved, so the result screen opens even if saving
        // fails.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleGoodsSearchResultFm")
                .withString("searchKey", searchKey)
                .greenChannel()
                .navigation();
        SearchHistoryInfo historyInfo = new SearchHistoryInfo();
        historyInfo.searchContent = searchKey;
        historyInfo.createTime = System.currentTimeMillis();
        //保存数据
        KeyboardUtils.closeInputMethod(getActivity());
        // Saving comes before reloading so the new entry can appear in the flow layout when the
        // user returns.
        presenter.saveHistory(getActivity(), historyInfo,searchKey,shopType);
        presenter.loadHistory(getActivity(),shopType);
    }

    private void clearHistory() {
        // Other shop types skip the database delete, but the flow layout is emptied in every case.
        if (!TextUtils.isEmpty(shopType)) {
            if (shopType.equals("LANDLORD")) {
                //清空搜索历史记录
                DatabaseManager.getInstance2(getActivity()).delete("SearchLandlordHistory", "");
            }
        }
        mSearchHistory.removeAllItems();
    }

    @OnClick({R.id.tv_search, R.id.tv_cancel, R.id.tv_clear, R.id.iv_search_clear})
    public void onClick(View view) {
        // Clicks on tv_search match no case and do nothing here; searching goes through
        // onEditorAction.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Navigates back first, then hides the soft keyboard.
                getActivity().onBackPressed();
                KeyboardUtils.closeInputMethod(getActivity());
                break;
            case R.id.tv_clear:
                clearHistory();
                break;
            case R.id.iv_search_clear:
                mTvSearch.setText("");
                break;
        }
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action submits a query. Returning false leaves the event unconsumed,
        // so default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(mTvSearch.getText().toString());
        }
        return false;
    }

    @Override
    public void showHistory(List<SearchHistoryInfo> histories) {
        historyList = histories;
        // A null list leaves the current history items on screen. A non-null one, even if empty,
        // replaces them in list order.
        if (histories != null) {
            mSearchHistory.removeAllItems();
            for (int i = 0; i < histories.size(); i++) {
                mSearchHistory.addHistoryItem(getActivity(), histories.get(i).searchContent);
            }
        }
    }


    @Override
    public void onHistoryCleared() {

    }

    /**
     * A history tag opens the result fragment directly, without re-saving the entry or closing the
     * keyboard.
     */
    @Override
    public void onItemClick(String tag) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/dcw/PreSaleGoodsSearchResultFm")
                .withString("searchKey", tag)
                .greenChannel()
                .navigation();
    }
}
