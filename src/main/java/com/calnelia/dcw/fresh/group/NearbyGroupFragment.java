/*
 * Shows one store's group-buy items in a three-column grid under a header image. Scrolling past
 * that header fades a white top bar in and a gray one out, and a cart badge tracks the basket
 * count. initView injects storeId through ARouter, reads the home coordinates and builds the list.
 * initData requests page 1 and the cart count. setListener trims the fade distance and attaches
 * the scroll listener. pageNum is shared by the refresh, load-more and error paths, and
 * headerHeight is built by three runnables posted to run after layout.
 */
package com.calnelia.dcw.fresh.group;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.goods.NearbyGroupBean;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.fresh.group.adapter.FreshNearbyGroupAdapter;
import com.calnelia.dcw.utils.AMapUtils;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.orhanobut.hawk.Hawk;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registering this path lets ARouter create the fragment and run the generated Autowired class
 * that fills storeId.
 */
@Route(path = "/fresh/group/NearbyGroupFragment")
public class NearbyGroupFragment extends BaseNoLazyFragment implements ImageLoadCallback {

    /**
     * The generated binding fills these fields. rlWhite and rlGray are the two top bars whose
     * alphas move in opposite directions while scrolling, and view is the strip whose alpha
     * follows rlWhite.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_shop_car)
    ImageView ivShopCar;
    @BindView(R.id.rl_white)
    RelativeLayout rlWhite;
    @BindView(R.id.iv_back_gray)
    ImageView ivBackGray;
    @BindView(R.id.iv_shop_car_gray)
    ImageView ivShopCarGray;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.rl_shop_car_gray)
    RelativeLayout rlShopCarGray;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_gray)
    RelativeLayout rlGray;
    @BindView(R.id.tv_message_num_1)
    TextView tvMsgNum1;

    private FreshNearbyGroupAdapter adapter;
    private GridLayoutManager layoutManager;

    private Loading loading;
    private FreshHomeLoader groupApi;

    /**
     * pageNum is the page the next request asks for. loadMore raises it before requesting, a
     * refresh resets it to 1, and a failed later page lowers it again so the retry asks for the
     * same page.
     */
    private int pageNum = 1, pageSize = 10;

    private String keyword, businessType;
    private ImageView headerImage;
    /**
     * Maps an adapter position to the size it had when it was first seen as the first visible
     * item. A position never seen that way adds 0 to the computed offset.
     */
    private HashMap<Integer, Integer> itemHeights = new HashMap<>();
    /**
     * Used only as a running sum inside computeScrollOffset, which sets it back to 0 before
     * returning.
     */
    private int scrolledOffset;  // the scrolled offset of recyclerView
    /**
     * Nothing in this class changes this value, so every orientation test below takes its vertical
     * branch.
     */
    private int orientation = RecyclerView.VERTICAL;
    /**
     * The fade distance: the header image's measured height minus the heights of rlWhite and view.
     * If it ends up 0 or less, any positive offset goes straight to the fully faded state.
     */
    private int headerHeight;
    private int cartCount = 0;

    /**
     * Sent to queryGroups as a string. It stays 0 until ARouter.inject runs in initView.
     */
    @Autowired(name = "storeId")
    public int storeId;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_nearby_group;
    }

    /**
     * Set in initView from AMapUtils as longitude (index 0) and latitude (index 1), and read by
     * loadCartCount, so initView must run before initData requests the count.
     */
    Double homeLongitude;
    Double homeLatitude;

    @Override
    protected void initView() {
        super.initView();
        // Must run before loadGroupList, which sends storeId, or the request goes out with 0.
        ARouter.getInstance().inject(this);
        homeLongitude = AMapUtils.getFreshHomeAddress()[0];
        homeLatitude = AMapUtils.getFreshHomeAddress()[1];
        setupRecyclerView();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    private void setupRecyclerView() {
        // An adapter that already exists is kept. The header view is still inflated and added
        // below on every call.
        if (adapter == null) {
            adapter = new FreshNearbyGroupAdapter();
        }

        // Inflated with no parent, so the adapter supplies its layout params when it places the
        // header.
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.item_nearby_head, null, false);

        headerImage = inflate.findViewById(R.id.iv_img);

        // Posted so the image has been measured first. This assignment overwrites headerHeight, so
        // the two subtractions posted in setListener only count if they run after it.
        headerImage.post(() -> measureHeaderHeight());
        adapter.addHeaderView(inflate);

        layoutManager = new GridLayoutManager(mActivity, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Called when the list reaches the adapter's load-more footer.
        adapter.setOnLoadMoreListener(() -> loadMore(), recyclerView);
        adapter.setHomeUpdateListener(this);

        loading = new Loading(getActivity());
        // Pull-to-refresh from the Loading widget restarts at page 1 and shows the loading state
        // while the request runs.
        loading.setOnLoadingListener(new LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadGroupList();
                loading.showLoading();
            }

            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onError() {
            }

        });
    }

    private void measureHeaderHeight() {
        headerHeight = headerImage.getMeasuredHeight();
    }


    /**
     * Moves to the next page before requesting it. The onError handler in loadGroupList steps back
     * if that page fails.
     */
    private void loadMore() {
        pageNum++;
        loadGroupList();
    }

    @Override
    protected void initData() {
        super.initData();
        loadGroupList();
        loadCartCount();
    }

    /**
     * Requests one page of STORE_GROUP items for storeId using pageNum and pageSize. Page 1
     * replaces the list and later pages are appended.
     */
    private void loadGroupList() {
        if (groupApi == null) {
            groupApi = new FreshHomeLoader();
        }

        businessType = "STORE_GROUP";

        RxHelper.toSubscribe(
                groupApi.queryGroups(
                        keyword,
                        businessType,
                        String.valueOf(storeId),
                        pageNum, pageSize),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        NearbyGroupBean data = (NearbyGroupBean) o;
                        // An empty first page shows the no-data view, but setNewData still runs so
                        // the list is cleared.
                        if (pageNum == 1) {
                            if (data.recordList.size() == 0) {
                                loading.showNoData(R.drawable.error_nothing, "暂无商品记录");
                            }
                            adapter.setNewData(data.recordList);
                        } else {
                            adapter.addData(data.recordList);
                        }
                        adapter.loadMoreComplete();

                        // A short page ends paging; with pageSize 10, a page of 7 items stops
                        // load-more. A full page of 10 leaves it on, so the next request may
                        // return 0 items, which appends nothing and then ends paging.
                        if (data.recordList.size() < pageSize) {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed later page steps the counter back and lets the footer retry it.
                        if (pageNum > 1) {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    }
                }, false);

    }

    /**
     * Fetches the basket count for the home coordinates using AddressConstants.DEFAULT_RATIO. Only
     * an Integer result updates cartCount and the badges.
     */
    private void loadCartCount() {
        RxHelper.toSubscribe(new OrderLoader().getBasketNum(
                homeLongitude,
                homeLatitude,
                AddressConstants.DEFAULT_RATIO),
                new LoadingSubscriber(mActivity) {
                    @Override
                    protected void _onNext(Object data) {
                        if (data instanceof Integer) {
                            cartCount = (int) data;

                            refreshCartBadge();
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShow) {
                        // Error code "1033" opens the phone-binding page in a new task instead of
                        // the default error handling. Every other code goes to the superclass.
                        if (code.equals("1033")) {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .greenChannel().navigation();
                        } else
                            super._onError(message, code, isShow);
                    }
                }, false);
    }

    @Override
    protected void setListener() {
        super.setListener();

        // Both runnables are posted so the bars are measured before their heights are taken off
        // headerHeight, which leaves the fade finishing when the header reaches the bottom of the
        // bars.
        rlWhite.post(() -> subtractWhiteBarHeight());
        view.post(() -> subtractViewHeight());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int offset = computeScrollOffset();

                // Example with headerHeight 300: an offset of 150 gives alpha 0.5, so rlWhite is
                // at 0.5, rlGray at 0.5 and view at 0.5. An offset of 300 or more takes the last
                // branch.
                if (offset <= 0) {  //表示滑到顶部
                    rlWhite.setAlpha(0);
                    rlGray.setAlpha(1);
                    view.setAlpha(0);
                } else if (offset < headerHeight) {
                    float alpha = (float) offset / headerHeight;
                    rlWhite.setAlpha(alpha);
                    rlGray.setAlpha(1 - alpha);
                    view.setAlpha(alpha);
                } else {
                    rlWhite.setAlpha(1);
                    rlGray.setAlpha(0);
                    view.setAlpha(1);
                    // The white background is set only once the header has fully scrolled under
                    // the bars, and nothing here resets it when scrolling back up.
                    view.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

        });
    }


    private void subtractWhiteBarHeight() {
        headerHeight -= rlWhite.getMeasuredHeight();
    }

    private void subtractViewHeight() {
        headerHeight -= view.getMeasuredHeight();
    }


    /**
     * Estimates how far the list has scrolled. It sums the cached sizes of every position before
     * the first visible one, then subtracts that item's top, which is zero or negative once it is
     * partly off screen. Example: a 400px header cached at position 0, with position 1 first
     * visible at top -50, gives 400 - (-50) = 450.
     */
    public int computeScrollOffset() {

        View firstChild = null;    //第一个可见的item
        int firstItemHeight = 0;   //第一个可见的item的高度
        int top = 0;                 //第一个可见的item的顶部（左边）与对应的recyclerView的顶部（左边）的距离
        int firstPosition;
        firstPosition = layoutManager.findFirstVisibleItemPosition();
        firstChild = layoutManager.findViewByPosition(firstPosition);
        if (orientation == RecyclerView.VERTICAL) {
            firstItemHeight = firstChild.getHeight();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            firstItemHeight = firstChild.getWidth();
        }

        // Both branches only add a position that is missing, so the size recorded the first time
        // is kept even if the item later changes size.
        if (itemHeights.size() == 0) {
            itemHeights.put(firstPosition, firstItemHeight);
        } else if (!itemHeights.containsKey(firstPosition)) {
            itemHeights.put(firstPosition, firstItemHeight);
            Log.d("poi", "" + itemHeights);
        }

        if (orientation == RecyclerView.VERTICAL) {
            top = firstChild.getTop();
        } else if (orientation == RecyclerView.HORIZONTAL) {
            top = firstChild.getRight();
        }

        //计算第一个可见的item之前的所有item的高度之和
        for (int i = 0; i < firstPosition; i++) {
            if (itemHeights.containsKey(i)) {
                scrolledOffset += itemHeights.get(i);
            }
        }

        int dy = 0;

        if (orientation == RecyclerView.VERTICAL) {
            dy = scrolledOffset - top;
        } else if (orientation == RecyclerView.HORIZONTAL) {
            dy = scrolledOffset - top + firstItemHeight;
        }

        // Resetting the sum keeps the next scroll callback from adding to this one's total.
        scrolledOffset = 0;
        return dy;
    }


    /**
     * The back and cart icons exist on both the white and the gray bar, so each pair shares one
     * action.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_gray, R.id.iv_shop_car, R.id.iv_shop_car_gray, R.id.rl_shop_car_gray})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_gray:
                mActivity.onBackPressed();
                break;
            case R.id.iv_shop_car:
            case R.id.iv_shop_car_gray:
            case R.id.rl_shop_car_gray:
                openShoppingCart();
                break;
        }
    }

    /**
     * Opens the shopping cart fragment inside SingleFragmentActivity with jump_type "fresh_cart".
     * greenChannel skips ARouter interceptors for this navigation.
     */
    private void openShoppingCart() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/strict/cart/ShoppingCartFragment")
                .withString("jump_type", "fresh_cart")
                .greenChannel()
                .navigation();

    }

    @Override
    public void setImgCallBack(ImageView iv, String s) {
        // The adapter calls this with an item's image view, and the image flies to the cart from
        // there.
        animateToCart(iv);
    }

    /**
     * Puts a copy of the item image on the window's decor view, then shrinks it to 0.2 scale while
     * it moves from the item's window position toward the cart icon over 800 ms. The end point is
     * shifted by a quarter of the icon's size; an icon at (900,100) that is 80x80 gives (920,120).
     */
    private void animateToCart(ImageView imageView) {
        //加入购物车动画
        final ImageView mImg2 = new ImageView(getActivity());
        if (imageView != null) {

            mImg2.setImageDrawable(imageView.getDrawable());
        }

        mImg2.setLayoutParams(new FrameLayout.LayoutParams(imageView.getMeasuredWidth(), imageView.getMeasuredHeight()));

        int[] endLocations = new int[2];

        if (ivShopCar != null) {
            ivShopCar.getLocationInWindow(endLocations);
            int w = ivShopCar.getMeasuredWidth();
            int h = ivShopCar.getMeasuredHeight();
            endLocations[0] = endLocations[0] + w / 4;
            endLocations[1] = endLocations[1] + h / 4;
        }

        // Added with no gravity or margins, the copy sits at the decor view's top-left, so window
        // coordinates work directly as translation deltas.
        ViewGroup viewGroup = (ViewGroup) getActivity().getWindow().getDecorView();
        viewGroup.addView(mImg2);
        int[] startLocation = new int[2];
        imageView.getLocationInWindow(startLocation);

        AnimationSet mAniSet = new AnimationSet(false);

        // The pivot arguments are absolute pixels, so the shrink is anchored at point (1,1),
        // almost the copy's top-left corner.
        ScaleAnimation scaleAnim2 = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f, 1.0f, 1.0f);
        scaleAnim2.setRepeatCount(0);
        scaleAnim2.setFillAfter(true);
        // The interpolator speeds the move up as it goes. It is set on the translation only, so
        // the scale changes at a steady rate.
        TranslateAnimation scaleAnimCurve = new TranslateAnimation(startLocation[0], endLocations[0], startLocation[1], endLocations[1]);
        scaleAnimCurve.setInterpolator(new AccelerateInterpolator());
        scaleAnimCurve.setRepeatCount(0);

        // The set does not keep its last frame. The copy is hidden and removed when the animation ends.
        mAniSet.setFillAfter(false);
        mAniSet.addAnimation(scaleAnim2);
        mAniSet.addAnimation(scaleAnimCurve);
        mAniSet.setDuration((long) 800);
        mImg2.setVisibility(View.VISIBLE);
        mImg2.startAnimation(mAniSet);
        mAniSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the copy first keeps it from flashing at its starting place before the
                // posted removal runs.
                mImg2.setVisibility(View.GONE);
                // The removal is posted so the view leaves the decor view after the current
                // animation callback has finished.
                viewGroup.post(() -> viewGroup.removeView(mImg2));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Both badges show "99+" above 99; 120 becomes "99+". Only tvMessageNum is hidden, and only
     * when a user is logged in (the Hawk key is present) and the count is 0.
     */
    void refreshCartBadge() {
        tvMessageNum.setText(cartCount > 99 ? "99+" : "" + cartCount);
        tvMsgNum1.setText(cartCount > 99 ? "99+" : "" + cartCount);
        boolean login = Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
        tvMessageNum.setVisibility((login && cartCount == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * EventBus delivers cart count changes on the main thread, so the badges can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //在主线程
    public void updateCartNum(EventMessages.CartCountEvent countEvent) {
        cartCount = countEvent.count;
        refreshCartBadge();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
