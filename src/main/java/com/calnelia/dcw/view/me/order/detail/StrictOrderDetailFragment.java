/*
 * Shows one order's detail screen. It reads an order id from the fragment arguments and, once the
 * view is ready, fetches the order. It then binds a status-specific header, the three bottom
 * action buttons, the address, price breakdown, payment label, timestamps and a one-row goods
 * list. When the order carries a non-empty awb, it fetches logistics next and shows the latest
 * trace. Loading assigns the shared orderDetail field, and the copy, button and navigation
 * handlers all read it. The button listeners are attached only inside bindOrderStatus, so the
 * buttons do nothing useful until the first load succeeds.
 */
package com.calnelia.dcw.view.me.order.detail;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.bean.order.Logistics;
import com.calnelia.dcw.bean.order.LogisticsShip;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.me.order.adapter.OrderGoodsAdapter;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/me/order/OrderDetailFragment")
public class StrictOrderDetailFragment extends BaseNoLazyFragment {


    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView orderStatus;
    @BindView(R.id.tv_status_hint)
    TextView orderRemark;
    @BindView(R.id.iv_locate)
    ImageView ivLocate;
    @BindView(R.id.tv_receive_name)
    TextView tvReceiveName;
    @BindView(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @BindView(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_deliver_price)
    TextView tvDeliverPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_act_price)
    TextView tvActPrice;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay_way)
    TextView payWay;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.button_1)
    TextView button1;
    @BindView(R.id.button_2)
    TextView button2;
    @BindView(R.id.button_3)
    TextView button3;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_express_time)
    TextView tvExpressTime;
    @BindView(R.id.tv_logistics_address)
    TextView tvLogisticsAddress;
    @BindView(R.id.tv_logistics_date)
    TextView tvLogisticsDate;
    @BindView(R.id.ll_logistics)
    LinearLayout llLogistics;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;
    @BindView(R.id.tv_address_hint)
    TextView tvAddressHint;
    @BindView(R.id.ll_view_address)
    LinearLayout llViewAddress;
    @BindView(R.id.ll_address_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.tv_add_address)
    TextView mTvAddAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.ll_store_location)
    LinearLayout mLlStoreLocation;
    @BindView(R.id.tv_store_name)
    TextView mTvStoreName;
    @BindView(R.id.tv_store_phone)
    TextView mTvStorePhone;
    @BindView(R.id.tv_store_address)
    TextView mTvStoreAddress;
    @BindView(R.id.tv_enter_navigation)
    TextView mTvEnterNavigation;
    /**
     * Starts with no data. bindGoodsList replaces its contents with a single row after each
     * successful load.
     */
    private OrderGoodsAdapter goodsAdapter;


    /**
     * Null until loadOrderDetail's subscriber receives a result. The copy and navigation handlers
     * check for null before use.
     */
    private OrderDetail orderDetail;
    private ShopApiLoader orderApi;
    /**
     * Taken from the "orderDetailId" argument. It is reused for the detail request, the refund
     * screen and the confirm-receipt call.
     */
    private String orderDetailId;

    /**
     * Set only when the "good" argument holds exactly this type. Otherwise it stays null.
     */
    OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopDetailOrder;

    @Override
    protected void initView() {
        super.initView();
        // The loader must exist before initData runs, because both the detail and logistics
        // requests go through it.
        orderApi = new ShopApiLoader();
        orderDetailId = getArguments().getString("orderDetailId");

        // instanceof is false for a null value, so an absent "good" argument simply leaves the
        // field null.
        if (getArguments() != null && getArguments().getSerializable("good") instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) {
            shopDetailOrder = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) getArguments().getSerializable("good");
        }

        // Passing null gives an empty list until the order arrives. Editing is switched off
        // because this screen only displays the purchased item.
        goodsAdapter = new OrderGoodsAdapter(null);
        rvGoods.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        goodsAdapter.bindToRecyclerView(rvGoods);
        goodsAdapter.setEditable(false);
        // The goods list sits inside the scrolling detail page, so it does not take part in nested
        // scrolling itself.
        rvGoods.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(orderDetailId)) {
            loadOrderDetail(orderDetailId);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_purple));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText(R.string.order_detail);
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("售后服务");
        mToolbarMenu.setOnClickListener(view -> openAfterSale(view));
    }

    /**
     * Routes through the generic single-fragment activity, naming the target fragment path in the
     * FRAGMENT_NAME extra. It does not depend on the current order.
     */
    private static void openAfterSale(View view) {
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/me/order/AfterSaleFragment").navigation();
    }

    @Override
    protected void setListener() {
        super.setListener();
        tvCopy.setOnClickListener(view -> copyOrderNo(view));
    }


    /**
     * Does nothing before the detail has loaded. Afterwards it puts orderNo on the system
     * clipboard and confirms with a short toast.
     */
    private void copyOrderNo(View view) {
        if (orderDetail == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(orderDetail.orderNo);
        ToastUtils.showNormalShort(getActivity(), "复制订单编号成功");
    }

    /**
     * On success the steps run in order: store the bean, bind status and prices, then bind the
     * goods row. bindOrderStatus and bindGoodsList both read orderDetail, so it has to be assigned
     * first. Logistics are requested only when awb is non-empty.
     */
    public void loadOrderDetail(String id) {
        RxHelper.toSubscribe(orderApi.loadOrderDetail(id), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object bean) {
                orderDetail = (OrderDetail) bean;
                bindOrderStatus();
                bindGoodsList();
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.awb)) {
                    loadLogistics(orderDetail.awb, orderDetail.logCompany);
                }
            }
        }, true);
    }

    /**
     * Passes nu and com straight to the loader. The result's shipInfo is a JSON string describing
     * the shipment traces.
     */
    public void loadLogistics(String nu, String com) {
        RxHelper.toSubscribe(orderApi.loadLogistics(nu, com), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object bean) {

                Logistics logis = (Logistics) bean;
                try {
                    // Parsing into a JSONObject first means malformed text raises JSONException,
                    // which is caught below. In that case the express row is left exactly as it
                    // was.
                    JSONObject jsonObject = new JSONObject(logis.shipInfo);
                    LogisticsShip ship = new Gson().fromJson(jsonObject.toString(), LogisticsShip.class);
                    if (ship.Traces != null && ship.Traces.size() > 0) {
                        // The last element of Traces is the one shown. For example, with three
                        // traces, index 2 fills the express text and time.
                        LogisticsShip.TracesBean trace = ship.Traces.get(ship.Traces.size() - 1);
                        llExpress.setVisibility(View.VISIBLE);
                        tvExpress.setText(trace.AcceptStation);
                        // An empty AcceptTime keeps whatever text the time view already had.
                        if (!TextUtils.isEmpty(trace.AcceptTime)) {
                            tvExpressTime.setText(trace.AcceptTime);
                        }
                    } else {
                        // With no traces at all, the express row is hidden rather than left
                        // showing stale text.
                        llExpress.setVisibility(View.GONE);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, true);

    }

    /**
     * Maps the order status to header text, icon, bottom-bar visibility and button labels. It then
     * fills the address, payment method, prices and times, and finally installs the three button
     * listeners. Those listeners read orderDetail again when clicked, not when installed.
     */
    private void bindOrderStatus() {
        // A String switch throws NullPointerException on a null status. A status with no matching
        // case changes none of the header or button views.
        switch (orderDetail.status) {
            case "WAIT_EXPRESS":
                orderStatus.setText("待发货");
                orderRemark.setText("您的订单支付成功,农场主将尽快发货");
                // button2 is labelled here but hidden, so in this state only the refund button
                // shows.
                button1.setText("申请退款");
                button2.setText("提醒发货");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "WAIT_PICKUP":
                ivStatus.setImageResource(R.mipmap.ic_wait_pickup);
                orderStatus.setText("待取货");
                orderRemark.setText("请前往店铺取货");
                // Pickup orders show the store panel in place of the delivery address. The store
                // text is only filled when storeInfoDTO is present.
                mLlStoreLocation.setVisibility(View.VISIBLE);
                llViewAddress.setVisibility(View.GONE);
                if (orderDetail.storeInfoDTO != null) {
                    OrderDetail.StoreInfoDTOBean storeInfo = orderDetail.storeInfoDTO;
                    mTvStoreName.setText(storeInfo.storeName);
                    mTvStorePhone.setText(storeInfo.storePhone);
                    mTvStoreAddress.setText(storeInfo.storeAddress);
                }


                llBottom.setVisibility(View.VISIBLE);
                button1.setVisibility(View.VISIBLE);
                button1.setText("退货申请");
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.VISIBLE);
                // "确认取货" uses the same confirmation dialog as "确认收货" through button3's listener.
                button3.setText("确认取货");
                break;
            case "WAIT_RECEIPT":
                orderStatus.setText("已发货");
                orderRemark.setText("已发货");
                ivStatus.setImageResource(R.mipmap.icon_strict_order_pickup);
                button1.setText("申请退款");
                button2.setText("查看物流");
                button3.setText("确认收货");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                // A shipped order shows refund, track-logistics and confirm-receipt.
                button3.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "WAIT_EVALUATE":
                ivStatus.setImageResource(R.mipmap.icon_strict_order_signing);
                orderStatus.setText("待评价");
                orderRemark.setText("快去评价吧");
                button1.setText("申请退款");
                button2.setText("查看物流");
                // button3 here opens the evaluation screen with request code 1031.
                button3.setText("去评价");
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);
                break;
            case "CLOSE":
                orderStatus.setText("订单已关闭");
                ivStatus.setImageResource(R.mipmap.icon_strict_order_close);
                orderRemark.setText("欢迎再次购物");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                // Closed and group-buying states hide the whole bottom bar, so no action is
                // offered.
                llBottom.setVisibility(View.GONE);
                break;
            case "GROUPING":
                orderStatus.setText("拼团中");
                orderRemark.setText("等待参团人数满额");
                ivStatus.setImageResource(R.mipmap.icon_strict_order_gurouping);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case "UPGROUPING":
                orderStatus.setText("升团中");
                orderRemark.setText("正在升团中");
                ivStatus.setImageResource(R.mipmap.icon_strict_order_gurouping);
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;

            case "SUCCESS":
                button1.setVisibility(View.VISIBLE);
                button1.setText("申请退款");
                // commentStatus "1" offers an appended review. Any other non-empty value shows a
                // completed trade with only the refund button. An empty value changes just
                // button1's text and visibility, leaving the other buttons and the bar as they
                // were.
                if (!TextUtils.isEmpty(orderDetail.commentStatus)) {
                    if ("1".equals(orderDetail.commentStatus)) {
                        orderStatus.setText("追加评价");
                        orderRemark.setText("您的订单已评价，现在去追加评价吧");

                        button2.setVisibility(View.VISIBLE);
                        button3.setVisibility(View.VISIBLE);

                        button2.setText("查看物流");
                        button3.setText("追加评价");
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        orderStatus.setText("交易成功");
                        orderRemark.setText("您的订单已交易完成");
                        button2.setVisibility(View.GONE);
                        button3.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                    }
                }

                break;
            case "WAIT_ACCEPT":
                orderStatus.setText("待接单");
                orderRemark.setText("等待接单中");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case "RETURN_ORDER":
                orderStatus.setText("退单中");
                orderRemark.setText("正在处理您的退单");
                button1.setVisibility(View.GONE);
                // In this state button2 opens the after-sale detail for returnOrderNo, and button3
                // reopens the product for repurchase.
                button2.setText("查看退款详情");
                button3.setText("重新购买");
                button2.setVisibility(View.VISIBLE);
                button3.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.VISIBLE);

                break;
            case "PART_RETURN_ORDER":
                orderStatus.setText("部分退款");
                orderRemark.setText("您的订单已发起退款");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
            case "CALLBACK":
                orderStatus.setText("订单处理中");
                // Processing orders show an empty remark and no actions.
                orderRemark.setText("");
                button1.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                button3.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                break;
        }

        // This section runs for every status after the switch. An empty receiveName hides the
        // address view; otherwise the receiver fields are filled.
        ivLocate.setImageResource(R.mipmap.icon_strict_locate_gray);
        if (TextUtils.isEmpty(orderDetail.receiveName)) {
            llViewAddress.setVisibility(View.GONE);
        } else {
            //收货人信息
            tvReceiveName.setText(orderDetail.receiveName);
            tvReceivePhone.setText(orderDetail.receivePhone);
            tvReceiveAddress.setText(orderDetail.address);
        }
        // Each comparison calls equals on the literal, so a null or unknown payType falls through
        // every branch and leaves the payment text unchanged.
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
        } else if ("weixinH5".equals(orderDetail.payType) || "weixinMini".equals(orderDetail.payType)) {
            payWay.setText("付款方式：微信支付");
        } else if ("calneLiaPay_alipay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：组合支付(支付宝+余额)");
        } else if ("calneLiaPay_weixinMini".equals(orderDetail.payType)) {
            payWay.setText("付款方式：组合支付(微信+余额)");
        } else if ("weixinPayFor".equals(orderDetail.payType)) {
            payWay.setText("付款方式：微信代付");
        } else if ("enterpriseGroupPay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：企业团购支付");
        } else if ("enterpriseGroupPay_alipay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：组合支付(支付宝+企业团购)");
        } else if ("enterpriseGroupPay_weixin".equals(orderDetail.payType)) {
            payWay.setText("付款方式：组合支付(微信+企业团购)");
        } else if ("smsPay".equals(orderDetail.payType)) {
            payWay.setText("付款方式：短信验证码支付");
        }
        //商品价格信息
        tvDeliverPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.freight)));
        tvTotalPrice.setText(String.format(getString(R.string.money), SysUtils.getTwoPoint(orderDetail.mutiplyPrice)));
        // The discount is mutiplyPrice + freight - realAmount. For example, 100 + 10 - 95 = 15
        // shows "-¥15.00". If realAmount were 120, the result would be -10 and "-¥0.00" is shown
        // instead, so the value is never displayed as a negative discount.
        if ((orderDetail.mutiplyPrice + orderDetail.freight -
                orderDetail.realAmount) >= 0) {
            tvActPrice.setText("-\u00A5" + SysUtils.getTwoPoint(Math.abs(orderDetail.mutiplyPrice
                    + orderDetail.freight -
                    orderDetail.realAmount)));
        } else {
            tvActPrice.setText("-\u00A50.00");
        }
        tvRealPrice.setText("\u00A5" + SysUtils.getTwoPoint(orderDetail.realAmount));
        // tvPrice is the undiscounted sum. For 100 goods plus 10 freight it shows "¥110.00", while
        // tvRealPrice shows the paid amount.
        tvPrice.setText("\u00A5" + SysUtils.getTwoPoint(orderDetail.mutiplyPrice + orderDetail.freight));
        //其他信息
        tvOrderNum.setText("订单编号：" + orderDetail.orderNo);
        tvCreateTime.setText("创建时间：" + DateHelper.formatDetailTimeData(orderDetail.createTime));
        // A payment timestamp of zero is treated as unpaid, and the pay-time row is hidden.
        if ((new Long(orderDetail.payment)).longValue() != 0) {
            tvPayTime.setText("付款时间：" + DateHelper.formatDetailTimeData(orderDetail.payment));
        } else {
            tvPayTime.setVisibility(View.GONE);
        }

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refund amount depends on status. Before shipping it is the full realAmount;
                // otherwise freight is subtracted, e.g. 95 - 10 = 85. The whole order is also
                // passed under "good".
                ARouter.getInstance().build("/me/order/RefundFragment")
                        .withString("orderDetailId", orderDetailId)
                        .withFloat("refundPrice", (float) ("WAIT_EXPRESS".equals(orderDetail.status) ?
                                orderDetail.realAmount : (orderDetail.realAmount - orderDetail.freight)))
                        .withInt("num", orderDetail.counts)
                        .withString("status", orderDetail.status)
                        .withSerializable("good", orderDetail)
                        .navigation();
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reminding the seller only shows a local toast, and button2 is hidden in this
                // state anyway.
                if (orderDetail.status.equals("WAIT_EXPRESS")) {
                    ToastUtils.showToast(getActivity(), "提醒发货", Toast.LENGTH_SHORT);
                } else {
                    if (orderDetail.status.equals("RETURN_ORDER")) {
                        ARouter.getInstance()
                                .build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/order/AfterSaleDetailFragment")
                                .withString("returnOrderNo", orderDetail.returnOrderNo).navigation();
                    } else {
                        // With at most one shipment, the single-logistics page opens. With
                        // several, the ship-address list is opened by order id instead.
                        if (orderDetail == null || orderDetail.logCount <= 1) {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/order/LogisticsFragment")
                                    .withSerializable("good", orderDetail).navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment")
                                    .withString("id", orderDetail.id).navigation();
                        }
                    }
                }
            }
        });
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses without a case here make button3 do nothing when clicked.
                switch (orderDetail.status) {
                    case "WAIT_RECEIPT":
                    case "WAIT_PICKUP":
                        showConfirmReceiptDialog();
                        break;
                    case "WAIT_EVALUATE":
                        ARouter.getInstance().build("/core/SingleFragmentActivity")
                                .withString("FRAGMENT_NAME", "/me/order/EvaluationFragment")
                                .withSerializable("good", orderDetail)
                                .navigation(getActivity(), 1031);
                        break;
                    case "SUCCESS":
                        // A SUCCESS order opens the evaluation screen in append mode only when
                        // commentStatus is "1".
                        if ("1".equals(orderDetail.commentStatus)) {
                            ARouter.getInstance().build("/core/SingleFragmentActivity")
                                    .withString("FRAGMENT_NAME", "/me/order/EvaluationFragment")
                                    .withSerializable("good", orderDetail)
                                    .withBoolean("append", true)
                                    .navigation(getActivity(), 1031);
                        }
                        break;
                    case "RETURN_ORDER":
                        if (orderDetail != null) {
                            // buyMainId is converted to a String for the commodity page.
                            // greenChannel sends the navigation without passing through route
                            // interceptors.
                            ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                    .withString("buyMainId", String.valueOf(orderDetail.buyMainId))
                                    .greenChannel().navigation();
                        } else {
                            toast("该订单暂不支持重新购买");
                        }
                        break;
                }
            }
        });

    }

    /**
     * Builds exactly one goods row from the order's flat fields and replaces the adapter's data
     * with it. The "" + prefix makes specName a String whatever its declared type, and a null
     * value becomes the text "null".
     */
    private void bindGoodsList() {
        List<ConfirmOrderShop> mCommits = new ArrayList<>();
        StrictConfirmOrderBean.FarmersEntity.GoodsEntity commitGood = new StrictConfirmOrderBean.FarmersEntity.GoodsEntity();
        commitGood.counts = orderDetail.counts;
        commitGood.goodImg = orderDetail.goodsImg;
        commitGood.goodName = orderDetail.goodsName;
        commitGood.price = orderDetail.price;
        commitGood.specName = "" + orderDetail.specName;
        commitGood.buySpecId = orderDetail.buySpecId;
        // The list always holds this single entry, because an order detail here describes one
        // product.
        mCommits.add(new ConfirmOrderShop(commitGood, 1));
        goodsAdapter.setNewData(mCommits);
    }

    /**
     * Asks for confirmation. Cancel just dismisses the dialog. Confirm dismisses it, calls
     * confirmReceive with the argument id, and on success shows a toast, posts OrderReceivedEvent,
     * and finishes the hosting activity.
     */
    public void showConfirmReceiptDialog() {
        //收货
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
                RxHelper.toSubscribe(orderApi.confirmReceive(orderDetailId), new LoadingSubscriber(getActivity()) {
                    @Override
                    protected void _onNext(Object bean) {
                        ToastUtils.showToast(getActivity(), "您已确认收货", Toast.LENGTH_SHORT);
                        // The event is posted before the activity finishes, so subscribers such as
                        // order lists learn of the change while this screen closes.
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
        // The screen closes only when the evaluation screen started with 1031 returns result 1030.
        // Any other request or result code leaves it open.
        if (requestCode == 1031 && resultCode == 1030) {
            getActivity().finish();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_strict_order_detail;
    }


    @OnClick({R.id.tv_enter_navigation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_enter_navigation:
                if (orderDetail != null) {
                    OrderStoreBean mGoodsStore = new OrderStoreBean();
                    // If storeInfoDTO is null, an empty OrderStoreBean is still sent, so the map
                    // screen opens without store name or coordinates.
                    if (orderDetail.storeInfoDTO != null) {
                        OrderDetail.StoreInfoDTOBean storeInfo = orderDetail.storeInfoDTO;
                        mGoodsStore.name = storeInfo.storeName;
                        mGoodsStore.telephone = storeInfo.storePhone;
                        mGoodsStore.latitude = storeInfo.storeLatitude;
                        mGoodsStore.longitude = storeInfo.storeLongitude;
                        mGoodsStore.distance = storeInfo.mentionDistance;
                    }

                    ARouter.getInstance().build("/fresh/FreshShopAddressActivity").withSerializable("dto", mGoodsStore).greenChannel().navigation();
                }
                break;
        }
    }
}
