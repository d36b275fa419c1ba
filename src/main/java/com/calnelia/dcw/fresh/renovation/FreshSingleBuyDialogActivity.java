/*
 * Dialog-styled screen for picking one spec of a fresh group-buy item and a purchase count, then
 * either adding it to the cart or opening order confirmation. initView reads the detail bean and
 * the starting index and count from the intent. setupSpecViews then builds one tag view per spec,
 * highlights the selected one and loads that spec's price, purchase limit and stock.
 * afterTextChanged keeps quantity in step with the count box and clamps it, and the plus/minus
 * buttons, spec clicks and the initial setup all go through it. The buy and cart actions later
 * read selectedIndex and the box text, and the presenter's success callback closes the screen with
 * a result code.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.FreshGoodsDetailBean;
import com.calnelia.dcw.bean.fresh.FreshStoreBean;
import com.calnelia.dcw.bean.fresh.FreshULikeBean;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailContract;
import com.calnelia.dcw.fresh.home.detail.FreshGoodsDetailPresenterImpl;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 描述: 规格选择dialog
 */
@Route(path = "/fresh/renovation/FreshSingleBuyDialogActivity")
public class FreshSingleBuyDialogActivity extends BaseActivity implements TextWatcher, FreshGoodsDetailContract.FreshGoodsDetailView {
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_limited_amount)
    TextView mTvLimitedAmount;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.et_count_num)
    EditText mEtCountNum;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;

    String title;

    int goodsId;

    ShopApiLoader cartHelper;

    int specCount;
    ShopBuySpecAndStockVoListBean selectedSpec;

    /**
     * Stays at 100 unless the selected spec carries stock data; a value of 0 blocks increaseCount
     * and makes afterTextChanged force quantity to 0.
     */
    int stock = 100;// 库存数量
    private String specText;
    /**
     * Per-spec purchase cap; 0 is treated as no cap by both increaseCount and afterTextChanged.
     */
    private int limitedAmount;
    private int pendingCount;
    private double price;
    /**
     * Mirrors the count box, starting at 1; the plus/minus buttons change it and then write it
     * back to the box, which re-enters afterTextChanged.
     */
    private int quantity = 1;

    List<ShopBuySpecAndStockVoListBean> specList;
    private FreshGoodsDetailPresenterImpl cartPresenter;
    FreshSpellDetailBean spellDetail;
    String specLabel;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_commodity_specification_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden so the screen shows only the spec sheet.
        mToolbar.setVisibility(View.GONE);

        mEtCountNum.setCursorVisible(false);// 数量框默认为不可以编辑

        mLlSelect.setVisibility(View.VISIBLE);
        mTvConfirm.setVisibility(View.GONE);

        if (getIntent() != null) {
            // Only a FreshSpellDetailBean is accepted as "dto"; anything else leaves spellDetail
            // null, which makes setupSpecViews close the screen.
            if (getIntent().getSerializableExtra("dto")!=null&&getIntent().getSerializableExtra("dto") instanceof FreshSpellDetailBean) {
                spellDetail= (FreshSpellDetailBean) getIntent().getSerializableExtra("dto");
            }
            if (getIntent().hasExtra("id")) {
                goodsId = getIntent().getIntExtra("id", 0);
            }
            // "position" selects the initially highlighted spec and defaults to 0; a "count" of 0,
            // including when the extra is absent, starts the box at 1.
            selectedIndex = getIntent().getIntExtra("position", 0);
            initialCount = getIntent().getIntExtra("count", 0);
        }

        setupSpecViews();

        // The presenter is created even when setupSpecViews has already closed the screen for lack
        // of a detail bean.
        if (cartPresenter == null) {
            cartPresenter = new FreshGoodsDetailPresenterImpl(this);
        }
    }


    /**
     * Maps a spec's commoditySpecId, as a string, to its tag view. Specs without freshBuySpec
     * never enter the map, and when two specs share an id the later view replaces the earlier one.
     */
    private HashMap<String, TextView> specViewMap = new HashMap<>();
    /**
     * Index into freshBuySpecDTOList; addToCart and goToConfirmOrder call get with it, so it has
     * to stay within that list.
     */
    int selectedIndex = 0;
    int initialCount = 0;

    private void setupSpecViews() {
        // The text is set before the watcher is attached. It is clamped and quantity is updated
        // from it once the specs have been read.
        if (initialCount == 0) {
            mEtCountNum.setText("1");
        } else {
            mEtCountNum.setText(initialCount + "");
        }
        mEtCountNum.addTextChangedListener(this);

        // The count box already has its text and watcher at this point, so closing early still
        // leaves them set.
        if (spellDetail==null)
        {
            onBackPressed();
            return;
        }

        //商品缩略图
        if (spellDetail.freshImgList != null && spellDetail.freshImgList.size() > 0) {
            // Uses the first image as the thumbnail, with bg_crowd as the placeholder.
            GlideHelper.getInstance().loadImage(this, spellDetail.freshImgList.get(0), mIvImg, R.drawable.bg_crowd);
        }

        if (spellDetail!=null&&spellDetail.freshBuyMainDTO != null &&spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null    && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0) {
            for (int i = 0; i < spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size(); i++) {
                final FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity   specItem=spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(i);

                final  TextView specView = new TextView(getActivity());
                specView.setPadding(SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5), SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5));
                if (specItem != null  && specItem.freshCommoditySpec!= null) {
                    specView.setText(specItem.freshCommoditySpec.specName);
                }

                if (specItem != null  && specItem.freshBuySpec != null) {
                    FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuySpecEntity freshBuySpec = specItem.freshBuySpec;
                    if (freshBuySpec != null) {
                        // Only the spec at selectedIndex seeds limitedAmount, price and the
                        // labels; a null price becomes 0.
                        if (i == selectedIndex) {// 记录初始状态
                            limitedAmount = freshBuySpec.limitedAmount;
                            price = specItem.freshBuySpec.price != null ? specItem.freshBuySpec.price : 0;
                            mTvPrice.setText(SysUtils.calculateProfit(price));
                            mTvLimitedAmount.setText("(限购" + limitedAmount + "份)");
                        }

                        specViewMap.put(String.valueOf(freshBuySpec.commoditySpecId), specView);
                    }
                }

                // If the selected spec has no freshStockAndSale, stock keeps its previous value
                // (100 on first setup) and the stock label is left unchanged.
                if (i == selectedIndex) {
                    if (specItem != null  && specItem.freshStockAndSale!= null) {
                        stock = specItem.freshStockAndSale.stock;
                        mTvStock.setText("库存" + stock + "件");
                    }
                    specView.setTextColor(getResources().getColor(R.color.color_wheelview));
                    specView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                } else {
                    specView.setTextColor(getResources().getColor(R.color.color_text3));
                    specView.setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                }

                // A final copy of the loop index, so each listener remembers its own position.
                final int innerIndex = i;

                specView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 清除已被选择的规格
                        for (Map.Entry<String, TextView> entry : specViewMap.entrySet()) {
                            if(specItem != null && specItem.freshBuySpec != null && entry.getKey().equals(String.valueOf(specItem.freshBuySpec.commoditySpecId))) {
                                specView.setTextColor(getResources().getColor(R.color.color_wheelview));
                                specView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                            } else {
                                entry.getValue().setTextColor(getResources().getColor(R.color.color_text3));
                                entry.getValue().setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                            }
                        }

                        if (specItem != null ) {
                            if (specItem != null  && specItem.freshStockAndSale != null) {
                                stock = specItem.freshStockAndSale.stock;
                                mTvStock.setText("库存" + stock + "件");
                            }

                            if (specItem != null  && specItem.freshBuySpec != null) {
                                limitedAmount = specItem.freshBuySpec.limitedAmount;
                                mTvPrice.setText(SysUtils.calculateProfit(specItem.freshBuySpec.price));
                                mTvLimitedAmount.setText("(限购" + specItem.freshBuySpec.limitedAmount + "份)");
                            }
                        }

                        // The index is updated before re-running the clamp so that the current
                        // count is checked against the new spec's limit and stock. For example, a
                        // count of 5 becomes 3 after switching to a spec limited to 3.
                        selectedIndex = innerIndex;
                        afterTextChanged(mEtCountNum.getText());
                    }
                });
                mFlowLayout.addView(specView);

            }
        }
        // Runs after the loop so the selected spec's limit and stock are known when the starting
        // count is checked.
        afterTextChanged(mEtCountNum.getText());
    }

    @OnClick({R.id.empty_view, R.id.iv_finish, R.id.et_count_num, R.id.tv_add_cart, R.id.tv_buy, R.id.tv_confirm, R.id.tv_increase, R.id.tv_reduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
                // Both the empty area and the close icon call finish directly, so the dialog_exit
                // transition that onBackPressed adds is not applied.
                getActivity().finish();
                break;
            case R.id.iv_finish:
                getActivity().finish();
                break;
            case R.id.et_count_num:
                enableCountEdit();
                break;
            case R.id.tv_add_cart:
                addToCart();
                break;
            case R.id.tv_buy:
                goToConfirmOrder();
                break;
            case R.id.tv_confirm:
                confirmCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
        }
    }

    private void goToConfirmOrder() {
        if (spellDetail!=null&&spellDetail.freshBuyMainDTO!=null&&spellDetail.freshBuyMainDTO.freshBuySpecDTOList!=null&&spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size()>0)
        {

            // Builds the order from the spec at selectedIndex; the request is only sent when the
            // spec list is non-empty.
            FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity entity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex);
            FreshConfirmOrderReq req=new FreshConfirmOrderReq();
            // Reuses a request stored in Hawk under "cart_req_dto" when one exists; only the
            // fields set below are replaced, and goods becomes a one-item list.
            if (Hawk.contains("cart_req_dto")) {
                req = (FreshConfirmOrderReq) Hawk.get("cart_req_dto");
            }
            LinkedList<FreshConfirmOrderReq.FreshConfirmOrder> list=new LinkedList<>();
            FreshConfirmOrderReq.FreshConfirmOrder order=new FreshConfirmOrderReq.FreshConfirmOrder();
            order.freshBuySpecId=(entity.freshBuySpec.id+"");
            try {
                // The count is the raw box text, not the clamped quantity field: a box reading "3"
                // gives counts "3", and an empty box gives "1".
                if (mEtCountNum!=null&&!TextUtils.isEmpty(mEtCountNum.getText()))
                {
                    order.counts=mEtCountNum.getText().toString();
                }else{
                    order.counts="1";
                }
            }catch (Exception e){
                order.counts="1";
            }
            if (spellDetail.freshBuyMainDTO.freshBuyMain!=null)
            {
                // freshBuyId is set only when the main group-buy record is present; otherwise it
                // keeps the order object's default.
                order.freshBuyId = ("" + spellDetail.freshBuyMainDTO.freshBuyMain.id);
            }
            list.add(order);
            req.goods=list;
            req.model="android";
            req.freshVersion=AddressConstants.DEFAULT_RATIO+"";
            req.saleType="NORMAL";
            // Hands the request to the confirmation screen under the "preOrder" key.
            ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity")
                    .withSerializable("preOrder",req)
                    .navigation();
        }
    }

    private void addToCart() {

        // A stored user-info entry in Hawk counts as logged in; without it the login screen opens
        // instead.
        if (Hawk.get("com.calnelia.dcpro.utils.Constants_USerInfo_Key") != null) {
            try {
                int quantity = 1;
                // Reads the box directly, not the quantity field. Non-numeric text throws, the
                // catch reports it and nothing is added.
                if (!TextUtils.isEmpty(mEtCountNum.getText().toString())) {
                    quantity = Integer.valueOf(mEtCountNum.getText().toString());
                }

                // Stays 0 when there is no spec list or the selected spec has no freshBuySpec, and
                // 0 is then passed as the spec id.
                int goodSpecificationId = 0;

                if (spellDetail!=null&&spellDetail.freshBuyMainDTO != null &&spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null    && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0) {
                    final FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity   specItem=spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex);
                    if (specItem.freshBuySpec!=null)
                    {
                        goodSpecificationId=specItem.freshBuySpec.id;
                    }
                }
                // On success the presenter calls back into addHomeCartSuccess.
                cartPresenter.addToCart(String.valueOf(goodSpecificationId), quantity);
            } catch (Exception e) {
                ToastUtils.showToast(getActivity(), "添加购物车失败", Toast.LENGTH_SHORT);
            }

        } else {
            ARouter.getInstance().build("/login/LoginActivity").withTransition(R.anim.login_enter, R.anim.login_exit).greenChannel().navigation();
        }
    }

    private void confirmCount() {
        if (mEtCountNum!=null && !TextUtils.isEmpty(mEtCountNum.getText()) && mEtCountNum.getText().toString() != null) {
            mEtCountNum.getText().toString().trim();
        }
    }

    private void decreaseCount() {
        // The floor is 1; writing the new value to the box triggers afterTextChanged, which
        // re-checks it.
        if (quantity <= 1) {
            return;
        }
        quantity -= 1;
        mEtCountNum.setText(String.valueOf(quantity));
    }

    private void enableCountEdit() {
        mEtCountNum.setCursorVisible(true);
    }

    private void increaseCount() {
        // With no stock nothing changes apart from the toast.
        if (stock == 0) {
            ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            return;
        }

        // Only the limit is checked here; stock is enforced afterwards by afterTextChanged. For
        // example, with stock 2, no limit and quantity 2, the box becomes "3" and is then clamped
        // back to "2" with a toast.
        if (limitedAmount == 0 || quantity < limitedAmount) {
            quantity += 1;
            mEtCountNum.setText(String.valueOf(quantity));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Adds the dialog_exit animation when the screen closes.
        getActivity().overridePendingTransition(0, R.anim.dialog_exit);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // With no stock, quantity is forced to 0 and the box text is left as it is.
            if (stock == 0) {
                ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                quantity = 0;
                return;
            }

            String value = mEtCountNum.getText().toString();
            // An empty box counts as 1 for quantity, but the box itself stays empty.
            if (TextUtils.isEmpty(value)) {
                quantity = 1;
                value = "1";
            }

            quantity = Integer.valueOf(value);

            // Zero or a negative number is reset to 1, both in the field and in the box.
            if (quantity < 1) {
                quantity = 1;
                ToastUtils.showNormalShort(this, "购买数量不能小于1");
                mEtCountNum.setText("1");
            } else if (limitedAmount > 0 && quantity > limitedAmount) {
                mEtCountNum.setText(limitedAmount + "");
                quantity = limitedAmount;
                mEtCountNum.setText(limitedAmount + "");
                ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
            } else if (quantity > stock) {
                mEtCountNum.setText(stock + "");
                quantity = stock;
                mEtCountNum.setText(stock + "");
                ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void addHomeCartSuccess() {
        toast("添加购物车成功!");
        setResult(3333);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onLoadSuccess(FreshGoodsDetailBean beans) {

    }

    @Override
    public void onLoadRecommendSuccess(FreshULikeBean beans) {

    }

    @Override
    public void onLoadRecommendFailure() {

    }

    @Override
    public void onLoadShopInfo(FreshStoreBean beans) {

    }
}
