/*
 * Shows a bottom-anchored dialog almost as tall as the screen, where the user types a product
 * query, sees stored search history and has picked or submitted terms saved to a local table.
 * onCreate reads the screen height, and onCreateView sizes the window from it, binds the views,
 * then sets up listeners, the result grid and the history list. Typing two or more characters
 * swaps the history panel for the result grid, and shorter text swaps it back. Tapping a hot or
 * history item, or the keyboard search action, passes the text to saveSearchHistory, which keeps
 * one row per text and drops the first stored row once more than nine exist.
 */
package com.calnelia.dcw.fresh.scan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calnelia.dcw.R;
import com.calnelia.dcw.database.DatabaseManager;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.bean.fresh.search.FreshSearchHistory;
import com.calnelia.dcw.fresh.scan.adapter.ScanGoodsAdapter;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanSearchDialogFragment extends DialogFragment {

    /**
     * Taken from index 1 of the screen size array in onCreate, so it is set before onCreateView
     * uses it.
     */
    private int screenHeight;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight = SysUtils.getScreenSize(DcjrApplication.getContext())[1];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content is set, so this runs
        // first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fm_scan_search, container);
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout reach the window edges.
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The result is truncated toward zero, e.g. 1920 px gives 1862.
        lp.height = (int) (screenHeight*0.97);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        // Binding has to happen before the setup calls below, because they all use the bound view
        // fields.
        unbinder = ButterKnife.bind(this, view);


        setupListeners();
        setupRecyclerView();
        loadSearchHistory();
        return view;
    }

    @BindView(R.id.iv_fork)
    ImageView ivFork;

    //搜索输入框
    @BindView(R.id.query)
    EditText mQuery;

    @BindView(R.id.ll_search)
    FrameLayout llSearch; //搜索框

    @BindView(R.id.tv_search)
    TextView tvSearch;//搜索

    @BindView(R.id.hot_search)
    FreshSearchFlowLayout mHotSearchFlow;

    @BindView(R.id.ll_hot_search)
    LinearLayout llHotSearch;

    @BindView(R.id.tv_clear)
    TextView tvClear;

    //搜索历史
    @BindView(R.id.search_history)
    FreshSearchFlowLayout mSearchHistoryFlow;

    @BindView(R.id.search_result)
    LinearLayout searchResult;//搜索结果

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private void setupListeners() {
        // 热门搜索
        mHotSearchFlow.setOnItemClickListener((item) -> onHotSearchClicked(item));
        // 历史搜索
        mSearchHistoryFlow.setOnItemClickListener(item -> onHistoryClicked(item));
        setupSearchInput();
    }

    /**
     * 热门搜索点击事件
     */
    private void onHotSearchClicked(String item) {
        saveSearchHistory(item);
    }

    /**
     * 历史搜索点击事件
     */
    private void onHistoryClicked(final String item) {
        saveSearchHistory(item);
    }

    private ScanGoodsAdapter goodsAdapter;
    /**
     * The adapter is created only once and then reused if the view is rebuilt.
     */
    private void setupRecyclerView() {
        if (goodsAdapter == null) {
            goodsAdapter = new ScanGoodsAdapter();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // 5 dp converted to pixels, used for both spacing arguments of the decoration.
        int divider = SysUtils.dip2px(getActivity(),5);
        SpaceItemDecoration decoration = new SpaceItemDecoration(divider,divider);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(goodsAdapter);
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // The flow is cleared first so that reloading does not add the same entries twice.
        mSearchHistoryFlow.removeAllItems();
        // Empty selection and order strings fetch every stored history row.
        List<FreshSearchHistory> historyList = DatabaseManager.getInstance2(getActivity()).findList("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, "", "");
        // Walks the rows from last to first, so rows A, B, C appear as C, B, A; an empty list adds
        // nothing.
        for (int i = historyList.size() - 1; i >= 0; i--) {
            FreshSearchHistory history = historyList.get(i);
            mSearchHistoryFlow.addSearchItem(getActivity(),history.content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null, so nothing may touch them once the view is
        // destroyed.
        unbinder.unbind();
    }


    public void setupSearchInput() {
        mQuery.setHint("请输入搜索商品");
        mQuery.setFocusable(true);
        mQuery.setFocusableInTouchMode(true);
        mQuery.requestFocus();
        // INVISIBLE keeps the clear button's space in the layout, unlike GONE.
        tvClear.setVisibility(View.INVISIBLE);
        mQuery.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // "ab" (length 2) shows results, while "a" or empty text restores the history
                // panel, but only if that panel is currently hidden.
                if (str.length() >= 2){
                    showSearchResults(str);
                }else if(searchResult.getVisibility() == View.GONE){
                    recyclerView.setVisibility(View.GONE);
                    searchResult.setVisibility(View.VISIBLE);
                }

                // The clear button and the search label colour depend only on whether there is any
                // text, not on the length rule above.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvClear.setVisibility(View.VISIBLE);
                    tvSearch.setTextColor(getResources().getColor(R.color.text_black));
                } else {
                    tvClear.setVisibility(View.INVISIBLE);
                    tvSearch.setTextColor(getResources().getColor(R.color.text_abs));
                }
            }
        });
        // Only the search action is consumed by returning true; other actions return false and get
        // the default handling.
        mQuery.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String query = mQuery.getText().toString();
                // The text is saved exactly as typed, with no trimming.
                saveSearchHistory(query);
                return true;
            }
            return false;
        });
    }

    public void showSearchResults(String result) {
        // Visibility is switched only when the grid is hidden, so later keystrokes leave it alone.
        if (recyclerView.getVisibility() == View.GONE){
            recyclerView.setVisibility(View.VISIBLE);
            searchResult.setVisibility(View.GONE);
        }
        List<String> goods = new ArrayList<>();
        goods.add("1");
        goods.add("1");
        goods.add("1");
        goods.add("1");
        goods.add("1");
        goods.addAll(goods);
    }


    /**
     * Set by the duplicate loop in saveSearchHistory and reset at the end of each call, so every
     * save starts false.
     */
    private boolean historyDuplicate = false;

    /**
     * 保存搜索历史
     */
    public void saveSearchHistory(final String history) {
        FreshSearchHistory searchHistory = new FreshSearchHistory();
        searchHistory.content = history;
        // The new row is stamped with the current time in milliseconds.
        searchHistory.time = System.currentTimeMillis();

        // All rows are read once, before any delete or insert, and both checks below use this
        // snapshot.
        List<FreshSearchHistory> historyList = DatabaseManager.getInstance2(getActivity()).findList("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, "", "");
        // A row with equal content is deleted and re-inserted with the new time, so one text keeps
        // a single row; the delete matches the content exactly.
        for(FreshSearchHistory sh : historyList) {
            // The match is exact and case-sensitive, so "Apple" and "apple" are kept as separate
            // rows.
            if (sh.content.equals(history)){
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{history});
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY",FreshSearchHistory.class,searchHistory);
                historyDuplicate = true;
                break;
            }
        }
        // With more than 9 stored rows, the first (oldest) row of the list is deleted before
        // inserting, e.g. 10 rows become 9 plus the new one.
        if (!historyDuplicate){
            // 历史记录超过上限时先删除最早一条
            if (historyList.size() > 9) {
                // Index 0 of the snapshot counts as the oldest row; because the delete matches
                // content, every row with that text is removed.
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{historyList.get(0).content});
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, searchHistory);
            } else {
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, searchHistory);
            }
        }
        // Cleared here so a duplicate found in one call does not skip the insert on the next call.
        historyDuplicate = false;

    }


}
