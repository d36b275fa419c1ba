/*
 * Shows the signed-in user's own page for the fresh-goods section: a profile header with
 * order-count badges, a week or month card panel, and a two-column grid of recommended goods that
 * loads more pages as the user scrolls. initView sets up the grid and its child-click handling.
 * initData then calls loadData, which fetches the profile (stored in mineBean and drawn by
 * bindUserInfo and then bindMonthCard) and the first page of recommendations. Paging shares the
 * page field: loadNextPage raises it before each request, and a failed request lowers it again.
 * Tapping a goods item's add button posts it to the cart, or opens login when no user record is
 * stored; on success a fly-to-cart animation plays in a full-window popup, and when it ends the
 * popup closes, a toast shows and a cart-changed event is posted, while other taps open order,
 * after-sale, address, QR-code, service and card screens.
 */
package com.calnelia.dcw.fresh.mine;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.dcw.bean.fresh.mine.FreshMineBean;
import com.calnelia.dcw.utils.ChatHelper;
import com.calnelia.dcw.widget.AddCartAnimView2;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.user.UserBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.ScreenUtils;
import com.calnelia.framework.utils.StringUtils;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

public class FreshMineFragment extends BaseNoLazyFragment {
    @BindView(R.id.header)
    ImageView mHeader;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.wait_pay_count)
    TextView mWaitPayCount;
    @BindView(R.id.wait_pay_count_container)
    FrameLayout mWaitPayCountContainer;
    @BindView(R.id.wait_receive_count)
    TextView mWaitReceiveCount;
    @BindView(R.id.wait_receive_count_container)
    FrameLayout mWaitReceiveCountContainer;
    @BindView(R.id.wait_fetch_count)
    TextView mWaitFetchCount;
    @BindView(R.id.wait_fetch_count_container)
    FrameLayout mWaitFetchCountContainer;
    @BindView(R.id.after_sale_count)
    TextView mAfterSaleCount;
    @BindView(R.id.after_sale_count_container)
    FrameLayout mAfterSaleCountContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.address)
    LinearLayout address;
    @BindView(R.id.after_sale)
    LinearLayout afterSale;
    @BindView(R.id.title_header)
    ImageView titleHeader;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_container)
    FrameLayout titleContainer;
    @BindView(R.id.wait_fetch)
    LinearLayout waitFetch;
    @BindView(R.id.me_order)
    LinearLayout meOrder;
    @BindView(R.id.month_cart_desc)
    TextView monthCartDesc;
    @BindView(R.id.month_cart_add)
    Button monthCartAdd;
    @BindView(R.id.member_surplus_day)
    TextView memberSurplusDay;
    @BindView(R.id.member)
    TextView member;
    @BindView(R.id.me_month_cart)
    LinearLayout meMonthCart;
    @BindView(R.id.wait_receive)
    LinearLayout waitReceive;
    @BindView(R.id.wait_pay)
    LinearLayout waitPay;
    @BindView(R.id.receive_qr_code)
    LinearLayout receiveQrCode;
    @BindView(R.id.month_container)
    LinearLayout monthCartContainer;

    /**
     * Supplies both the profile request (loadFreshMine) and the paged recommendation request
     * (loadFreshRecommendations).
     */
    private ShopApiLoader mineRepository;
    /**
     * Used here only to post add-to-cart requests from the grid's add button.
     */
    private OrderLoader cartRepository;
    /**
     * Holds the two-span GridLayoutManager created in initView.
     */
    private LinearLayoutManager layoutManager;
    /**
     * One-based index of the last requested recommendation page; loadNextPage raises it and a
     * failed request lowers it again while it is above 1.
     */
    private int page = 1;
    /**
     * Sent with every request and also used to detect the last page: a reply with fewer records
     * than this ends load-more.
     */
    private int pageSize = 10;
    private RecommendAdapter adapter;
    /**
     * Latest profile reply; it is null until loadUserInfo succeeds, and both bind methods return
     * early while it is null.
     */
    private FreshMineBean mineBean;
    /**
     * Created on the first add to cart and reused by later ones; onDestroy cancels its animation.
     */
    private AddCartAnimView2 cartAnimView;
    /**
     * Full-window popup that hosts cartAnimView; it is built and shown on the first add, and each
     * later add shows it again.
     */
    private PopupHelper cartPopup;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_mine;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mineRepository = new ShopApiLoader();
        cartRepository = new OrderLoader();
        // Two goods per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendAdapter(FreshMineFragment.this);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls loadNextPage when the watched RecyclerView scrolls near the end of its
        // data.
        adapter.setOnLoadMoreListener(() -> loadNextPage(), mRecyclerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped record is read from the adapter at the clicked position, so both the
                // add branch and the detail branch act on the same goods item.
                FreshHomeSort.RecordListBean bean = (FreshHomeSort.RecordListBean) adapter.getData().get(position);
                if (view.getId() == R.id.add) {
                    // The only login check is a non-null value under the stored user key; without
                    // one, the add button opens the login screen instead of posting.
                    if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                        // Adds one unit of the item's spec id, with both remaining string
                        // arguments left empty.
                        RxHelper.toSubscribe(cartRepository.addToCart(SysUtils.goToString(bean.freshBuySpecId), 1, "", ""), new LoadingSubscriber(getActivity()) {
                            @Override
                            protected void _onNext(Object data) {
                                // The animation starts only after the server confirms the add, and
                                // its end triggers the toast and the cart event.
                                addToCart(view);
                            }

                            @Override
                            protected void _onError(String message, String code) {
                                // An error callback whose code is "200" is still handled as a
                                // successful add and plays the same animation.
                                if (code.equals("200")) {
                                    addToCart(view);
                                } else if (code.equals("1033")) {
                                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                                        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                            //如果用户未绑定手机号码，依然跳转到绑定手机号码页面
                                            if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                                                ARouter.getInstance()
                                                        .build("/core/SingleFragmentActivity")
                                                        .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                        .greenChannel()
                                                        .navigation();
                                            }
                                        }
                                    }
                                } else {
                                    // Any other code gets the base subscriber's default error
                                    // handling.
                                    super._onError(message, code);
                                }
                            }

                            @Override
                            protected void _onError(String message, String code, boolean isShow) {
                                // This overload handles "1033" the same way as the two-argument
                                // one. Every other code is passed on with the isShow flag.
                                if (code.equals("1033")) {
                                    if (Hawk.contains("com.calnelia.dcpro.utils.Constants_USerInfo_Key")) {
                                        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
                                            UserBean userBean = (UserBean) Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key");
                                            //如果用户未绑定手机号码，依然跳转到绑定手机号码页面
                                            if (userBean != null && userBean.userInfoDTO != null && StringUtils.isEmpty(userBean.userInfoDTO.phoneNo)) {
                                                ARouter.getInstance()
                                                        .build("/core/SingleFragmentActivity")
                                                        .withString("FRAGMENT_NAME", "/login/revised./ThirdLoginBindPhoneFragment")
                                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                        .greenChannel()
                                                        .navigation();
                                            }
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
                    // From Jelly Bean on, the tapped view is shared with the detail screen under
                    // the transition name "image" and the image URL is passed along; older
                    // versions open the same screen with only buyMainId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), new Pair<View, String>(view, "image"));
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", bean.freshBuyMainId)
                                .withString("url", bean.headImg)
                                .withOptionsCompat(options)
                                .greenChannel()
                                .navigation(getActivity());
                    } else {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                                .withInt("buyMainId", bean.freshBuyMainId)
                                .greenChannel()
                                .navigation();
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // The page number is raised before the request so that loadRecommend asks for the next
        // page. For example, after page 1 loads, scrolling asks for page 2; if that fails, onError
        // sets page back to 1, and the next retry asks for page 2 again.
        page++;
        loadRecommend();
    }

    /**
     * Runs after each successful add. It animates a cart icon from the tapped add button; the
     * popup fills the window from its top-left corner, so screen positions from
     * getLocationOnScreen can be used as they are.
     */
    public void addToCart(View view) {
        if (cartAnimView == null) {
            cartAnimView = new AddCartAnimView2(getActivity());
            cartAnimView.setImageRes(getActivity(), R.mipmap.ic_fresh_add_cart);
            cartAnimView.setDuration(500);
            cartAnimView.resetLayoutParams();
        }
        // The first call builds and shows the popup; each later call shows the same popup again.
        if (cartPopup == null) {
            cartPopup = new PopupHelper.PopupBuilder(getActivity())
                    .setOutsideTouchable(false)
                    .setContentView(cartAnimView)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setFocusable(false)
                    .build().showAtLocation(getActivity().getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        } else {
            cartPopup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.LEFT | Gravity.TOP, 0, 0);
        }
        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        view.getLocationOnScreen(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画开始的坐标）
        int xx = startLocation[0];
        int yy = startLocation[1];
        // The icon is laid over the button's measured bounds, shifted 60 pixels up.
        cartAnimView.layoutImage(xx, yy - 60, xx + view.getMeasuredWidth(), yy + view.getMeasuredHeight() - 60);
        int cart_left, cart_top;
        // The third path point sits 200 pixels toward the screen centre and 400 pixels above the
        // button. On a 1080-pixel-wide screen, a button at x=900 (past 540) gives cart_left 700,
        // and one at x=100 gives 300; cart_top is yy-400 either way.
        if (xx > ScreenUtils.getScreenWidth(getActivity()) / 2) {
            cart_left = xx - 200;
            cart_top = yy - 400;
        } else {
            cart_left = xx + 200;
            cart_top = yy - 400;
        }
        // The path runs from the raised button position, through a point 80 pixels right of the
        // horizontal centre and 200 pixels above the bottom edge, together with the (cart_left,
        // cart_top) point chosen above.
        cartAnimView.setQuadPath(xx, yy - 60, ScreenUtils.getScreenWidth(getActivity()) / 2 + 80, ScreenUtils.getScreenHeight(getActivity()) - 200, cart_left, cart_top);
        cartAnimView.startAnimation();
        // When the animation ends, onAddCartSuccess closes the popup and reports the add.
        cartAnimView.setOnAnimEndListener(() -> onAddCartSuccess());
    }

    /**
     * Hides the popup, shows a short toast saying the goods were added to the basket, and posts
     * CartChangedEvent on EventBus2 so listeners can refresh their cart state.
     */
    private void onAddCartSuccess() {
        if (cartPopup != null) {
            cartPopup.dismiss();
        }
        ToastUtils.showNormalShort(getActivity(), "添加菜篮子成功");
        EventBus2.post(new EventMessages.CartChangedEvent());
    }

    @OnClick({2131362633, 2131363539, 2131363492, 2131363494, 2131363517, 2131363516, 2131364404, 2131363489,
            2131365507, 2131365510, 2131365504, 2131361859, 2131363887, 2131361852, 2131363488, 2131363009, 2131363010,
            2131362235})
    public void click(View view) {
        // Branches on the clicked view's id; any id without a case does nothing. The order entries
        // open one screen on different tabs: 0 from the order row, 1 from wait-pay, 2 from
        // wait-receive and 3 from wait-fetch.
        switch (view.getId()) {
            case R.id.after_sale:
                navigateToAfterSale();
                break;
            case R.id.coupon:
                // Coupons only show a "not open yet" toast.
                toast("暂未开启，敬请期待！");
                break;
            case R.id.me_order:
                navigateToOrder(0);
                break;
            case R.id.wait_pay:
                navigateToOrder(1);
                break;
            case R.id.wait_receive:
                navigateToOrder(2);
                break;
            case R.id.wait_fetch:
                navigateToOrder(3);
                break;
            case R.id.kefu:
                // Hands the customer-service chat to ChatHelper, passing the base class's
                // mActivity.
                ChatHelper.getInstance().handleKefuEvent(mActivity);
                break;

            case R.id.kefu_phone:
                // Dials the support number taken from the string resources.
                SysUtils.call(getActivity(), getString(R.string.customer_service_phone));
                break;
            case R.id.address:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/AddressManagerFragment")
                        .navigation();
                break;
            case R.id.receive_qr_code:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/ReceiveQRCodeFragment")
                        .navigation();
                break;

            case R.id.month_cart_add:
                // The card button opens the card purchase activity directly, while a tap on the
                // surrounding card row opens the service-centre fragment.
                ARouter.getInstance().build("/fresh/home/month/FreshMonthCardActivity")
                        .greenChannel()
                        .navigation();
                break;
            case R.id.me_month_cart:
                // 调到服务中心
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/fresh/mine/FreshServiceCenterFragment")
                        .navigation();

                break;
            default:
                break;
        }
    }

    private void navigateToOrder(int position) {
        // Every order view is hosted by the single-fragment activity, and the "position" extra
        // picks the starting tab.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/FreshMyOrderFragment")
                .withInt("position", position)
                .navigation();
    }

    private void navigateToAfterSale() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshCustomerServiceFragment")
                .navigation();
    }


    public void bindUserInfo() {
        // Returns early while no profile has loaded, so early calls leave the header as it is.
        if (mineBean == null) {
            return;
        }
        // The same circular avatar is loaded into both the header and the title bar, with the
        // not-logged-in drawable as placeholder.
        GlideHelper.getInstance().loadImageCircle(this, mineBean.headImg, mHeader, R.drawable.ic_unlogin);
        GlideHelper.getInstance().loadImageCircle(this, mineBean.headImg, titleHeader, R.drawable.ic_unlogin);
        // The phone number is shown as the user's name.
        mName.setText(mineBean.phoneNo);
        // When result is true, the member label and remaining days are shown; for example, day 12
        // gives "剩余12天". Otherwise only the label changes, to "not activated", and the
        // remaining-days text is left as it was.
        if (mineBean.result) {
            member.setText("月卡用户");
            memberSurplusDay.setText("剩余" + mineBean.day + "天");
        } else {
            member.setText("未开通月卡");

        }
        // Each badge container is made visible and filled only when its count is above zero.
        if (mineBean.freshUserOrderCountDTO.waitPayCounts > 0) {
            mWaitPayCountContainer.setVisibility(View.VISIBLE);
            mWaitPayCount.setText(SysUtils.goToString(mineBean.freshUserOrderCountDTO.waitPayCounts));
        }
        if (mineBean.freshUserOrderCountDTO.waitReceiptCounts > 0) {
            mWaitReceiveCountContainer.setVisibility(View.VISIBLE);
            mWaitReceiveCount.setText(SysUtils.goToString(mineBean.freshUserOrderCountDTO.waitReceiptCounts));
        }
        if (mineBean.freshUserOrderCountDTO.waitMentionCounts > 0) {
            mWaitFetchCountContainer.setVisibility(View.VISIBLE);
            mWaitFetchCount.setText(SysUtils.goToString(mineBean.freshUserOrderCountDTO.waitMentionCounts));
        }
        if (mineBean.freshUserOrderCountDTO.returnOrderCounts > 0) {
            mAfterSaleCountContainer.setVisibility(View.VISIBLE);
            mAfterSaleCount.setText(SysUtils.goToString(mineBean.freshUserOrderCountDTO.returnOrderCounts));
        }
        // The card panel is bound last, from the same mineBean.
        bindMonthCard();
    }

    public void bindMonthCard() {
        if (mineBean == null) {
            return;
        }
        // Both null checks return before the container is made visible, so without retMap the
        // panel keeps its current visibility.
        if (mineBean.retMap == null) {
            return;
        }
        // With an active card in use, a bought card shows the in-use text and hides the button,
        // and an unbought one shows the not-used text with the "go choose" label. A finished card
        // shows the ended text with "go buy". With no card, the text invites the user to join with
        // "go join". An unknown status or card type changes no text, but the panel is still shown
        // below.
        if (mineBean.retMap.result) {//已开通
            if ("USING".equals(mineBean.retMap.status)) {//使用中
                if (mineBean.retMap.bought) {
                    if ("WEEK_CARD".equals(mineBean.retMap.cardType)) {
                        monthCartDesc.setText(getResources().getString(R.string.fresh_week_card_use));
                        monthCartAdd.setVisibility(View.GONE);
                    } else if ("MONTH_CARD".equals(mineBean.retMap.cardType)) {
                        monthCartDesc.setText(getResources().getString(R.string.fresh_month_card_use));
                        monthCartAdd.setVisibility(View.GONE);
                    }

                } else {
                    if ("WEEK_CARD".equals(mineBean.retMap.cardType)) {
                        monthCartDesc.setText(getResources().getString(R.string.fresh_week_card_no_use));
                        monthCartAdd.setText("去选购");
                    } else if ("MONTH_CARD".equals(mineBean.retMap.cardType)) {
                        monthCartDesc.setText(getResources().getString(R.string.fresh_month_card_no_use));
                        monthCartAdd.setText("去选购");
                    }

                }

            } else if ("FINISH".equals(mineBean.retMap.status)) {//已完成
                if ("WEEK_CARD".equals(mineBean.retMap.cardType)) {
                    monthCartDesc.setText(getResources().getString(R.string.fresh_week_card_de));
                    monthCartAdd.setText("去购买");
                } else if ("MONTH_CARD".equals(mineBean.retMap.cardType)) {
                    monthCartDesc.setText(getResources().getString(R.string.fresh_month_card_de));
                    monthCartAdd.setText("去购买");
                }

            }
        } else {
            monthCartDesc.setText(getResources().getString(R.string.fresh_no_month_card));
            monthCartAdd.setText("去加入");
        }
        monthCartContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the profile and the first recommendation page once when the fragment initialises.
        loadData();
    }

    public void loadData() {
        // Starts the two requests independently; neither waits for the other.
        loadUserInfo();
        loadRecommend();
    }

    public void loadUserInfo() {
        RxHelper.toSubscribe(mineRepository.loadFreshMine(), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                // The reply is cast to FreshMineBean, stored and drawn at once.
                mineBean = (FreshMineBean) data;
                bindUserInfo();
            }
        }, true);
    }

    public void loadRecommend() {
        // Nested scrolling is switched off while a page is in flight and switched back on when the
        // request succeeds or fails.
        mRecyclerView.setNestedScrollingEnabled(false);
        RxHelper.toSubscribe(mineRepository.loadFreshRecommendations(page, pageSize), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object data) {
                FreshHomeSort sort = (FreshHomeSort) data;
                // New records are added to the end of the list. loadMoreComplete lets the adapter
                // ask for more, and a short page ends load-more; for example, 7 records with
                // pageSize 10 calls loadMoreEnd, so no further page is requested.
                adapter.addData(sort.recordList);
                adapter.loadMoreComplete();
                if (sort.recordList.size() < pageSize) {
                    adapter.loadMoreEnd();
                }
                mRecyclerView.setNestedScrollingEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The page is lowered only above 1, so a failed first page leaves it at 1.
                // loadMoreFail lets the user retry, and the retry runs loadNextPage, which raises
                // it again.
                if (page > 1) {
                    page--;
                }
                adapter.loadMoreFail();
                mRecyclerView.setNestedScrollingEnabled(true);
            }
        }, false);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registers titleContainer as the immersion bar's title bar, so it is laid out against the
        // status bar.
        mImmersionBar.titleBar(titleContainer)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any running add-to-cart animation when the fragment is destroyed; the popup is
        // not dismissed here.
        if (cartAnimView != null) {
            cartAnimView.cancelAnimation();
        }
    }
}
