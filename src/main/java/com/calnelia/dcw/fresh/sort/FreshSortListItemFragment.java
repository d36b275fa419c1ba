/*
 * Lists goods ten per page in a vertical list with load-more, a Loading empty view that can
 * refresh, add-to-cart and opening of a goods detail page. The arguments pick the source: like
 * mode pages through loadFreshRecommendations, otherwise getHomeSort uses the index type from the
 * "data" parcelable and the coordinates of an address stored in Hawk. The page field is shared by
 * loadNextPage, the refresh callback and the response handlers. A successful cart request plays a
 * flying-image animation in a popup, then shows a toast and posts a CartChangedEvent.
 */
package com.calnelia.dcw.fresh.sort;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.address.FreshSearchAddressBean;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;
import com.calnelia.dcw.fresh.home.FreshHomeSortListAdapter;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.widget.AddCartAnimView2;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 分类列表
 */
public class FreshSortListItemFragment extends BaseLazyFragment{
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private FreshHomeLoader homeRepository;
    /**
     * Page to request next, starting at 1; raised before a load-more request and lowered again if
     * that request fails.
     */
    private int page = 1;
    /**
     * Also decides the end of the list: a page shorter than this ends load-more.
     */
    private int pageSize = 10;
    private FreshHomeTab.FreshBuyIndicesBean buyIndices;
    private FreshHomeSortListAdapter adapter;
    private AddCartAnimView2 addCartAnim;
    private PopupHelper cartPopup;
    private OrderLoader cartRepository;
    private ShopApiLoader dataRepository;
    /**
     * Shown as the adapter's empty view; its refresh callback resets page and reloads.
     */
    private Loading loading;

    /**
     * 猜你喜欢专用
     */
    private boolean likeMode = false;

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_sort_list_item;
    }

    /**
     * Stay null when no address bean is stored, and are passed to getHomeSort as they are.
     */
    private Double longitude;
    private Double latitude;

    @Override
    protected void initView() {
        super.initView();
        Bundle data = getArguments();
        // "isLike" switches to like mode, which loads through loadFreshRecommendations. Otherwise the "data"
        // argument supplies the index type.
        if (data.containsKey("isLike")) {
            likeMode = data.getBoolean("isLike", false);
        }
        if (!likeMode) {
            if (data.containsKey("data")) {
                buyIndices = data.getParcelable("data");
            }
        }

        // The stored value must be a FreshSearchAddressBean; its coordinates are read only here.
        if (Hawk.contains("freshSearchAddressBean")
                && Hawk.get("freshSearchAddressBean") != null) {
            FreshSearchAddressBean addressBean = (FreshSearchAddressBean) Hawk.get("freshSearchAddressBean");
            longitude = addressBean.longitude;
            latitude = addressBean.latitude;
        }

        homeRepository = new FreshHomeLoader();
        dataRepository = new ShopApiLoader();
        cartRepository = new OrderLoader();
        adapter = new FreshHomeSortListAdapter(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        loading = new Loading(getActivity());
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so the response replaces the list rather than
                // appending to it.
                page = 1;
                loadData();
                loading.showLoading();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        adapter.setOnLoadMoreListener(this::loadNextPage, mRecyclerView);
        loading.showLoading();
        adapter.setEmptyView(loading);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                // position indexes adapter.getData(), whose items must be
                // FreshHomeSort.RecordListBean.
                final FreshHomeSort.RecordListBean record = (FreshHomeSort.RecordListBean) adapter.getData().get(position);
                if (view.getId() == R.id.add_cart) {
                    // A non-null value under this Hawk key is taken as being logged in; without it
                    // the login screen opens instead.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        RxHelper.toSubscribe(cartRepository.addToCart(SysUtils.goToString(record.freshBuySpecId),
                                1, "", ""),
                                new LoadingSubscriber<Object>(getActivity()) {
                                    @Override
                                    protected void _onNext(Object result) {
                                        // The clicked child view is the starting point of the
                                        // animation.
                                        addToCart(view);
                                    }

                                    @Override
                                    protected void _onError(String message, String code) {
                                        // A "200" code arriving on this error path is handled like
                                        // success and plays the animation.
                                        if (code.equals("200")) {
                                            addToCart(view);
                                        } else {
                                            super._onError(message, code);
                                        }
                                    }

                                    @Override
                                    protected void _onError(String message, String code, boolean isShow) {
                                        // Code "1033" opens the ThirdLoginBindPhoneFragment route
                                        // in a new task, but only when the stored user has an
                                        // empty phone number; for that code the base error
                                        // handling is skipped either way.
                                        if (code.equals("1033")) {
                                            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")
                                                    && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                                UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                                if (userBean != null && userBean.userInfoDTO != null
                                                        && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                                                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                                                }
                                            }
                                        } else {
                                            super._onError(message, code, isShow);
                                        }
                                    }
                                }, true);
                    } else {
                        ARouter.getInstance().build("/login/LoginActivity").navigation();
                    }
                } else {
                    // 点击进入详情
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // From API 16 the clicked view is shared into the detail screen under the
                        // name "image" and the head image url is passed along; older versions open
                        // it with only buyMainId.
                        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(getActivity(),
                                        new Pair<View, String>(view, "image"));
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", record.freshBuyMainId)
                                .withString("url", record.headImg)
                                .withOptionsCompat(activityOptionsCompat)
                                .greenChannel().navigation(getActivity());
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", record.freshBuyMainId)
                                .greenChannel().navigation();
                    }
                }
            }
        });
    }

    /**
     * Raises page first so loadData requests the next page; a failed request steps it back.
     */
    private void loadNextPage() {
        page = page + 1;
        loadData();
    }

    /**
     * 添加购物车
     */
    public void addToCart(View view) {
        // The animation view and popup are built on the first add and reused after that.
        if (addCartAnim == null) {
            addCartAnim = new AddCartAnimView2(getActivity());
            addCartAnim.setImageRes(getActivity(), R.mipmap.ic_fresh_add_cart);
            addCartAnim.setDuration(500);
            addCartAnim.resetLayoutParams();
        }
        if (cartPopup == null) {
            // Full width and, since -1 equals MATCH_PARENT, full height; not focusable and not
            // outside-touchable, shown at the top-left of the window's decor view.
            cartPopup = new PopupHelper.PopupBuilder(getActivity())
                    .setOutsideTouchable(false).setContentView(addCartAnim)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, -1).setFocusable(false)
                    .build()
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            cartPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        }
        // Positions are screen pixels taken from the clicked view. For a view at (500, 1000) on a
        // 1080 x 1920 screen the image starts at (500, 940), and setQuadPath gets that point,
        // (620, 1720) and (200, 700).
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1] - 60;
        int endY = location[1] - 60;
        addCartAnim.layoutImage(startX, startY, startX + view.getMeasuredWidth(), endY + view.getMeasuredHeight());
        addCartAnim.setQuadPath(startX, startY, ScreenUtils.getScreenWidth(getActivity()) / 2 + 80,
                ScreenUtils.getScreenHeight(getActivity()) - 200, startX - 300, location[1] - 300);
        addCartAnim.startAnimation();
        // The end listener runs onAddCartFinished, which hides the popup again.
        addCartAnim.setOnAnimEndListener(this::onAddCartFinished);
    }

    /**
     * 添加到购物车之后
     */
    private void onAddCartFinished() {
        if (cartPopup != null) {
            cartPopup.dismiss();
        }
        ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    public void loadData() {
        // Nested scrolling is off while a request is in flight and turned back on when a page
        // arrives.
        if (mRecyclerView != null) {
            mRecyclerView.setNestedScrollingEnabled(false);
        }
        // Both branches handle responses the same way and differ only in the request they send.
        if (likeMode) {
            RxHelper.toSubscribe(dataRepository.loadFreshRecommendations(page, pageSize),
                    new LoadingSubscriber<FreshHomeSort>(getActivity()) {
                        @Override
                        protected void _onNext(FreshHomeSort result) {
                            // Page 1 replaces the adapter data and shows the no-data state when it
                            // is empty; later pages append.
                            if (page == 1) {
                                if (result.recordList.size() == 0) {
                                    loading.showNoData(R.drawable.error_nothing, "暂无商品记录");
                                }
                                adapter.setNewData(result.recordList);
                            } else {
                                adapter.addData(result.recordList);
                            }
                            adapter.loadMoreComplete();
                            // Example: 7 records on a page end load-more; exactly 10 leave it
                            // open, and the next page may come back empty and end it then.
                            if (result.recordList.size() < pageSize) {
                                adapter.loadMoreEnd();
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.setNestedScrollingEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed later page is stepped back so the next load-more asks for
                            // the same page: failing page 3 leaves page at 2, and the retry loads
                            // 3 again. A failed first page leaves page at 1.
                            if (page > 1) {
                                page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }, false);
        } else {
            // Without index data no request is made and the Loading view keeps showing its loading
            // state.
            if (buyIndices == null) {
                return;
            }
            RxHelper.toSubscribe(homeRepository.getHomeSort(buyIndices.indexType, page, pageSize, longitude, latitude, AddressConstants.DEFAULT_RATIO),
                    new LoadingSubscriber<FreshHomeSort>(getActivity()) {
                        @Override
                        protected void _onNext(FreshHomeSort result) {
                            if (page == 1) {
                                if (result.recordList.size() == 0) {
                                    loading.showNoData(R.drawable.error_nothing, "暂无商品记录");
                                }
                                adapter.setNewData(result.recordList);
                            } else {
                                adapter.addData(result.recordList);
                            }
                            adapter.loadMoreComplete();
                            if (result.recordList.size() < pageSize) {
                                adapter.loadMoreEnd();
                            }
                            if (mRecyclerView != null) {
                                mRecyclerView.setNestedScrollingEnabled(true);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Same step-back as in like mode.
                            if (page > 1) {
                                page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                    }, false
            );
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only needed once addToCart has run, since addCartAnim is created there.
        if (addCartAnim != null) {
            addCartAnim.cancelAnimation();
        }
    }
}
