/*
 * Shows the detail of one order. initView reads the orderDetailId argument and an optional "good"
 * argument, then sets up the goods list. initData loads the order from the shop API when the id is
 * non-empty. When the load succeeds, the order is stored in orderDetail, then bindOrderDetail
 * fills the status, address, payment, prices and times and wires three action buttons whose labels
 * and targets depend on the status. bindGoods then shows the single product. Confirming receipt
 * posts an event and closes the activity, and so does coming back from evaluation with result
 * 1030.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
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

public class OrderDetailFragment extends BaseNoLazyFragment {
    /**
     * Each constant is compared with orderDetail.status, both when the page is bound and when
     * button3 is clicked.
     */
    private final static String WAIT_EXPRESS = "WAIT_EXPRESS";
    private final static String WAIT_RECEIPT = "WAIT_RECEIPT";
    private final static String WAIT_EVALUATE = "WAIT_EVALUATE";
    private final static String CLOSE = "CLOSE";
    private final static String SUCCESS = "SUCCESS";
    private final static String GROUPING = "GROUPING";
    private final static String UPGROUPING = "UPGROUPING";
    private final static String RETURN_ORDER = "RETURN_ORDER";
    private final static String PART_RETURN_ORDER = "PART_RETURN_ORDER";//部分退货订单
    private final static String WAIT_ACCEPT = "WAIT_ACCEPT";
    private final static String WAIT_PAYMENT = "WAIT_PAYMENT";
    @BindView(R.id.choose_address)
    TextView chooseAddress;
    @BindView(R.id.people_name)
    TextView peopleName;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.more_address)
    ImageView moreAddress;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    @BindView(R.id.shop_recyclerView)
    RecyclerView mShopRecyclerView;
    @BindView(R.id.commodity_price)
    TextView commodityPrice;
    @BindView(R.id.ems_price)
    TextView emsPrice;
    @BindView(R.id.coupon_price)
    TextView couponPrice;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_remark)
    TextView orderRemark;
    @BindView(R.id.img_status)
    ImageView imgStatus;
    @BindView(R.id.information_container)
    LinearLayout informationContainer;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.pay_way)
    TextView payWay;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.bottom)
    RelativeLayout bottom;
    @BindView(R.id.bottom_line)
    View bottomLine;
    @BindView(R.id.button_1)
    TextView button1;
    @BindView(R.id.button_2)
    TextView button2;
    @BindView(R.id.button_3)
    TextView button3;
    private ShopApiLoader api;
    private String orderDetailId;
    private GoodAdapter goodAdapter;
    private OrderDetail orderDetail;
    /**
     * Set only when the "good" argument is this serializable type; in any other case it stays
     * null.
     */
    OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopDetailOrder;
    @Override
    protected int setLayoutId() {
        return R.layout.fm_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        api = new ShopApiLoader();
        // If the id is missing or empty, initData never loads, so the status, price and button
        // views keep their layout defaults.
        orderDetailId = getArguments().getString("orderDetailId");
        if(getArguments()!=null&&getArguments().getSerializable("good") instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean){
            shopDetailOrder = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) getArguments().getSerializable("good");
        }
        goodAdapter = new GoodAdapter(getActivity());

        mShopRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        // The adapter is attached once here, and bindGoods later only swaps in new data.
        goodAdapter.bindToRecyclerView(mShopRecyclerView);
        // Turning nested scrolling off keeps the list from scrolling on its own inside a
        // nested-scrolling parent.
        mShopRecyclerView.setNestedScrollingEnabled(false);


    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(orderDetailId)) loadOrderDetail(orderDetailId);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        // The toolbar back arrow acts the same as the system back action.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.order_detail);
    }

    /**
     * The result is cast to OrderDetail and stored before either bind runs, because both binds and
     * all the button listeners read the orderDetail field.
     */
    public void loadOrderDetail(String id) {
        RxHelper.toSubscribe(api.loadOrderDetail(id), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {

                orderDetail = (OrderDetail) result;
                bindOrderDetail();
                bindGoods();
            }
        }, true);

    }

    private void bindOrderDetail() {
        // INVISIBLE hides the arrow but keeps its space in the address row.
        moreAddress.setVisibility(View.INVISIBLE);
        switch (orderDetail.status) {
            case WAIT_EXPRESS:
                orderStatus.setText("待发货");
                orderRemark.setText("您的订单支付成功,农场主将尽快发货");
                button1.setText("申请退款");
                button2.setText("提醒发货");
                button1.setVisibility(View.VISIBLE);
                // In WAIT_EXPRESS, button2 gets a label but stays hidden, so only the refund
                // button shows.
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case WAIT_RECEIPT:
                orderStatus.setText("已发货");
                orderRemark.setText("卖家已发货");
                button1.setText("申请退款");
                button2.setText("查看物流");
                button3.setText("确认收货");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case WAIT_EVALUATE:
                orderStatus.setText("待评价");
                orderRemark.setText("快去评价吧");
                button1.setText("申请退款");
                button2.setText("查看物流");
                button3.setText("去评价");
                // In WAIT_EVALUATE the refund button is hidden, leaving logistics and evaluate.
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case CLOSE:
                orderStatus.setText("交易关闭");
                orderRemark.setText("您的订单已关闭");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                // Closed orders hide the whole bottom bar, not just the buttons.
                bottom.setVisibility(View.GONE);
                break;
            case SUCCESS:
                // In SUCCESS, commentStatus "1" offers an appended evaluation, and any other
                // non-empty value hides the bottom bar. An empty or null commentStatus leaves the
                // views as the layout set them. Statuses with no case here, such as WAIT_PAYMENT,
                // also change no text or buttons.
                if (!TextUtils.isEmpty(orderDetail.commentStatus)) {
                    if ("1".equals(orderDetail.commentStatus)) {
                        orderStatus.setText("追加评价");
                        orderRemark.setText("您的订单已评价，现在去追加评价吧");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);
                        button2.setText("查看物流");
                        button3.setText("追加评价");
                    } else {
                        orderStatus.setText("交易成功");
                        orderRemark.setText("您的订单已交易完成");
                        button1.setVisibility(View.GONE);
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        bottom.setVisibility(View.GONE);
                    }
                }
                break;
            case GROUPING:
                orderStatus.setText("拼团中");
                orderRemark.setText("正在拼团中");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case UPGROUPING:
                orderStatus.setText("升团中");
                orderRemark.setText("正在升团中");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case RETURN_ORDER:
                orderStatus.setText("退单中");
                orderRemark.setText("正在处理您的退单");
                button1.setVisibility(View.GONE);
                button2.setText("查看退款详情");
                button3.setText("重新购买");
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                break;
            case PART_RETURN_ORDER:
                orderStatus.setText("部分退款");
                orderRemark.setText("您的订单已发起退款");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
            case WAIT_ACCEPT:
                orderStatus.setText("待接单");
                orderRemark.setText("等待接单中");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                break;
        }
        // With no receiver name, the whole address block is hidden and phone and address are not
        // set.
        if (TextUtils.isEmpty(orderDetail.receiveName)) {
            addressContainer.setVisibility(View.GONE);
        } else {
            peopleName.setText(orderDetail.receiveName);
            phoneNum.setText(orderDetail.receivePhone);
            address.setText(orderDetail.address);
        }
        // A payType that matches none of these values leaves the payment text as the layout set
        // it.
        if ("calneLiaPay".equals(orderDetail.payType)) {
            payWay.setText("支付方式：账户余额");
        } else if ("baofu".equals(orderDetail.payType)) {
            payWay.setText("支付方式：宝付支付");
        } else if ("weixin".equals(orderDetail.payType)) {
            payWay.setText("支付方式：微信支付");
        } else if ("alipay".equals(orderDetail.payType)) {
            payWay.setText("支付方式：支付宝");
        } else if ("foodStamps".equals(orderDetail.payType)) {
            payWay.setText("支付方式：DC粮票");
        } else if ("memberPay".equals(orderDetail.payType)) {
            payWay.setText("支付方式：会员支付");
        }

        commodityPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.mutiplyPrice)));
        emsPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.freight)));
        // The total is the goods price plus freight, before any discount, shown with two decimals.
        totalPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.mutiplyPrice + orderDetail.freight)));
        // The discount is goods price plus freight minus the amount actually paid. For example,
        // 100 + 10 - 95 = 15 shows "-￥15.00". If the paid amount is above that sum, the difference
        // is negative and "-￥0.00" is shown instead.
        if (orderDetail.mutiplyPrice + orderDetail.freight - orderDetail.realAmount >= 0)
            couponPrice.setText("-￥" + SysUtils.getTwoPoint(Math.abs(orderDetail.mutiplyPrice + orderDetail.freight - orderDetail.realAmount)));
        else
            couponPrice.setText("-￥0.00");
        realPrice.setText("¥" + SysUtils.getTwoPoint(orderDetail.realAmount));
        orderNo.setText("订单编号：" + orderDetail.orderNo);
        createTime.setText("创建时间：" + DateHelper.formatDetailTimeData(orderDetail.createTime));
        // A payment value of 0 hides the pay time row, and any other value is formatted as the pay
        // time.
        if (new Long(orderDetail.payment) != 0) {
            payTime.setText("付款时间：" + DateHelper.formatDetailTimeData(orderDetail.payment));
        } else {
            payTime.setVisibility(View.GONE);
        }

        // The refund amount depends on the status. In WAIT_EXPRESS it is the full paid amount. In
        // any other status the freight is taken off, so paying 95 with 10 freight gives 85.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/me/order/RefundFragment")
                        .withString("orderDetailId", orderDetailId)
                        .withFloat("refundPrice", (float) (WAIT_EXPRESS.equals(orderDetail.status) ? orderDetail.realAmount : orderDetail.realAmount - orderDetail.freight))
                        .withInt("num", orderDetail.counts)
                        .withString("status", orderDetail.status)
                        .withSerializable("good", orderDetail)
                        .navigation();
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In WAIT_EXPRESS the button only shows a toast. In RETURN_ORDER it opens the
                // after-sale detail by return order number. In every other status it opens
                // logistics.
                if (orderDetail.status.equals(WAIT_EXPRESS)) {
                    ToastUtils.showToast(getActivity(), "提醒发货", Toast.LENGTH_SHORT);
                } else if (orderDetail.status.equals(RETURN_ORDER)) {
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME", "/me/order/AfterSaleDetailFragment")
                            .withString("returnOrderNo", orderDetail.returnOrderNo)
                            .navigation();
                } else {
                    // With more than one shipment (logCount above 1), the list of shipments is
                    // opened by order id. Otherwise the single logistics page gets the whole
                    // order.
                    if(orderDetail!=null&&orderDetail.logCount>1){
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment")
                                .withString("id", orderDetail.id)
                                .navigation();
                    }else{
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                                .withSerializable("good", orderDetail)
                                .navigation();
                    }
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1031 on the evaluation pages pairs with the check in
                // onActivityResult. Statuses without a case do nothing on click.
                switch (orderDetail.status) {
                    case WAIT_RECEIPT:
                        showConfirmReceiptDialog();
                        break;
                    case WAIT_EVALUATE:
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/order/EvaluationFragment")
                                .withSerializable("good", orderDetail)
                                .navigation(getActivity(), 1031);
                        break;
                    case RETURN_ORDER:
                        if(orderDetail!=null){
                            // greenChannel makes ARouter skip its interceptors for this route, and
                            // buyMainId is passed as a string.
                            ARouter.getInstance()
                                    .build("/strict/commodity/detail/CommodityDetailFragment")
                                    .withString("buyMainId", String.valueOf(orderDetail.buyMainId))
                                    .greenChannel()
                                    .navigation();
                        }else{
                            toast("该订单暂不支持重新购买");
                        }
                        break;
                    case SUCCESS:
                        if ("1".equals(orderDetail.commentStatus)) {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/order/EvaluationFragment")
                                    .withSerializable("good", orderDetail).withBoolean("append", true)
                                    .navigation(getActivity(), 1031);
                        }
                        break;
                }
            }
        });
    }

    /**
     * The order holds one product, so it is copied into a single goods bean and wrapped in a
     * one-element list, replacing whatever the adapter showed.
     */
    private void bindGoods() {
        List<ConfirmOrderShop> list = new ArrayList<>();
        ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean goods = new ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean();
        goods.counts = orderDetail.counts;
        goods.goodsImg = orderDetail.goodsImg;
        goods.goodsName = orderDetail.goodsName;
        goods.price = orderDetail.price;
        // Concatenating with an empty string turns specName into a String for the goods bean.
        goods.specName = orderDetail.specName + "";
        goods.buySpecId = orderDetail.buySpecId;
        list.add(new ConfirmOrderShop(goods, 1));
        goodAdapter.setNewData(list);
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then calls confirmReceive with the
     * page's orderDetailId. On success the page shows a toast, posts OrderReceivedEvent and
     * finishes the host activity. If the call does not succeed, the page stays open.
     */
    public void showConfirmReceiptDialog() {
        ConfirmDialogHelper dialog = new ConfirmDialogHelper(mActivity);
        dialog.show("确定收货", "", "确定", "取消");
        dialog.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                RxHelper.toSubscribe(api.confirmReceive(orderDetailId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object result) {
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
        // Only result 1030 on request 1031, which comes from the evaluation pages, closes the
        // page. Any other result leaves it open with the data it already shows.
        if (requestCode == 1031 && resultCode == 1030)
            getActivity().finish();
    }
}
