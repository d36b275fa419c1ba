/*
 * Shows one shop tab's categories as a vertical list in which each category with goods becomes
 * three stacked sections: a header, a two-column goods grid and a "more" row. initView sets up the
 * RecyclerView with a VirtualLayoutManager, reads the tab from the arguments and wires
 * pull-to-refresh. reload fetches the categories, and showSortList turns them into the adapters
 * list, falling back to an error or empty section. A "more" tap fetches the next page for that
 * category and appends it to its grid, tracking pages per category in pageByPosition. The grid's
 * add button posts the item to the cart and flies a copy of its image toward the parent's cart
 * icon.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api.shop.StrictApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppCommodityListDetailDTO;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.strict.StrictSortBean;
import com.calnelia.dcw.bean.strict.StrictTabBean;
import com.calnelia.dcw.view.crowd.CrowdErrorAdapter;
import com.calnelia.dcw.view.crowd.EmptyDataAdapter;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 商城分类列表页
 */
public class StrictSortItemFragment extends BaseLazyFragment implements OnRefreshListener {

    /**
     * 参数中StrictTabBean的key
     */
    public static String fragmentKey = StrictSortItemFragment.class.getCanonicalName();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    private VirtualLayoutManager layoutManager;
    private StrictApiLoader sortRepository;
    private DelegateAdapter delegateAdapter;
    private CrowdErrorAdapter errorAdapter;
    private EmptyDataAdapter emptyAdapter;
    /**
     * Ordered sections handed to delegateAdapter. For loaded categories it holds exactly three
     * entries per shown category, and fetchMoreGoods relies on that to find a category's grid and
     * more row by index.
     */
    private LinkedList<DelegateAdapter.Adapter> adapters;
    /**
     * Full category list from the last load, including the empty ones that got no adapters, so its
     * indices match the positions captured by the more-row click listeners.
     */
    private List<StrictSortBean> sortBeans;
    /**
     * Together with clickIntervalMs (1000 ms), this lets loadMoreGoods drop a more tap that comes
     * too soon after the previous accepted one.
     */
    private long lastClickTime = 0;// 上次点击时间
    private long clickIntervalMs = 1000;
    private ShopApiLoader goodsService;
    private StrictTabBean tabBean;
    private String tabId;
    private String loadType;
    /**
     * Page asked for by the latest more fetch; a category's first fetch asks for page 2.
     */
    private int pageIndex = 2;
    private int pageSize = 6;
    /**
     * Stores, per category position, the last page that actually returned goods; reload clears it.
     */
    private Map<Integer, Integer> pageByPosition = new HashMap<>();// 第几个分类==第几页
    private String primaryId;
    private String sortId;
    private String secondaryId;
    private int screenWidth; // 屏幕宽度

    @Override
    protected int setLayoutId() {
        return R.layout.smart_refresh_recycler2;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    /**
     * initRecyclerView must run first because the error and list paths use the adapters list,
     * errorAdapter and layoutManager it creates.
     */
    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
        readTabArguments();
        setupRefresh();
    }

    @Override
    protected void initData() {
        super.initData();
        reload(false);
    }

    /**
     * 配置下拉刷新控件
     */
    private void setupRefresh() {
        mSmartRefresh.setOnRefreshListener(this);
        // Only pull-down refresh is active; paging goes through the per-category more rows
        // instead.
        mSmartRefresh.setEnableLoadMore(false);
    }

    /**
     * 加载分类
     */
    private void loadSorts(boolean isRefresh) {
        // Without a tab id no request is made and the error section is shown at once.
        if (StringUtils.isEmpty(tabId)) {
            showErrorState();
            return;
        }
        loadType = "NORMAL";
        // loadType is always "NORMAL" here; the response list is passed whole to showSortList, and
        // either error callback swaps the list for the error section.
        RxHelper.toSubscribe(sortRepository.loadStrictSorts(tabId, loadType), new LoadingSubscriber(getActivity()) {

            @Override
            protected void _onNext(Object o) {
                List<StrictSortBean> actives = (List<StrictSortBean>) o;
                //储存好全部的分类数据，后面用到的分类id都从这里获取
                showSortList(actives);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
                showErrorState();
            }

            @Override
            protected void _onError(String message) {
                super._onError(message);
                showErrorState();
            }
        }, !isRefresh);
    }

    /**
     * Clears adapters first so a reload never appends to old sections. A null list shows the error
     * section. A list whose categories are all null or without goods leaves adapters empty and
     * shows the empty section.
     */
    private void showSortList(List<StrictSortBean> sgds) {
        sortBeans = sgds;
        adapters.clear();
        if (sgds == null) {
            showErrorState();
            return;
        }
        for (int i = 0; i < sgds.size(); i++) {
            final StrictSortBean records = sgds.get(i);
            LinearLayoutHelper k = new LinearLayoutHelper();
            // Skipped categories add no adapters, so a category's first adapter index is not
            // always 3 * position; countShownBefore accounts for this.
            if (records == null || records.commoditys == null || records.commoditys.size() == 0)
                continue;
            //第一部分
            StrictSortGoodsAdapter goodsAdapter = new StrictSortGoodsAdapter(getActivity(), k);
            goodsAdapter.setSortBean(records);
            adapters.add(goodsAdapter);
            //第二部分
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
            int margin = SysUtils.dip2px(getActivity(), 10.0F);
            // A negative top padding pulls the grid up by about 21.9% of the screen width; for
            // example, a 1080 px wide screen gives (int)(1080 * -0.21867) = -236 px.
            gridLayoutHelper.setPadding(margin, (int) (screenWidth * -0.21867), margin, margin);
            gridLayoutHelper.setGap(margin);
            // Keeps an odd last item at single-column width instead of stretching it across the
            // row.
            gridLayoutHelper.setAutoExpand(false);
            StrictSortGoodsItemAdapter goodsItemAdapter = new StrictSortGoodsItemAdapter(getActivity(), gridLayoutHelper,records.userRoleList);
            goodsItemAdapter.setRecords(records.commoditys);
            adapters.add(goodsItemAdapter);
            //第三部分
            final StrictSortGoodsMoreAdapter goodsMoreAdapter = new StrictSortGoodsMoreAdapter(getActivity(), k);
            goodsMoreAdapter.setMoreText("\u67e5\u770b\u66f4\u591a");
            // position is the category's index in sortBeans, not its index in adapters.
            final int position = i;
            goodsMoreAdapter.setClickListener(() -> {
                onMoreClicked(position);
            });
            goodsItemAdapter.setClickListener((imageView, buyId) -> {
                onAddToCartClicked(imageView, buyId);
            });
            adapters.add(goodsMoreAdapter);
        }
        if (adapters.size() == 0) {
            showEmptyState();
            return;
        }
        // A fresh DelegateAdapter is built over the rebuilt list and set on the RecyclerView.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    //更多商品点击
    private void onMoreClicked(int position) {
        loadMoreGoods(position);
    }

    //添加购物车点击
    private void onAddToCartClicked(ImageView imageView, String buyId) {
        addToCart(imageView, buyId);
    }

    /**
     * 加载更多同类商品，防止重复点击
     */
    private void loadMoreGoods(int position) {
        // The time is stored before the bounds check, so an ignored out-of-range tap still starts
        // a new 1000 ms window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < clickIntervalMs) {
            return;
        }
        lastClickTime = currentTime;
        if (sortBeans == null || sortBeans.size() == 0 || sortBeans.size() < position) {
            return;
        }
        fetchMoreGoods(position);
    }

    /**
     * @param position 分类在列表中的位置
     */
    private void fetchMoreGoods(int position) {
        StrictSortBean bean = sortBeans.get(position);
        if (bean == null) {
            return;
        }
        // The clicked category's id is stored in sortId, which is one of the three ids sent to
        // loadCommodityList.
        sortId = bean.id;
        if (goodsService == null) {
            goodsService = new ShopApiLoader();
        }
        //如果全部ID都是空,就Toast:无同类商品
        if (StringUtils.isEmpty(primaryId) && StringUtils.isEmpty(sortId) && StringUtils.isEmpty(secondaryId)) {
            ToastUtils.showNormalShort(getActivity(), "\u65e0\u540c\u7c7b\u5546\u54c1");
            return;
        }
        // A category's first tap asks for page 2. After page 2 returns goods, the map holds 2 and
        // the next tap asks for 3. An empty page is not stored, so the next tap asks for the same
        // page again.
        pageIndex = pageByPosition.containsKey(position) ? pageByPosition.get(position) + 1 : 2;
        // The page is copied into a final local because pageIndex can be overwritten by another
        // category's tap before this response arrives.
        final int requestedPage = pageIndex;
        RxHelper.toSubscribe(goodsService.loadCommodityList(pageIndex, pageSize, primaryId, sortId, secondaryId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                if (o instanceof AppCommodityListDetailDTO) {
                    // 每个分类占三个适配器：标题、商品、更多
                    int adapterPosition = (countShownBefore(position) + 1) * 3;
                    AppCommodityListDetailDTO commodityListDetailDTO = (AppCommodityListDetailDTO) o;
                    if (commodityListDetailDTO == null
                            || commodityListDetailDTO.getRecordList() == null
                            || commodityListDetailDTO.getRecordList().size() == 0) {
                        ToastUtils.showNormalShort(getActivity(), "\u65e0\u66f4\u591a\u540c\u7c7b\u5546\u54c1");
                        ((StrictSortGoodsMoreAdapter) adapters.get(adapterPosition - 1)).setMoreText("\u52a0\u8f7d\u5b8c\u6210");
                    } else {
                        pageByPosition.put(position, requestedPage);
                        // The list can shrink to a single error or empty section while a request
                        // is pending, so the index is checked and the adapter's type is tested
                        // before new goods are appended.
                        if (adapters.size() >= adapterPosition) {
                            if (adapters.get(adapterPosition - 2) instanceof StrictSortGoodsItemAdapter) {
                                ((StrictSortGoodsItemAdapter) adapters.get(adapterPosition - 2)).addRecords(commodityListDetailDTO.getRecordList());
                            }
                        }
                    }
                    // The list is set again on the existing delegateAdapter so that the appended
                    // goods or the changed more text are displayed.
                    delegateAdapter.setAdapters(adapters);
                }
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                super._onError(message, code, isShow);
            }
        }, false);
    }

    /**
     * Number of categories before position that were given adapters in showSortList.
     */
    private int countShownBefore(int position) {
        int count = 0;
        for (int i = 0; i < position && i < sortBeans.size(); i++) {
            StrictSortBean b = sortBeans.get(i);
            // Uses the same test as the skip in showSortList, so the count equals the number of
            // categories before position that got three adapters.
            if (b != null && b.commoditys != null && b.commoditys.size() > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Replaces the list with the single error section unless it is already in the list. Then a new
     * DelegateAdapter is set, so any category sections are dropped.
     */
    private void showErrorState() {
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

    private void showEmptyState() {
        if (!adapters.contains(emptyAdapter)) {
            adapters.clear();
            adapters.add(emptyAdapter);
        }
        if (delegateAdapter == null) {
            delegateAdapter = new DelegateAdapter(layoutManager);
        }
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void initRecyclerView() {
        // The first element is the screen width, used for the grid's negative top padding.
        int[] ints = SysUtils.getScreenSize(getActivity());
        screenWidth = ints[0];
        layoutManager = new VirtualLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // A dedicated pool caps cached holders per view type: 30 for type 3 and 5 each for types 2
        // and 4.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(3, 30);
        viewPool.setMaxRecycledViews(2, 5);
        viewPool.setMaxRecycledViews(4, 5);
        if (adapters == null) {
            adapters = new LinkedList<>();
        }
        if (errorAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setBgColor(getResources().getColor(R.color.white));
            errorAdapter = new CrowdErrorAdapter(getActivity(), helper);
            // Tapping retry on the error section reruns reload, which also resets paging.
            errorAdapter.setRefreshClickListener(() -> {
                retryLoad();
            });
        }

        if (emptyAdapter == null) {
            SingleLayoutHelper helper = new SingleLayoutHelper();
            helper.setBgColor(getResources().getColor(R.color.white));
            emptyAdapter = new EmptyDataAdapter(getActivity(), helper);
            // The empty section's refresh only reloads categories and leaves pageByPosition as it
            // is.
            emptyAdapter.setRefreshListener(() -> {
                reloadSorts();
            });
        }
        // Sets an adapter over the still-empty list, so the RecyclerView has one before any data
        // arrives.
        delegateAdapter = new DelegateAdapter(layoutManager);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void retryLoad() {
        reload(false);
    }

    private void reloadSorts() {
        loadSorts(false);
    }

    private void readTabArguments() {
        if (sortRepository == null){
            sortRepository = new StrictApiLoader();
        }
        Bundle arguments = getArguments();
        // The tab comes in under fragmentKey; without it, tabBean stays null and tabId stays
        // unset, which leads loadSorts to the error state.
        if (arguments != null && arguments.containsKey(fragmentKey)) {
            Serializable serializable = arguments.getSerializable(fragmentKey);
            tabBean = (StrictTabBean) serializable;
        }
        if (tabBean == null) {
            return;
        }
        tabId = tabBean.id;
    }

    /**
     * Paging state is reset so that after a reload each category's next more tap asks for page 2
     * again.
     */
    private void reload(boolean isRefresh) {
        loadSorts(isRefresh);
        pageByPosition.clear();
        pageIndex = 2;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        reload(true);
        if (mSmartRefresh != null) {
            // Ends the refresh animation after a 1000 ms delay, whether or not the request has
            // finished.
            mSmartRefresh.finishRefresh(1000);
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart(final ImageView view, String buyId) {
        // Always adds one unit of the given spec, sent as a Gson-serialized JSON body.
        AppConfirmOrderDTO.ConfirmOrderDTO order = new AppConfirmOrderDTO.ConfirmOrderDTO();
        order.buySpecId = buyId;
        order.counts = 1;
        if (goodsService == null) {
            goodsService = new ShopApiLoader();
        }
        RxHelper.toSubscribe(goodsService.addToShoppingCart(new Gson().toJson(order)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                // The fly animation plays only after the server accepts the add.
                playFlyToCartAnimation(view);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // Code "1020" opens the login route, and "1033" opens the bind-phone fragment
                // inside SingleFragmentActivity. Any other code gets the default error handling.
                if (code.equals("1020")) {
                    ARouter.getInstance().build("/login/LoginActivity").greenChannel().navigation();
                } else if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);

    }

    /**
     * 加入购物车的飞入动画
     *
     * @param view 当前点击View
     */
    private void playFlyToCartAnimation(final ImageView view) {
        final ImageView ball = new ImageView(getActivity());
        if (view != null) {
            ball.setImageDrawable(view.getDrawable());
        }
        // The ball copies the tapped image's drawable and measured size.
        ball.setLayoutParams(new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight()));
        final int[] end = new int[2];
        Fragment parentFragment = getParentFragment();
        // The end point is set only when the parent is StrictHomeFragment2 with a cart icon;
        // otherwise it stays at the window's top-left corner (0,0).
        if (parentFragment != null && parentFragment instanceof StrictHomeFragment2) {
            StrictHomeFragment2 parent = (StrictHomeFragment2) parentFragment;
            if (parent.ivCart != null) {
                parent.ivCart.getLocationInWindow(end);
                int width = parent.ivCart.getMeasuredWidth();
                int height = parent.ivCart.getMeasuredHeight();
                // Adding a quarter of the icon's size moves the target inward from its top-left
                // corner toward the centre.
                end[0] += width / 4;
                end[1] += height / 4;
            }
        }
        final ViewGroup decorView = (ViewGroup) getActivity().getWindow().getDecorView();
        // The ball is added to the window's decor view so that it can move over every view in the
        // window.
        decorView.addView(ball);

        // 记录起点
        final int[] start = new int[2];
        view.getLocationInWindow(start);
        // Shrinks the ball to 20% of its size around the absolute pivot point (1,1) px, near its
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, 1.0f, 1.0f);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        // The ball is added to the decor view with no offset, so the window coordinates of start
        // and end are used directly as translation deltas.
        TranslateAnimation translateAnimation = new TranslateAnimation(start[0], end[0], start[1], end[1]);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setRepeatCount(0);
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimation);
        // Duration is set on the set, so the scale and the move both run for 800 ms.
        set.setDuration(800);

        ball.setVisibility(View.VISIBLE);
        ball.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The set does not fill after, so the ball is hidden and then removed from the
                // decor view when the animation ends.
                ball.setVisibility(View.GONE);
                decorView.post(() -> decorView.removeView(ball));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
