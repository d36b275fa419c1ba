/*
 * Shows one category of fresh goods as a paged two-column grid, with the category object taken
 * from the fragment arguments and the location taken from the parent MainFreshFragment. loadGoods
 * fetches one page per call: pageIndex is reset to 1 in initData and on retry, raised by
 * load-more, and lowered back when a later page fails. An add-to-cart callback from the adapter
 * checks login, posts the add request and, on success, flies a copy of the goods image toward the
 * parent's cart view. When that animation ends, the parent's cart count and badge are updated.
 * Item taps open the goods detail route with the item's id.
 */
package com.calnelia.dcw.fresh;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshHomeInfo;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.fresh.main.adapter.FreshGoodsChildAdapter;
import com.calnelia.dcw.data.fresh.like.FreshHomeLoader;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.home_update.ImageLoadCallback;
import com.calnelia.dcw.widget.loading.Loading;
import com.calnelia.dcw.widget.loading.LoadingListener;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.orhanobut.hawk.Hawk;

public class FreshMainChildFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemClickListener, ImageLoadCallback {

    /**
     * Argument key for the serialized category bean that parseArguments reads.
     */
    public static final String DTO_KEY = "dto_key";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created with the field so that callbacks can use it before the view is set up; setupView
     * only recreates it if it is null.
     */
    FreshGoodsChildAdapter adapter = new FreshGoodsChildAdapter();
    private FreshHomeInfo.FreshHomeDataDTOBean.FreshBuyIndexListBean categoryBean;
    /**
     * Pages are 1-based and hold up to 10 records. A page with fewer records than pageSize ends
     * load-more.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private FreshHomeLoader sortApi;
    private OrderLoader cartApi;
    private Double latitude;
    private Double longitude;
    private SpaceItemDecoration itemDecoration;
    private Loading loadingView;

    @Override
    protected int setLayoutId() {
        return R.layout.item_recycler_view;
    }

    @Override
    protected void initView() {
        super.initView();
        setupView();
    }

    private void setupView() {
        if (adapter == null) {
            adapter = new FreshGoodsChildAdapter();
        }
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));

        int space = SysUtils.dip2px(mActivity, 7);
        // Added only once, because the view can be set up again while the decoration field keeps
        // its old value, and a second decoration would double the spacing.
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration(space, space);
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setAdapter(adapter);

        // Load-more is bound to this RecyclerView and each trigger requests the next page.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), recyclerView);
        adapter.setImageCallback(this);
        adapter.setOnItemClickListener(this);


        loadingView = new Loading(getActivity());
        loadingView.setOnLoadingListener(new LoadingListener() {
            // Retry from the loading view starts again at page 1 and shows the loading state while
            // the request runs.
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadGoods();
                loadingView.showLoading();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onLoadSuccess() {

            }
        });
        loadingView.showLoading();

        // Used as the adapter's empty view, so it shows the loading or no-data state while the
        // list has no items.
        adapter.setEmptyView(loadingView);
    }


    private void loadNextPage() {
        pageIndex++;
        loadGoods();
    }

    /**
     * Reads the argument again on each call; when the key is absent, categoryBean keeps its
     * previous value.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args.containsKey(DTO_KEY)) {
            categoryBean = (FreshHomeInfo.FreshHomeDataDTOBean.FreshBuyIndexListBean) args.getSerializable(DTO_KEY);
        }
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    private void updateParentCartCount() {
        // Changes the cart count only when the parent is a MainFreshFragment. The count is raised
        // by one locally and the parent redraws its badge, without asking the server for the new
        // count.
        if (getParentFragment() != null && getParentFragment() instanceof MainFreshFragment) {
            MainFreshFragment fragment = (MainFreshFragment) getParentFragment();
            fragment.cartNum++;
            fragment.refreshCartBadge();
        }
    }

    private void animateToCart(ImageView icon) {
        final ImageView iconTmp = new ImageView(getActivity());

        if (icon != null) {
            iconTmp.setImageDrawable(icon.getDrawable());
        }
        // The copy is given the measured size of the tapped image.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                icon.getMeasuredWidth(), icon.getMeasuredHeight());

        int[] cartLocation = new int[2];
        Fragment parentFragment = getParentFragment();
        // The target point is a quarter of the cart view's size inside its top-left corner. For
        // example, a 120x120 cart at window (900, 1700) gives (930, 1730). Without a parent cart
        // view the target stays (0, 0).
        if (parentFragment != null && parentFragment instanceof MainFreshFragment) {
            MainFreshFragment fragment = (MainFreshFragment) parentFragment;
            if (fragment.flCart != null) {
                fragment.flCart.getLocationInWindow(cartLocation);
                int cartWidth = fragment.flCart.getMeasuredWidth();
                int cartHeight = fragment.flCart.getMeasuredHeight();
                cartLocation[0] += cartWidth / 4;
                cartLocation[1] += cartHeight / 4;
            }
        }

        // The copy is added to the decor view so it can fly over every other view, including ones
        // outside this fragment.
        final ViewGroup parent = (ViewGroup) getActivity().getWindow().getDecorView();
        iconTmp.setLayoutParams(layoutParams);
        parent.addView(iconTmp);

        int[] iconLocation = new int[2];
        icon.getLocationInWindow(iconLocation);

        // Shrinks the copy to 20% on both axes, pivoting on the absolute point (1, 1) near its
        // top-left corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f,
                1.0f, 1.0f);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);

        // The copy sits at the decor view's origin, so window coordinates work directly as
        // offsets: it starts over the tapped image and ends at the cart point. The accelerate
        // interpolator makes it speed up as it nears the cart.
        final TranslateAnimation translateAnimation = new TranslateAnimation(
                iconLocation[0], cartLocation[0],
                iconLocation[1], cartLocation[1]);
        translateAnimation.setInterpolator(new AccelerateInterpolator());
        translateAnimation.setRepeatCount(0);

        // Passing false lets each animation keep its own interpolator. The 800 ms duration set on
        // the group applies to both animations, and the final frame is not held.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setDuration(800);

        iconTmp.setVisibility(View.VISIBLE);
        iconTmp.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iconTmp.setVisibility(View.GONE);
                // Removal is posted so the view leaves the hierarchy after this animation callback
                // returns, not during it. The parent's cart count is only raised once the flight
                // finishes.
                parent.post(() -> parent.removeView(iconTmp));
                updateParentCartCount();
            }
        });
    }

    @Override
    public void setImgCallBack(ImageView view, String id) {
        // Without stored user info, the login route opens and no cart request is made.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") == null) {
            ARouter.getInstance().build("/login/LoginActivity").greenChannel()
                    .navigation();
            return;
        }
        if (cartApi == null) {
            cartApi = new OrderLoader();
        }
        // Adds one unit of the item, passing an empty string and "android" as the last two
        // arguments.
        RxHelper.toSubscribe(cartApi.addToCart(SysUtils.goToString(id), 1, "", "android"),
                new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        animateToCart(view);
                    }

                    @Override
                    protected void _onError(String message, String code) {
                        // In the two-argument error path, code "200" is treated like success and
                        // the fly animation still runs.
                        if (code.equals("200")) {
                            animateToCart(view);
                        } else {
                            super._onError(message, code);
                        }
                    }

                    @Override
                    protected void _onError(String message, String code, boolean isShowMsg) {
                        // For code 1033, a stored user with an empty phone number is sent to the
                        // phone-binding fragment. Any other user state gets no message at all.
                        if (code.equals("1033")) {
                            if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key") && Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                UserBean bean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                if (bean != null) {
                                    if (bean.userInfoDTO != null && StringUtils.isEmpty(bean.userInfoDTO.phoneNo)) {
                                        //说明是三方登录，没有绑定手机号
                                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                                .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).greenChannel().navigation();
                                    }
                                }
                            }
                        } else {
                            super._onError(message, code, isShowMsg);
                        }
                    }
                }, true);
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears the list and starts again from page 1 whenever the data is initialized.
        pageIndex = 1;
        if (adapter != null) {
            adapter.setNewData(null);
        }
        loadGoods();
    }

    private void loadGoods() {
        // Location is read from the parent on every request, so a change in the parent's
        // coordinates applies to the next page fetched.
        if (getParentFragment() != null && getParentFragment() instanceof MainFreshFragment) {
            MainFreshFragment fragment = (MainFreshFragment) getParentFragment();
            latitude = fragment.latitude;
            longitude = fragment.longitude;
        }
        parseArguments();

        // Without a category, no request is made and the loading view stays as it is.
        if (categoryBean == null) return;
        if (sortApi == null) {
            sortApi = new FreshHomeLoader();
        }


        RxHelper.toSubscribe(sortApi.getHomeSort(categoryBean.indexType, pageIndex, pageSize, longitude, latitude, AddressConstants.DEFAULT_RATIO), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                FreshHomeSort sort = (FreshHomeSort) o;
                // An empty first page shows the no-data view and returns early, so load-more is
                // neither completed nor ended. A non-empty first page replaces all items, and
                // later pages are appended.
                if (pageIndex == 1) {
                    if (sort.recordList.size() == 0) {
                        loadingView.showNoData(R.drawable.error_nothing, "暂无商品记录");

                        return;
                    }
                    adapter.setNewData(sort.recordList);
                } else {
                    adapter.addData(sort.recordList);
                }

                adapter.loadMoreComplete();
                // A short page means there is nothing more to load. For example, 7 records against
                // a page size of 10 ends load-more.
                if (sort.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }

                if (recyclerView != null) {
                    recyclerView.setNestedScrollingEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page undoes the increment so the next load-more retries it. For
                // example, if page 3 fails, pageIndex goes back to 2 and the next trigger asks for
                // 3 again. A failed first page leaves pageIndex at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }
        }, false);

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from this fragment's adapter field, not from the adapter parameter, and
        // its freshBuyMainId is passed as buyMainId.
        FreshHomeSort.RecordListBean bean = (FreshHomeSort.RecordListBean) this.adapter.getData().get(position);
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId", bean.freshBuyMainId).greenChannel().navigation();
    }
}
