/*
 * Shows a spec-picker sheet for a group-buy item. It reads an AppSpellGroupDTO from the launching
 * Intent, adds one SpellTagFlowLayout tag per spec, and shows the first spec's price, stock and
 * purchase limit until another tag is picked. The quantity field and buyCount are kept in step by
 * the plus and minus buttons and by a TextWatcher that clamps typed values to limitedAmount and
 * the selected spec's stock. The confirm button sends quantity, spec id and group ids to an
 * AddCartPresenter. On success the sheet opens one of two order-confirmation routes and closes
 * itself.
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
import com.calnelia.dcw.bean.goods.AppSpellGroupDTO;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.bean.strict.StrictConfirmOrderBean;
import com.calnelia.dcw.view.strict.commodity.detail.cart.AddCartContract;
import com.calnelia.dcw.view.strict.commodity.detail.cart.AddCartPresenter;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AddCartContract.View2 so the presenter can report a confirmed order or ask for login
 * through this activity.
 */
@Route(path = "/strict/group/detail/Spell2GroupDialogActivity")
public class Spell2GroupDialogActivity extends BaseActivity implements AddCartContract.View2 {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.flow_layout)
    SpellTagFlowLayout flowLayout;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.tv_increase)
    TextView tvIncrease;
    @BindView(R.id.tv_limited_amount)
    TextView tvLimitedAmount;
    @BindView(R.id.car_confirmed)
    TextView carConfirmed;
    @BindView(R.id.tv_buy_now_confirmed)
    TextView tvBuyNowConfirmed;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    /**
     * Stays null when the "dto" extra is absent, and submitGroup then does nothing.
     */
    AppSpellGroupDTO spellGroup;
    private String buySpecId;
    private String price;
    private AddCartContract.Presenter cartPresenter;
    String commodityId;
    String groupId;
    private String openGroupId;
    /**
     * Starts as the first spec and is replaced on each tag selection; read by the stock clamp and
     * by the submit check.
     */
    private ShopBuySpecAndStockVoListBean selectedSpec;
    /**
     * Set on each tag selection and used only for the limit label.
     */
    private Integer selectedLimitedAmount;

    /**
     * Taken from the first spec. A value of 0 removes the cap in increaseCount and in the
     * TextWatcher.
     */
    private Integer limitedAmount;
    /**
     * Starts at 1 to match the quantity field. Changed by the buttons and by each successful parse
     * in the TextWatcher.
     */
    private Integer buyCount = 1;

    @Override
    protected boolean isToolBarEnabled() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_spell_group_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        initSpellGroup();
        initCartPresenter();
    }

    private void initSpellGroup() {
        // Without a Serializable "dto" extra the method returns here, so no tags, labels or
        // quantity watcher are set up.
        spellGroup = (AppSpellGroupDTO) getIntent().getSerializableExtra("dto");
        if (spellGroup == null) {
            return;
        }
        Intent intent = getIntent();
        // Only the presence of the extra picks the button label; its value later makes submitGroup
        // join that group.
        if (intent.hasExtra("openGroupId")) {
            openGroupId = intent.getStringExtra("openGroupId");
            tvBuyNowConfirmed.setText("我要参团");
        } else {
            tvBuyNowConfirmed.setText("我要开团");
        }

        // Each spec becomes a padded TextView tag that carries its bean, so a click hands that
        // bean back through onSpecSelected.
        for (ShopBuySpecAndStockVoListBean s : spellGroup.shopBuySpecAndStockVoList) {
            TextView textView = new TextView(getActivity());
            // 10dp left and right, 5dp top and bottom, converted to pixels for this screen.
            textView.setPadding(SysUtils.dip2px(getActivity(), 10.0F),
                    SysUtils.dip2px(getActivity(), 5.0F),
                    SysUtils.dip2px(getActivity(), 10.0F),
                    SysUtils.dip2px(getActivity(), 5.0F));
            textView.setText(s.getSpecName());
            flowLayout.addTag(textView, s);
        }

        if (spellGroup.getShopCommodityMainDTO() != null) {
            GlideHelper.getInstance().loadImage(this, spellGroup.getShopCommodityMainDTO().getCommodityImg(), ivImg);
            tvName.setText(spellGroup.getShopCommodityMainDTO().getCommodityName());
        }

        if (spellGroup.shopBuySpecAndStockVoList != null && spellGroup.shopBuySpecAndStockVoList.size() > 0) {
            // Preselecting the first spec makes buySpecId, the limit and the clamps valid before
            // any tag is tapped.
            selectedSpec = spellGroup.shopBuySpecAndStockVoList.get(0);
            selectedSpec.getSpecPrice();
            buySpecId = selectedSpec.getBuySpecId();
            limitedAmount = Integer.valueOf(selectedSpec.getLimitedAmount());
            // Collects every spec's price and market price; only sp.get(0) is displayed.
            List<Double> sp = new ArrayList<>();
            List<Double> mp = new ArrayList<>();
            for (int i = 0; i < spellGroup.shopBuySpecAndStockVoList.size(); i++) {
                spellGroup.shopBuySpecAndStockVoList.get(i).getSales();
                spellGroup.shopBuySpecAndStockVoList.get(i).getInitialSales();
                Double spellPrice = Double.valueOf(spellGroup.shopBuySpecAndStockVoList.get(i).getPrice());
                Double marketPrice = Double.valueOf(spellGroup.shopBuySpecAndStockVoList.get(i).getMarketPrice());
                sp.add(spellPrice);
                mp.add(marketPrice);
            }
            // Only the first spec's stock is added, so the initial label matches the preselected
            // spec.
            int total = 0;
            int stock = spellGroup.shopBuySpecAndStockVoList.get(0).getStock();
            total = total + stock;
            if (limitedAmount <= 0) {
                // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
                // between specs.
                tvLimitedAmount.setVisibility(View.INVISIBLE);
            } else {
                tvLimitedAmount.setVisibility(View.VISIBLE);
                tvLimitedAmount.setText("限购" + limitedAmount + "份");
            }
            tvStock.setText("库存：" + total);
            tvPrice.setText("¥" + SysUtils.calculateProfit(sp.get(0)));
            // A tag click refreshes stock, price and limit label for that spec and makes it the
            // one submitted; the typed quantity is not reset.
            flowLayout.setOnItemClickListener(new SpellTagFlowLayout.OnItemClickListener() {
                @Override
                public void onSpecSelected(ShopBuySpecAndStockVoListBean bean) {
                    tvStock.setText("库存：" + bean.getStock());
                    tvPrice.setText("¥" + SysUtils.calculateProfit(Double.valueOf(bean.getPrice())));
                    selectedLimitedAmount = Integer.valueOf(bean.getLimitedAmount());
                    if (selectedLimitedAmount <= 0) {
                        tvLimitedAmount.setVisibility(View.INVISIBLE);
                    } else {
                        tvLimitedAmount.setVisibility(View.VISIBLE);
                        tvLimitedAmount.setText("(限购" + String.valueOf(selectedLimitedAmount) + "份)");
                    }
                    buySpecId = bean.getBuySpecId();
                    price = bean.getPrice();
                    selectedSpec = bean;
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
                // Each setText below re-enters this method, so a clamped value is checked again.
                // With limit 5 and stock 3, typing 8 sets "5", the nested call sets "3", and
                // buyCount ends as 3.
                try {
                    if (limitedAmount != 0) {
                        if (Integer.valueOf(etCount.getText().toString()) > limitedAmount) {
                            ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
                            etCount.setText("" + limitedAmount);
                        }
                    }
                    if (Integer.valueOf(etCount.getText().toString()) > selectedSpec.getStock()) {
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        etCount.setText("" + selectedSpec.getStock());
                    }
                    buyCount = Integer.valueOf(etCount.getText().toString());
                } catch (Exception e) {
                    // non-numeric input or missing spec data is ignored
                }
            }
        });
    }

    private void initCartPresenter() {
        // Created once and reused for every submit.
        if (cartPresenter == null) {
            cartPresenter = new AddCartPresenter(this);
        }
    }

    @Override
    public void onAddCartSuccess() {

    }

    @Override
    public void onConfirmOrderSuccess(AppOrderDTO dto) {
        String route;
        // A non-null list without "MENTION" opens ConfirmOrderActivity. A null list or one
        // containing "MENTION" opens ConfirmOrderActivity2. Both get mainOrderId, and then the
        // sheet closes.
        if (dto.receiveTypeList != null && !dto.receiveTypeList.contains("MENTION")) {
            route = "/strict/order/ConfirmOrderActivity";
        } else {
            route = "/strict/order/ConfirmOrderActivity2";
        }
        ARouter.getInstance().build(route)
                .withString("mainOrderId", dto.getMainOrderId())
                .navigation();
        onBackPressed();
    }

    @Override
    public void onConfirmOrderNewSuccess(StrictConfirmOrderBean bean) {

    }

    @Override
    public void navigateToLogin() {
        // Opens the login route while this sheet stays on the back stack.
        ARouter.getInstance().build("/login/LoginActivity").navigation();
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter and the toasts use this activity as their Activity or Context.
        return this;
    }

    @OnClick({R.id.tv_close, R.id.tv_reduce, R.id.tv_increase, R.id.tv_buy_now_confirmed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                onBackPressed();
                break;
            case R.id.tv_reduce:
                reduceCount();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.tv_buy_now_confirmed:
                submitGroup();
                break;
        }
    }

    private void reduceCount() {
        // Stops at 1, so the quantity never drops below one through this button.
        int count = buyCount;
        if (count <= 1) {
            return;
        }
        count = count - 1;
        buyCount = count;
        etCount.setText(String.valueOf(count));
    }

    private void increaseCount() {
        int value = buyCount;
        // A limit of 0 means unbounded. Otherwise, from 4 with limit 5 the value goes to 5, and a
        // further press returns unchanged. The setText still passes through the watcher's stock
        // clamp.
        int limit = limitedAmount;
        if (limit == 0) {
            value = value + 1;
            buyCount = value;
            etCount.setText(String.valueOf(value));
        } else {
            if (value < limit) {
                value = value + 1;
                buyCount = value;
                etCount.setText(String.valueOf(value));
            } else {
                return;
            }
        }
    }

    private void submitGroup() {
        // Both the DTO and a selected spec are needed before an order can be built.
        if (spellGroup == null || selectedSpec == null) {
            return;
        }
        // The quantity is read from the field rather than from buyCount.
        int stock = Integer.valueOf(etCount.getText().toString().trim());

        // An empty openGroupId submits with the current groupId. Otherwise groupId is overwritten
        // with openGroupId, and later submits keep using it.
        if (TextUtils.isEmpty(openGroupId)) {
            cartPresenter.confirmOrder(this, stock, buySpecId, commodityId, groupId);
        } else {
            groupId = openGroupId;
            cartPresenter.confirmOrder(this, stock, buySpecId, commodityId, groupId);
        }

        return;

    }

}
