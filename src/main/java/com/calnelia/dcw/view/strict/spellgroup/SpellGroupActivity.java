/*
 * Builds a tabbed screen: on start it asks SpellLoader for the tab list. It then shows an error or
 * no-data panel, or builds one fragment per recognised tab type and hands them to a ViewPager with
 * a MagicIndicator title strip. showTabs fills the shared fields tabBeans, tabTitles and
 * tabFragments, and tabTitles and tabFragments stay index-aligned. onEvent maps a tab id back to a
 * page index by replaying the same type filter through hasPage. Clicks from the bound views all
 * arrive in onViewClicked, which reloads, closes, shares or navigates through ARouter.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.minovik.module_compliance.ComplianceHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.spell.api.SpellLoader;
import com.calnelia.dcw.utils.ShareUtil;
import com.calnelia.dcw.view.strict.home_update.ScaleTitleView;
import com.calnelia.dcw.view.strict.home_update.StrictActItemFragment;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.dcw.widget.TabFragmentAdapter3;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Title:GroupBookActivity
 * Description:拼团活动页
 */
@Route(path = "/strict/group/GroupBookActivity")
public class SpellGroupActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.error)
    LinearLayout mError;
    @BindView(R.id.no_data_image)
    ImageView mNoDataImage;
    @BindView(R.id.no_data_desc)
    TextView mNoDataDesc;
    @BindView(R.id.no_data)
    LinearLayout mNoData;
    @BindView(R.id.rl_nodata_error)
    RelativeLayout mRlNodataError;
    @BindView(R.id.error_refresh)
    Button mErrorRefresh;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.nodata_refresh)
    Button mNodataRefresh;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    private String[] defaultTabNames = new String[]{"新到尖货", "超级团长", "时令水果传统特产", "五谷杂粮", "干货零食"};
    private TabFragmentAdapter3 tabAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.act_spell_group;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void initData() {
        super.initData();
        Log.v("okhttp","doRxToken spellgroupactivity initData");
        // The tab request is issued each time initData runs; no earlier result is reused.
        loadData();
    }
    /**
     * Created lazily by loadData and reused for every reload.
     */
    SpellLoader spellGroupApi;

    /**
     * Last tab list received from the server, kept so onEvent can turn a tab id into a page index;
     * showTabs replaces it with the very list it was given.
     */
    List<StrictTabBean> tabBeans = new ArrayList<>();
    private void loadData() {
        if (spellGroupApi == null) {
            spellGroupApi = new SpellLoader();
        }
        // A non-null result goes to showTabs, which handles an empty list itself, and a null
        // result shows the no-data panel. Each of the three error overloads runs the base handler
        // first and then shows the error panel, so every failure path ends in the same state.
        RxHelper.toSubscribe(spellGroupApi.getStrictTabs(), new LoadingSubscriber<List<StrictTabBean>>(this){
            @Override
            protected void _onNext(List<StrictTabBean> strictTabBeans) {
                if(strictTabBeans != null){
                    showTabs(strictTabBeans);
                }else {
                    showNoDataState();
                }
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showErrorState();
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showErrorState();
            }

            @Override
            protected void _onError(String message, String code) {
                super._onError(message, code);
                showErrorState();
            }
        },false);
    }

    /**
     * The three state methods toggle the same four views. ll_top holds the content, and
     * rl_nodata_error wraps the error and no-data panels. Whenever the wrapper is visible, exactly
     * one of those two panels is shown.
     */
    private void showErrorState() {
        mLlTop.setVisibility(View.GONE);
        mRlNodataError.setVisibility(View.VISIBLE);
        mError.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    private void showNoDataState() {
        mLlTop.setVisibility(View.GONE);
        mRlNodataError.setVisibility(View.VISIBLE);
        mError.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
    }


    private void showContentState() {
        mLlTop.setVisibility(View.VISIBLE);
        mRlNodataError.setVisibility(View.GONE);
        mError.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
    }
    private void showTabs(List<StrictTabBean> tabs) {
        // The old list is cleared before the field is pointed at tabs, so afterwards tabBeans is
        // the caller's list object itself.
        tabBeans.clear();
        tabBeans = tabs;
        // Titles and fragments are emptied on every call, even when the empty-result branch below
        // returns early.
        tabTitles.clear();
        tabFragments.clear();
        if (tabs == null || tabs.size() == 0) {
            showNoDataState();
            return;
        }
        showContentState();
        for(int i = 0;i<tabs.size();i++){
            Fragment fragment = null;
            StrictTabBean tabBean = tabs.get(i);
            // A null entry, an entry without a type, or a type not named in the switch gets no
            // page, because fragment stays null. A title is added only together with a fragment,
            // so both lists keep the same length and order. Example: [TITLE, null, H5] gives two
            // pages, index 0 for TITLE and index 1 for H5.
            if(tabBean==null||StringUtils.isEmpty(tabBean.type)){
                continue;
            }
            // Only the H5, GROUP_TYPE and COMMODITY_TYPE fragments receive the tab bean; the TITLE
            // fragment gets an empty Bundle.
            Bundle arg = new Bundle();
            switch(tabBean.type){
                case "TITLE":
                    fragment = new SpellGroupMainFragment();
                    break;
                case "H5":
                    fragment = new StrictActItemFragment();
                    arg.putSerializable(StrictActItemFragment.ARGUMENT_KEY,tabBean);
                    break;
                case "GROUP_TYPE":
                    fragment = new SpellGroupBuyTypeFragment();
                    arg.putSerializable(SpellGroupBuyTypeFragment.ARG_TAB,tabBean);
                    break;
                case "COMMODITY_TYPE":
                    fragment = new SpellGroupCommidyTypeFragment();
                    arg.putSerializable(SpellGroupCommidyTypeFragment.ARG_TAB,tabBean);
                    break;
            }
            if (fragment != null) {
                fragment.setArguments(arg);
                tabTitles.add(tabBean.name);
                tabFragments.add(fragment);
            }
        }
        // The adapter is built only on the first successful load, with tabFragments as its list.
        // Later loads reuse it after that same list has been cleared and refilled.
        if(tabAdapter == null){
            tabAdapter = new TabFragmentAdapter3(getSupportFragmentManager(),tabFragments);
        }
        mViewpager.setAdapter(tabAdapter);
        // The limit is the raw entry count, which is never below the page count, so every page is
        // kept once created. Example: 5 entries with one skipped gives 4 pages and a limit of 5.
        mViewpager.setOffscreenPageLimit(tabs.size());
        // A new navigator is built on each call, so the title strip is rebuilt from the current
        // tabTitles.
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads tabTitles live, so the count matches the pages the last showTabs produced.
                return tabTitles==null ? 0:tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTitleView(context,index);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.indicator_spellgroup_default));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.indicator_spellgroup_select));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                // An index past the end of tabTitles leaves that title blank instead of throwing.
                if (tabTitles != null && tabTitles.size() != 0) {
                    try {
                        simplePagerTitleView.setText(tabTitles.get(index));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                // Tapping a title moves the pager to the same index, since titles and pages share
                // one order.
                simplePagerTitleView.setOnClickListener(view -> {
                    switchToPage(index, view);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width rather than at the
                // title's width. Sizes are converted from dp to pixels for the device density.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 1));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.app_theme_color));
                return linePagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets the same weight of 2.0, so none is favoured over another.
                return 2.0f;
            }

            private void switchToPage(int index, View v) {
                mViewpager.setCurrentItem(index);
            }
        });
        // Binding makes the indicator follow swipes on the pager, while title taps drive the pager
        // through switchToPage.
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator,mViewpager);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mTopView is the view ImmersionBar uses for the status-bar area, painted in the theme
        // colour.
        mImmersionBar.statusBarView(mTopView).statusBarColor(R.color.app_theme_color).init();
    }

    @OnClick({R.id.error_refresh, R.id.iv_back, R.id.iv_share, R.id.nodata_refresh, R.id.tv_tip,R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The error and no-data refresh buttons both just rerun loadData; the response then
            // decides which panel is visible.
            case R.id.error_refresh:
                //错误页面，刷新数据
                loadData();
                break;
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.iv_share:
                // Shares under the fixed key share_groupList, with the default share keys from
                // ComplianceHelper.
                ShareUtil.getInstance().getInformation(getActivity(),
                        "share_groupList",
                        "",
                        ComplianceHelper.getInstance().getDefaultShareKeys());
                break;
            case R.id.nodata_refresh:
                //nodata页面，刷新数据
                loadData();
                break;
            case R.id.tv_tip:
                //nodata页面，网络监测
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/view/NetQuessionFragment")
                        .greenChannel().navigation();
                break;
            case R.id.ll_search:
                // Opens the search fragment inside the generic single-fragment host, passing GROUP
                // as the search type; greenChannel skips ARouter's interceptors.
                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                        .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "GROUP").greenChannel().navigation(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main thread and selects the first tab whose id matches the event. Entries with
     * an empty id are skipped. If the views are already unbound, nothing changes. The page index
     * used counts only the entries that were given a page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessages.TabSelectEvent tabSelect) {
        if (tabBeans != null && tabBeans.size() > 0) {
            int page = -1;
            for (int i = 0; i < tabBeans.size(); i++) {
                StrictTabBean bean = tabBeans.get(i);
                if (bean == null || !hasPage(bean.type)) {
                    continue;
                }
                // page is advanced before the id check, so an entry that has a page but no id
                // still occupies its index.
                page++;
                String tabId = bean.id;
                if (TextUtils.isEmpty(tabId)) {
                    continue;
                }
                if (tabId.equals(tabSelect.tabId)) {
                    if (mViewpager != null) {
                        mViewpager.setCurrentItem(page);
                        return;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Must name exactly the types that the switch in showTabs turns into fragments; otherwise
     * onEvent counts pages differently from the pager. Example: [TITLE, null, an unknown type, H5
     * with id a] gives page 0 for TITLE and page 1 for H5, matching the pager.
     */
    private static boolean hasPage(String type) {
        return "TITLE".equals(type) || "H5".equals(type)
                || "GROUP_TYPE".equals(type) || "COMMODITY_TYPE".equals(type);
    }
}
