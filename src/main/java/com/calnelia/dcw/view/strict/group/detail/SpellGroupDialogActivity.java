/*
 * Shows a purchase sheet for a group-buy product passed in the intent, with spec tags, image,
 * name, stock, price and an editable quantity. initView reads the extras, fills the sheet and
 * creates the cart presenter. The first spec is preselected, and tapping a tag swaps the selected
 * spec, stock, price and limit. The quantity lives in count; the buttons step it, and a text
 * watcher clamps it against the limit, the spec's stock and a floor of one. Confirming sends a
 * one-item pre-order to the presenter, and the success callbacks pick a confirm-order route,
 * forward the share info and close the sheet.
 */
package com.calnelia.dcw.view.strict.group.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.goods.AppOrderDTO;
import com.calnelia.dcw.bean.goods.AppShopDetailDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.goods.SpellGroupShareInfoBean;
import com.calnelia.dcw.bean.order.OrderStoreBean;
import com.calnelia.dcw.bean.strict.PreOrderGoodVo;
import com.calnelia.dcw.bean.strict.PreOrderVo;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.strict.commodity.detail.cart.AddCartContract;
import com.calnelia.dcw.view.strict.commodity.detail.cart.AddCartPresenter;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团付款弹窗
 */
@Route(path = "/strict/group/detail/SpellGroupDialogActivity")
public class SpellGroupDialogActivity extends BaseActivity implements AddCartContract.View2 {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_limited_amount)
    TextView tvLimitedAmount;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.flow_layout)
    SpellTagFlowLayout flowLayout;
    @BindView(R.id.tv_buy_now_confirmed)
    TextView tvBuyNowConfirmed;
    @BindView(R.id.car_confirmed)
    TextView carConfirmed;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    /**
     * Defaults to the first spec and is replaced on each tag tap. The text watcher checks the
     * quantity against its stock.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;
    private String selectedSpecId;
    private Integer selectedLimitedAmount;
    private String selectedPrice;
    /**
     * Starts at 1. The buttons change it, and the text watcher reassigns it from the field's text.
     */
    private Integer count = 1;
    private AddCartContract.Presenter cartPresenter;
    private Integer limitedAmount;
    String shoppingCarId; //购物车Id
    String joinId;
    AppShopDetailDTO shopDetail;
    SpellGroupShareInfoBean shareInfo;
    /**
     * Built by confirmBuy and forwarded by onConfirmOrderNewSuccess, so it holds the last request
     * that was sent.
     */
    PreOrderVo preOrder;
    private String openGroup;
    /**
     * Read from the intent in initView and passed on only by onConfirmOrderSuccess.
     */
    OrderStoreBean orderStore;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_spell_group_dialog;
    }

    @Override
    protected void initView() {
        // ARouter.inject runs before any extras are read. The presenter is created last, and
        // confirmBuy relies on it being set.
        super.initView();
        ARouter.getInstance().inject(this);
        orderStore = (OrderStoreBean) getIntent().getSerializableExtra("OrderStoreBean");
        initShopData();
        initCartPresenter();
    }

    private void initShopData() {
        // Without a dto extra the method returns here, leaving no tags, no spec listener and no
        // text watcher on the quantity field.
        shopDetail = (AppShopDetailDTO) getIntent().getSerializableExtra("dto");
        if (shopDetail == null) return;
        Intent intent = getIntent();
        // openGroup is stored only when the extra equals "1"; any other value leaves it null.
        if (intent.hasExtra("openGroup") && intent.getStringExtra("openGroup").equals("1")) {
            openGroup = intent.getStringExtra("openGroup");
        }
        shareInfo = (SpellGroupShareInfoBean) getIntent().getSerializableExtra("shareInfo");
        etCount.setCursorVisible(false);

        // Adds one tag per spec, padded 10dp left and right and 5dp top and bottom, converted to
        // pixels. addTag pairs the tag with its spec so the flow layout can hand that spec back on
        // a tap.
        if (shopDetail.shopBuySpecAndStockVoList != null) for (ShopBuySpecAndStockVoListBean item : shopDetail.shopBuySpecAndStockVoList) {
            TextView textView = new TextView(getActivity());
            textView.setPadding(SysUtils.dip2px(getActivity(), 10.0F), SysUtils.dip2px(getActivity(), 5.0F), SysUtils.dip2px(getActivity(), 10.0F), SysUtils.dip2px(getActivity(), 5.0F));
            textView.setText(item.getSpecName());
            flowLayout.addTag(textView, item);
        }
        if (shopDetail.shopBuyMainAndCommodityMainVo != null && shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo != null) {
            GlideHelper.getInstance().loadImage(this, shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.headImg, ivImg);
            tvName.setText(shopDetail.shopBuyMainAndCommodityMainVo.shopCommodityMainVo.commodityName);
        }

        // The whole block, including the tap listener, is skipped when the spec list is null or
        // empty.
        if (shopDetail.shopBuySpecAndStockVoList != null && shopDetail.shopBuySpecAndStockVoList.size() > 0) {

            selectedSpec = shopDetail.shopBuySpecAndStockVoList.get(0);

            selectedSpec.getSpecPrice();
            selectedSpecId = selectedSpec.getBuySpecId();
            // A limit of 0 means unlimited: the label is hidden and the count caps are skipped.
            // The caps in afterTextChanged and increaseCount read limitedAmount, which is set
            // here from the first spec. Tapping another spec updates it, selectedLimitedAmount and
            // the label.
            limitedAmount = Integer.valueOf(selectedSpec.getLimitedAmount());

            int Amount = 0;
            List<Double> prices = new ArrayList<>();
            List<Double> marketPrices = new ArrayList<>(); //市场价
            for (int i = 0; i < shopDetail.shopBuySpecAndStockVoList.size(); i++) {
                shopDetail.shopBuySpecAndStockVoList.get(i).getSales();
                shopDetail.shopBuySpecAndStockVoList.get(i).getInitialSales();
                prices.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getPrice()));
                marketPrices.add(Double.valueOf(shopDetail.shopBuySpecAndStockVoList.get(i).getMarketPrice()));
            }
            // The stock shown is the first spec's, because that spec is preselected.
            int stock = shopDetail.shopBuySpecAndStockVoList.get(0).getStock() + Amount;

            if (limitedAmount <= 0) {
                tvLimitedAmount.setVisibility(View.INVISIBLE);
            } else {
                tvLimitedAmount.setVisibility(View.VISIBLE);
                tvLimitedAmount.setText("限购" + limitedAmount + "份");
            }
            tvStock.setText("库存：" + stock);
            // The first spec's price is passed through SysUtils.calculateProfit before it is shown
            // after the yuan sign.
            tvPrice.setText("¥" + SysUtils.calculateProfit(prices.get(0)));

            flowLayout.setOnItemClickListener(new SpellTagFlowLayout.OnItemClickListener() {
                @Override
                public void onSpecSelected(ShopBuySpecAndStockVoListBean spec) {
                    // Refreshes the stock and price labels from the tapped spec and makes it the
                    // spec that confirmBuy sends.
                    tvStock.setText("库存：" + spec.getStock());
                    tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(spec.getPrice())));
                    limitedAmount = selectedLimitedAmount = Integer.valueOf(spec.getLimitedAmount());
                    if (selectedLimitedAmount <= 0) {
                        tvLimitedAmount.setVisibility(View.INVISIBLE);
                    } else {
                        tvLimitedAmount.setVisibility(View.VISIBLE);
                        tvLimitedAmount.setText("(限购" + String.valueOf(selectedLimitedAmount) + "份)");
                    }
                    selectedSpecId = spec.getBuySpecId();
                    selectedPrice = spec.getPrice();
                    selectedSpec = spec;
                }
            });
        }

        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The checks run in order: limit, then stock, then the floor of one. Each setText
                // inside fires this watcher again before the outer call goes on. For example, with
                // a limit of 5 and a stock of 10, typing 8 shows the limit toast and rewrites the
                // text to 5. The nested call then finds 5 within both caps and sets count to 5.
                try {
                    // Tests limitedAmount, which follows the selected spec.
                    if (limitedAmount != 0 && (Integer.valueOf(etCount.getText().toString()) > limitedAmount)) {
                        ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
                        etCount.setText("" + String.valueOf(limitedAmount));
                    }
                    // Math.max keeps one unit allowed even when stock is 0. With a stock of 0,
                    // typing 2 rewrites the text to 0, and the nested call raises it to 1 through
                    // the floor check.
                    if (Integer.valueOf(etCount.getText().toString()) > Math.max(1, selectedSpec.getStock())) {
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        etCount.setText("" + selectedSpec.getStock());
                    }
                    // Empty or non-numeric text makes Integer.valueOf throw. The catch below
                    // swallows it, so count keeps its previous value until the text parses again.
                    count = Integer.valueOf(etCount.getText().toString());
                    if (count < 1) {
                        ToastUtils.showNormalShort(SpellGroupDialogActivity.this, "购买数量不能小于1");
                        etCount.setText("1");
                        return;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initCartPresenter() {
        if (cartPresenter == null) {
            cartPresenter = new AddCartPresenter(this);
        }
    }

    @OnClick({R.id.tv_close, R.id.tv_reduce, R.id.tv_increase, R.id.tv_buy_now_confirmed})
    public void onViewClicked(View view) {
        // One handler serves every click bound by @OnClick and dispatches on the view id.
        switch (view.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.et_count:
                this.etCount.setCursorVisible(true);
                break;
            case R.id.tv_buy_now_confirmed:
                confirmBuy();
                break;
        }

    }

    private void decreaseCount() {
        // The floor of 1 is enforced here. setText then fires the watcher, which reassigns count
        // from the same text.
        if (count <= 1) {
            return;
        }
        count -= 1;
        etCount.setText(String.valueOf(count));
    }

    private void increaseCount() {
        // Only the purchase limit stops the step here; the watcher applies the stock cap once
        // setText runs. For example, with a stock of 2 and a count of 2, a tap sets the text to 3
        // and the watcher resets it to 2.
        if (limitedAmount != 0 && count >= limitedAmount) {
            return;
        }
        count += 1;
        etCount.setText(String.valueOf(count));

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onAddCartSuccess() {
    }

    @Override
    public void onConfirmOrderSuccess(AppOrderDTO dto) {
        // The open-group id from this order is copied into shareInfo before shareInfo is
        // forwarded.
        if (shareInfo != null && dto != null) {
            shareInfo.openGroupId = dto.openGroupId;
        }
        // A null receive-type list, or one containing "MENTION", goes to ConfirmOrderActivity2;
        // any other list goes to ConfirmOrderActivity. The sheet then closes itself.
        ARouter.getInstance().build((dto.receiveTypeList == null || dto.receiveTypeList.contains("MENTION")) ?
                "/strict/order/ConfirmOrderActivity2" : "/strict/order/ConfirmOrderActivity")
                .withString("mainOrderId", dto.getMainOrderId())
                .withSerializable("OrderStoreBean", orderStore)
                .withSerializable("shareInfo", shareInfo)
                .navigation();
        onBackPressed();
    }

    @Override
    public void onConfirmOrderNewSuccess(StrictConfirmOrderBean confirmOrderBean) {
        if (shareInfo != null && confirmOrderBean != null) {
            shareInfo.openGroupId = confirmOrderBean.openGroupId;
        }
        // Makes the same route choice from receiveTyps, but this path forwards preOrder instead of
        // orderStore.
        ARouter.getInstance().build((confirmOrderBean.receiveTyps == null || confirmOrderBean.receiveTyps.contains("MENTION")) ?
                "/strict/order/ConfirmOrderActivity2" : "/strict/order/ConfirmOrderActivity")
                .withString("mainOrderId", confirmOrderBean.mainOrderId)
                .withSerializable("shareInfo", shareInfo)
                .withSerializable("preordervo", preOrder)
                .navigation();
        onBackPressed();
    }

    @Override
    public void navigateToLogin() {
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    private void confirmBuy() {
        List<PreOrderGoodVo> goodsList = new ArrayList();
        PreOrderGoodVo vo = new PreOrderGoodVo();
        // A blank quantity stops here without sending anything.
        if (etCount == null || TextUtils.isEmpty(etCount.getText().toString().trim())) {
            return;
        } else {
            vo.counts = Integer.valueOf(etCount.getText().toString().trim());
        }
        // The request carries a single goods entry: the selected spec plus joinId and
        // shoppingCarId as they are currently held.
        vo.buySpecId = selectedSpecId;
        vo.joinId = joinId;
        vo.shoppingCarId = shoppingCarId;
        goodsList.add(vo);
        // Kept in a field so that onConfirmOrderNewSuccess can forward this exact request.
        preOrder = new PreOrderVo();
        preOrder.platform = "app";
        preOrder.goods = goodsList;
        cartPresenter.confirmPreOrder(this, "", preOrder);
    }

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }
}
