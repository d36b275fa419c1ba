/*
 * Search screen registered under a route path and configured by a search type string read from the
 * fragment arguments. Searches come from the keyboard action, hot-word and history chips, or
 * suggestion rows. performSearch sends each one to the presenter, saves it to history and reloads
 * history, which returns through showHistory into the history flow layout. For types other than
 * CROWD, the screen also loads hot words and, once two or more characters are typed, swaps the
 * history panel for a server suggestion list. CROWD shows only the history panel.
 */
package com.calnelia.dcw.view.strict.search;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.database.DatabaseManager;
import com.calnelia.dcw.fresh.home.search.SearchDimAdapter;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/search/StrictSearchFragment2")
public class StrictSearchFragment2 extends BaseNoLazyFragment implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, SearchContract.SearchView {
    // Argument key under which the search type is passed
    public static String ARG_SEARCH_TYPE = StrictSearchFragment2.class.getCanonicalName();

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.search_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_container)
    LinearLayout mSearchContainer;
    @BindView(R.id.search_history)
    FreshSearchFlowLayout mSearchHistory;
    @BindView(R.id.hot_search)
    FreshSearchFlowLayout mHotSearch;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.search_result)
    LinearLayout mSearchResult;
    @BindView(R.id.ll_hot_search)
    LinearLayout mLLHotSearch;

    private List<SearchHistoryInfo> historyList = new ArrayList<>();
    /**
     * Backing list for dimAdapter. It is cleared and refilled on every suggestion response, so the
     * list shows only the latest results.
     */
    private List<String> hotWords = new ArrayList<>();
    private SearchContract.SearchPresenter presenter;
    private SearchDimAdapter dimAdapter;
    /**
     * Created lazily by loadHotWords. loadSuggestions uses it without a null check, so it relies
     * on loadHotWords having run first.
     */
    private StrictApiLoader repository;
    /**
     * Null when the arguments lack ARG_SEARCH_TYPE. Null and every value other than CROWD take the
     * full hot-word and suggestion path.
     */
    private String searchType;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_search2;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();
        // readArguments runs first because setupViews, setupFlowListeners and the adapter check
        // below all branch on searchType.
        readArguments();
        setupViews();
        initPresenter();
        setupFlowListeners();
        // The suggestion adapter is built only outside CROWD. This matches setupViews, which
        // attaches the text watcher that feeds the adapter only outside CROWD.
        if (TextUtils.isEmpty(searchType) || !searchType.equals("CROWD"))
            setupResultAdapter();
    }

    private void clearHistory() {
        // Picks the history table by type: GROUP and CROWD have their own tables, and every other
        // non-empty type uses SearchHistory. With no type, no table is touched, but the chips are
        // still removed from the screen.
        if (!TextUtils.isEmpty(searchType)) {
            if (searchType.equals("GROUP")) {
                DatabaseManager.getInstance2(getActivity()).delete("SearchSpellHistory", "");
            } else if (searchType.equals("CROWD")) {
                DatabaseManager.getInstance2(getActivity()).delete("SearchCrowdHistory", "");
            } else {
                DatabaseManager.getInstance2(getActivity()).delete("SearchHistory", "");
            }
        }
        mSearchHistory.removeAllItems();
    }

    private void back() {
        getActivity().onBackPressed();
        KeyboardUtils.closeInputMethod(getActivity());
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments Bundle even when no type is given.
        if (arguments.containsKey(ARG_SEARCH_TYPE))
            searchType = arguments.getString(ARG_SEARCH_TYPE);
    }

    public void setupViews() {
        // Names mSearchContainer search for shared-element transitions. Window enter and return
        // transitions exist only from Lollipop, hence the version check.
        ViewCompat.setTransitionName(mSearchContainer, "search");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setEnterTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.enter_search));
            getActivity().getWindow().setReturnTransition(TransitionInflater.from(getActivity()).inflateTransition(R.transition.exit_search));
        }
        etCondition.setOnEditorActionListener(this);

        // CROWD starts with the history panel visible, hides the suggestion list and the hot-word
        // section, and gets no text watcher, so typing never triggers suggestions.
        if (!TextUtils.isEmpty(searchType) && searchType.equals("CROWD")) {
            mRecyclerView.setVisibility(View.GONE);
            mSearchResult.setVisibility(View.VISIBLE);
            mLLHotSearch.setVisibility(View.GONE);
        } else {
            etCondition.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Suggestions start at two characters; shorter input shows history again
                    if (editable.toString().length() >= 2)
                        loadSuggestions(editable.toString());
                    else {
                        // For example, deleting ab down to a hides the suggestion list and shows
                        // history again. The list keeps its last rows until the next response.
                        if (mSearchResult.getVisibility() == View.GONE) {
                            mRecyclerView.setVisibility(View.GONE);
                            mSearchResult.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    public void loadSuggestions(String word) {
        // Shows the suggestion list in place of the history panel before the request, so the
        // previous suggestions stay visible until the response replaces them.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSearchResult.setVisibility(View.GONE);
        }

        // Every edit that leaves two or more characters sends a new request for this type and
        // word. The response is cast to a list of FreshHotSearch, and only each item's name is
        // kept.
        RxHelper.toSubscribe(repository.getSearchAssociation(searchType, word), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                hotWords.clear();
                List<FreshHotSearch> items = (List<FreshHotSearch>) o;
                for (int i = 0; i < items.size(); i++) {
                    hotWords.add(items.get(i).name);
                }
                dimAdapter.setNewData(hotWords);
            }
        }, false);
    }

    public void setupFlowListeners() {
        // Hot-word chips get a click listener only outside CROWD. History chips always get one,
        // and both lead to performSearch.
        if (TextUtils.isEmpty(searchType) || !searchType.equals("CROWD"))
            mHotSearch.setOnItemClickListener(s -> onHotWordClicked(s));
        mSearchHistory.setOnItemClickListener(s ->
                onHistoryClicked(s));
    }

    private void onHotWordClicked(String condition) {
        // Clicks are ignored until initPresenter has run, since performSearch calls the presenter.
        if (presenter != null)
            performSearch(condition);
    }

    private void onHistoryClicked(String condition) {
        if (presenter != null)
            performSearch(condition);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard search action searches the current text. Returning false leaves the
            // event to the editor's default handling.
            performSearch(etCondition.getText().toString());
        }
        return false;
    }

    public void setupResultAdapter() {
        dimAdapter = new SearchDimAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds a vertical divider between rows. bindToRecyclerView also attaches dimAdapter as the
        // RecyclerView's adapter.
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        dimAdapter.bindToRecyclerView(mRecyclerView);
        // Suggestion taps arrive as child clicks, not item clicks. The tapped row's string from
        // the adapter data becomes the search condition.
        dimAdapter.setOnItemChildClickListener((adapter, view, position) -> onResultChildClick(adapter, view, position));
    }

    private void onResultChildClick(BaseQuickAdapter adapter, View view, int position) {
        performSearch((String) adapter.getData().get(position));
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter(this);
        }
    }

    @OnClick({R.id.search_back, R.id.tv_cancel, R.id.tv_clear, R.id.search_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
            case R.id.tv_cancel:
                back();
                break;
            case R.id.search_clear:
                // Clearing the text fires the watcher with an empty string, which brings the
                // history panel back outside CROWD.
                etCondition.setText("");
                break;
            case R.id.tv_clear:
                clearHistory();
                break;
        }
    }

    private void performSearch(String condition) {
        // Empty text reports an input error instead. Otherwise the condition is searched, saved
        // with the current time in milliseconds, and history is reloaded so the chip row can show
        // the new entry.
        if (TextUtils.isEmpty(condition)) {
            presenter.showInputError(getActivity(), "请输入搜索条件");
        } else {
            presenter.search(searchType, condition);
            final SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
            searchHistoryInfo.searchContent = condition;
            searchHistoryInfo.createTime = System.currentTimeMillis();
            KeyboardUtils.closeInputMethod(getActivity());
            presenter.saveHistory(getActivity(), searchHistoryInfo, condition, searchType);
            // loadHistory is called after saveHistory, so the reload request follows the save
            // request.
            presenter.loadHistory(getActivity(), searchType);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Initial history load for this type. Hot words are skipped for CROWD, whose hot-word
        // section is hidden.
        presenter.loadHistory(getActivity(), searchType);
        if (TextUtils.isEmpty(searchType) || !searchType.equals("CROWD"))
            loadHotWords();
    }

    private void loadHotWords() {
        if (repository == null)
            repository = new StrictApiLoader();
        // Each returned StrictTabBean name is appended as a hot-word chip. Existing chips are not
        // cleared first.
        RxHelper.toSubscribe(repository.getHotSearch(searchType), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                List<StrictTabBean> data = (List<StrictTabBean>) o;
                for (int i = 0; i < data.size(); i++) {
                    mHotSearch.addSearchItem(getActivity(), data.get(i).name);
                }
            }
        }, false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same history lookup as StrictSearchFragment, but the search uses this screen's type and
        // is not saved to history.
        if (historyList == null) {
            return;
        }
        SearchHistoryInfo item = historyList.get(position);
        if (item == null || TextUtils.isEmpty(item.searchContent)) {
            return;
        }
        presenter.search(searchType, item.searchContent);
    }

    @Override
    public void showHistory(List<SearchHistoryInfo> historyList) {
        // Rebuilds the history chips from scratch in list order. A null list keeps the current
        // chips but still replaces historyList.
        this.historyList = historyList;
        if (historyList != null) {
            mSearchHistory.removeAllItems();
            for (int i = 0; i < historyList.size(); i++) {
                mSearchHistory.addSearchItem(getActivity(), historyList.get(i).searchContent);
            }
        }

    }

    @Override
    public void onHistoryCleared() {

    }
}
