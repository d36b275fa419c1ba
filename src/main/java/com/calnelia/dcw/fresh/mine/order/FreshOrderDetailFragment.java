/*
 * Shows one fresh-goods order. initView creates the presenter, reads mainOrderId from the host
 * activity's intent and sets up the goods list. initData then asks the presenter for the order,
 * which answers through showDetail or showLoadError. showDetail stores the bean and binds it in a
 * fixed order: header fields, the merged goods list, price lines, then the status banner and
 * action button. The fields orderDetail, mainOrder, orderStatus, receiveType and detailOrderList
 * are filled during binding and read later by the click handlers, which open the payment, receipt,
 * pickup code, refund, goods detail and store address screens. An OrderRefreshEvent reloads and
 * rebinds the whole order.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.calnelia.dcw.bean.fresh.FreshOrderDetailBean;
import com.calnelia.dcw.bean.fresh.FreshUserInfoBean;
import com.calnelia.dcw.fresh.mine.order.detail.DetailContract;
import com.calnelia.dcw.fresh.mine.order.detail.DetailPresenter;
import com.calnelia.dcw.widget.TipDialog2;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter path under which this fragment is registered. The navigation calls below open other
 * screens through the "/core/SingleFragmentActivity" host with a FRAGMENT_NAME extra.
 */
@Route(path = "/fresh/mine/order/FreshOrderDetailFragment")
public class FreshOrderDetailFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener,
        DetailContract.View2 {

    /**
     * Order id read from the host activity's intent; it is the key for loading, reloading, paying,
     * refunding and the pickup code. It stays null when the extra is absent, and it is still
     * passed to the presenter.
     */
    private String mainOrderId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.ll_store_container)
    LinearLayout llStoreContainer;

    @Nullable
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_shop_phone)
    TextView tvShopPhone;

    @BindView(R.id.tv_locate)
    TextView tvLocate;

    @BindView(R.id.ll_add_container)
    LinearLayout llAddressContainer;

    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;


    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;

    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;

    @BindView(R.id.tv_pay_style)
    TextView tvPayStyle;

    @BindView(R.id.tv_shop_help)
    TextView tvShopHelp;

    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;

    @BindView(R.id.tv_goods_size)
    TextView tvGoodsSize;

    @BindView(R.id.tv_drop_down)
    TextView tvDropDown;

    /**
     * Created once in initRecyclerView and then kept, so a later run of initView reuses the same
     * adapter.
     */
    private FreshOrderDetailAdapter goodsAdapter;

    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;

    @BindView(R.id.tv_goods_remark)
    TextView tvGoodsRemark;

    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    /**
     * Items currently shown by goodsAdapter, rebuilt on every bindGoodsList call. Adapter
     * positions in onRefundClick and onGoodsImageClick index into this list, not into the server
     * lists.
     */
    private List<FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean> detailOrderList;

    @BindView(R.id.tv_status_left)
    TextView tvStatusLeft;

    @BindView(R.id.tv_status_middle)
    TextView tvStatusMiddle;

    @BindView(R.id.tv_status_right)
    TextView tvStatusRight;

    @BindView(R.id.tv_pick)
    TextView tvPick;

    @BindView(R.id.ll_order_container)
    LinearLayout llOrderContainer;

    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;

    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.tv_copy)
    TextView tvCopy;
    /**
     * Last bean received in showDetail; it is null until the first non-null result arrives.
     */
    private FreshOrderDetailBean orderDetail;

   /**
    * Copied from freshMainOrder.status in bindOrderData; bindStatus and onActionClick switch on
    * it.
    */
   private String orderStatus;
    /**
     * Set in bindOrderHeader; bindGoodsList, the price lines and copyOrderNo read this field
     * rather than orderDetail.
     */
    private FreshOrderDetailBean.FreshMainOrderBean mainOrder;
    /**
     * "DELIVERY" and "MENTION" get their own handling below; bindOrderHeader labels any other
     * non-empty value as store pickup.
     */
    private String receiveType;
    /**
     * Membership card result. The savings line is shown only when the map is non-null, result is
     * true and cardType is non-empty.
     */
    private FreshOrderDetailBean.RetMapBean cardResult;

    /**
     * Values matched against mainOrder.payType in bindOrderHeader to pick the payment label.
     */
    public static final String DIAN_CHOU_PAY = "calneLiaPay";
    public static final String BAOFU_PAY = "baofu";
    public static final String WEIXIN_PAY = "weixin";
    public static final String ALIPAY_PAY = "alipay";
    public static final String FOOD_STAMPS_PAY = "foodStamps";
    public static final String MEMBER_PAY = "memberPay";

    private DetailContract.Presenter presenter;

    /**
     * Shrink shows only the first three goods and Spread shows all of them; toggleExpand flips it.
     */
    OrderExpandState expandState = OrderExpandState.Shrink;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText("订单详情");
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white_color));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        // The toolbar back arrow goes through onBackClick to the fragment's onBackPressed.
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initView() {
        super.initView();
        // The presenter must exist before initData calls loadOrderDetail, and mainOrderId must be
        // read by then too.
        initPresenter();
        initIntentData();
        initRecyclerView();
    }

    private void initIntentData() {
        Intent intent = getActivity().getIntent();
        // The id comes from the activity intent, not from fragment arguments, so it is found only
        // when the host activity was started with this extra.
        if (intent.hasExtra("mainOrderId")) {
            mainOrderId = intent.getStringExtra("mainOrderId");
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new DetailPresenter(this);
        }

    }

    private void initRecyclerView() {
        if (goodsAdapter == null) {
            goodsAdapter = new FreshOrderDetailAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gap of 10 dp between goods rows, converted to pixels for the decoration.
        int spaceDim = SysUtils.dip2px(getActivity(), 10);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(spaceDim);
        recyclerView.addItemDecoration(itemDecoration);
        goodsAdapter.bindToRecyclerView(recyclerView);
        // Turns off nested scrolling for the list.
        recyclerView.setNestedScrollingEnabled(false);
        // Clicks on a row's refund or image child come back to onItemChildClick.
        goodsAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter answers through showDetail on success or showLoadError on failure.
        presenter.loadOrderDetail(mainOrderId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_order_detail;
    }

    @Override
    public void showDetail(FreshOrderDetailBean detail) {
        // A null result is ignored and keeps whatever was bound before.
        if (detail == null) return;
        orderDetail = detail;
        bindOrderData();
    }

    @Override
    public void showLoadError() {
        // A failed load leaves the screen instead of showing an error state.
        getActivity().onBackPressed();
    }

    @Override
    public void showReceiveConfirmed() {
        // Listeners for OrderReceivedEvent2 hear about the receipt before this screen closes.
        EventBus2.post(new EventMessages.OrderReceivedEvent2());
        ToastUtils.showNormalShort(getActivity(), "确认收货成功");
        onBackPressed();
    }

    @Override
    public void showReceiveRejected() {
        ToastUtils.showNormalShort(getActivity(), "确认收货失败");
    }

    @Override
    public void showUserInfo(FreshUserInfoBean bean) {
        // Reached after loadUserInfo, which bindStatus starts for delivery orders awaiting
        // receipt; the tips text replaces the time line.
        tvTime.setText(bean.tips);
    }

    private void bindOrderData() {
        // This local copy shadows the field; the field itself is set later in bindOrderHeader.
        FreshOrderDetailBean.FreshMainOrderBean mainOrder = orderDetail.freshMainOrder;
        if (mainOrder == null) return;
        orderStatus = mainOrder.status;
        // With no status nothing is bound, because bindOrderHeader and bindStatus call equals on
        // orderStatus and switch on it.
        if (TextUtils.isEmpty(orderStatus)) return;
        bindOrderHeader();
        bindStatus();
    }

    private void bindOrderHeader() {
        // The store block is shown only when the order carries a store.
        FreshOrderDetailBean.FreshStoreBean store = orderDetail.freshStore;
        if (store != null) {
            tvShopName.setText(store.name);
            tvShopPhone.setText(store.telephone);
            tvLocate.setText(store.address);
            llStoreContainer.setVisibility(View.VISIBLE);
        } else {
            llStoreContainer.setVisibility(View.GONE);
        }
        mainOrder = orderDetail.freshMainOrder;
        if (mainOrder != null) {
            FreshOrderDetailBean.FreshMainOrderBean.UserReceiveAddressBean receiveAddress = mainOrder.userReceiveAddress;
            if (receiveAddress != null) {
                llAddressContainer.setVisibility(View.VISIBLE);
                // Name and phone, and the address parts, are joined with tabs; a null part appears
                // as the text "null" through string concatenation.
                tvReceiveName.setText(receiveAddress.receiveName + "\t" + receiveAddress.receivePhone);
                tvReceiveAddress.setText(receiveAddress.provinceName + "\t" + receiveAddress.cityName
                        + "\t" + receiveAddress.areaName + "\t" + receiveAddress.address);
                // The remark is set only when a receive address is present.
                tvRemark.setText(mainOrder.remark);
            } else {
                llAddressContainer.setVisibility(View.GONE);
            }
            tvOrderNum.setText(mainOrder.orderNo);
            if (mainOrder.createTime != null)
                tvOrderTime.setText(DateHelper.formatDataToYMDMS(mainOrder.createTime));
            String payTypeStr = mainOrder.payType;
            // Any payType not listed leaves tvPayStyle as it was. The three WeChat variants share
            // one label.
            if (!TextUtils.isEmpty(payTypeStr)) {
                switch (payTypeStr) {
                    case WEIXIN_PAY:
                    case "weixinMini":
                    case "weixinH5":
                        tvPayStyle.setText("微信支付");
                        break;
                    case MEMBER_PAY:
                        tvPayStyle.setText("会员支付");
                        break;
                    case FOOD_STAMPS_PAY:
                        tvPayStyle.setText("粮票支付");
                        break;
                    case ALIPAY_PAY:
                        tvPayStyle.setText("支付宝支付");
                        break;
                    case DIAN_CHOU_PAY:
                        tvPayStyle.setText("余额支付");
                        break;
                }
            }
            receiveType = mainOrder.receiveType;
            // An empty type clears the label, "DELIVERY" reads as home delivery, and every other
            // value reads as store pickup.
            if (TextUtils.isEmpty(receiveType))
                tvShopHelp.setText("");
            else if (receiveType.equals("DELIVERY"))
                tvShopHelp.setText("送货上门");
            else
                tvShopHelp.setText("门店自取");
            // Pickup orders hide the receive address even when one was bound above.
            if (!TextUtils.isEmpty(receiveType) && receiveType.equals("MENTION"))
                llAddressContainer.setVisibility(View.GONE);

        }
        // Here the order-info block is shown only for WAIT_PICKUP; bindStatus also shows it for a
        // MENTION order in WAIT_RECEIPT.
        if (orderStatus.equals("WAIT_PICKUP")) {
            llOrderInfo.setVisibility(View.VISIBLE);
        } else {
            llOrderInfo.setVisibility(View.GONE);
        }
        // Must come after the assignment of mainOrder above, because bindGoodsList reads that
        // field. bindOrderData has already returned if freshMainOrder is null.
        bindGoodsList();

        cardResult = orderDetail.retMap;
        // Uses the same three-part test as the if below, so the line is visible exactly when its
        // text is set.
        tvGoodsRemark.setVisibility(cardResult != null && cardResult.result && !TextUtils.isEmpty(cardResult.cardType) ?
                View.VISIBLE : View.GONE);
        if (cardResult != null && cardResult.result && !TextUtils.isEmpty(cardResult.cardType)) {
            //you save xxx money
            String desc = cardResult.cardType.equals("WEEK_CARD") ? "体验卡" : "月卡";
            // "WEEK_CARD" gives the trial-card label and any other card type the monthly-card
            // label; the saved amount is freshDenomination turned into text.
            tvGoodsRemark.setText(String.format("您是Acme生鲜%s用户，已为您节省¥%s", desc, "" + mainOrder.freshDenomination));
        }
        // The total is passed through SysUtils.calculateProfit before the currency sign is added.
        tvTotalPrice.setText(String.format("¥%s", SysUtils.calculateProfit(mainOrder.total)));
        // The coupon row is always hidden here.
        llCoupon.setVisibility(View.GONE);
    }

    private void bindGoodsList() {
        // Card goods come first, then ordinary goods. Only the first item of each group gets a
        // marker, "1" for card goods and "0" for ordinary goods, and every other item gets "". The
        // marker is written into the beans themselves and is rewritten on each rebind.
        List<FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean> mGoodsList = mainOrder.freshDetailOrderList;
        List<FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean> cardGoodsList = mainOrder.freshCardCommodityList;
        List<FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean> totalGoodsList = new ArrayList<>();
        detailOrderList = new ArrayList<>();

        if (cardGoodsList != null && cardGoodsList.size() != 0) {
            for (int i = 0; i < cardGoodsList.size(); i++) {
                FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean goodsBean = cardGoodsList.get(i);
                goodsBean.isCardGoods = i == 0 ? "1" : "";
                totalGoodsList.add(goodsBean);
            }
        }
        if (mGoodsList != null && mGoodsList.size() != 0) {
            for (int i = 0; i < mGoodsList.size(); i++) {
                FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean goodsBean = mGoodsList.get(i);
                goodsBean.isCardGoods = i == 0 ? "0" : "";
                totalGoodsList.add(goodsBean);
            }
        }
        // Example: 2 card goods and 3 ordinary goods give 5 items. The toggle shows because 5 > 3,
        // and in Shrink the loop adds indices 0, 1 and 2, then breaks. With exactly 3 items the
        // toggle is hidden and all 3 show.
        tvDropDown.setVisibility(totalGoodsList.size() > 3 ? View.VISIBLE : View.GONE);
        // The count covers every merged item, not only the ones shown.
        tvGoodsSize.setText(String.format("商品清单(共%d件)", totalGoodsList.size()));
        for (int i = 0; i < totalGoodsList.size(); i++) {
            if (expandState.equals(OrderExpandState.Shrink)) {
                tvDropDown.setText("展开");
                detailOrderList.add(totalGoodsList.get(i));
                // Breaks after index 2, so Shrink adds at most three items.
                if (i >= 2) break;
            } else {
                // Spread
                detailOrderList.add(totalGoodsList.get(i));
                tvDropDown.setText("收起");
            }
        }
         // Gives the adapter the freshly built list on each call, so adapter positions match
         // detailOrderList.
         goodsAdapter.setNewData(detailOrderList);
    }

    /**
     * Sets the banner text, icon, step labels and action button for the status; an unlisted status
     * leaves them as they were. No case here makes a hidden view visible again, so a rebind keeps
     * them hidden.
     */
    private void bindStatus() {
        //WAIT_PICKUP 是等待拿货
        switch (orderStatus) {
             case "WAIT_PAYMENT": //等待付款
                tvStatus.setText("待付款");
                ivStatus.setImageResource(R.mipmap.ic_order_first);
                btnAction.setText("去付款");
                tvStatusLeft.setText("待付款");
                break;
             case "WAIT_RECEIPT": //等待收货
                 // Under WAIT_RECEIPT only DELIVERY and MENTION change the view; an empty or other
                 // receiveType leaves it untouched.
                 if (!TextUtils.isEmpty(receiveType)) {
                    switch (receiveType) {
                        case "DELIVERY":
                            llAddressContainer.setVisibility(View.VISIBLE);
                            llStoreContainer.setVisibility(View.GONE);
                            // Starts the request whose answer arrives in showUserInfo.
                            presenter.loadUserInfo();
                            tvStatus.setText("待收货");
                            ivStatus.setImageResource(R.mipmap.ic_order_second);
                            tvStatusMiddle.setText("待收货");
                            btnAction.setText("确认收货");
                            break;
                        case "MENTION":
                            llAddressContainer.setVisibility(View.GONE);
                            llStoreContainer.setVisibility(View.VISIBLE);
                            tvStatus.setText("待取货");
                            ivStatus.setImageResource(R.mipmap.ic_order_second);
                            tvStatusMiddle.setText("待取货");
                            btnAction.setVisibility(View.GONE);//隐藏确认收货
                            llOrderInfo.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                break;

             // Looks the same as a MENTION order awaiting receipt, with the action button hidden.
             case "WAIT_PICKUP": //等待拿货
                tvStatus.setText("待取货");
                ivStatus.setImageResource(R.mipmap.ic_order_second);
                tvStatusMiddle.setText("待取货");
                btnAction.setVisibility(View.GONE);
                llOrderInfo.setVisibility(View.VISIBLE);
                break;

             case "SUCCESS":  //成功
                tvStatus.setText("成功");
                ivStatus.setImageResource(R.mipmap.ic_order_third);
                btnAction.setVisibility(View.GONE);
                break;

             // A closed order loses the icon, the three step labels and the action button.
             case "CLOSE": //关闭订单
                 tvStatus.setText("订单已关闭");
                 btnAction.setVisibility(View.GONE);
                 ivStatus.setVisibility(View.GONE);
                 tvStatusMiddle.setVisibility(View.GONE);
                 tvStatusLeft.setVisibility(View.GONE);
                 tvStatusRight.setVisibility(View.GONE);
                 break;
         }
    }

    /**
     * One handler for the five clickable views bound by ButterKnife.
     */
    @OnClick({R.id.tv_copy, R.id.tv_store_address, R.id.tv_pick, R.id.tv_drop_down, R.id.btn_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pick:
                // Opens the pickup QR code screen for this order.
                openReceiveQrCode();
                break;
            case R.id.tv_copy:
                copyOrderNo();
                break;
            case R.id.tv_drop_down://expandState
                // Flips between Shrink and Spread and rebuilds the shown list.
                toggleExpand();
                break;
            case R.id.tv_store_address:
                openStoreAddress();
                break;
            case R.id.btn_action://payOrder   confirmReceive
                onActionClick();
                break;
        }
    }

    private void toggleExpand() {
        // The rebind rebuilds detailOrderList from the mainOrder field, so an order must already
        // be bound.
        expandState = expandState.equals(OrderExpandState.Shrink) ? OrderExpandState.Spread : OrderExpandState.Shrink;
        bindGoodsList();
    }

    private void copyOrderNo() {
        //得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the mainOrder field, so bindOrderHeader must have run before this click.
        cmb.setText(mainOrder.orderNo);
        ToastUtils.showNormalShort(getActivity(),"复制订单编号成功");
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // position indexes detailOrderList, which holds only the rows currently shown.
            case R.id.tv_refund:
                onRefundClick(position);
                break;
            case R.id.iv_goods_img:
                onGoodsImageClick((ImageView) view, position);
                break;
        }
    }

    private void onRefundClick(int position) {
        // Opens the refund request with the order id, the line's id and its count as the quantity
        // to return.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/order/FreshRequestRefundFragment")
                .withString("mainOrderId", mainOrderId)
                .withString("detailOrderId", detailOrderList.get(position).id)
                .withString("returnNum", detailOrderList.get(position).counts + "")
                .navigation();
    }

    private void onGoodsImageClick(ImageView view, int position) {
        //这里的FreshOrder是FreshDetailOrderList
        FreshOrderDetailBean.FreshMainOrderBean.FreshDetailOrderListBean
                freshOrder = detailOrderList.get(position);
        String imageUrl = freshOrder.goodsImg;
        int goodsId = freshOrder.buyMainId;
        // From API 16 the image view is paired with the transition name "image" for a
        // shared-element transition, and the image url is passed along. navigation gets the
        // activity so the options can be applied, and greenChannel skips ARouter interceptors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 共享元素转场动画
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    getActivity(), new android.support.v4.util.Pair<View, String>(view, "image"));
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", goodsId)
                    .withString("url", imageUrl)
                    .withOptionsCompat(options)
                    .greenChannel()
                    .navigation(getActivity());
        } else {
            // Older devices open the same screen with no transition and no url extra.
            ARouter.getInstance().build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                    .withInt("buyMainId", goodsId)
                    .greenChannel()
                    .navigation();
        }
    }

    private void onActionClick() {
        // orderStatus is null until a load binds an order, and the button then does nothing.
        if (orderStatus == null) return;
        switch (orderStatus) {
            // Only orders awaiting payment or receipt act on a click; bindStatus hides the button
            // for the other listed statuses.
            case "WAIT_PAYMENT":
                payOrder();
                break;
            case "WAIT_RECEIPT":
                confirmReceive();
                break;
            case "CLOSE": //关闭订单,"订单已关闭"
            case "WAIT_PICKUP":
                break;
            case "SUCCESS":
                break;
        }
    }

    /**
     * An order counts as a group buy when its first detail line has openGroup equal to 2 and
     * saleType "GROUP". Each null check comes before the value it guards, and the openGroup check
     * keeps a null Integer from being unboxed.
     */
    private void payOrder() {
        // 区分拼团和普通生鲜
        if (orderDetail!=null&&orderDetail.freshMainOrder!=null
                &&orderDetail.freshMainOrder.freshDetailOrderList!=null
                &&orderDetail.freshMainOrder.freshDetailOrderList.size()>0
                &&orderDetail.freshMainOrder.freshDetailOrderList.get(0)!=null
                &&orderDetail.freshMainOrder.freshDetailOrderList.get(0).openGroup!=null
                &&orderDetail.freshMainOrder.freshDetailOrderList.get(0).openGroup==2
                &&"GROUP".equals(orderDetail.freshMainOrder.freshDetailOrderList.get(0).saleType)){ //拼团
            // Group-buy orders open confirmation with isJoinGroup true; the branch below opens it
            // without that extra.
            ARouter.getInstance().
                    build("/fresh/cart/order/FreshConfirmOrderActivity").
                    withString("mainOrderId", mainOrderId).
                    withBoolean("isJoinGroup", true).
                    navigation();
        }
        else{ //普通生鲜
            ARouter.getInstance().
                    build("/fresh/cart/order/FreshConfirmOrderActivity").
                    withString("mainOrderId", mainOrderId).
                    navigation();
        }
        // In both branches this screen closes right after the confirmation screen is requested.
        getActivity().onBackPressed();
    }

    private void confirmReceive() {
        // Reads orderDetail directly, so a loaded order is required. Delivery orders confirm
        // through a dialog, any other non-empty type opens the pickup QR code, and an empty type
        // does nothing.
        FreshOrderDetailBean.FreshMainOrderBean mainOrder = orderDetail.freshMainOrder;
        if (mainOrder != null) {
            String receiveType = mainOrder.receiveType;
            if (TextUtils.isEmpty(receiveType)) return;
            if (receiveType.equals("DELIVERY")) {
                showConfirmReceiveDialog();
            } else {
                openReceiveQrCode();
            }
        }
    }

    private void showConfirmReceiveDialog() {
        // The listener is attached after show(), and the left button does nothing here.
        TipDialog2 tipDialog = new TipDialog2(getActivity(), "是否确认收货?");
        tipDialog.show();
        tipDialog.setListener(new TipDialog2.TipDialogListener() {
            @Override
            public void clickLeft() {
            }

            @Override
            public void clickRight() {
                // The confirm button sends the receipt through confirmReceive. Success arrives in
                // showReceiveConfirmed and failure in showReceiveRejected, whose messages speak of
                // confirming receipt.
                presenter.confirmReceive(mainOrderId);
            }
        });
    }

    private void openReceiveQrCode() {
        // Used both for the pick link and for confirming orders that are not delivered.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/ReceiveQRCodeFragment")
                .withString("mainOrderId", mainOrderId)
                .navigation();
    }
    private void openStoreAddress() {
        // Passes the store bean as a Serializable; it is null when the order has no store.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/order/FreshStoreAddressFragment")
                .withSerializable("store", orderDetail.freshStore)
                .navigation();
    }

    /**
     * Runs on the main thread, so the rebind can touch views; it reloads by id, and the new result
     * goes through showDetail again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.OrderRefreshEvent event) {
        presenter.loadOrderDetail(mainOrderId);
    }

}
