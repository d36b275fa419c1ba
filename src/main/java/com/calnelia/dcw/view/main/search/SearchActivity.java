/*
 * Runs a search screen in one of two modes, chosen by the searchVideo route extra. With the extra,
 * the query box searches short videos directly; without it, a type list fragment shows first,
 * initType records the chosen type and opens the result fragment, and each search passes the
 * query, the type key and the map given to setSearchTypes. loadFragment swaps fragments in one
 * container, and back from results returns to the type list.
 */
package com.calnelia.dcw.view.main.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.search.SearchType;

import java.util.HashMap;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseActivity {
    /**
     * Type key sent with each search; empty until initType sets it, and reset to empty on back
     * from the results.
     */
    public String mCurrentType = "";
    /**
     * In type mode, search is skipped while this map is empty.
     */
    private HashMap<String, String> searchTypes;

    @BindView(R.id.search_back)
    ImageView mBack;
    @BindView(R.id.search_clear)
    ImageButton mClear;
    @BindView(R.id.query)
    EditText mQuery;
    @BindView(R.id.search)
    TextView mSearch;

    //当前显示的fragment
    private Fragment currentFragment;
    /**
     * Stays null in short-video mode, which makes back always finish the activity.
     */
    private SearchTypeFragment typeFragment;
	private SearchResultFragment resultFragment;


    @BindView(R.id.top_view)
    View mTopView;

    @Autowired(name = "searchVideo")
    public String searchVideo;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_search;
    }

    @Override
    protected void initView() {
        // Must run before the searchVideo check below, which decides the mode.
        ARouter.getInstance().inject(this);
        searchTypes = new HashMap<>();
        mQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves other
                // actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    search(mCurrentType);
                    return true;
                }
                return false;
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                search(mCurrentType);
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                onBackPressed();
            }
        });
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mQuery.setText("");
            }
        });
        if (!TextUtils.isEmpty(searchVideo)) {
            mQuery.setHint("请输入搜索内容");
        }else {
            showSearchTypeFragment();
        }
        // Created here so search can use it even before any result screen has been shown.
        resultFragment = new SearchResultFragment();
    }

    /**
     * Hides the shown fragment, then shows the target if it is already added or otherwise adds it
     * to the container, and records it as current for onBackPressed. commitAllowingStateLoss lets
     * this run after state is saved, but such a change can be lost if the activity is recreated.
     */
    public void loadFragment(Fragment target){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) transaction.hide(currentFragment);
        if(target.isAdded()){
            transaction.show(target);
        }else{
            transaction.add(R.id.container,target);
        }
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        currentFragment = target;
    }

    private void showSearchTypeFragment(){
        if (typeFragment == null) {
            typeFragment = new SearchTypeFragment();
        }
        // Added without a back stack entry, unlike loadFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.container, typeFragment).commitAllowingStateLoss();
        currentFragment = typeFragment;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(mTopView)
                .statusBarColor(R.color.app_theme_color)
                .init();
    }

    /**
     * An empty query only shows a toast. Outside short-video mode, nothing happens until
     * setSearchTypes has delivered at least one type.
     */
    public void search(String type){
        if (TextUtils.isEmpty(mQuery.getText().toString())){
            toast("请输入搜索内容");
            return;
        }
        //短视频搜索
        if (!TextUtils.isEmpty(searchVideo)){
            showSearchResult();
            resultFragment.loadShortVideos(mQuery.getText().toString());
            return;
        }
        if (searchTypes.size() > 0) {
            showSearchResult();
            resultFragment.search(mQuery.getText().toString(),type,searchTypes);
        }
    }

    public void setSearchTypes(HashMap<String, String> searchTypes){
        // Keeps the caller's map itself rather than a copy, so later changes by the caller reach
        // search.
        this.searchTypes.clear();
        this.searchTypes = searchTypes;
    }

    public void initType(SearchType type) {
        mQuery.setHint("输入关键字搜索" + type.dicValue);
        // The search button and the keyboard action both pass this key to search.
        mCurrentType = type.dicKey;
        showSearchResult();
    }

    public void showSearchResult() {
        if (resultFragment == null) {
            resultFragment = new SearchResultFragment();
        }
        // Cleared before every switch, so each search starts from an empty result list.
        resultFragment.clearData();
        loadFragment(resultFragment);
    }


    public void showOrHideKeyboard() {
        // 切换软键盘显示状态
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With SHOW_FORCED this shows the keyboard if it is hidden and hides it if it is shown.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        View v = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        // From results with a type list present, back returns to the list and clears query, hint
        // and type instead of leaving; in short-video mode or on the list, it finishes.
        if(currentFragment instanceof SearchResultFragment && typeFragment != null){
            loadFragment(typeFragment);
            mQuery.setText("");
            mQuery.setHint("输入关键字搜索");
           mCurrentType = "";
        }else{
             finish();
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
