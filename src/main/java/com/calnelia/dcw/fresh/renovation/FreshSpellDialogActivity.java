/*
 * Shows a group-buy purchase sheet for one product, whose detail object comes in through the
 * launching Intent, and turns the shopper's picks into an order request for the confirm-order
 * screen. initView fills the header and builds one selectable tag per spec, and setupWheelView
 * prepares the wheel that lists the selected spec's group sizes. Taps on the two tab labels switch
 * between the spec/quantity panel and the group panel, and opening the group panel rebuilds the
 * wheel through refreshSpellGroups. The fields selectedIndex, selectedSpecEntity, selectedGroup,
 * stock, limitedAmount and count are shared state that the tag listeners, the quantity watcher and
 * openGroup read and write. openGroup needs selectedGroup to be set, which happens only after the
 * group panel has been shown or the wheel has been moved.
 */
package com.calnelia.dcw.fresh.renovation;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.calnelia.dcw.api2.OrderLoader;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.dcw.bean.fresh.FreshConfirmOrderReq;
import com.calnelia.dcw.bean.fresh.goods.FreshSpellDetailBean;
import com.calnelia.dcw.bean.goods.ShopBuySpecAndStockVoListBean;
import com.calnelia.dcw.view.me.sign.params.AddressConstants;
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;
import com.calnelia.dcw.widget.contrarywind.listener.WheelItemSelectedListener;
import com.calnelia.dcw.widget.contrarywind.view.WheelView;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 拼团购买弹窗
 */
@Route(path = "/fresh/renovation/FreshSpellDialogActivity")
public class FreshSpellDialogActivity extends BaseActivity {


    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_single_price)
    TextView mTvSinglePrice;
    @BindView(R.id.tv_limited_amount)
    TextView mTvLimitedAmount;
    @BindView(R.id.spec)
    TextView mSpec;
    @BindView(R.id.flow_layout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    @BindView(R.id.et_count_num)
    EditText mEtCountNum;
    @BindView(R.id.tv_increase)
    TextView mTvIncrease;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_spec_num)
    TextView mTvSpecNum;
    @BindView(R.id.tv_spell_num)
    TextView mTvSpellNum;
    @BindView(R.id.ll_choose)
    LinearLayout mLlChoose;
    @BindView(R.id.wheelview)
    WheelView mWheelview;
    @BindView(R.id.ll_choose_specnum)
    LinearLayout mLlChooseSpecnum;
    @BindView(R.id.ll_choose_spellnum)
    LinearLayout mLlChooseSpellnum;
    @BindView(R.id.tv_buy_tip)
    TextView tvBuyTip;
    @BindView(R.id.tv_open_group)
    TextView tvOpenGroup;
    @BindView(R.id.tv_start)
    TextView tvStart;

    /**
     * Price of the spec at the starting position, shown struck through as the single-buy price;
     * spec tag clicks update the label but not this field.
     */
    private double singlePrice;
    /**
     * Purchase cap of the selected spec; 0 means no cap in both increaseCount and the quantity
     * watcher.
     */
    private int limitedAmount;
    private int groupCount;
    /**
     * Maps each spec's commoditySpecId, as a string, to its tag view so a click can restyle all
     * tags; specs without freshBuySpec get a tag but no entry here.
     */
    private HashMap<String, TextView> specViews = new HashMap<>();
    FreshSpellDetailBean spellDetail;
    int stock;
    List<ShopBuySpecAndStockVoListBean> specList;
    ShopBuySpecAndStockVoListBean selectedSpec;
    String spellTag;
    String groupTag;
    ListWheelAdapter wheelAdapter;
    /**
     * Spec whose tag is highlighted; tab switching checks its group list, and the wheel listener
     * reads groups from it.
     */
    FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity selectedSpecEntity;
    /**
     * Group chosen on the wheel, reset to the first group each time refreshSpellGroups runs;
     * openGroup refuses to continue while it is null.
     */
    private FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity selectedGroup;
    private OrderLoader cartStore;
    /**
     * Index into freshBuySpecDTOList of the highlighted spec, seeded from the "position" extra and
     * updated by tag clicks.
     */
    int selectedIndex = 0;
    /**
     * Quantity passed in the "count" extra; 0 (also the default when the extra is missing) makes
     * the quantity start at 1.
     */
    int initialCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets ARouter fill any fields marked for injection from the route's extras.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_fresh_spell_dialog;
    }

    @Override
    protected void initView() {
        super.initView();
        tvStart.setVisibility(View.VISIBLE);
        mToolbar.setVisibility(View.GONE);
        // The "dto" extra is accepted only when it is a FreshSpellDetailBean; anything else leaves
        // spellDetail null and closes the sheet just below.
        if(getIntent() != null && getIntent().getSerializableExtra("dto") != null && getIntent().getSerializableExtra("dto") instanceof FreshSpellDetailBean){
            spellDetail = (FreshSpellDetailBean) getIntent().getSerializableExtra("dto");
        }
        if(getIntent() != null){
            selectedIndex = getIntent().getIntExtra("position",0);
            initialCount = getIntent().getIntExtra("count",0);
        }
        mEtCountNum.setCursorVisible(false);
        // With no detail there is nothing to show, so the sheet closes before any view that reads
        // spellDetail is set up.
        if(spellDetail == null){
            onBackPressed();
            return;
        }
        if(initialCount == 0){
            mEtCountNum.setText("1");
            count = 1;
        }else{
            mEtCountNum.setText(initialCount + "");
            count = initialCount;
        }
        // Only the first image of the product is shown, with bg_crowd passed to GlideHelper
        // alongside it.
        if(spellDetail.freshImgList != null && spellDetail.freshImgList.size() > 0){
            GlideHelper.getInstance().loadImage(this,spellDetail.freshImgList.get(0),mIvImg,R.drawable.bg_crowd);
        }
        // Adds strike-through to the flags the paint already has, so the single-buy price reads as
        // the crossed-out original price.
        mTvSinglePrice.getPaint().setFlags(mTvSinglePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        setupSpecViews();
        setupWheelView();

    }

    /**
     * Sets up how the wheel looks and what happens on selection; the wheel gets its adapter and
     * data only later, in refreshSpellGroups.
     */
    private void setupWheelView() {
        mWheelview.setCyclic(false);
        mWheelview.setTextColorCenter(getResources().getColor(R.color.color_wheelview));
        mWheelview.setTextColorOut(getResources().getColor(R.color.color_wheelview_out));
        mWheelview.setTextSize(16);
        mWheelview.setDividerType(WheelView.DividerType.FILL);
        mWheelview.setLineSpacingMultiplier(2.8f);
        wheelAdapter = new ListWheelAdapter<>();
        mWheelview.setOnItemSelectedListener(new WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The wheel index is used directly as an index into the spec's group list, since
                // refreshSpellGroups builds the wheel items in that same order.
                if(selectedSpecEntity != null && selectedSpecEntity.freshBuyGroupList != null
                        && selectedSpecEntity.freshBuyGroupList.size() > 0 && selectedSpecEntity.freshBuyGroupList.get(index) != null){
                    selectedGroup = selectedSpecEntity.freshBuyGroupList.get(index);
                    try {
                        if(wheelAdapter.getItem(index) != null){
                            if (tvBuyTip != null) {
                                tvBuyTip.setVisibility(View.VISIBLE);
                                if (mTvSinglePrice != null && mTvSinglePrice.getText() != null &&
                                        !TextUtils.isEmpty(mTvSinglePrice.getText().toString())) {
                                    // Takes the text from the "¥" on, so "单购价¥20" becomes "¥20"
                                    // for the tip.
                                    String singlesPrice = mTvSinglePrice.getText().toString();
                                    singlesPrice = singlesPrice.substring(singlesPrice.indexOf("¥"));
                                    double groupPrice = selectedGroup != null &&
                                            selectedGroup.price != null ?
                                            selectedGroup.price : 0;
                                    double specPrice = selectedSpecEntity.freshBuySpec != null &&
                                            selectedSpecEntity.freshBuySpec.price != null ?
                                            selectedSpecEntity.freshBuySpec.price : 0;
                                    // The refund shown is spec price minus group price; with a
                                    // spec price of 20 and a group price of 15,
                                    // SysUtils.calculateProfit(5) gives the amount after "拼成返¥".
                                    String diff = SysUtils.calculateProfit(specPrice - groupPrice);
                                    String tip = "单份支付" + singlesPrice + ",拼成返¥" + diff;
                                    tvBuyTip.setText(tip);
                                }
                            }
                        }else{
                            if (tvBuyTip != null) {
                                tvBuyTip.setText("");
                                tvBuyTip.setVisibility(View.GONE);
                            }
                        }
                    }catch (Exception e){
                        Log.e("freshSpellDialog",e.toString());
                    }
                }else{
                    if (tvBuyTip != null) {
                        tvBuyTip.setText("");
                        tvBuyTip.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Builds one TextView tag per spec in the flow layout and styles the tag at selectedIndex as
     * chosen, copying its price, cap, stock and lowest-listed group price into the header. It also
     * attaches the quantity watcher, so it runs once, from initView.
     */
    private void setupSpecViews() {

        if(spellDetail != null && spellDetail.freshBuyMainDTO != null ) {
            if(spellDetail.freshBuyMainDTO.freshBuyMain!= null){
                FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuyMainEntity.FreshCommodityMainEntity freshCommodityMain = spellDetail.freshBuyMainDTO.freshBuyMain.freshCommodityMain;
            }


            if(spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0){
                {
                    // Each pass creates and adds exactly one tag, so tag order in the flow layout
                    // matches the spec list order that selectedIndex refers to.
                    for (int index = 0; index < spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size(); index++) {
                        FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity spec = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(index);
                        final TextView specView = new TextView(getActivity());
                        specView.setPadding(SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5),
                                SysUtils.dip2px(getActivity(), 10), SysUtils.dip2px(getActivity(), 5));
                        if (spec != null && spec.freshCommoditySpec != null) {
                            specView.setText(spec.freshCommoditySpec.specName);
                        }
                        if (spec != null && spec.freshBuySpec != null) {
                            FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuySpecEntity freshBuySpec = spec.freshBuySpec;
                            if (freshBuySpec != null) {
                                // The header's single price and cap are filled only from the spec
                                // at the starting index; other specs fill them when their tag is
                                // clicked.
                                if (index == selectedIndex) {
                                    limitedAmount = freshBuySpec.limitedAmount;
                                    singlePrice = spec.freshBuySpec.price != null ? spec.freshBuySpec.price : 0;
                                    mTvSinglePrice.setText("单购价¥" + SysUtils.calculateProfit(singlePrice));
                                    mTvLimitedAmount.setText("(限购" + limitedAmount + "份)");
                                }
                                // Two specs with the same commoditySpecId share one key, so only
                                // the later tag stays in the map.
                                specViews.put(String.valueOf(freshBuySpec.commoditySpecId), specView);
                            }
                        }
                        // The starting spec becomes selectedSpecEntity even when it is null or has
                        // no freshBuySpec, so it still gets the chosen style.
                        if(index == selectedIndex){
                            selectedSpecEntity = spec;
                            if(spec != null && spec.freshBuyGroupList != null && spec.freshBuyGroupList.size() > 0){
                                // The main price shows the last group in the list; for example,
                                // groups listed as 2-person then 5-person show the 5-person price.
                                mTvPrice.setText(SysUtils.calculateProfit(spec.freshBuyGroupList.get(spec.freshBuyGroupList.size() - 1).price));
                            }
                            if (spec != null && spec.freshStockAndSale != null) {
                                stock = spec.freshStockAndSale.stock;
                            }
                            specView.setTextColor(getResources().getColor(R.color.color_wheelview));
                            specView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                        }else{
                            specView.setTextColor(getResources().getColor(R.color.color_text3));
                            specView.setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                        }

                        final int currentIndex = index;
                        // Clicking a tag makes its spec the selected one: restyles the tags and
                        // refreshes the main price, stock, cap and single-price label from that
                        // spec.
                        specView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (spec == null || spec.freshBuySpec == null) {
                                    return;
                                }
                                // Every mapped tag except this spec's own key is set back to the
                                // unselected style; the clicked tag itself is styled through
                                // specView.
                                for (Map.Entry<String, TextView> entry : specViews.entrySet()) {
                                    if (entry.getKey().equals(String.valueOf(spec.freshBuySpec.commoditySpecId))) {
                                        specView.setTextColor(getResources().getColor(R.color.color_wheelview));
                                        specView.setBackgroundResource(R.drawable.rounded_fresh_flowlayout);
                                    } else {
                                        entry.getValue().setTextColor(getResources().getColor(R.color.color_text3));
                                        entry.getValue().setBackgroundResource(R.drawable.rounded_rectangle_background_tran);
                                    }
                                }
                                // The group panel is not rebuilt here; refreshSpellGroups picks up
                                // the new selectedIndex the next time the group tab is opened.
                                if(spec != null && spec.freshBuyGroupList != null && spec.freshBuyGroupList.size() > 0){
                                    mTvPrice.setText(SysUtils.calculateProfit(spec.freshBuyGroupList.get(spec.freshBuyGroupList.size() - 1).price));
                                }
                                if (spec != null && spec.freshStockAndSale != null) {
                                    stock = spec.freshStockAndSale.stock;
                                }
                                if(spec.freshBuySpec != null){
                                    limitedAmount = spec.freshBuySpec.limitedAmount;
                                    mTvLimitedAmount.setText("(限购" + spec.freshBuySpec.limitedAmount + "份)");
                                }
                                // Only the label changes here; the singlePrice field keeps the
                                // value from the starting spec.
                                mTvSinglePrice.setText("单购价¥" + SysUtils.calculateProfit(spec.freshBuySpec.price));
                                // selectedIndex and selectedSpecEntity are updated last, after the
                                // header reflects the clicked spec.
                                selectedIndex = currentIndex;
                                selectedSpecEntity = spec;
                            }
                        });
                        mFlowLayout.addView(specView);
                    }
                }
            }
        }
        // Every change to the quantity box, typed or set by the +/- buttons, runs through this
        // watcher, which clamps the value and copies it into count.
        mEtCountNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // setText calls inside this method trigger it again with the clamped text, so the
            // checks rerun on the new value before it is stored.
            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // With no stock, any change only shows a toast and count is not updated.
                    if (stock == 0) {
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        return;
                    }
                    // Example: cap 3 and the box reads 5, so a toast shows and the box is reset to
                    // 3, which fires this watcher again with 3.
                    if (limitedAmount != 0 && (Integer.valueOf(mEtCountNum.getText().toString()) > limitedAmount)) {
                        ToastUtils.showToast(getActivity(), "购买数量不能大于限购数量", Toast.LENGTH_SHORT);
                        mEtCountNum.setText(limitedAmount + "");
                    }
                    // The stock check comes after the cap check, so with cap 3, stock 2 and input
                    // 5 the box first becomes 3 and then 2.
                    if (Integer.valueOf(mEtCountNum.getText().toString()) > stock) {
                        ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
                        mEtCountNum.setText(stock + "");
                    }

                    // Empty or non-numeric text throws NumberFormatException here, which the empty
                    // catch swallows, leaving count at its previous value.
                    count = Integer.valueOf(mEtCountNum.getText().toString());
                    if (count < 1) {
                        ToastUtils.showNormalShort(FreshSpellDialogActivity.this, "购买数量不能小于1");
                        mEtCountNum.setText("1");
                        return;
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Closes with the dialog_exit animation and no enter animation.
     */
    @Override
    public void onBackPressed() {
        getActivity().overridePendingTransition(0, R.anim.dialog_exit);
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler for all tap targets, dispatched by view id.
     */
    @OnClick({R.id.empty_view, R.id.iv_finish, R.id.tv_confirm, R.id.tv_spell_num, R.id.tv_reduce,
            R.id.tv_increase, R.id.et_count_num,R.id.tv_spec_num,R.id.tv_open_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
            case R.id.iv_finish:
                finish();
                break;
            // Confirm and the group tab label both lead to the group panel, so confirming from the
            // spec panel first shows the group choices.
            case R.id.tv_confirm:
            case R.id.tv_spell_num:
                // A spec with no groups cannot open a group, so the panel stays on specs.
                if(selectedSpecEntity == null || selectedSpecEntity.freshBuyGroupList == null || selectedSpecEntity.freshBuyGroupList.size() <= 0){
                    toast("此规格暂不支持开团,请选择其他规格");
                    return;
                }
                mLlChoose.setBackgroundResource(R.drawable.ic_spell_dialog_right);
                mLlChooseSpecnum.setVisibility(View.GONE);
                mLlChooseSpellnum.setVisibility(View.VISIBLE);
                mTvSpecNum.setTextColor(getResources().getColor(R.color.color_dialog_choose));
                mTvSpellNum.setTextColor(getResources().getColor(R.color.white));
                refreshSpellGroups();
                break;
            // Returns to the spec/quantity panel; the wheel and selectedGroup keep their current
            // state.
            case R.id.tv_spec_num:
                mLlChoose.setBackgroundResource(R.drawable.ic_spell_dialog_left);
                mLlChooseSpecnum.setVisibility(View.VISIBLE);
                mLlChooseSpellnum.setVisibility(View.GONE);
                mTvSpecNum.setTextColor(getResources().getColor(R.color.white));
                mTvSpellNum.setTextColor(getResources().getColor(R.color.color_dialog_choose));
                break;
            case R.id.et_count_num:
                mEtCountNum.setCursorVisible(true);
                break;
            case R.id.tv_increase:

                increaseCount();
                break;
            case R.id.tv_open_group:
                openGroup();
                break;
            case R.id.tv_reduce:
                decreaseCount();
                break;
        }
    }

    /**
     * Fills the wheel with one entry per group of the spec at selectedIndex, preselects the first
     * group and shows the refund tip for it. When that spec has no groups, the wheel is emptied
     * and the tip hidden.
     */
    private void refreshSpellGroups() {
        // The null and size checks ensure the indexed spec has a non-empty group list before any
        // group is read.
        if(spellDetail != null && spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuySpecDTOList != null
                && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.size() > 0 && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex) != null
                && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex).freshBuyGroupList != null &&
                spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex) != null &&
                spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex).freshBuyGroupList != null
                && spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex).freshBuyGroupList.size() > 0){

            FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity specEntity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex);
            // Reads the price straight from the spec, not from the singlePrice field, so the tip
            // follows the spec picked by a tag click.
            double singlePrice = specEntity.freshBuySpec.price;
            List<String> list = new ArrayList<>();
            // Wheel entries are built in group list order, which the wheel listener depends on
            // when it indexes the list.
            for(int i = 0 ; i < specEntity.freshBuyGroupList.size(); i ++){
                FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity.FreshBuyGroupListEntity entity = specEntity.freshBuyGroupList.get(i);
                // The first group is preselected so openGroup has a group even if the wheel is
                // never moved.
                if(i == 0){
                    selectedGroup = entity;
                }
                double price = entity.price != null ? entity.price : 0;
                // Example entry: a 3-person group at 15 reads "3人团 成团价¥" followed by
                // SysUtils.calculateProfit(15).
                String data = entity.peopleNo + "人团 成团价¥" + SysUtils.calculateProfit(entity.price);
                list.add(data);
            }
            // Old entries are cleared before the new list is set, so switching specs does not keep
            // the previous spec's groups.
            wheelAdapter.clearData();
            wheelAdapter.setData(list);
            // Wheel position is reset to the first item, matching the selectedGroup chosen above.
            mWheelview.setCurrentItem(0);
            mWheelview.setAdapter(wheelAdapter);
            try {
                if (wheelAdapter.getItem(0) != null) {
                    if (tvBuyTip != null) {
                        tvBuyTip.setVisibility(View.VISIBLE);
                        if (mTvSinglePrice != null && mTvSinglePrice.getText() != null &&
                                !TextUtils.isEmpty(mTvSinglePrice.getText().toString())) {
                            String singlesPrice = mTvSinglePrice.getText().toString();
                            // Keeps the "¥" and the amount from the single-price label, e.g. "¥20"
                            // from "单购价¥20".
                            singlesPrice = singlesPrice.substring(singlesPrice.indexOf("¥"));
                            double groupPrice = specEntity.freshBuyGroupList.get(0).price != null ?
                                    specEntity.freshBuyGroupList.get(0).price : 0;
                            // The refund is the spec price minus the first group's price, with a
                            // missing group price counted as 0.
                            String diff = SysUtils.calculateProfit(singlePrice - groupPrice);
                            String tip = "单份支付" + singlesPrice + ",拼成返¥" + diff;
                            tvBuyTip.setText(tip);
                        }
                    }
                }else{
                    if (tvBuyTip != null) {
                        tvBuyTip.setText("");
                        tvBuyTip.setVisibility(View.GONE);
                    }
                }
            }catch (Exception e){
                Log.e("freshSpellDialog",e.toString());
            }
        }else{
            // No groups for this spec: hide the tip and give the wheel an empty adapter.
            if (tvBuyTip != null) {
                tvBuyTip.setText("");
                tvBuyTip.setVisibility(View.GONE);
            }
            wheelAdapter.clearData();
            wheelAdapter.setData(null);
            mWheelview.setAdapter(wheelAdapter);
        }
    }

    /**
     * Current quantity, kept in step with the quantity box by the watcher and the +/- buttons.
     */
    private int count;

    /**
     * Adds one to the quantity unless stock is 0 or the cap is reached; stock beyond zero is not
     * checked here, because the watcher clamps the new text to stock.
     */
    private void increaseCount() {
        if (stock == 0) {
            ToastUtils.showToast(getActivity(), "库存不足", Toast.LENGTH_SHORT);
            return;
        }
        // A cap of 0 means no cap, so with cap 0 the count keeps rising until the watcher's stock
        // clamp stops it.
        if (limitedAmount == 0 || count < limitedAmount) {
            count ++;
            mEtCountNum.setText(String.valueOf(count));
        } else {
            return;
        }
    }

    /**
     * Lowers the quantity by one, never below 1.
     */
    private void decreaseCount() {
        if (count <= 1) {
            return;
        }
        count--;
        mEtCountNum.setText(String.valueOf(count));
    }

    /**
     * Builds a group-buy order request for the selected spec and group with the quantity shown in
     * the box, then opens the confirm-order screen with it and closes this sheet.
     */
    private void openGroup(){
        if(selectedGroup == null){
            ToastUtils.showNormalShort(this,"无此拼团类型,此规格暂不能开团！");
            return;
        }

        FreshConfirmOrderReq req = new FreshConfirmOrderReq();
        // A request saved under "cart_req_dto" in Hawk is used as the base, so any of its fields
        // not set below are carried into the order.
        if(com.orhanobut.hawk.Hawk.contains("cart_req_dto")){
            req = (FreshConfirmOrderReq) com.orhanobut.hawk.Hawk.get("cart_req_dto");
        }
        FreshSpellDetailBean.FreshBuyMainDTOEntity.FreshBuySpecDTOListEntity specEntity = spellDetail.freshBuyMainDTO.freshBuySpecDTOList.get(selectedIndex);
        // The group id and the single goods entry below replace whatever the stored request held
        // in those fields.
        req.freshBuyGroupId = String.valueOf(selectedGroup.id);
        LinkedList<FreshConfirmOrderReq.FreshConfirmOrder> orderList = new LinkedList<>();
        FreshConfirmOrderReq.FreshConfirmOrder order = new FreshConfirmOrderReq.FreshConfirmOrder();
        order.freshBuySpecId = String.valueOf(specEntity.freshBuySpec.id);
        //数量
        try {
            // The quantity is sent as the box's text as it stands, with "1" when the box is empty.
            if (mEtCountNum != null && !TextUtils.isEmpty(mEtCountNum.getText())) {
                order.counts = mEtCountNum.getText().toString();
            }else{
                order.counts = "1";
            }
        } catch (Exception e) {
            order.counts = "1";
        }
        // freshBuyId is left unset when the detail lacks freshBuyMain.
        if(spellDetail != null && spellDetail.freshBuyMainDTO != null && spellDetail.freshBuyMainDTO.freshBuyMain != null){
            order.freshBuyId = spellDetail.freshBuyMainDTO.freshBuyMain.id + "";
        }
        orderList.add(order);
        req.goods = orderList;
        // Fixed fields marking the request as an Android group-buy order; freshVersion comes from
        // AddressConstants.DEFAULT_RATIO.
        req.model = "android";
        req.freshVersion = AddressConstants.DEFAULT_RATIO + "";
        req.saleType = "GROUP";
        if (cartStore == null) {
            cartStore = new OrderLoader();
        }
        // The request is passed under "preOrder", and this sheet finishes right after navigating.
        ARouter.getInstance().build("/fresh/cart/order/FreshConfirmOrderActivity").withSerializable("preOrder",req).navigation();
        finish();
    }
}
