/*
 * Shows a shop home screen whose tabs come from a server request. initView wires the search bar,
 * prepares the error and empty placeholder adapters, then requests the tab list. A reply with
 * usable entries builds one page fragment per known tab type, fills the ViewPager and the
 * MagicIndicator title strip, and keeps selectedIndex in step with the current page. An empty
 * reply or a failed request hides the pager container and shows one placeholder in the
 * RecyclerView, whose retry callback requests the tabs again. The sort button opens a dropdown
 * grid of the same titles; while it is open the strip is replaced by a text label and the arrow is
 * turned 45 degrees.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.utils.TabFragmentAdapter2;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.dcw.view.strict.search.StrictSearchFragment2;
import com.calnelia.dcw.widget.magic_indicator.MagicIndicator;
import com.calnelia.dcw.widget.magic_indicator.ViewPagerHelper;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.CommonNavigator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class StrictHomeFragment2 extends BaseNoLazyFragment {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.ll_search_top)
    LinearLayout llSearchTop;
    @BindView(R.id.search_title_container)
    FrameLayout searchTitleContainer;
    @BindView(R.id.iv_cart)
    public ImageView ivCart;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Created on the first loadTabs call, so retries after an error or an empty reply reuse the
     * same loader.
     */
    private StrictApiLoader dataSource;
    private TabFragmentAdapter2 pagerAdapter;
    /**
     * Filled in step with tabTitles in bindTabs, so index i of both lists is the same tab; the
     * pager, the title strip and the sort grid all address tabs by this shared position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private StrictSortAdapter sortAdapter;

    // 排序弹出框
    private PopupWindow sortPopup;
    private View popupContentView;
    /**
     * Number of columns in the sort popup's grid.
     */
    private int spanCount = 4;
    /**
     * Index of the current page, set by page changes and by sort picks, and used to highlight the
     * matching cell when the sort grid is shown.
     */
    private int selectedIndex = 0;

    // 网络异常
    private CrowdErrorAdapter errorAdapter;
    // 空数据
    private EmptyDataAdapter emptyAdapter;

    // 存放 adapter
    private LinkedList<DelegateAdapter.Adapter> adapterList;

    private DelegateAdapter delegateAdapter;
    private VirtualLayoutManager layoutManager;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_home3;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status bar spacer and gives the status bar a white background with
        // dark icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.3f)
                .statusBarColor(R.color.white_color).init();
    }

    @Override
    protected void initView() {
        super.initView();
        // initRecyclerView must run before loadTabs, because a failed or empty reply reaches
        // showErrorView or showEmptyView, which need layoutManager, adapterList and both
        // placeholder adapters.
        initListeners();
        initRecyclerView();
        loadTabs();
    }

    private void initRecyclerView() {
        // 创建VirtualLayoutManager
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // 设置回收复用池大小（如RecycledView）
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 10);
        viewPool.setMaxRecycledViews(4, 5);

        // 初始化adapter
        if (adapterList == null) {
            adapterList = new LinkedList<>();
        }
        // 错误的维护
        if (errorAdapter == null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), layoutHelper);
            // Tapping refresh on the error placeholder repeats the whole tab request.
            errorAdapter.setRefreshClickListener(() -> retryAfterError());
        }
        // 空数据 adapter
        if (emptyAdapter == null) {
            SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
            layoutHelper.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), layoutHelper);
            emptyAdapter.setRefreshListener(() -> retryAfterEmpty());
        }
    }

    private void retryAfterError() {
        loadTabs();
    }

    private void retryAfterEmpty() {
        loadTabs();
    }

    private void initListeners() {
        llSearchTop.setOnClickListener(v -> openSearch(v));
    }

    private void openSearch(View v) {
        // On API 16 and above the search screen opens with a shared-element transition that links
        // searchTitleContainer to the name "search". Older devices open the same fragment, with
        // the same "HOME" search type, without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(), new Pair<View, String>(searchTitleContainer, "search"));
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                    .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME").withOptionsCompat(optionsCompat).greenChannel()
                    .navigation(getActivity());
        } else {
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/search/StrictSearchFragment2")
                    .withString(StrictSearchFragment2.ARG_SEARCH_TYPE, "HOME").greenChannel()
                    .navigation();
        }
    }

    private void loadTabs() {
        if (dataSource == null) {
            dataSource = new StrictApiLoader();
        }
        requestTabs();
    }

    /**
     * 请求 tab data
     */
    private void requestTabs() {
        // Each of the two error callbacks hides the tab row and shows the error placeholder; a
        // successful reply goes to bindTabs, which also handles a null or empty list.
        RxHelper.toSubscribe(dataSource.loadStrictTabs(), new LoadingSubscriber<List<StrictTabBean>>(getActivity()) {
            @Override
            protected void _onNext(List<StrictTabBean> strictTabBeen) {
                bindTabs(strictTabBeen);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                tabContainer.setVisibility(View.INVISIBLE);
                showErrorView();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                tabContainer.setVisibility(View.INVISIBLE);
                showErrorView();
            }
        }, true);
    }

    private void bindTabs(List<StrictTabBean> strictTabBeen) {
        // Titles are cleared before the empty check, so an empty reply also drops the titles from
        // an earlier load.
        tabTitles.clear();
        if (strictTabBeen == null || strictTabBeen.size() == 0) {
            // 显示空页面
            showEmptyView();
            return;
        }

        tabContainer.setVisibility(View.VISIBLE);
        // Switches from the placeholder RecyclerView to the container that holds the tab strip and
        // the pager.
        mRecyclerView.setVisibility(View.GONE);
        llContainer.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        // Each load of the tabs builds their pages anew, as their titles.
        fragments.clear();

        // Entries that are null, have an empty type or have an unknown type are skipped before any
        // title is added. A title and a fragment are therefore always added together. For example,
        // types TITLE, null, H5 and FOO give two pages, at index 0 and 1.
        for (int i = 0; i < strictTabBeen.size(); i++) {
            StrictTabBean bean = strictTabBeen.get(i);
            if (bean == null || StringUtils.isEmpty(bean.type)) {
                continue;
            }
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (bean.type) {
                // 首页
                case "TITLE":
                    // TITLE pages get an empty bundle; H5 and COMMODITY_TYPE pages get the whole
                    // bean, each under its own fragment's key.
                    fragment = new StrictHomeItemFragment();
                    break;
                // 活动
                case "H5":
                    fragment = new StrictActItemFragment();
                    bundle.putSerializable(StrictActItemFragment.ARGUMENT_KEY, bean);
                    break;
                // 分类 tab
                case "COMMODITY_TYPE":
                    fragment = new StrictSortItemFragment();
                    bundle.putSerializable(StrictSortItemFragment.fragmentKey, bean);
                    break;
                default:
                    continue;
            }
            tabTitles.add(bean.name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        // The adapter is built only on the first successful load; later loads reuse it and set it
        // on the pager again.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter2(fragments, getChildFragmentManager());
        }

        viewPager.setAdapter(pagerAdapter);
        // The offscreen limit equals the page count, so every page stays alive once it has been
        // created instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The strip's length follows tabTitles, so it always matches the number of pages
                // built in the loop above.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ScaleTitleView(context, index);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.color_595959));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                // The text is set only when the index exists in tabTitles; an index out of range
                // leaves that title blank instead of crashing.
                if (tabTitles != null && tabTitles.size() != 0) {
                    try {
                        pagerTitleView.setText(tabTitles.get(index));
                    } catch (IndexOutOfBoundsException e) {
                    }
                }
                // Tapping a title selects the page at the same index, because titles and pages
                // share positions.
                pagerTitleView.setOnClickListener(view -> {
                    viewPager.setCurrentItem(index);
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY together with the width set below draws an underline of fixed
                // length, 3dp tall, whatever the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));

                // 设置 固定的 width
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                // 圆角
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                // While the line moves between tabs, its start edge accelerates and its end edge
                // decelerates with factor 2.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.app_theme_color));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the strip so the underline and the title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored even before the sort grid exists, so the grid highlights
                // the right cell when it is first opened.
                selectedIndex = position;
                if (sortAdapter != null) {
                    sortAdapter.setSelectedPosition(selectedIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both ids lead here. The cart case does nothing here; the cart screen is opened by the
     * no-argument onViewClicked, which the binding calls on the same click.
     */
    @OnClick({R.id.iv_cart, R.id.iv_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cart:
                break;
            case R.id.iv_sort:
                toggleSortPopup(view);
                break;
        }
    }

    /**
     * 打开排序弹框
     */
    private void toggleSortPopup(View view) {
        // The popup and its content are built on the first open only. The grid is filled with the
        // tabTitles present at that moment and reused on every later open.
        if (sortPopup == null) {
            if (popupContentView == null) {
                popupContentView = LayoutInflater.from(getActivity()).inflate(R.layout.item_strict_pop, null);
                RecyclerView recyclerView = (RecyclerView) popupContentView.findViewById(R.id.recycler_view);
                View emptyView = popupContentView.findViewById(R.id.empty_view);

                //投放 adapter
                if (sortAdapter == null) {
                    sortAdapter = new StrictSortAdapter();
                    sortAdapter.addData(tabTitles);
                    sortAdapter.setOnItemClickListener((adapter, itemView, position) -> onSortItemSelected(adapter, itemView, position));
                }

                // The empty area of the popup layout acts as a close button.
                emptyView.setOnClickListener(v -> onSortCloseClicked(v));
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
                recyclerView.setAdapter(sortAdapter);
                // Highlights the current page's cell, because positions in the grid match pager
                // indexes.
                sortAdapter.setSelectedPosition(selectedIndex);
            }

            sortPopup = new PopupWindow(popupContentView);
            // 设置点击外部可以关闭弹框
            sortPopup.setBackgroundDrawable(new BitmapDrawable());
            sortPopup.setOutsideTouchable(true);
            // Focusable lets the popup take key events, so the back key also dismisses it.
            sortPopup.setFocusable(true);
            sortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Opening hides the title strip, shows the tvSort label and turns the arrow up; the
        // dismiss listener below undoes all three steps.
        if (!sortPopup.isShowing()) {
            sortPopup.showAsDropDown(view, 0, 0);
            magicIndicator.setVisibility(View.GONE);
            tvSort.setVisibility(View.VISIBLE);
            rotateArrowUp(ivSort);
        }

        if (sortPopup != null) {
            // Set on every call, so the strip and the arrow are restored however the popup closes,
            // including by an outside touch or the back key.
            sortPopup.setOnDismissListener(() -> {
                onSortDismissed();
            });
        }

    }

    private void onSortItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // The grid position is used directly as the pager index, since the grid was filled from
        // tabTitles in page order.
        selectedIndex = position;
        viewPager.setCurrentItem(position);
        if (sortPopup != null) {
            // dismiss also fires the listener set in toggleSortPopup, which runs the same restore
            // steps.
            sortPopup.dismiss();
            magicIndicator.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            rotateArrowDown(ivSort);
        }

    }

    private void onSortCloseClicked(View view) {
        if (sortPopup != null) {
            sortPopup.dismiss();
            magicIndicator.setVisibility(View.VISIBLE);
            tvSort.setVisibility(View.GONE);
            rotateArrowDown(ivSort);
        }
    }

    private void onSortDismissed() {
        sortPopup.dismiss();
        magicIndicator.setVisibility(View.VISIBLE);
        tvSort.setVisibility(View.GONE);
        rotateArrowDown(ivSort);
    }

    private void rotateArrowUp(View view) {
        // Turns the view from 0 to 45 degrees about its centre in 200 ms; fillAfter keeps it at 45
        // once the animation ends.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 45,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        // 保持动画结束后的状态
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    private void rotateArrowDown(View view) {
        // Reverses rotateArrowUp, from 45 back to 0 degrees about the centre, in 200 ms.
        RotateAnimation rotateAnimation = new RotateAnimation(45, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        // 保持动画结束后的状态
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }


    private void showEmptyView() {
        // Shows the RecyclerView with only the empty placeholder and hides the pager container; a
        // new DelegateAdapter is built on each call and set on the RecyclerView.
        mRecyclerView.setVisibility(View.VISIBLE);
        llContainer.setVisibility(View.GONE);

        if (!adapterList.contains(emptyAdapter)) {
            adapterList.clear();
            adapterList.add(emptyAdapter);
        }

        if (pagerAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void showErrorView() {
        // Same steps as showEmptyView, but with the error placeholder, whose refresh button
        // reloads the tabs.
        mRecyclerView.setVisibility(View.VISIBLE);
        llContainer.setVisibility(View.GONE);

        if (!adapterList.contains(errorAdapter)) {
            adapterList.clear();
            adapterList.add(errorAdapter);
        }

        if (pagerAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapterList);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @OnClick(R.id.iv_cart)
    public void onViewClicked() {
        // Opens the shopping cart fragment inside the single-fragment host activity.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .navigation();

    }
}
