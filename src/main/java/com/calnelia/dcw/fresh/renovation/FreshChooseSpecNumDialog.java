/*
 * Presents a purchase sheet as an Activity in which the user picks one spec of a group-buy fresh
 * item and a quantity. initView reads the item bean, a mode string, the preselected position and
 * an earlier count from the Intent, prefills the count box, and then calls loadSpecViews.
 * loadSpecViews builds one tag per spec and loads the stock, purchase limit and price of the
 * preselected spec. Tapping a tag, pressing plus or minus, and typing all update the shared fields
 * stock, limitedAmount and currentCount, and afterTextChanged keeps the count between 1, the limit
 * and the stock. The confirm button returns the chosen position and the count text to the caller
 * under result code 2222.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.content.Intent;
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
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;

/**
 * 生猛点拼选择规格、数量弹窗
 */

@Route(path = "/fresh/renovation/FreshChooseSpecNumDialog")
public class FreshChooseSpecNumDialog extends BaseActivity implements TextWatcher {
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_stock)
    TextView mTvStock;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_limited_amount)
    TextView mTvLimitedAmount;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.et_count_num)
    EditText mEtCountNum;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.tv_add_cart)
    TextView mTvAddCart;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    /**
     * Stock of the currently selected spec. While it is 0, increaseCount refuses and every text
     * change shows the out-of-stock toast.
     */
    int stock = 0;
    List<ShopBuySpecAndStockVoListBean> specList;
    private double price;
    ShopApiLoader api;
    /**
     * Maps the string form of commoditySpecId to its tag view. Only tags whose spec has a
     * freshBuySpec are stored, and for a repeated id the later tag replaces the earlier one.
     */
    private HashMap<String, TextView> specViews = new HashMap<>();
    /**
     * "spec" shows only the confirm button, and any other non-empty value shows only the ll_select
     * row. When it is null or empty, both keep the visibility set by the layout.
     */
    String type;
    /**
     * Index into freshBuySpecDTOList. It decides which tag starts highlighted and is the position
     * returned on confirm.
     */
    int selectedPosition = 0;
    /**
     * Count passed in by the caller. 0 means no earlier count, and the box then shows 1.
     */
    int initialCount = 0;
    /**
     * Purchase limit of the selected spec. afterTextChanged only applies it when it is greater
     * than 0.
     */
    private int limitedAmount;
    private String selectedId;
    String title;

    int defaultCount;
    ShopBuySpecAndStockVoListBean selectedSpec;
    FreshSpellDetailBean spellDetail;
    private int pendingCount;
    /**
     * Mirrors the number in the box. It starts at 1, is kept within range by afterTextChanged, and
     * is set to 0 while stock is 0.
     */
    private int currentCount = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.ac_commodity_specification_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        // The base toolbar is hidden. The cursor stays hidden until the count box is tapped, which
        // calls enableCountEdit.
        mToolbar.setVisibility(View.GONE);
        mEtCountNum.setCursorVisible(false);
        if (getIntent() != null) {
            // The extra is taken only when it is a FreshSpellDetailBean. Otherwise spellDetail
            // stays null and loadSpecViews closes the screen.
            if (getIntent().getSerializableExtra("dto") != null && getIntent().getSerializableExtra("dto") instanceof FreshSpellDetailBean) {
                spellDetail = (FreshSpellDetailBean) getIntent().getSerializableExtra("dto");
            }
            if (getIntent().getStringExtra("type") != null) {
                type = getIntent().getStringExtra("type");
            }
            // Missing extras default to position 0 and count 0.
            selectedPosition = getIntent().getIntExtra("position", 0);
            initialCount = getIntent().getIntExtra("count", 0);
        }

        if (!TextUtils.isEmpty(type)) {
            if (type.equals("spec")) {
                mLlSelect.setVisibility(View.GONE);
                mTvConfirm.setVisibility(View.VISIBLE);
            } else {
                mLlSelect.setVisibility(View.VISIBLE);
                mTvConfirm.setVisibility(View.GONE);
            }
        }
        // Example: a count extra of 3 shows "3" and sets currentCount to 3. A count of 0 shows "1"
        // and leaves currentCount at its initial 1.
        if (initialCount == 0) {
            mEtCountNum.setText("1");
        } else {
            mEtCountNum.setText(initialCount + "");
            currentCount = initialCount;
        }
        // The listener is added after the prefill, so the prefilled value is not checked against
        // stock or limit.
        mEtCountNum.addTextChangedListener(this);
        loadSpecViews();
    }

    /**
     * Adds one tag per spec in list order, so each tag's index matches the list index that is
     * compared with selectedPosition. Only the preselected spec loads price, limit and stock. If
     * selectedPosition is outside the list, no tag is highlighted and stock and limit stay 0.
     */
    private void loadSpecViews() {
        if (spellDetail == null) {
            onBackPressed();
            return;
        }
        if (spellDetail.freshImgList != null && spellDetail.freshImgList.size() > 0) {
            GlideHelper.getInstance().loadImage(this, spellDetail.freshImgList.get(0), mIvImg, R.drawable.bg_crowd);
        }
        if (spellDetail != null && spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0) {
            for (int i = 0; i < spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size(); i++) {
                final FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity specEntity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(i);
                final TextView tagView = new TextView(getActivity());

                // Pads each tag by 10dp horizontally and 5dp vertically, converted to pixels.
                tagView.setPadding(SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5), SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5));
                if (specEntity != null && specEntity.freshCommoditySpec != null) {
                    tagView.setText(specEntity.freshCommoditySpec.specName);
                }
                if (specEntity != null && specEntity.freshBuySpec != null) {
                    FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuySpecEntity freshBuySpec = specEntity.freshBuySpec;
                    if (freshBuySpec != null) {
                        if (i == selectedPosition) {
                            limitedAmount = freshBuySpec.limitedAmount;
                            // A null price is shown as 0.
                            price = specEntity.freshBuySpec.price != null ? specEntity.freshBuySpec.price : 0;
                            mTvPrice.setText(SysUtils.calculateProfit(price));
                            mTvLimitedAmount.setText("限购" + limitedAmount + "份");
                        }
                        specViews.put(String.valueOf(freshBuySpec.commoditySpecId), tagView);
                    }
                }

                // The preselected tag gets the highlight colour and background, and every other
                // tag gets the neutral ones.
                if (i == selectedPosition) {
                    if (specEntity != null && specEntity.freshStockAndSale != null) {
                        stock = specEntity.freshStockAndSale.stock;
                        mTvStock.setText("库存" + stock + "件");
                    }
                    tagView.setTextColor(getResources().getColor(R.color.color_wheelview));
                    tagView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                } else {
                    tagView.setTextColor(getResources().getColor(R.color.color_text3));
                    tagView.setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                }
                // Copies the index into a final local so the click listener can store it as the
                // new selectedPosition.
                final int finalI = i;
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // highlight the tapped spec and reset all others
                        for (HashMap.Entry<String, TextView> entry : specViews.entrySet()) {
                            if (specEntity != null && specEntity.freshBuySpec != null && entry.getKey().equals(String.valueOf(specEntity.freshBuySpec.commoditySpecId))) {
                                tagView.setTextColor(getResources().getColor(R.color.color_wheelview));
                                tagView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                            } else {
                                entry.getValue().setTextColor(getResources().getColor(R.color.color_text3));
                                entry.getValue().setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                            }
                        }
                        // Stock, limit and price switch to the tapped spec. currentCount and the
                        // box text are not checked again until the next edit, so a count above the
                        // new limit or stock stays until then.
                        if (specEntity != null) {
                            if (specEntity.freshStockAndSale != null) {
                                stock = specEntity.freshStockAndSale.stock;
                                mTvStock.setText("库存" + stock + "件");
                            }
                            if (specEntity.freshBuySpec != null) {
                                limitedAmount = specEntity.freshBuySpec.limitedAmount;
                                mTvPrice.setText(SysUtils.calculateProfit(specEntity.freshBuySpec.price));
                                mTvLimitedAmount.setText("限购" + specEntity.freshBuySpec.limitedAmount + "份");
                            }
                        }
                        selectedPosition = finalI;
                    }
                });
                mFlowLayout.addView(tagView);
            }
        }
    }

    /**
     * Handles the clicks that the binding class routes here. The empty area and the close icon
     * finish without setting a result.
     */
    @OnClick({R.id.empty_view, R.id.iv_finish, R.id.et_count_num, R.id.tv_increase, R.id.tv_reduce, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
                getActivity().finish();
                break;
            case R.id.iv_finish:
                getActivity().finish();
                break;
            case R.id.et_count_num:
                enableCountEdit();
                break;
            case R.id.tv_confirm:
                // Falls back to "1" when the box is empty. The count is put as a String, so the
                // caller must read it with getStringExtra. For example, a box showing " 4 "
                // returns "4".
                String counts = "1";
                if (mEtCountNum != null && !TextUtils.isEmpty(mEtCountNum.getText()) && mEtCountNum.getText().toString() != null) {
                    counts = mEtCountNum.getText().toString().trim();
                }
                Intent intent = new Intent();
                intent.putExtra("position", selectedPosition);
                intent.putExtra("count", counts);
                setResult(2222, intent);
                finish();
                break;
            case R.id.tv_increase:
                increaseCount();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
            default:
                break;
        }
    }

    /**
     * Never goes below 1. The setText call triggers afterTextChanged, which checks the new value
     * again.
     */
    private void decreaseCount() {
        if (currentCount <= 1) {
            return;
        }
        currentCount--;
        mEtCountNum.setText(String.valueOf(currentCount));
    }

    private void enableCountEdit() {
        mEtCountNum.setCursorVisible(true);
    }

    /**
     * Example: with limit 5 and count 5, nothing happens and no toast is shown. With no limit (0),
     * the count always increments, and afterTextChanged then caps it at stock: with stock 3 and
     * count 3, the box becomes "4" and is reset to "3" with the out-of-stock toast.
     */
    private void increaseCount() {
        if (stock == 0) {
            ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            return;
        }
        if (limitedAmount != 0) {//限购数量！=0说明有限购
            if (currentCount < limitedAmount) {
                currentCount++;
                mEtCountNum.setText(String.valueOf(currentCount));
            }
        } else {
            currentCount++;
            mEtCountNum.setText(String.valueOf(currentCount));
        }
    }

    /**
     * Closes the screen with the dialog_exit animation and no enter animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getActivity().overridePendingTransition(0, R.anim.dialog_exit);

    }

    /**
     * Returns the Activity itself, so calls to getActivity() in this class resolve to this screen.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Required by TextWatcher. Only afterTextChanged acts on changes.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Checks run in this order: zero stock, empty text, parse, minimum 1, limit, then stock. Each
     * setText here re-enters this method, and the re-entrant call sees a value already in range
     * and returns. Example: with stock 10 and limit 4, typing 7 sets the box to "4", makes
     * currentCount 4 and shows the limit toast. The re-entry then parses 4 and passes every check.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // The text is left unchanged while stock is 0, so any typed value stays in the box.
            if (stock == 0) {
                ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                currentCount = 0;
                return;
            }
            String temp = mEtCountNum.getText() + "";
            // An empty box counts as 1 but is not refilled, so confirm then also falls back to
            // "1".
            if (TextUtils.isEmpty(temp)) {
                currentCount = 1;
                temp = "1";
            }
            String buyCount = temp;
            // Non-numeric text throws here. The empty catch swallows it, and currentCount keeps
            // its last value. Text beyond the int range is clamped to it, so the checks below cap it.
            currentCount = new BigInteger(buyCount).max(BigInteger.valueOf(Integer.MIN_VALUE)).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue();

            if (currentCount < 1) {
                currentCount = 1;
                ToastUtils.showNormalShort(this, "购买数量不能小于1");
                mEtCountNum.setText("1");
                return;
            }
            // The limit is checked before stock, so when both are exceeded the limit applies
            // first. Example: with limit 4 and stock 2, typing 5 sets "4". The re-entrant call
            // then finds 4 > 2 and sets "2" with the out-of-stock toast.
            if (limitedAmount > 0 && (currentCount) > limitedAmount) {
                mEtCountNum.setText(limitedAmount + "");
                currentCount = limitedAmount;
                mEtCountNum.setText(limitedAmount + "");
                ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
                return;
            }
            if ((currentCount) > stock) {
                mEtCountNum.setText(stock + "");
                currentCount = stock;
                mEtCountNum.setText(stock + "");
                ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                return;
            }
        } catch (Exception e) {
        }

    }


}
