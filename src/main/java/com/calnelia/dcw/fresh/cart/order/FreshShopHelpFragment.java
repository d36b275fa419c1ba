/*
 * Shows the order confirmation for one store: the store, the bound village, the total, the payment
 * types and a goods list that collapses to three entries. initView builds both RecyclerView
 * adapters, then initData reads the serialized FreshDeliveryGateBean from the "data" argument and
 * fills the views from it. refreshGoodsList rebuilds the goods lists from that bean again each
 * time the toggle flips expandState. Tapping the address row opens a location-binding page whose
 * result replaces the shown store and storeId. A DeliveryInfoEvent on the main thread copies the
 * host activity's delivery time into its label.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseLazyFragment;
import com.calnelia.dcw.bean.fresh.FreshDeliveryGateBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.fresh.mine.order.OrderExpandState;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帮购下单
 */
public class FreshShopHelpFragment extends BaseLazyFragment {

    @BindView(R.id.pay_rv)
    RecyclerView payRv;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.iv_drop_down)
    ImageView ivDropDown;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;
    @BindView(R.id.tv_usable_coupon)
    TextView tvUsableCoupon;
    @BindView(R.id.ll_usable_coupon)
    LinearLayout llUsableCoupon;
    @BindView(R.id.gap_view)
    View gapView;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.tv_cell)
    TextView tvCell;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_drop_down)
    TextView tvDropDown;

    public FreshPayAdapter payAdapter;
    OrderStoreBean selectedShop; // 选择的下单社区

    /**
     * Starts collapsed; toggleExpand flips it between Shrink and Spread, and refreshGoodsList
     * reads it to decide how many entries go into visibleGoods.
     */
    private OrderExpandState expandState = OrderExpandState.Shrink;
    private FreshConfirmOrderActivity activity;
    private FreshGoodsAdapter goodsAdapter;

    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean> shopList;
    /**
     * goodsList holds entries without the MEMBER_GOODS tag and memberGoods those with it.
     * sortedGoods is memberGoods followed by goodsList, and visibleGoods is the part of
     * sortedGoods handed to the adapter.
     */
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> goodsList = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> sortedGoods = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean>memberGoods = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean> visibleGoods = new ArrayList<>();
    private int goodsCount = 0;

    /**
     * Stays null until loadArguments finds a "data" argument; showOrder and refreshGoodsList read
     * everything from it.
     */
    private FreshDeliveryGateBean deliveryGate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be FreshConfirmOrderActivity, and any other host throws
        // ClassCastException here. receiveOrderSuccess later reads deliveryInfo through this
        // reference.
        activity = (FreshConfirmOrderActivity) context;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_shop_help;
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapters();
    }

    private void initAdapters() {
        // The adapters are created here because showOrder writes into payAdapter and
        // refreshGoodsList writes into goodsAdapter.
        payAdapter = new FreshPayAdapter(activity);
        payRv.setLayoutManager(new LinearLayoutManager(activity));
        payRv.setAdapter(payAdapter);
        payRv.setNestedScrollingEnabled(false);

        goodsAdapter = new FreshGoodsAdapter();
        // 5dp, converted to pixels for the screen density, is passed as both spacing arguments of
        // the item decoration.
        int value = SysUtils.dip2px(activity, 5f);
        orderRv.addItemDecoration(new SpaceItemDecoration(value, value));
        // The adapter gets the initial Shrink state only here; toggleExpand changes the display by
        // rebuilding visibleGoods.
        goodsAdapter.setDisplayMode(expandState);
        orderRv.setLayoutManager(new LinearLayoutManager(activity));
        orderRv.setAdapter(goodsAdapter);
        orderRv.setNestedScrollingEnabled(false);
        value = SysUtils.dip2px(activity, 5f);
        SysUtils.expandViewTouchDelegate(ivDropDown, value, value, value, value);
        SysUtils.expandViewTouchDelegate(ivMore, value, value, value, value);
    }

    @Override
    protected void initData() {
        super.initData();
        loadArguments();
    }

    public long storeId;

    private void loadArguments() {
        Bundle args = getArguments();
        // Without a "data" argument deliveryGate stays null and no view is filled.
        if (args.containsKey("data")) {
            deliveryGate = (FreshDeliveryGateBean) args.getSerializable("data");
        }
        if (deliveryGate != null) {
            showOrder();
        }

    }


    private void showOrder() {
        FreshDeliveryGateBean.FreshOrderConfirmDTOBean freshOrderConfirmDTO = deliveryGate.getFreshOrderConfirmDTO();
        // Without the confirm DTO nothing is filled, including the payment types and the goods
        // list.
        if (freshOrderConfirmDTO == null) {
            return;
        }

        FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderAddressDTOBean freshOrderAddressDTO = freshOrderConfirmDTO.getFreshOrderAddressDTO();
        FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshStoreBean freshStoreBean = freshOrderConfirmDTO.getFreshStore();
        // The store fields and storeId come from the confirm data here; a store picked later in
        // onActivityResult overwrites both.
        if (freshStoreBean != null) {
            tvName.setText(freshStoreBean.getName());
            tvPhone.setText(freshStoreBean.getTelephone());
            tvAddress.setText(freshStoreBean.getAddress());
            storeId = freshStoreBean.getId();// 社区id
            tvCell.setText(String.format("绑定小区：%s", freshOrderAddressDTO.getVillageName()));

        }

        //实际支付金额
        llUsableCoupon.setVisibility(View.GONE);
        // Both coupon rows and the gap view are hidden on every fill.
        llDiscountCoupon.setVisibility(View.GONE);
        gapView.setVisibility(View.GONE);
        tvTotalPrice.setText(String.format("%s", SysUtils.calculateProfit(freshOrderConfirmDTO.getTotal())));

        // A null payment-type list leaves payAdapter as it was.
        if (freshOrderConfirmDTO.getPayTypeList() != null) {
            payAdapter.setNewData(freshOrderConfirmDTO.getPayTypeList());
        }
        refreshGoodsList();
    }

    private void refreshGoodsList() {

        FreshDeliveryGateBean.FreshOrderConfirmDTOBean freshOrderConfirmDTO = deliveryGate.getFreshOrderConfirmDTO();
        // Without a shop list the toggle is hidden, and the goods and count shown before are left
        // in place.
        if (freshOrderConfirmDTO == null || deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList() == null) {
            tvDropDown.setVisibility(View.GONE);
            return;
        }
        shopList = deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList();
        // The toggle is shown below only for more than three goods, while the shrunk view keeps
        // the first three goods.

        sortedGoods.clear();
        // Clearing first stops repeated calls from toggleExpand from appending duplicates.
        memberGoods.clear();
        goodsList.clear();
        visibleGoods.clear();

        if(deliveryGate.getFreshOrderConfirmDTO() !=null && deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList() !=null){
            for (int i = 0; i < shopList.size(); i++) {
                // Null shops are skipped. Each shop's goods are appended in order, so within each
                // group entries from later shops follow those from earlier ones.
                if (shopList.get(i) != null) {
                    FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean shopBean = shopList.get(i);
                    for (int j = 0; j < shopBean.getFreshOrderGoodsDTOList().size(); j++) {
                        FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean goodsInfo = shopBean.getFreshOrderGoodsDTOList().get(j);
                        if (goodsInfo.tagList != null) {
                            if (goodsInfo.tagList.contains("MEMBER_GOODS")) {
                                // Only the first entry added to each group gets isCardGoods set:
                                // "1" for the first MEMBER_GOODS entry and "0" for the first other
                                // entry. Later entries keep the value they arrived with.
                                if (memberGoods.size() == 0) {
                                    goodsInfo.isCardGoods = "1";
                                }
                                memberGoods.add(goodsInfo);
                            } else {
                                if (goodsList.size() == 0) {
                                    goodsInfo.isCardGoods = "0";
                                }
                                goodsList.add(goodsInfo);
                            }
                        } else {
                            // An entry with no tag list counts as an ordinary good.
                            if (goodsList.size() == 0) {
                                goodsInfo.isCardGoods = "0";
                            }
                            goodsList.add(goodsInfo);
                        }
                    }
                }
            }
        }

        // Member goods come first: if the shops yield A (member), B, C (member), sortedGoods
        // becomes A, C, B.
        sortedGoods.addAll(memberGoods);
        sortedGoods.addAll(goodsList);
        tvDropDown.setVisibility(sortedGoods.size() > 3 ? View.VISIBLE : View.GONE);

        // Shrink example: with five entries, indices 0, 1 and 2 are added and the loop breaks at i
        // == 2, so three are visible and the text reads 展开. In Spread all five are added and the
        // text reads 收起.
        for(int i=0; i<sortedGoods.size();i++) {
            if (expandState.equals(OrderExpandState.Shrink) && sortedGoods.get(i) != null) {
                tvDropDown.setText("展开");
                visibleGoods.add(sortedGoods.get(i));

                if (i >= 2) {
                    break;
                }
            } else {
                visibleGoods.add(sortedGoods.get(i));
                tvDropDown.setText("收起");
            }
        }

        goodsAdapter.setNewData(visibleGoods);

        // This counts goods entries across all shops.
        goodsCount = sortedGoods.size();
        // With two shops holding two and three entries the label shows 5, whichever expand state
        // is set.
        tvGoodsCount.setText("商品清单(共" + goodsCount + "件)");
    }

    @OnClick({R.id.iv_drop_down, R.id.tv_drop_down, R.id.iv_more, R.id.rl_address_container})
    public void onViewClicked(View view) {
        // Each action has two tap targets. The arrow icon and its text both toggle, and the
        // address row and its more icon both open the binding page.
        switch (view.getId()) {
            case R.id.tv_drop_down:
            case R.id.iv_drop_down:
                toggleExpand();
                break;
            case R.id.rl_address_container:
            case R.id.iv_more:
                openBindLocation();
                break;
        }
    }

    private void toggleExpand() {
        // The state is flipped before refreshing so that refreshGoodsList builds the list for the
        // new state; the icon is swapped to match.
        expandState = expandState.equals(OrderExpandState.Shrink) ? OrderExpandState.Spread : OrderExpandState.Shrink;
        ivDropDown.setImageResource(expandState.equals(OrderExpandState.Shrink) ? R.mipmap.ic_drop_up : R.drawable.ic_fresh_drow_down);
        refreshGoodsList();
    }

    //打开小区
    private void openBindLocation() {
        // Opens the binding fragment through the single-fragment route with request code 1030,
        // which onActivityResult checks.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/FreshBindLocationFragment")
                .navigation(getActivity(), 1030);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1030 request that returns result code 1031 with an Intent is handled; any other
        // result keeps the current store.
        if (requestCode == 1030 && resultCode == 1031) {
            if (data == null) {
                return;
            }

            // Replaces the shown store and storeId with the picked one; the village label and the
            // goods list are not changed.
            selectedShop = (OrderStoreBean) data.getSerializableExtra("store");
            String shopName = selectedShop.name;
            storeId = selectedShop.id;
            tvName.setText(shopName);
            tvPhone.setText(selectedShop.telephone);
            tvAddress.setText(selectedShop.address);

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.DeliveryInfoEvent event) {

        // The event's payload is not read, and the time comes from the host activity. The view
        // check covers events that arrive after unbind has nulled the bound fields.
        if (activity.deliveryInfo != null && tvDeliveryTime != null) {
            tvDeliveryTime.setText(activity.deliveryInfo.getDeliveryTime());
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
