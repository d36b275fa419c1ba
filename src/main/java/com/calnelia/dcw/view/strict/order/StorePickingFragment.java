/*
 * Shows the store-pickup version of order confirmation: the shop and goods list, the payment
 * types, price totals with a coupon deduction, and the chosen pickup store, then submits the
 * order. initData asks the host activity's presenter to refresh. When an OrderConfirmedEvent
 * arrives, loadPageInfo copies activity.confirmOrder and refreshOrderView fills the lists and
 * totals, then updateCouponInfo(null) applies the first coupon by default. The store comes from
 * StoreInfoLoadedEvent or NoStoreInfoEvent, or from the StoreListFragment result under request
 * code 1024, and a coupon change arrives as CouponChosenEvent. State is shared through the host
 * ConfirmOrderActivity2: confirmOrder, selectedTab (sent as couponId), orderId (the store id), the
 * store beans and the presenter.
 */
package com.calnelia.dcw.view.strict.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.view.integral.IntegralPayAdapter;
import com.calnelia.dcw.widget.recyler.FullyLinearLayoutManager;
import com.calnelia.framework.event.EventMessages.CouponChosenEvent;
import com.calnelia.framework.event.EventMessages.NoStoreInfoEvent;
import com.calnelia.framework.event.EventMessages.OrderConfirmedEvent;
import com.calnelia.framework.event.EventMessages.StoreInfoLoadedEvent;
import com.calnelia.framework.utils.SysUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no order state of its own beyond a snapshot of the host's confirmOrder; every read or
 * write of the store id, the coupon id and the presenter goes through the host activity field.
 */
public class StorePickingFragment extends BaseLazyFragment {
    @BindView(R.id.content_container)
    ScrollView contentContainer;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.confirm_container)
    RelativeLayout confirmContainer;
    @BindView(R.id.tv_choose_store)
    TextView tvChooseStore;
    @BindView(R.id.shop_recyclerView)
    RecyclerView shopRecyclerView;
    @BindView(R.id.pay_recyclerView)
    RecyclerView payRecyclerView;
    @BindView(R.id.tv_pay_sum_price)
    TextView tvPaySumPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_total_freight_price)
    TextView tvTotalFreightPrice;
    @BindView(R.id.commodity_count)
    TextView tvCommodityCount;
    @BindView(R.id.tv_goods_total_price)
    TextView tvGoodsTotalPrice;
    @BindView(R.id.tv_red_packet_num)
    TextView tvRedPacketNum;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.right_arrow)
    ImageView rightArrow;
    @BindView(R.id.coupon_container)
    LinearLayout couponContainer;
    @BindView(R.id.use_coupons)
    TextView useCoupons;
    @BindView(R.id.ticket)
    TextView ticket;
    @BindView(R.id.coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.coupon_name)
    TextView couponName;
    @BindView(R.id.ticket_hand)
    ImageView ticketHand;
    @BindView(R.id.all_freight)
    TextView allFreight;
    @BindView(R.id.all_money)
    TextView tvAllMoney;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_red_packet_container)
    RelativeLayout rlRedPacketContainer;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;
    @BindView(R.id.ll_store_container)
    LinearLayout llStoreContainer;
    @BindView(R.id.tv_store_address)
    TextView tvStoreAddress;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_store_phone)
    TextView tvStorePhone;
    @BindView(R.id.iv_more_store)
    ImageView ivMoreStore;

    /**
     * Set in onAttach and used by every handler, so the handlers rely on the fragment being
     * attached to a ConfirmOrderActivity2.
     */
    private ConfirmOrderActivity2 activity;

    private IntegralPayAdapter integralPayAdapter;
    private GoodAdapter goodAdapter;

    /**
     * Null until the first OrderConfirmedEvent finds a non-null activity.confirmOrder, which is
     * why updateCouponInfo, ChooseCoupon and openCouponChooser return early or do nothing while it
     * is null.
     */
    private ConfirmOrder confirmOrder;
    /**
     * A flat list mixing shop header rows (type 0) and goods rows (type 1), rebuilt in place on
     * each refresh. Example: shops with 2 and 1 goods give 5 rows: shop, good, good, shop, good.
     */
    List<ConfirmOrderShop> shopList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException under any other host activity, so this fragment can
        // only live inside ConfirmOrderActivity2.
        this.activity = (ConfirmOrderActivity2) activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // refreshOrderView calls setNewData on both adapters, so they must exist before the first
        // OrderConfirmedEvent is handled.
        setupShopList();
        setupPayList();
    }

    private void setupShopList() {
        goodAdapter = new GoodAdapter(activity);
        shopRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        goodAdapter.bindToRecyclerView(shopRecyclerView);
        // Nested scrolling is off so the enclosing contentContainer ScrollView carries the scroll
        // for this list.
        shopRecyclerView.setNestedScrollingEnabled(false);
    }

    private void setupPayList() {
        integralPayAdapter = new IntegralPayAdapter(activity);
        payRecyclerView.setLayoutManager(new FullyLinearLayoutManager(activity));
        payRecyclerView.setAdapter(integralPayAdapter);
        // Same setup as the shop list, so both lists scroll with the page rather than on their
        // own.
        payRecyclerView.setNestedScrollingEnabled(false);
    }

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
        return R.layout.fm_store_picking;
    }



    @Subscribe
    public void loadPageInfo(OrderConfirmedEvent event){
        if (activity.confirmOrder == null){
            return;
        }
        confirmOrder = activity.confirmOrder;
        refreshOrderView();
    }

    private void refreshOrderView() {
        // The payment list is only replaced when the new one is non-empty. A null or empty list
        // leaves the previous payment choices showing.
        if (confirmOrder.payTypeList != null && confirmOrder.payTypeList.size() > 0){
            integralPayAdapter.setNewData(confirmOrder.payTypeList);
        }
        List<ConfirmOrder.AppOrderShopDTOListBean> dtoList = confirmOrder.appOrderShopDTOList;
        if (dtoList != null) {
            if (shopList != null) {
                shopList.clear();
            }
            // Each shop adds one header row, followed directly by one row per goods entry, so the
            // adapter can draw the shops as groups in order.
            for (ConfirmOrder.AppOrderShopDTOListBean bean : dtoList) {
                ConfirmOrderShop shop = new ConfirmOrderShop(bean, 0);
                shopList.add(shop);
                if (bean.appOrderGoodsDTOList != null) {
                    for (ConfirmOrder.AppOrderShopDTOListBean.AppOrderGoodsDTOListBean goodNode : bean.appOrderGoodsDTOList) {
                        ConfirmOrderShop con = new ConfirmOrderShop(goodNode, 1);
                        shopList.add(con);
                    }
                }
            }
            goodAdapter.setNewData(shopList);
        }
        // Counts goods entries, not item quantities. Shops with 2 and 3 entries show 5, even if an
        // entry holds several units.
        if (confirmOrder.appOrderShopDTOList!=null) {
            int quantity = 0;
            for (ConfirmOrder.AppOrderShopDTOListBean shop :confirmOrder.appOrderShopDTOList) {
                if (shop.appOrderGoodsDTOList != null) {
                    quantity += shop.appOrderGoodsDTOList.size();
                }
            }

            tvCommodityCount.setText(String.format("商品清单(共%d件)", quantity));
        }

        // The same formatted goods total fills both the goods-total and price views. Freight
        // likewise fills two views, formatted through getTwoPoint rather than calculateProfit.
        String format = String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.total));
        tvGoodsTotalPrice.setText(format);
        tvPrice.setText(format);
        String freightText = String.format(getResources().getString(R.string.money),  SysUtils.getTwoPoint(confirmOrder.freight));
        tvFreight.setText(freightText);
        tvTotalFreightPrice.setText(freightText);
        // A null event selects the default coupon state, so each refresh resets any coupon the
        // user picked earlier.
        updateCouponInfo(null);

    }

    /**
     * With a null event, a null or empty coupon list shows the no-coupon text and charges
     * realAmount, while a non-empty list preselects the first coupon. With an event, couponId -1
     * clears the coupon, and any other id applies the event's denomination. In every case the
     * deduction is capped at the goods total.
     */
    public void updateCouponInfo(CouponChosenEvent couponChosenEvent) {
        if (confirmOrder == null){
            return;
        }
        if (couponChosenEvent == null){
            if (confirmOrder.couponReturnModelList != null) {
                if (confirmOrder.couponReturnModelList.size() ==0) {
                    useCoupons.setText("无可用的优惠券");
                    couponName.setVisibility(View.GONE);
                    tvAllMoney.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.realAmount)));
                    tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.realAmount)));
                }else {
                    // selectedTab holds the chosen coupon's record id, and submitPayment sends it
                    // as couponId, so this preselection is what gets submitted unless the user
                    // changes it.
                    activity.selectedTab = confirmOrder.couponReturnModelList.get(0).useRecordEntity.id;
                    useCoupons.setText("-"+SysUtils.getTwoPoint(confirmOrder.couponReturnModelList.get(0).denomination));
                    couponName.setText(confirmOrder.couponReturnModelList.get(0).coupon.name);
                    // Example: total 100, denomination 20, freight 8 gives 100-20+8 = 88. With
                    // total 15 and denomination 20, the else branch shows -¥15 and charges only
                    // the freight, 8.
                    if (confirmOrder.total > confirmOrder.couponReturnModelList.get(0).denomination) {
                        tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit (confirmOrder.total - confirmOrder.couponReturnModelList.get(0).denomination + confirmOrder.freight)));
                        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit( confirmOrder.total - confirmOrder.couponReturnModelList.get(0).denomination + confirmOrder.freight)));
                        tvCouponPrice.setText("-¥" +SysUtils.getTwoPoint(confirmOrder.couponReturnModelList.get(0).denomination));
                    }else {
                        tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.freight)));
                        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.freight)));
                        tvCouponPrice.setText("-¥"+SysUtils.calculateProfit(confirmOrder.total));
                    }

                }
            }
            else {
                useCoupons.setText("无可用的优惠券");
                couponName.setVisibility(View.GONE);
                tvAllMoney.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.realAmount)));
                tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.realAmount)));

            }
        }

        else {
            // -1 marks the choice of no coupon: selectedTab becomes 0, the amount falls back to
            // realAmount, and the coupon line shows how many coupons are available.
            if (couponChosenEvent.couponId == -1) {
                activity.selectedTab = 0;
                tvAllMoney.setText(String.format(getResources().getString(R.string.money),  SysUtils.getTwoPoint(confirmOrder.realAmount)));
                tvPaySumPrice.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.realAmount)));
                tvCouponPrice.setText("-¥0.00");
                if (confirmOrder.couponReturnModelList != null) {
                    useCoupons.setText(confirmOrder.couponReturnModelList.size() + "张优惠券");
                    couponName.setText("您有" + confirmOrder.couponReturnModelList.size() + "张优惠券可用");
                }
                return;

            } else {
                // Same capping rule as the preselected coupon, but it uses the denomination and
                // name carried by the event instead of the first list entry.
                activity.selectedTab = couponChosenEvent.couponId;
                useCoupons.setText("-"+SysUtils.getTwoPoint(couponChosenEvent.denomination));
                couponName.setText(couponChosenEvent.couponName);
                if (confirmOrder.total > couponChosenEvent.denomination) {
                    tvPaySumPrice.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.total - couponChosenEvent.denomination + confirmOrder.freight)));
                    tvAllMoney.setText(String.format(getResources().getString(R.string.money), SysUtils.calculateProfit(confirmOrder.total - couponChosenEvent.denomination + confirmOrder.freight)));
                    tvCouponPrice.setText("-¥"+SysUtils.calculateProfit(couponChosenEvent.denomination));
                } else {
                    tvCouponPrice.setText("-¥"+SysUtils.calculateProfit ( confirmOrder.total));
                    // When the coupon covers the whole goods total, only the freight remains to
                    // pay.
                    tvPaySumPrice.setText(String.format( getResources().getString(R.string.money),  SysUtils.calculateProfit( 0d + confirmOrder.freight)));
                    tvAllMoney.setText(String.format( getResources().getString(R.string.money), SysUtils.calculateProfit( 0d + confirmOrder.freight)));

                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an attached activity no refresh is requested, and the page stays empty until an
        // OrderConfirmedEvent arrives.
        if (activity != null) {
            activity.presenter.refresh();
        }
    }



    /**
     * Several views share a handler, so the coupon row and its arrow, and the store row, prompt
     * and more icon, each lead to the same action.
     */
    @OnClick({R.id.coupon_container, R.id.right_arrow, R.id.tv_pay,R.id.ll_store_container,R.id.tv_choose_store,R.id.iv_more_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coupon_container:
            case R.id.right_arrow:
                openCouponChooser();
                break;
            case R.id.tv_pay:
                submitPayment();
                break;
            case R.id.ll_store_container:
            case R.id.tv_choose_store:
            case R.id.iv_more_store:
                openStoreList();
                break;
        }
    }

    private void openCouponChooser() {
        // Opens the chooser only when coupons exist. A null order or null list does nothing, and
        // an empty list shows a toast. The chosen coupon comes back later as a CouponChosenEvent.
        if (confirmOrder != null){
            if (confirmOrder.couponReturnModelList !=null){
                if (confirmOrder.couponReturnModelList.size() >0){
                    ARouter.getInstance()
                            .build("/core/SingleFragmentActivity")
                            .withString("FRAGMENT_NAME","/strict/cart/ChooseCouponFragment")
                            .withSerializable("coupons",  (Serializable) confirmOrder.couponReturnModelList)
                            .navigation();
                }
                else {
                    toast("无可用优惠券");
                }
            }
        }
    }

    private void submitPayment() {
        // orderId holds the picked store's id, set by the store handlers, so null means no pickup
        // store yet. The store is checked first, then the payment type.
        if (activity.orderId == null){
            toast("请选择门店地址");
            return;
        }
                String payType = integralPayAdapter.getCheckedPayType();
        if (TextUtils.isEmpty(payType)){
            toast("请选择一种支付方式");
            return;
        }
        // addressId carries orderSource, couponId carries selectedTab (0 when no coupon), orderId
        // carries mainOrderId and storeId carries the store id. receiveType is fixed to MENTION
        // for pickup.
        JSONObject object = new JSONObject();
        try {
            object.put("payType",payType);
            object.put("addressId",  activity.orderSource);
            object.put("couponId", activity.selectedTab);
            object.put("orderId", activity.mainOrderId);
            object.put("storeId", activity.orderId);
            object.put("receiveType","MENTION");

            // Routing by pay type: memberPay goes to memberPay, and calneLiaPay and foodStamps go
            // to balancePay. baofu, alipay and weixin go to thirdPartyPay. Any other non-empty
            // type builds the JSON but sends nothing.
            if (payType.equals("calneLiaPay") || payType.equals("foodStamps") || payType.equals("memberPay")) {
                if ("memberPay".equals(payType)) {
                    activity.presenter.submitMemberPayOrder(payType, object.toString());
                } else {
                    activity.presenter.submitOrder(payType, object.toString());
                }
            } else if (TextUtils.equals("baofu", payType)) {
                activity.presenter.submitThirdPartyPayOrder(payType, object.toString());
            } else if (payType.equals("alipay")) {
                activity.presenter.submitThirdPartyPayOrder( payType, object.toString());
            } else if (TextUtils.equals(payType, "weixin")) {
                activity.presenter.submitThirdPartyPayOrder(payType,  object.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void  setStoreInfo(NoStoreInfoEvent event){
        // No store is known yet, so the prompt replaces the store details. It leaves orderId as it
        // is.
        tvChooseStore.setVisibility(View.VISIBLE);
        llStoreContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void  setStoreInfoSuc(StoreInfoLoadedEvent event){
        tvChooseStore.setVisibility(View.GONE);
        llStoreContainer.setVisibility(View.VISIBLE);
        // orderStore takes priority over selectedStore. Either one sets orderId, which
        // submitPayment requires, and tells the presenter the store. If both are null, only the
        // visibility changes.
        if(activity.orderStore!=null){
            tvStoreAddress.setText(activity.orderStore.address);
            tvStoreName.setText(activity.orderStore.name);
            tvStorePhone.setText(activity.orderStore.telephone);
            activity.orderId = activity.orderStore.id;
            activity.presenter.selectStore(activity.orderStore.id);
        }
        else if(activity.selectedStore!=null){
            tvStoreAddress.setText(activity.selectedStore.address);
            tvStoreName.setText(activity.selectedStore.name);
            tvStorePhone.setText(activity.selectedStore.telephone);
            activity.orderId = activity.selectedStore.id;
            activity.presenter.selectStore(activity.selectedStore.id);
        }

    }

    private void openStoreList(){
        // 1024 is the request code that onActivityResult matches to read the chosen store back.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME","/strict/order/StoreListFragment")
                .navigation(activity,1024);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the store list is handled. Cancelled results or other
        // request codes leave the current store in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1024) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            // A missing "store" key leaves the views untouched. A null bean shows the prompt and
            // hides the details with INVISIBLE, not GONE, and keeps the old orderId.
            if (bundle.containsKey("store")) {
                OrderStoreBean bean = (OrderStoreBean) bundle.getSerializable("store");
                llStoreContainer.setVisibility(bean!=null ? View.VISIBLE:View.INVISIBLE );
                tvChooseStore.setVisibility(bean==null ?View.VISIBLE: View.INVISIBLE);
                if (bean!=null) {
                    tvStoreAddress.setText(bean.address);
                    tvStoreName.setText(bean.name);
                    tvStorePhone.setText(bean.telephone);
                    activity.orderId = bean.id;
                    activity.presenter.selectStore(bean.id);
                }
            }
        }
    }

    /**
     * Runs on the main thread because it updates views. It first resets the amounts to the raw
     * total and freight, then lets updateCouponInfo apply the chosen coupon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChooseCoupon(CouponChosenEvent event){
        if (confirmOrder == null){
            return;
        }
        // Every branch of updateCouponInfo overwrites these two values when given a non-null
        // event, so only the freight lines set here remain visible.
        tvPaySumPrice.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.total)));
        tvAllMoney.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.total)));
        tvFreight.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.freight)));
        tvTotalFreightPrice.setText(String.format(getResources().getString(R.string.money),  SysUtils.calculateProfit(confirmOrder.freight)));
        updateCouponInfo(event);

    }
}
