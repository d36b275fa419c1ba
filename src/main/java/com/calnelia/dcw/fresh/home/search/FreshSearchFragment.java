/*
 * Runs a product search screen in which the text box, the hot-search tags, the locally stored
 * history tags and the suggestion list all end in performSearch. performSearch records the keyword
 * in the FRESH_SEARCH_HISTORY table and opens the result fragment through ARouter. initView wires
 * the listeners and reads the home coordinates, then initData fills the history flow from the
 * database and requests hot searches. Typing two or more characters swaps the history/hot panel
 * (mSearchResult) for the suggestion RecyclerView and asks the loader for suggestions near the
 * home address, while shorter text swaps back. The two panels are always toggled as a pair, so
 * only one of them is shown at a time.
 */
package com.calnelia.dcw.fresh.home.search;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.search.FreshHotSearch;
import com.calnelia.dcw.bean.fresh.search.FreshSearchHistory;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.database.DatabaseManager;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.flowlayout.FreshSearchFlowLayout;
import com.calnelia.dcw.widget.recyler.ListDividerDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fresh/home/FreshSearchFragment")
public class FreshSearchFragment extends BaseNoLazyFragment {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.search_back)
    ImageView mSearchBack;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search_clear)
    ImageButton mSearchClear;
    @BindView(R.id.hot_search)
    FreshSearchFlowLayout mHotSearchFlow;
    @BindView(R.id.search_history)
    FreshSearchFlowLayout mSearchHistoryFlow;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_result)
    LinearLayout mSearchResult;
    @BindView(R.id.history_clear)
    TextView mHistoryClear;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    /**
     * Source of both the hot-search and the suggestion observables, created in initView before any
     * listener is attached.
     */
    private FreshHomeLoader repository;
    private SearchDimAdapter searchAdapter;
    /**
     * Home coordinates are read once in initView and sent with every suggestion request.
     */
    private Double homeLongitude;
    private Double homeLatitude;
    /**
     * One list reused for every suggestion reply: it is cleared, refilled and handed to the
     * adapter again.
     */
    private List<String> suggestions = new ArrayList<>();
    /**
     * Set during performSearch only when the keyword already exists in history, and reset to false
     * before that call returns, so each search starts with it false.
     */
    private boolean hasDuplicateHistory = false;

    @Override
    protected void initView() {
        // Index 0 of the home address is taken as longitude and index 1 as latitude.
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];
        repository = new FreshHomeLoader();
        setFlowClickListeners();
        setupSearchInput();
        setupRecyclerView();
    }

    /**
     * 热门搜索和搜索历史的点击监听器
     */
    public void setFlowClickListeners() {
        // Hot and history tags behave the same way: a tap searches that tag's text at once.
        mHotSearchFlow.setOnItemClickListener(s -> onHotSearchClick(s));
        mSearchHistoryFlow.setOnItemClickListener(s -> onHistoryItemClick(s));
    }

    /**
     * 点击某一个热门搜索
     */
    private void onHotSearchClick(String keyword) {
        performSearch(keyword);
    }

    /**
     * 点击某一个历史搜索
     */
    private void onHistoryItemClick(String keyword) {
        performSearch(keyword);
    }

    /**
     * 初始化搜索框组件
     */
    public void setupSearchInput() {
        mQuery.setHint("请输入搜索商品");
        mQuery.setFocusable(true);
        mQuery.setFocusableInTouchMode(true);
        // Focus is requested so the cursor is in the box when the screen opens.
        mQuery.requestFocus();
        mQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Two characters is the threshold: typing "a" keeps the history/hot panel, and
                // typing "ab" sends a suggestion request. Each further keystroke sends another
                // request with the full text.
                if (editable.toString().length() >= 2) {
                    loadSearchSuggestions(editable.toString());
                } else {
                    // Swaps back only when the history panel is hidden. Deleting down to one
                    // character restores it, and short text typed while it is already visible
                    // changes nothing.
                    if (mSearchResult.getVisibility() == View.GONE) {
                        mRecyclerView.setVisibility(View.GONE);
                        mSearchResult.setVisibility(View.VISIBLE);
                    }
                }

                if (!TextUtils.isEmpty(editable.toString())) {
                    mSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        mQuery.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));
    }

    /**
     * 处理输入框回车操作
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The search key is consumed (returns true) even when the box is empty, in which case
        // nothing happens. Any other IME action returns false and gets default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!TextUtils.isEmpty(mQuery.getText().toString())) {
                performSearch(mQuery.getText().toString());
            }
            return true;
        }
        return false;
    }

    /**
     * 初始化输入提示的RecycleView
     */
    public void setupRecyclerView() {
        // The adapter is bound once, and later suggestion replies only swap its data.
        searchAdapter = new SearchDimAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        searchAdapter.bindToRecyclerView(mRecyclerView);
        // Child clicks are used rather than row clicks because SearchDimAdapter registers its name
        // view as a child click target.
        searchAdapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
    }

    /**
     * 点击某一个推荐提示
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The suggestion string at the tapped position is searched exactly as shown.
        performSearch((String) adapter.getData().get(position));
    }

    @Override
    protected void initData() {
        super.initData();
        // Cleared first so that running initData again does not duplicate the history tags.
        mSearchHistoryFlow.removeAllItems();
        // 从本地获取搜索历史记录
        List<FreshSearchHistory> histories = DatabaseManager.getInstance2(getActivity()).findList("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, "", "");
        // Rows are added in reverse of findList order: with rows A, B, C returned, the flow
        // receives C, then B, then A.
        for (int i = histories.size() - 1; i >= 0; i--) {
            mSearchHistoryFlow.addSearchItem(getActivity(), histories.get(i).content);
        }
        // Hot searches are appended to their flow without clearing it first.
        loadHotSearch();
    }

    /**
     * 获取热门搜索
     */
    public void loadHotSearch() {
        RxHelper.toSubscribe(repository.getHotSearch(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The loader's reply is cast to a list of FreshHotSearch, and only each entry's
                // name is shown.
                List<FreshHotSearch> result = (List<FreshHotSearch>) o;
                for (int i = 0; i < result.size(); i++) {
                    mHotSearchFlow.addSearchItem(getActivity(), result.get(i).name);
                }
            }
        }, false);
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * 获取搜索建议
     */
    public void loadSearchSuggestions(String content) {
        // Panels switch before the request, so the suggestion list appears at once and keeps the
        // previous suggestions until the reply arrives.
        if (mRecyclerView.getVisibility() == View.GONE) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mSearchResult.setVisibility(View.GONE);
        }
        // Each keystroke subscribes separately, so replies can arrive in any order.
        RxHelper.toSubscribe(repository.getSearchAssociation(content, homeLongitude, homeLatitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // A reply for text that is no longer in the box is ignored.
                if (!content.equals(mQuery.getText().toString())) {
                    return;
                }
                suggestions.clear();
                List<FreshHotSearch> result = (List<FreshHotSearch>) o;
                for (int i = 0; i < result.size(); i++) {
                    suggestions.add(result.get(i).name);
                }
                // The same suggestions instance is passed on every reply, so the adapter and this
                // field share one list.
                searchAdapter.setNewData(suggestions);
            }
        }, false);
    }

    /**
     * 保存搜索历史并跳转到搜索结果页
     *
     * @param content 搜索内容
     */
    public void performSearch(String content) {
        // The new row carries the current time in milliseconds; its content is the key used for
        // matching and deleting.
        FreshSearchHistory history = new FreshSearchHistory();
        history.content = content;
        history.time = System.currentTimeMillis();

        // 数据库搜索历史
        List<FreshSearchHistory> historyList = DatabaseManager.getInstance2(getActivity()).findList("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, "", "");
        // 是搜索历史中否已经有这个商品的关键字搜索，有的话删除原有的
        for (FreshSearchHistory oldHistory : historyList) {
            // The match is exact and case-sensitive. On a match, the delete removes every row with
            // that content, and one fresh row with the new time is then inserted.
            if (oldHistory.content.equals(content)) {
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{content});
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
                hasDuplicateHistory = true;
                break;
            }
        }

        // 没有搜索过这个商品
        if (!hasDuplicateHistory) {
            // 数据库中保存的条数已经达到10条，删除列表中最早的一条，将最新输入构造为一个Bean存入搜索历史
            if (historyList.size() > 9) {
                // At ten or more rows, the first (oldest) row from findList is deleted before
                // inserting. For example, 10 rows become 9 and then 10 again.
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "content = ?", new String[]{historyList.get(0).content});
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
            } else {
                // 小于10，直接存入即可
                DatabaseManager.getInstance2(getActivity()).insert("FRESH_SEARCH_HISTORY", FreshSearchHistory.class, history);
            }
        }
        // Reset here so this search's flag cannot suppress the insert on the next one. The result
        // screen then opens inside SingleFragmentActivity with the keyword as "content" and isSort
        // false; greenChannel skips ARouter interceptors.
        hasDuplicateHistory = false;
        // 搜索商品界面
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/FreshSearchResultFragment")
                .withString("content", content)
                .withBoolean("isSort", false)
                .greenChannel()
                .navigation();

    }


    /**
     * One handler serves four views, and the binding class routes each of their debounced clicks
     * here.
     */
    @OnClick({R.id.history_clear,R.id.search_back, R.id.search_clear, R.id.tv_cancel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.search_back:
            case R.id.tv_cancel:
                // Back and cancel leave the screen the same way.
                onBackPressed();
                break;
            case R.id.search_clear:
                // Setting empty text fires afterTextChanged, which restores the history/hot panel
                // when suggestions were showing.
                mQuery.setText("");
                break;
            case R.id.history_clear:
                //清除所有历史搜索记录
                DatabaseManager.getInstance2(getActivity()).delete("FRESH_SEARCH_HISTORY", "");
                // The stored rows are deleted before the flow is emptied, so the screen matches
                // the table; hot searches are left alone.
                mSearchHistoryFlow.removeAllItems();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView serves as the status bar spacer, and keyboardEnable lets the layout react to
        // the soft keyboard.
        mImmersionBar.statusBarView(mTopView)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.base_background_white)
                .keyboardEnable(true, 5)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_search;
    }

    @Override
    protected boolean isToolBarEnabled() {
        // The layout carries its own back button, search box and cancel text, so the base toolbar
        // is turned off.
        return false;
    }
}
