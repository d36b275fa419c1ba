/*
 * Shows the detail page for one shop order and lets the user act on it according to the order's
 * status. initView reads the order id from the arguments and sets up a one-item goods list.
 * initData then requests the detail from ShopApiLoader. When it arrives, the result is stored in
 * orderDetail and rendered by bindDetail and bindGoods. bindDetail fills the status header,
 * receiver, payment, price and time fields and attaches the button listeners. Those listeners read
 * orderDetail.status again at click time to pick a destination: refund, logistics, after-sale
 * detail, evaluation, repurchase, or confirming receipt through the server.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.utils.H5SwitchHelper;
import com.calnelia.dcw.view.strict.order.GoodAdapter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/order/OrderShopDetailFragment")
public class OrderShopDetailFragment extends BaseNoLazyFragment {
    /**
     * Status codes compared by exact, case-sensitive string equality against orderDetail.status,
     * both in bindDetail and in the button2 and button3 click handlers.
     */
    private static final String STATUS_WAIT_PAYMENT = "WAIT_PAYMENT";
    private static final String STATUS_WAIT_EXPRESS = "WAIT_EXPRESS";
    private static final String STATUS_WAIT_RECEIPT = "WAIT_RECEIPT";
    private static final String STATUS_WAIT_PICKUP = "WAIT_PICKUP";
    private static final String STATUS_WAIT_EVALUATE = "WAIT_EVALUATE";
    private static final String STATUS_CLOSE = "CLOSE";
    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_PART_RETURN_ORDER = "PART_RETURN_ORDER";
    private static final String STATUS_GROUPING = "GROUPING";
    private static final String STATUS_UPGROUPING = "UPGROUPING";
    private static final String STATUS_RETURN_ORDER = "RETURN_ORDER";
    private static final String STATUS_WAIT_ACCEPT = "WAIT_ACCEPT";
    @BindView(R.id.tv_status_middle)
    TextView tvStatusMiddle;
    @BindView(R.id.tv_status_right)
    TextView tvStatusRight;
    @BindView(R.id.tv_status_left)
    TextView tvStatusLeft;
    @BindView(R.id.button_1)
    TextView button1;
    @BindView(R.id.button_2)
    TextView button2;
    @BindView(R.id.button_3)
    TextView button3;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_phone)
    TextView shopPhone;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.ems_price)
    TextView emsPrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.shop_recyclerView)
    RecyclerView mShopRecyclerView;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.qr_code)
    TextView mQrCode;
    @BindView(R.id.receive_way)
    TextView mReceiveWay;

    private ShopApiLoader orderApi;
    private GoodAdapter goodAdapter;
    /**
     * Taken from the "orderDetailId" argument and reused for the detail request, the
     * confirm-receive request and the refund route.
     */
    private String orderDetailId;
    /**
     * Null until the first successful loadOrderDetail callback; the click handlers and copyOrderNo
     * read it when the user taps, not when the listener is attached.
     */
    private OrderDetail orderDetail;
    /**
     * Set in initView from the "good" argument when that value has this exact type; otherwise it
     * stays null.
     */
    OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopDetailOrder;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_shop_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        orderApi = new ShopApiLoader();
        orderDetailId = getArguments().getString("orderDetailId");
        if (getArguments() != null) {
            if (getArguments().getSerializable("good") instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) {
                shopDetailOrder = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) getArguments().getSerializable("good");
            }
        }
        // The layout manager must be set before the adapter binds to the RecyclerView. Disabling
        // nested scrolling lets the page's outer scroll container handle scrolling of the short
        // goods list.
        goodAdapter = new GoodAdapter(getActivity());
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity());
        mShopRecyclerView.setLayoutManager(linearLayoutManager);
        goodAdapter.bindToRecyclerView(mShopRecyclerView);
        mShopRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no id there is no request, so the detail views keep whatever the layout defines.
        if (!TextUtils.isEmpty(orderDetailId)) {
            loadOrderDetail(orderDetailId);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbarTitle.setText(R.string.order_detail);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @SuppressWarnings("unchecked")
    public void loadOrderDetail(final String orderId) {
        // On success the response is cast to OrderDetail and stored before binding, because
        // bindDetail, bindGoods and the listeners they attach all read the field.
        RxHelper.toSubscribe(orderApi.loadOrderDetail(orderId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object o) {
                orderDetail = (OrderDetail) o;
                bindDetail();
                bindGoods();
            }
        }, true);
    }

    /**
     * Also attaches the button, QR-code and phone click listeners, so these have no handler from
     * this class until a detail has loaded; a later load reassigns them.
     */
    private void bindDetail() {//顶部状态及底部按钮 status:WAIT_RECEIPT 待收货   SUCCESS

        // "MENTION" selects the store-pickup label; any other receiveType shows the delivery
        // label.
        if (orderDetail.shopMainOrder.receiveType.equals("MENTION")) {
            mReceiveWay.setText("收货方式：门店自取");
        } else {
            mReceiveWay.setText("收货方式：快递配送");
        }
        // Each case sets the header image or text and which of the three buttons show. A status
        // that matches no case falls to default and leaves these views as the layout defines them.
        switch (orderDetail.status) {
            case STATUS_WAIT_PICKUP:
                ivStatus.setImageResource(R.mipmap.ic_order_second);
                break;
            case STATUS_WAIT_EXPRESS://等待发货时   申请退款  提醒发货
                ivStatus.setImageResource(R.mipmap.ic_order_second);
                button1.setText("申请退款");
                button2.setText("提醒发货");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case STATUS_WAIT_RECEIPT:// 申请退款/查看物流/确认收货
                ivStatus.setImageResource(R.mipmap.ic_order_second);
                button1.setText("申请退款");
                button2.setText("查看物流");
                button3.setText("确认收货");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case STATUS_WAIT_EVALUATE://等待评价  查看物流  去评价
                ivStatus.setImageResource(R.mipmap.ic_order_third);
                button1.setText("申请退款");
                button2.setText("查看物流");
                button3.setText("去评价");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case STATUS_CLOSE:// 交易关闭
                tvStatus.setText("交易关闭");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                break;
            case STATUS_GROUPING:
                tvStatus.setText("拼团中");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case STATUS_UPGROUPING:
                tvStatus.setText("升团中");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case STATUS_SUCCESS:// 交易成功
                // Here commentStatus "1" turns the footer into view-logistics plus
                // append-evaluation. Any other non-empty value shows the success text and hides
                // the whole bottom bar. An empty value changes nothing.
                if (!TextUtils.isEmpty(orderDetail.commentStatus)) {
                    if ("1".equals(orderDetail.commentStatus)) {
                        tvStatus.setText("追加评价");
                        ivStatus.setImageResource(R.mipmap.ic_order_third);
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        button2.setText("查看物流");
                        button3.setText("追加评价");
                    } else {
                        ivStatus.setImageResource(R.mipmap.ic_order_third);
                        tvStatus.setText("交易成功");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                    }
                }
                break;
            case STATUS_WAIT_ACCEPT:// 待接单
                tvStatus.setText("待接单");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case STATUS_RETURN_ORDER:// 退单中
                tvStatus.setText("退单中");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setText("查看退款详情");
                button3.setText("重新购买");
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case STATUS_PART_RETURN_ORDER:// 部分退款
                tvStatus.setText("部分退款");
                ivStatus.setVisibility(View.GONE);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Receiver name, phone and address are filled only when a receiver name is present.
        if (!TextUtils.isEmpty(orderDetail.receiveName)) {
            shopName.setText("DC严选" + "（" + orderDetail.receiveName + "）");
            shopPhone.setText(orderDetail.receivePhone);
            shopAddress.setText(orderDetail.address);
        }
        // A payType that matches none of these keys leaves payWay with its layout text.
        if ("calneLiaPay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：账户余额");
        } else if ("baofu".equals(orderDetail.payType)) {
            payWay.setText("付款方式：宝付支付");
        } else if ("weixin".equals(orderDetail.payType)) {
            payWay.setText("付款方式：微信支付");
        } else if ("alipay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：支付宝");
        } else if ("foodStamps".equals(orderDetail.payType)) {
            payWay.setText("付款方式：DC粮票");
        } else if ("memberPay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：会员支付");
        }else if("weixinPayFor".equals(orderDetail.payType)){
            payWay.setText("付款方式：微信代付");
        }else if("smsPay".equals(orderDetail.payType)){
            payWay.setText("付款方式：短信验证码支付");
        }
        commodityPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.mutiplyPrice)));
        emsPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.freight)));
        // The displayed total is goods amount plus freight, computed here rather than read from
        // the response.
        totalPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint((orderDetail.mutiplyPrice + orderDetail.freight))));
        // The discount line shows how much the paid amount is below goods plus freight. For
        // example, 100 + 10 − 95 = 15 gives "-￥" followed by 15 formatted by getTwoPoint. If
        // realAmount is 120, the difference is −10, so the else branch shows "-￥0.00".
        if (orderDetail.mutiplyPrice + orderDetail.freight - orderDetail.realAmount >= 0) {
            couponPrice.setText("-￥" + SysUtils.getTwoPoint(Math.abs(orderDetail.mutiplyPrice + orderDetail.freight - orderDetail.realAmount)));
        } else {
            couponPrice.setText("-￥0.00");
        }

        realPrice.setText("¥" + SysUtils.getTwoPoint(orderDetail.realAmount));
        orderNo.setText("订单编号：" + orderDetail.orderNo);
        createTime.setText("创建时间：" + DateHelper.formatDetailTimeData(orderDetail.createTime));
        // A payment value of 0 is treated as not paid, and the payment-time row is hidden.
        if (new Long(orderDetail.payment).longValue() != 0L) {
            payTime.setText("付款时间：" + DateHelper.formatDetailTimeData(orderDetail.payment));
        } else {
            payTime.setVisibility(View.GONE);
        }

        // The refund amount depends on status. In WAIT_EXPRESS it is the full realAmount;
        // otherwise freight is taken off, so realAmount 95 with freight 10 sends 85. The float
        // cast narrows the double-precision difference.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 申请退款
                ARouter.getInstance().build("/me/order/RefundFragment").withString("orderDetailId", orderDetailId).withFloat("refundPrice", (float) ("WAIT_EXPRESS".equals(orderDetail.status) ? orderDetail.realAmount : orderDetail.realAmount - orderDetail.freight)).withInt("num", orderDetail.counts).withString("status", orderDetail.status).withSerializable("good", orderDetail).navigation();
            }
        });

        // The same button carries different actions, chosen by status when the tap happens rather
        // than when the listener is set.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 提醒发货、查看退款详情、查看物流
                if (orderDetail.status.equals(STATUS_WAIT_EXPRESS)) {
                    ToastUtils.showToast(getActivity(), "提醒发货", Toast.LENGTH_SHORT);
                } else if (orderDetail.status.equals(STATUS_RETURN_ORDER)) {//跳转至退款详情页面
                    ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/AfterSaleDetailFragment").withString("returnOrderNo", orderDetail.returnOrderNo).navigation();
                } else {
                    // When logCount is above 1, the order has several logistics records, so the
                    // shipment list page opens. Otherwise the single logistics page receives the
                    // whole detail.
                    if (orderDetail != null && orderDetail.logCount > 1) {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment").withString("id", orderDetail.id).navigation();
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/LogisticsFragment").withSerializable("good", orderDetail).navigation();
                    }
                }
            }
        });

        // Evaluation routes start with request code 1031, which onActivityResult checks to close
        // this page after an evaluation. A status not listed here makes the button do nothing.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                switch (orderDetail.status) {
                    case STATUS_WAIT_RECEIPT://确认收货
                        confirmReceipt();
                        break;
                    case STATUS_WAIT_EVALUATE://去评价
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/EvaluationFragment").withSerializable("good", orderDetail).navigation(getActivity(),1031);
                        break;
                    case STATUS_SUCCESS://追加评价
                        // Appending an evaluation is offered only when commentStatus is "1". This
                        // matches the SUCCESS branch in bindDetail that made this button visible.
                        if ("1".equals(orderDetail.commentStatus)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/EvaluationFragment").withSerializable("good", orderDetail).withBoolean("append", true).navigation(getActivity(),1031);
                        }
                        break;
                    case STATUS_RETURN_ORDER:
                        if (orderDetail != null) {
                            // Repurchase opens the product page for buyMainId and converts it with
                            // String.valueOf. greenChannel skips ARouter interceptors for this
                            // route.
                            ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment").withString("buyMainId", String.valueOf(orderDetail.buyMainId)).greenChannel().navigation();
                        } else {
                            toast("该订单暂不支持重新购买");
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mQrCode.setOnClickListener(this::onQrCodeClick);

        shopPhone.setOnClickListener(this::onPhoneClick);
    }

    private void onQrCodeClick(View view) {
        // Delegates to H5SwitchHelper with the "codePayOpen" key. No order data is passed.
        H5SwitchHelper.getInstance().getShowUrl(getActivity(),"codePayOpen");
    }

    private void onPhoneClick(View view) {
        // Dials the receiver phone only after a detail has loaded and the phone is non-empty.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.receivePhone)) {
            SysUtils.call(getActivity(), orderDetail.receivePhone);
        }
    }

    /**
     * The order holds a single goods item, so its fields are copied into one goods bean. That bean
     * is wrapped as the only entry of the adapter list, which replaces any earlier data.
     */
    private void bindGoods() {
        List<ConfirmOrderShop> list = new ArrayList<>();
        //商品
        //拼装参数
        ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean g =
                new ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean();
        g.counts = orderDetail.counts;
        g.goodsImg = orderDetail.goodsImg;
        g.goodsName = orderDetail.goodsName;
        g.price = orderDetail.price;
        // Concatenating with an empty string turns specName into a String for the bean's field.
        g.specName = orderDetail.specName + "";
        g.buySpecId = orderDetail.buySpecId;
        list.add(new ConfirmOrderShop(g, 1));
        goodAdapter.setNewData(list);
    }


    /**
     * 确认收货
     */
    public void confirmReceipt() {
        final ConfirmDialogHelper dialog;
        dialog = new ConfirmDialogHelper(mActivity);
        dialog.show("确定收货", "", "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                RxHelper.toSubscribe(orderApi.confirmReceive(orderDetailId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object o) {
                        // After success the order-received event is posted, so subscribers
                        // elsewhere can update. Then the host activity is finished, closing this
                        // page.
                        ToastUtils.showToast(getActivity(), "您已确认收货", Toast.LENGTH_SHORT);
                        EventBus2.post(new EventMessages.OrderReceivedEvent());
                        getActivity().finish();
                    }
                }, true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1031 is the request code used when opening the evaluation page. A result code of 1030
        // from it closes this page; other results leave it open.
        if (requestCode==1031&&resultCode==1030){
            getActivity().finish();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // This listener is attached before any detail loads, unlike the ones in bindDetail. That
        // is why copyOrderNo checks orderDetail for null.
        tvCopy.setOnClickListener(this::onCopyClick);
    }

    private void onCopyClick(View view) {
        copyOrderNo();
    }

    @SuppressWarnings("deprecation")
    private void copyOrderNo() {
        // A tap before the detail arrives does nothing, so no toast is shown.
        if (orderDetail == null) {
            return;
        }
        // Uses the android.content ClipboardManager with its deprecated setText, which places
        // plain text on the clipboard.
        ClipboardManager cmb = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(orderDetail.orderNo);
        ToastUtils.showNormalShort(getActivity(), "复制订单编号成功");
    }

}
