/*
 * Shows a farmer's recommended commodities as a paged two-column grid and adds an item to the cart
 * with a flying-image animation. initView reads the arguments and then builds the presenter, the
 * adapter and the loading view in that order, because the loading view is installed as the
 * adapter's empty view. initData requests page 1. The presenter answers through onRecommendLoaded
 * or onRecommendFailed, and onLoadMoreRequested asks for later pages; all three share page,
 * recordList and totalCount. An add-to-cart tap in the adapter arrives in setImgCallBack, which
 * posts the cart request and plays the animation in a full-screen popup on success.
 */
package com.calnelia.dcw.view.strict.commodity.detail;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.goods.AppConfirmOrderDTO;
import com.calnelia.dcw.bean.goods.AppRecommendCommodityDTO;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.dcw.widget.AddCartAnimView;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailFarmerNewFragment extends BaseLazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, RecommendContract.RecommendView
        , ImageLoadCallback {
    @BindView(R.id.farmer_recycler_view)
    RecyclerView recyclerView;
    /**
     * page is the 1-based page last requested, and pageSize is also the unit onLoadMoreRequested
     * uses to tell whether a full page came back.
     */
    int page = 1;
    int pageSize = 8;

    private String farmerId;
    private String keyword = "";
    /**
     * Mirrors the records shown by the adapter, and its size drives the load-more decision.
     */
    private List<AppRecommendCommodityDTO.RecordListBean> recordList = new ArrayList<>();
    private Loading loadingView;
    private RecommendContract.RecommendPresenterApi presenter;
    private CommodityDetailFarmerNewAdapter adapter;
    /**
     * Total record count from the latest response, compared with the recordList size to detect the
     * last page.
     */
    private int totalCount = 0;
    private boolean comeFromCommodity;
    private AddCartAnimView cartAnimView;
    private PopupHelper popupHelper;
    private ShopApiLoader shopApi;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_commodity_detail_farmer_new;
    }

    @Override
    protected void initView() {
        super.initView();
        readArguments();
        initPresenter();
        initAdapter();
        initLoading();
    }

    /**
     * Each value is read twice and the second read wins, so comeFromCommodity comes from the
     * "commefrommodity" key and farmerId from the "farmerId" key.
     */
    private void readArguments() {
        comeFromCommodity = getArguments().getBoolean("comeFromCommodity");
        comeFromCommodity = getArguments().getBoolean("commefrommodity");
        farmerId = getArguments().getString(farmerId);
        farmerId = getArguments().getString("farmerId");
    }

    /**
     * As the adapter's empty view, the spinner is visible only while the adapter holds no items.
     * showNoData replaces it when page 1 fails or returns nothing, since the listener callbacks
     * here do nothing.
     */
    private void initLoading() {
        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onRefresh() {

            }
        });
        adapter.setEmptyView(loadingView);
        loadingView.showLoading();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new RecommendCommodityController(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Resets to the first page so that a repeated initData reloads from the start and
        // onRecommendLoaded replaces the list instead of appending.
        page = 1;
        presenter.loadRecommend(getActivity(), page, pageSize, farmerId, keyword);
    }


    private void initAdapter() {
        if (adapter == null) {
            adapter = new CommodityDetailFarmerNewAdapter(recordList, getActivity());
            // Two grid columns match the adapter's card width of half the screen less a gap.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            int grid = SysUtils.dip2px(getActivity(), 5);
            recyclerView.addItemDecoration(new SpaceItemDecoration(grid, grid));
            // Registering this fragment as both load-more listener and image callback routes the
            // adapter's scroll-end and add-to-cart events back here.
            adapter.setOnLoadMoreListener(this, recyclerView);
            adapter.setImageLoadCallback(this);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onRecommendLoaded(AppRecommendCommodityDTO array) {
        // The load-more footer is settled before any branch, so it is released even on the
        // empty-first-page return.
        adapter.loadMoreComplete();
        totalCount = array.getTotalCount();
        if (page == 1) {
            if (array.getRecordList() == null || array.getRecordList().size() == 0) {
                loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
                return;
            }
            // On page 1, recordList takes the response list itself and the adapter gets a copy.
            // Later pages must therefore be added to both, as the else branch does, to keep their
            // sizes equal.
            recordList = array.getRecordList();
            adapter.setNewData(new ArrayList<>(recordList));
        } else {
            recordList.addAll(array.getRecordList());
            adapter.addData(array.getRecordList());
        }

    }

    @Override
    public void onRecommendFailed() {
        // A failed later page steps page back so the next load-more retries the same page, while a
        // failed first page shows the no-data state.
        if (page == 1) {
            loadingView.showNoData(R.drawable.error_nothing, "暂无记录");
            adapter.loadMoreFail();
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Loading stops when the list is empty, when its size is not a whole number of pages, or
        // when totalCount is not above it. With pageSize 8 and totalCount 20, 16 records request
        // page 3; the 20 records that follow give 20 % 8 = 4 and end loading.
        if (recordList.size() == 0 || !(recordList.size() % pageSize == 0) ||
                !(totalCount > recordList.size())) {
            adapter.loadMoreEnd();
        } else {
            page++;
            presenter.loadRecommend(getActivity(), page, pageSize, farmerId, keyword);
        }
    }

    /**
     * Sends a cart request for one unit of the given spec as a JSON body, creating the
     * ShopApiLoader on first use and reusing it afterwards.
     */
    private void addToCart(ImageView iv, String buySpecId) {
        if(shopApi == null) {
            shopApi = new ShopApiLoader();
        }
        AppConfirmOrderDTO.ConfirmOrderDTO confirmOrder = new AppConfirmOrderDTO.ConfirmOrderDTO();
        confirmOrder.buySpecId = buySpecId;
        confirmOrder.counts = 1;
        // Only a successful response starts the animation, and it passes the tapped image so that
        // image's drawable is what flies.
        RxHelper.toSubscribe(shopApi.addToShoppingCart(new Gson().toJson(confirmOrder)), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                startAddCartAnim(iv);
            }

            @Override
            protected void _onError(String message, String code, boolean isShow) {
                // code "1020" opens the login screen, and "1033" opens the phone-binding
                // fragment in a new task. Any other value gets the default handling.
                if (code.equals("1020")) {
                    ARouter.getInstance().build("/login/LoginActivity")
                            .withTransition(R.anim.dialog_enter, R.anim.dialog_exit).navigation(CommodityDetailFarmerNewFragment.this.getActivity());
                } else if (code.equals("1033")) {
                    ARouter.getInstance().build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .greenChannel()
                            .navigation(CommodityDetailFarmerNewFragment.this.getActivity());
                } else {
                    super._onError(message, code, isShow);
                }
            }
        }, true);

    }

    /**
     * 开始加入到购物车动画
     */
    public void startAddCartAnim(ImageView iv) {
        // The animation view and the popup are created once and reused, so later calls only show
        // the existing popup again at the window's top-left corner.
        if (cartAnimView == null) {
            cartAnimView = new AddCartAnimView(getActivity());
        }
        if (iv != null) {
            cartAnimView.setImageDrawble(iv.getDrawable());
        }
        if (popupHelper == null) {
            popupHelper = new PopupHelper.PopupBuilder(getActivity())
                    .setOutsideTouchable(false)
                    .setContentView(cartAnimView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(false)
                    .build()
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            popupHelper.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0, 0);
        }

        // The image's screen position gives the animated copy the same start rectangle as the card
        // image. The two further points come from screen size: on a 1080 x 1920 screen they are
        // (830, toolbar height + 50) and (540, 1820).
        int[] location = new int[2];
        iv.getLocationOnScreen(location);
        int startViewLeft = location[0];
        int startViewTop = location[1];
        cartAnimView.layoutImage(startViewLeft, startViewTop, startViewLeft + iv.getMeasuredWidth(), startViewTop + iv.getMeasuredHeight());
        cartAnimView.setQuadPath(startViewLeft, startViewTop, ScreenUtils.getScreenWidth(getActivity()) - 250, mToolbar.getHeight() + 50, ScreenUtils.getScreenWidth(getActivity()) / 2, ScreenUtils.getScreenHeight(getActivity()) - 100);
        cartAnimView.startAnimation();
        // When the animation ends the popup is dismissed and a success toast is shown, so the
        // full-screen overlay lasts only as long as the animation.
        cartAnimView.setOnAnimEndListener(new AddCartAnimView.AddCartAnimEndListener() {
            @Override
            public void onAnimEndListener() {
                if (popupHelper != null) {
                    popupHelper.dismiss();
                }
                ToastUtils.showNormalShort(CommodityDetailFarmerNewFragment.this.getActivity(), "添加购物车成功");
            }
        });
    }

    @Override
    public void setImgCallBack(ImageView iv, String buySpecId) {
        addToCart(iv, buySpecId);
    }
}
