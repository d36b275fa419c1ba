/*
 * Shows the delivery checkout screen for a fresh-produce order: the receiver address, the total
 * price, the payment-type list and a goods list that folds to three rows. Everything comes from a
 * FreshDeliveryGateBean passed as the "data" argument. setupViews creates the two adapters, and
 * loadArguments then calls fillData, which in turn calls refreshGoodsList. refreshGoodsList
 * rebuilds the member-first goods order and the visible slice, and runs again each time
 * toggleExpand flips expandState. A new address is chosen through an ARouter navigation that
 * returns via onActivityResult, and the delivery time arrives through an EventBus event that reads
 * the host activity's deliveryInfo.
 */
package com.calnelia.dcw.fresh.cart.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.calnelia.dcw.bean.fresh.address.FreshAddressBean;
import com.calnelia.dcw.fresh.mine.order.OrderExpandState;
import com.calnelia.dcw.widget.recyler.decoration.SpaceItemDecoration;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 鲜菜外卖结算
 *
 */
public class FreshDeliveryHomeFragment extends BaseLazyFragment {

    /**
     * Request code passed to the address navigation; onActivityResult applies a result only when
     * both this and RES_CHOOSE_ADDRESS_RESULT match.
     */
    private static final int REQ_CHOOSE_ADDRESS = 1666;
    /**
     * Result code the address manager must return; any other code, including a cancelled result,
     * leaves the shown address unchanged.
     */
    private static final int RES_CHOOSE_ADDRESS_RESULT = 1024;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.pay_rv)
    RecyclerView payRv;
    @BindView(R.id.order_rv)
    RecyclerView orderRv;
    @BindView(R.id.ll_usable_coupon)
    LinearLayout llUsableCoupon;
    @BindView(R.id.tv_usable_coupon)
    TextView tvUsableCoupon;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.iv_drop_down)
    ImageView ivDropDown;
    @BindView(R.id.tv_drop_down)
    TextView tvDropDown;
    @BindView(R.id.gap_view)
    View gapView;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.rl_address_container)
    RelativeLayout rlAddressContainer;

    private FreshConfirmOrderActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FreshConfirmOrderActivity, or this cast throws ClassCastException;
        // receiveOrderSuccess later reads its deliveryInfo.
        this.activity = (FreshConfirmOrderActivity) context;
    }


    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_delivery_home;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        setupViews();
    }

    /**
     * Lists are filled by refreshGoodsList: allGoods holds member goods followed by normal goods,
     * and visibleGoods is the slice given to goodsAdapter. The four goods lists are cleared at the
     * start of each refresh.
     */
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean> shopList;
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean>
            allGoods = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean>
            visibleGoods = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean>
            memberGoods = new ArrayList<>();
    private List<FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean.FreshOrderGoodsDTOListBean>
            normalGoods = new ArrayList<>();

    private int shopCount = 0;
    private FreshGoodsAdapter goodsAdapter;
    /**
     * Starts collapsed; toggleExpand switches between Shrink and Spread, and refreshGoodsList
     * reads this to decide how many goods to show.
     */
    private OrderExpandState expandState = OrderExpandState.Shrink;

    /**
     * Must run before fillData, because fillData and refreshGoodsList feed payAdapter and
     * goodsAdapter created here.
     */
    private void setupViews() {
        payAdapter = new FreshPayAdapter(activity);
        payRv.setLayoutManager(new LinearLayoutManager(activity));
        payRv.setAdapter(payAdapter);
        payRv.setNestedScrollingEnabled(false);

        goodsAdapter = new FreshGoodsAdapter();
        goodsAdapter.setDisplayMode(expandState);
        orderRv.setLayoutManager(new LinearLayoutManager(activity));
        orderRv.setAdapter(goodsAdapter);
        int itemSpace = SysUtils.dip2px(activity, 5.0F);
        orderRv.addItemDecoration(new SpaceItemDecoration(itemSpace, itemSpace));
        orderRv.setNestedScrollingEnabled(false);

        // The same 5dp value is passed for all four sides of both arrow icons.
        int arrowPadding = SysUtils.dip2px(activity, 5.0F);
        SysUtils.expandViewTouchDelegate(ivDropDown, arrowPadding, arrowPadding, arrowPadding, arrowPadding);
        SysUtils.expandViewTouchDelegate(ivMore, arrowPadding, arrowPadding, arrowPadding, arrowPadding);
    }


    @Override
    protected void initData() {
        super.initData();
        loadArguments();
    }

    private FreshDeliveryGateBean deliveryGate;

    /**
     * If the "data" key is absent or holds null, fillData is skipped and the views keep their
     * layout defaults.
     */
    private void loadArguments() {
        Bundle bundle = this.getArguments();
        if (bundle.containsKey("data")) {
            deliveryGate = (FreshDeliveryGateBean) bundle.getSerializable("data");
        }
        if (deliveryGate != null) {
            fillData();
        }
    }

    /**
     * Id of the receiver address currently on screen; it is set from the gate bean and replaced
     * when the user picks another address.
     */
    public String addressId;

    private void fillData() {
        FreshDeliveryGateBean.FreshOrderConfirmDTOBean freshOrderConfirmDTO = deliveryGate.getFreshOrderConfirmDTO();
        if (freshOrderConfirmDTO == null)//没有数据则不填充
            return;

        FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderAddressDTOBean freshOrderAddressDTO = freshOrderConfirmDTO.getFreshOrderAddressDTO();
        if (freshOrderAddressDTO != null) {
            tvName.setText(freshOrderAddressDTO.getReceiveName());
            tvPhone.setText(freshOrderAddressDTO.getReceivePhone());
            // Joins province, city, area and street with single spaces; by Java string
            // concatenation a null part appears as the text "null".
            tvAddress.setText(freshOrderAddressDTO.getProvinceName() + " " + freshOrderAddressDTO.getCityName()
                    + " " + freshOrderAddressDTO.getAreaName() + " " + freshOrderAddressDTO.getAddress());
            addressId = freshOrderAddressDTO.getAddressId();

            if (!TextUtils.isEmpty(freshOrderAddressDTO.getSex())) {
                // A sex of "1" shows "(先生)" and any other non-empty value shows "(女士)"; an empty
                // or null sex leaves tvSex as it was.
                tvSex.setText(freshOrderAddressDTO.getSex().equals("1")?"(先生)":"(女士)");
            }
        }

        //隐藏优惠券
        llUsableCoupon.setVisibility(View.GONE);
        llDiscountCoupon.setVisibility(View.GONE);
        gapView.setVisibility(View.GONE);

        tvTotalPrice.setText(String.format("%s", SysUtils.calculateProfit(freshOrderConfirmDTO.getTotal())));

        // A null pay-type list leaves payAdapter with whatever data it already held.
        if (freshOrderConfirmDTO.getPayTypeList() != null)
            payAdapter.setNewData(freshOrderConfirmDTO.getPayTypeList());

        refreshGoodsList();

    }

    /**
     * Rebuilds every goods list from scratch on each call, so repeated calls from toggleExpand do
     * not duplicate items. With no shop list it hides the expand text and returns early, leaving
     * the earlier lists in place.
     */
    private void refreshGoodsList() {
        if (deliveryGate.getFreshOrderConfirmDTO() != null && deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList() != null) {
            shopList = deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList();
        } else {
            tvDropDown.setVisibility(View.GONE);
            return;
        }

        allGoods.clear();
        memberGoods.clear();
        normalGoods.clear();
        visibleGoods.clear();

        int i, j, k;
        if (deliveryGate.getFreshOrderConfirmDTO() != null && deliveryGate.getFreshOrderConfirmDTO().getFreshOrderShopDTOList() != null) {
            for (i = 0; i < shopList.size(); i++) {
                // Null shop entries are skipped.
                if (shopList.get(i) != null) {
                    FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean
                            freshOrderShopDTOListBean = shopList.get(i);
                    for (j = 0; j < freshOrderShopDTOListBean.getFreshOrderGoodsDTOList().size(); j++) {
                        FreshDeliveryGateBean.FreshOrderConfirmDTOBean.FreshOrderShopDTOListBean
                                .FreshOrderGoodsDTOListBean freshOrderGoodsDTOListBean
                                = freshOrderShopDTOListBean.getFreshOrderGoodsDTOList().get(j);
                        // Goods tagged "MEMBER_GOODS" go to memberGoods; all others, including
                        // goods with no tag list, go to normalGoods. Only the first item of each
                        // group gets isCardGoods set, "1" for member and "0" for normal, which
                        // marks where each group begins.
                        if (freshOrderGoodsDTOListBean.tagList != null) {
                            if (freshOrderGoodsDTOListBean.tagList.contains("MEMBER_GOODS")) {
                                if (memberGoods.size() == 0)
                                    freshOrderGoodsDTOListBean.isCardGoods = "1";

                                memberGoods.add(freshOrderGoodsDTOListBean);
                            } else {
                                if (normalGoods.size() == 0)
                                    freshOrderGoodsDTOListBean.isCardGoods = "0";

                                normalGoods.add(freshOrderGoodsDTOListBean);
                            }
                        } else {
                            if (normalGoods.size() == 0)
                                freshOrderGoodsDTOListBean.isCardGoods = "0";

                            normalGoods.add(freshOrderGoodsDTOListBean);
                        }
                    }
                }
            }
        }
        // Member goods come first whatever their shop. For example, shop A [n1, m1] and shop B
        // [m2, n2] give allGoods [m1, m2, n1, n2].
        allGoods.addAll(memberGoods);
        allGoods.addAll(normalGoods);
        //展开全部按钮 商品 大于三个商品 可以展开收起
        tvDropDown.setVisibility(allGoods.size() > 3 ? View.VISIBLE : View.GONE);
        // 收起时只显示前三个商品
        for (k = 0; k < allGoods.size(); k++) {
            // In Shrink the loop stops after index 2, so at most three items are shown; for
            // example, 5 goods add indices 0, 1 and 2. In Spread every item is added. The label
            // text is only written inside the loop, but it is hidden anyway whenever there are
            // three goods or fewer.
            if (expandState.equals(OrderExpandState.Shrink) && allGoods.get(k) != null) {
                tvDropDown.setText("展开");
                visibleGoods.add(allGoods.get(k));
                if (k >= 2) {
                    break;
                }
            } else {
                visibleGoods.add(allGoods.get(k));
                tvDropDown.setText("收起");
            }
        }
        // The adapter receives visibleGoods itself, and the next refresh clears and refills this
        // same list.
        goodsAdapter.setNewData(visibleGoods);

        // The count shown is allGoods.size(). For example, 2 shops holding 5 goods shows 共5件.
        shopCount = allGoods.size();
        tvGoodsCount.setText("商品清单(共" + shopCount + "件)");
    }

    /**
     * The more icon and the address row both open address management; the drop-down text and icon
     * both toggle expansion.
     */
    @OnClick({R.id.rl_address_container, R.id.iv_more, R.id.tv_drop_down, R.id.iv_drop_down,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:// 更多按钮
            case R.id.rl_address_container:
                //地址管理
                openAddressManager();
                break;

            case R.id.tv_drop_down:// 展开 收起
            case R.id.iv_drop_down:// 展开 收起
                toggleExpand();
                break;
        }
    }

    /**
     * Flips the state, shows ic_drop_up when collapsed and ic_fresh_drow_down when spread, then
     * rebuilds the lists so the visible slice and the label follow the new state.
     */
    private void toggleExpand() {
        expandState = expandState.equals(OrderExpandState.Shrink)
                ? OrderExpandState.Spread : OrderExpandState.Shrink;
        ivDropDown.setImageResource(expandState.equals(OrderExpandState.Shrink)
                ? R.mipmap.ic_drop_up : R.mipmap.ic_fresh_drow_down);
        refreshGoodsList();
    }

    /**
     * Opens a generic fragment host on the address manager route with address="1", and asks for a
     * result under REQ_CHOOSE_ADDRESS so onActivityResult can match it.
     */
    private void openAddressManager() {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/mine/AddressManagerFragment")
                .withString("address", "1")
                .navigation(getActivity(), REQ_CHOOSE_ADDRESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CHOOSE_ADDRESS && resultCode == RES_CHOOSE_ADDRESS_RESULT) {
            if (data == null)
                return;
            // The single address string from the FreshAddressBean replaces the province, city and
            // area form used by fillData.
            addressBean = data.getParcelableExtra("address");
            addressId = addressBean.id;
            tvName.setText(addressBean.userName);
            tvPhone.setText(addressBean.phone);
            tvAddress.setText(addressBean.address);
            String sex = addressBean.sex;
            // Here a null or empty sex shows "(先生)", whereas fillData leaves the label unchanged
            // in that case; only a non-empty value other than "1" gives "(女士)".
            tvSex.setText(!TextUtils.isEmpty(sex) && !sex.equals("1") ? "(女士)" : "(先生)");
        }
    }

    /**
     * 接收配送选择结果，显示配送时间
     *
     * @param event 结果事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveOrderSuccess(EventMessages.DeliveryInfoEvent event) {
        // The event's own payload is not read; the time comes from the host activity. The
        // tvDeliveryTime check covers events that arrive after unbind has nulled the view fields.
        if (activity.deliveryInfo != null && tvDeliveryTime != null) {
            tvDeliveryTime.setText(activity.deliveryInfo.getDeliveryTime());
        }
    }

    /**
     * Created in setupViews and given the pay types in fillData.
     */
    public FreshPayAdapter payAdapter;
    FreshAddressBean addressBean;
}
