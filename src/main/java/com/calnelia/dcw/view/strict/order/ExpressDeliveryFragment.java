/*
 * Shows the delivery variant of the order confirmation screen and submits it. Once the lists are
 * set up, an OrderConfirmedEvent makes it copy the host activity's confirmOrder into order. It
 * then fills the address, the pay options, a flattened shop-and-goods list and the price labels,
 * and prices the first offered coupon. A later CouponChosenEvent reprices the page with the chosen
 * coupon, and the address chooser's reply asks the host's presenter to reload the order. State is
 * shared with the host: orderSource holds the address id and selectedTab the coupon id, and the
 * pay button reads both when it builds the submit JSON.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.order.ConfirmOrder;
import com.calnelia.dcw.bean.order.ConfirmOrderShop;
import com.calnelia.dcw.view.integral.IntegralPayAdapter;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventMessages.CouponChosenEvent;
import com.calnelia.framework.event.EventMessages.OrderConfirmedEvent;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递配送页面
 */
public class ExpressDeliveryFragment extends BaseLazyFragment {
    /**
     * Host activity, set in onAttach. Its confirmOrder, orderSource, selectedTab, order ids and
     * presenter are read and written throughout this class.
     */
    private ConfirmOrderActivity2 activity;
    /**
     * Null until an OrderConfirmedEvent arrives while the host has a non-null confirmOrder.
     * applyCoupon, openCouponList and ChooseCoupon return early while it is still null.
     */
    private ConfirmOrder order;
    private GoodAdapter goodAdapter;
    private IntegralPayAdapter payAdapter;
    /**
     * Reused as the flat adapter list: it is cleared and rebuilt on every bind, so repeated events
     * do not stack duplicate rows.
     */
    List<ConfirmOrderShop> shopList = new ArrayList<>();
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.people_name)
    TextView tvReceiveName;
    //联系电话
    @BindView(R.id.phone_num)
    TextView tvReceivePhone;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.information_container)
    LinearLayout llAddressContainer;
    @BindView(R.id.choose_address)
    TextView tvChooseAddress;
    @BindView(R.id.more_address)
    ImageView ivMoreAddress;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    //支付金额
    @BindView(R.id.tv_pay_sum_price)
    TextView tvPaySumPrice;
    //商品金额
    @BindView(R.id.commodity_price)
    TextView tvCommodityPrice;
    @BindView(R.id.main_price)
    TextView mainPrice;
    //优惠券
    @BindView(R.id.ticket)
    TextView ticket;
    @BindView(R.id.ticket_hand)
    ImageView ticketHand;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.use_coupons)
    TextView useCoupons;
    @BindView(R.id.coupon_name)
    TextView couponName;
    @BindView(R.id.coupon_container)
    LinearLayout couponContainer;
    //支付方式
    @BindView(R.id.pay_recyclerView)
    RecyclerView payRecyclerView;
    //商品清单
    @BindView(R.id.tv_commodity_count)
    TextView tvCommodityCount;
    @BindView(R.id.shop_recyclerView)
    RecyclerView shopRecyclerView;
    //商品总价
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    //运费
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.content_container)
    ScrollView contentContainer;
    @BindView(R.id.line)
    View line;

    @BindView(R.id.tv_pay)
    TextView tvPay;

    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;

    @BindView(R.id.tv_all_freight)
    TextView tvAllFreight;
    @BindView(R.id.rl_confirm_container)
    RelativeLayout rlConfirmContainer;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_express_delivery;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type, so it can only be hosted by ConfirmOrderActivity2.
        this.activity = (ConfirmOrderActivity2)activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // Both adapters are created here, before any event can call setNewData on them.
        setupShopRecycler();
        setupPayRecycler();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Runs on the main thread because it touches views. It reads the host's confirmOrder and
     * nothing carried by the event itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadPageInfo(OrderConfirmedEvent event) {
        // A null confirmOrder leaves order and every label as they were.
        if(activity.confirmOrder == null) {
            return;
        }
        order = activity.confirmOrder;

        bindOrderInfo();
    }

    private void setupShopRecycler() {
        // bindToRecyclerView attaches the adapter to the list. Nested scrolling is turned off so
        // the list moves with the surrounding ScrollView rather than scrolling by itself.
        goodAdapter = new GoodAdapter(activity);
        shopRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        goodAdapter.bindToRecyclerView(shopRecyclerView);
        shopRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupPayRecycler() {
        // Pay options get the same non-scrolling setup; submitOrder reads the chosen option back
        // through getCheckedPayType on this adapter.
        payAdapter = new IntegralPayAdapter(activity);
        payRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        payRecyclerView.setAdapter(payAdapter);
        payRecyclerView.setNestedScrollingEnabled(false);
    }

    private void bindOrderInfo() {
        // With no address, the choose prompt shows and the details hide. INVISIBLE, not GONE,
        // keeps both views holding their layout space.
        ConfirmOrder.AppOrderAddressDTOBean addressDTOBean = order.appOrderAddressDTO;
        tvChooseAddress.setVisibility(addressDTOBean == null ? View.VISIBLE : View.INVISIBLE);
        llAddressContainer.setVisibility(addressDTOBean != null ? View.VISIBLE : View.INVISIBLE);
        if(addressDTOBean != null) {
            tvReceiveName.setText(addressDTOBean.receiveName);
            tvReceivePhone.setText(addressDTOBean.receivePhone);
            tvAddress.setText(addressDTOBean.receiveAddress);
            // Storing the id here lets submitOrder pass its address check without the user picking
            // an address first.
            activity.orderSource = String.valueOf(addressDTOBean.addressId);
        }

        // A null or empty list leaves whatever pay options were already shown.
        if(order.payTypeList != null && order.payTypeList.size() > 0) {
            payAdapter.setNewData(order.payTypeList);
        }

        List<ConfirmOrder.AppOrderShopDTOListBean> appOrderShopDTOList = order.appOrderShopDTOList;
        if(appOrderShopDTOList != null) {
            if(shopList != null) {
                shopList.clear();
            }
            // item type 0: shop header, 1: goods entry
            for(ConfirmOrder.AppOrderShopDTOListBean  item : appOrderShopDTOList) {
                ConfirmOrderShop shop = new ConfirmOrderShop(item, 0);
                shopList.add(shop);

                if(item.appOrderGoodsDTOList != null) {
                    for(ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean good : item.appOrderGoodsDTOList) {
                        ConfirmOrderShop shop1 = new ConfirmOrderShop(good, 1);
                        shopList.add(shop1);
                    }
                }
            }
            goodAdapter.setNewData(shopList);
        }

        // Counts goods only, not headers: the same two shops give 3, and that number is written
        // into the item-count label.
        if(order.appOrderShopDTOList != null) {
            int count = 0;
            for(ConfirmOrder.AppOrderShopDTOListBean item : order.appOrderShopDTOList) {
                if(item.appOrderGoodsDTOList != null) {
                    count += item.appOrderGoodsDTOList.size();
                }
            }
            tvCommodityCount.setText(String.format("商品清单(共%d件)", count));
        }

        // The goods total goes to two labels and the freight to two others; applyCoupon then fills
        // in the payable amounts.
        String country = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total));
        tvCommodityPrice.setText(country);
        tvGoodsPrice.setText(country);

        String country1 = String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.freight));
        tvFreight.setText(country1);
        mainPrice.setText(country1);
        // A null event means first pricing, which preselects the first offered coupon.
        applyCoupon(null);
    }

    /**
     * Sets the coupon labels, activity.selectedTab and the payable total. The discount is capped
     * at the goods total. With total 100, freight 10 and a 30 coupon, the payable is 100 - 30 + 10
     * = 80 and the discount shown is 30. With a 120 coupon, the payable is just the freight, 10,
     * and the discount shown is 100.
     */
    public void applyCoupon(CouponChosenEvent couponChosenEvent) {
        if(order == null) {
            return;
        }

        if(couponChosenEvent == null){ //初次刷新页面
            // A null coupon list and an empty one both end with realAmount as the payable and the
            // coupon name hidden.
            if (order.couponReturnModelList != null) {
                if (order.couponReturnModelList.size() == 0) { //无可用优惠卷
                    useCoupons.setText("无可用的优惠券");
                    couponName.setVisibility(View.GONE);
                    tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(order.realAmount)));
                    tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.realAmount)));
                } else {
                    // The first coupon's use-record id, not its coupon id, becomes selectedTab,
                    // which submitOrder later sends as couponId.
                    activity.selectedTab = order.couponReturnModelList.get(0).useRecordEntity.id;
                    useCoupons.setText("-" + SysUtils.calculateProfit(order.couponReturnModelList.get(0).denomination));
                    couponName.setText(order.couponReturnModelList.get(0).coupon.name);
                    // When total equals the denomination the else branch runs, so the payable is
                    // the freight alone.
                    if (order.total > order.couponReturnModelList.get(0).denomination) {
                        tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total - order.couponReturnModelList.get(0).denomination + order.freight)));
                        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total - order.couponReturnModelList.get(0).denomination + order.freight)));
                        tvCouponPrice.setText("-￥" + SysUtils.getTwoPoint(order.couponReturnModelList.get(0).denomination));
                    } else {
                        tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.freight)));
                        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.freight)));
                        tvCouponPrice.setText("-¥" + SysUtils.getTwoPoint(order.total));
                    }
                }
            } else {
                useCoupons.setText("无可用的优惠券");
                couponName.setVisibility(View.GONE);
                tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.realAmount)));
                tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.realAmount)));
            }
        } else {
            // A couponId of -1 means the user declined a coupon: selectedTab becomes 0, the
            // payable falls back to realAmount and the discount shows zero.
            if(couponChosenEvent.couponId == -1) {//不使用优惠券
                activity.selectedTab = 0;
                tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.realAmount)));
                tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.realAmount)));
                tvCouponPrice.setText("-¥0.00");
                if (order.couponReturnModelList != null) {
                    useCoupons.setText(order.couponReturnModelList.size() + "张优惠券");
                    couponName.setText("您有" + order.couponReturnModelList.size() + "张优惠券可用");
                }
            }else {
                // Otherwise the event's couponId is stored as is, and its denomination is capped
                // at the total in the same way as above.
                activity.selectedTab = couponChosenEvent.couponId;
                useCoupons.setText("-" + SysUtils.getTwoPoint(couponChosenEvent.denomination));
                couponName.setText(couponChosenEvent.couponName);
                if (order.total > couponChosenEvent.denomination) {
                    tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total - couponChosenEvent.denomination + order.freight)));
                    tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(order.total - couponChosenEvent.denomination + order.freight)));
                    tvCouponPrice.setText("-¥" + SysUtils.getTwoPoint(couponChosenEvent.denomination));
                } else {
                    tvCouponPrice.setText("-¥" + SysUtils.getTwoPoint(order.total));
                    tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(0 + order.freight)));
                    tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(0 + order.freight)));
                }
            }
        }
    }

    @OnClick({R.id.address_container, R.id.right_arrow, R.id.coupon_container,
            R.id.use_coupons, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.address_container:
                // Started with request code 1004 so that onActivityResult can recognise the
                // address chooser's reply.
                ARouter.getInstance()
                        .build("/me/address/ChooseAddressActivity")
                        .navigation(getActivity(), 1004);
                break;
            // All three coupon views open the same coupon list.
            case R.id.use_coupons:
            case R.id.right_arrow:
            case R.id.coupon_container:
                openCouponList();
                break;
            case R.id.tv_pay:
                submitOrder();
                break;
        }
    }

    private void openCouponList() {
        // Nothing opens before the order arrives or when the order has no coupon list; an empty
        // list only shows a toast.
        if(order == null || order.couponReturnModelList == null) {
            return;
        }

        if (order.couponReturnModelList.size() > 0) {
            // The coupons are passed as a Serializable extra, and the cast throws
            // ClassCastException if the list object does not implement Serializable.
            ARouter.getInstance()
                    .build("/core/SingleFragmentActivity")
                    .withString("FRAGMENT_NAME", "/strict/cart/ChooseCouponFragment")
                    .withSerializable("coupons", (Serializable)order.couponReturnModelList)
                    .navigation();
        } else {
            toast("无可用优惠券");
        }
    }

    /**
     * Needs an address id in orderSource and a selected pay type, each checked with a toast. The
     * JSON carries activity.mainOrderId as orderId and activity.orderId as storeId. memberPay,
     * calneLiaPay and foodStamps go to the member or internal pay calls, and baofu, alipay and
     * weixin go to submitThirdPartyPay. Any other pay type sends nothing and shows nothing.
     */
    private void submitOrder() {
        if (TextUtils.isEmpty(activity.orderSource)) {
            toast("请选择收货地址");
            return;
        }
        String payType = payAdapter.getCheckedPayType();
        if(TextUtils.isEmpty(payType)) {
            toast("请选择一种支付方式");
            return;
        }

        JSONObject object = new JSONObject();
        try {
            object.put("payType", payType);
            object.put("addressId", activity.orderSource);
            // selectedTab is 0 after the user declines a coupon. Otherwise it holds the last id
            // that applyCoupon stored, or whatever value the host already had.
            object.put("couponId", activity.selectedTab);
            object.put("orderId", activity.mainOrderId);
            object.put("storeId", activity.orderId);   //店铺ID
            object.put("receiveType", "DELIVERY");
            // Only memberPay goes to submitMemberPayOrder; calneLiaPay and foodStamps share
            // submitOrder.
            if (payType.equals("calneLiaPay") ||payType.equals("foodStamps")
                    ||payType.equals("memberPay")) {
                if("memberPay".equals(payType)) {
                    activity.presenter.submitMemberPayOrder(payType, object.toString());
                }else {
                    activity.presenter.submitOrder(payType, object.toString());
                }
            }else if(TextUtils.equals(payType, "baofu")) { //使用宝付支付
                activity.presenter.submitThirdPartyPayOrder(payType, object.toString());
            } else if(payType.equals("alipay")) { //使用支付宝支付
                activity.presenter.submitThirdPartyPayOrder(payType, object.toString());
            }else if (TextUtils.equals(payType, "weixin")) {
                activity.presenter.submitThirdPartyPayOrder(payType, object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address chooser's reply, request 1004 with result code 11, is handled; any
        // other pair is ignored.
        if(resultCode == 11 && requestCode == 1004) {
            if(data == null) {
                return;
            }
            tvChooseAddress.setVisibility(data == null ? View.VISIBLE : View.INVISIBLE);
            llAddressContainer.setVisibility(data != null ? View.VISIBLE : View.INVISIBLE);
            // Each label is replaced only when its extra is non-empty, so a missing extra keeps
            // the previous text.
            if (!TextUtils.isEmpty(data.getStringExtra("addressName"))) {
                tvReceiveName.setText(data.getStringExtra("addressName"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("addressPhone"))) {
                tvReceivePhone.setText(data.getStringExtra("addressPhone"));
            }
            if (!TextUtils.isEmpty(data.getStringExtra("address"))) {
                tvAddress.setText(data.getStringExtra("address"));
            }
            // A missing addressId extra is read as -1 before it is converted and stored as the
            // address used for submission.
            activity.orderSource = SysUtils.goToString(data.getIntExtra("addressId", -1));
            // Asks the presenter to reload the confirm order for the new address id. This is
            // skipped when mainOrderId is empty.
            if(!TextUtils.isEmpty(activity.mainOrderId)) {
                activity.presenter.loadConfirmOrder(activity.mainOrderId, activity.orderSource);
            }
        }
    }

    /**
     * Handles a coupon pick on the main thread. It refreshes the goods-total and freight labels,
     * then applyCoupon sets the coupon fields and overwrites both payable labels in every branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(CouponChosenEvent couponChosenEvent) {
        if(order == null) {
            return;
        }
        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(order.total)));
        tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(order.total)));
        tvFreight.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(order.freight)));
        mainPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.getTwoPoint(order.freight)));
        applyCoupon(couponChosenEvent);
    }
}
