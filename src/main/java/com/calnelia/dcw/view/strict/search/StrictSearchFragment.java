/*
 * Strict search screen registered under a route path. The user types a condition and presses the
 * search button or the keyboard's search action. performSearch then hands the condition to the
 * presenter under StrictConstant.SearchType.homeType and asks it to save a timestamped history
 * entry. History comes back through showHistory into a StrictSearchAdapter list, and tapping a row
 * searches that entry again. initView must run before any search, because it creates the presenter
 * that every handler calls.
 */
package com.calnelia.dcw.view.strict.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.goods.SearchHistoryInfo;
import com.calnelia.dcw.bean.strict.StrictConstant;
import com.calnelia.framework.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/strict/search/StrictSearchFragment")
public class StrictSearchFragment extends BaseNoLazyFragment implements TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener, SearchContract.SearchView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Shared with the adapter on first setup. showHistory later replaces this reference and pushes
     * the new list to the adapter, so onItemClick indexes the same list the rows show.
     */
    private List<SearchHistoryInfo> historyList = new ArrayList<>();
    private StrictSearchAdapter adapter;
    private SearchContract.SearchPresenter presenter;
    private String searchCondition;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_search:
                performSearch();
                break;
        }
    }

    private void back() {
        getActivity().finish();
        KeyboardUtils.closeInputMethod(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering this fragment as the editor listener routes the keyboard's search key to
        // onEditorAction. The keyboard is opened on etCondition right away.
        etCondition.setOnEditorActionListener(this);
        KeyboardUtils.openInputMethod(getActivity(), etCondition);
        setupRecyclerView();
        initPresenter();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. false is returned in every case, so the editor's
        // default action handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.closeInputMethod(getActivity());
            performSearch();
        }
        return false;
    }

    private void setupRecyclerView() {
        // The adapter is reused if initView runs again, so it keeps its binding to historyList.
        // The click listener and the layout manager are still set on each call.
        if (adapter == null) {
            adapter = new StrictSearchAdapter(historyList);
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter(this);
        }
    }

    private void performSearch() {
        // The text is used exactly as typed, so a condition made only of spaces is not empty and
        // is searched.
        searchCondition = etCondition.getText().toString();
        if (TextUtils.isEmpty(searchCondition)) {
            presenter.showInputError(getActivity(), "请输入搜索条件");
        } else {
            // The search runs first; then the keyboard closes and the condition is saved as a
            // history entry stamped with the current time in milliseconds.
            presenter.search(StrictConstant.SearchType.homeType, searchCondition);
            final SearchHistoryInfo searchHistoryInfo = new SearchHistoryInfo();
            searchHistoryInfo.searchContent = searchCondition;
            searchHistoryInfo.createTime = System.currentTimeMillis();
            KeyboardUtils.closeInputMethod(getActivity());
            presenter.saveHistory(getActivity(), searchHistoryInfo, searchCondition, StrictConstant.SearchType.homeType);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_search;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Skips the click when there is no list or the tapped entry has no text. A repeated
        // history search is not saved again.
        if (historyList == null) {
            return;
        }
        SearchHistoryInfo item = historyList.get(position);
        if (item == null || TextUtils.isEmpty(item.searchContent)) {
            return;
        }
        presenter.search(StrictConstant.SearchType.homeType, item.searchContent);
    }

    @Override
    public void showHistory(List<SearchHistoryInfo> historyList) {
        // The reference is stored even when null, which makes onItemClick ignore taps until a
        // non-null list arrives. Only non-null lists reach the adapter.
        this.historyList = historyList;
        if (historyList != null) {
            adapter.setNewData(this.historyList);
        }
    }

    @Override
    public void onHistoryCleared() {

    }
}
