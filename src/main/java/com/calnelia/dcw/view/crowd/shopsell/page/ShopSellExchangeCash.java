/*
 * Shows one gift record and lets the user convert a chosen number of its units to cash through the
 * server. initView injects shopSellType, installs the count watcher and loads recordBean from the
 * arguments; bindGoodsInfo, run from initData, needs that record and sets stock and maxCount from
 * it. The count field is shared by the text watcher, the plus and minus buttons and the submit
 * check, with maxCount and minCount as its bounds. A successful request posts a SellRefreshEvent
 * with shopSellType and finishes the host activity.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * Route path that ARouter builds this fragment from; the arguments carry "shop_sell_type" and
 * "shop_sell_bean".
 */
@Route(path = "/shopsell/ShopSellExchangeCash")
public class ShopSellExchangeCash extends BaseNoLazyFragment {

    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_spec)
    TextView mGoodsSpec;
    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.good_container)
    LinearLayout mGoodContainer;
    @BindView(R.id.edit_sub)
    ImageView mEditSub;
    @BindView(R.id.edit_count)
    EditText mEditCount;
    @BindView(R.id.edit_add)
    ImageView mEditAdd;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.goods_exchange_price)
    TextView mGoodsExchangePrice;

    /**
     * Project id for the exchange request, taken from buyMainDTO in bindGoodsInfo; it stays null
     * when the record has none.
     */
    private String cloudBuyProjectId;
    private CrowdLoader crowdLoader;

    //购买数量
    private int count = 0;
    //可购买商品数量
    private int stock = 0;
    /**
     * This class never assigns it, so it stays 0 and every positive count passes the minimum
     * checks.
     */
    private int minCount = 0;
    /**
     * A value of -1 means no upper cap, because every cap check first tests maxCount >= 0.
     */
    private int maxCount = -1;
    /**
     * Set by ARouter.inject in initView and sent back in SellRefreshEvent after a successful
     * exchange.
     */
    @Autowired(name = "shop_sell_type")
    int shopSellType;
    /**
     * bindGoodsInfo reads this without a null check, so the "shop_sell_bean" argument is required.
     */
    ShopSellMainBean.RecordListBean recordBean;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> goBack(view));
        mToolbarTitle.setText("赠品折算");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    private void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_exchange_cash;
    }

    @Override
    protected void initView() {
        super.initView();
        ARouter.getInstance().inject(this);
        setupCountWatcher();
        loadBean();
    }


    @Override
    protected void initData() {
        super.initData();
        bindGoodsInfo();
    }

    private void loadBean() {
        if (getArguments().containsKey("shop_sell_bean")) {
            recordBean = (ShopSellMainBean.RecordListBean) getArguments().getSerializable("shop_sell_bean");
        }
    }

    private void bindGoodsInfo() {
        // Each of the three DTOs may be absent; a missing one leaves its views as the layout set
        // them.
        ShopSellMainBean.RecordListBean.BuyMainDTOBean buyMainDTOBean = recordBean.buyMainDTO;
        ShopSellMainBean.RecordListBean.BuyNumDTOBean buyNumDTOBean = recordBean.buyNumDTO;
        ShopSellMainBean.RecordListBean.BuySpecDTOBean buySpecDTOBean = recordBean.buySpecDTO;
        if (buyMainDTOBean != null) {
            GlideHelper.getInstance().loadImage(getContext(), buyMainDTOBean.headImg, mGoodsIcon, R.drawable.bg_crowd);
            mGoodsTitle.setText(buyMainDTOBean.commodityName);
            cloudBuyProjectId = buyMainDTOBean.cloudBuyProjectId;
        }
        if (buySpecDTOBean != null) {
            mGoodsSpec.setText(buySpecDTOBean.specName);
        }
        // Stock and the cap change only when the server sent a stock value; otherwise stock stays 0
        // and the cap stays -1, which means no cap.
        if (buyNumDTOBean != null && buyNumDTOBean.stock != null) {
            stock = buyNumDTOBean.stock;
            maxCount = stock;
        }
        // The price shows "--" unless giftSpecDTO and its exchangeMoney are present; an
        // exchangeMoney of 12.5, for example, shows as ¥12.50.
        mGoodsExchangePrice.setText("--");
        if (recordBean.giftSpecDTO != null) {
            mGoodsExchangePrice.setText(recordBean.giftSpecDTO.exchangeMoney == null ? "--" : String.format("¥%.2f", recordBean.giftSpecDTO.exchangeMoney));
        }
        // Without stock from the server this reads 0 while the cap stays off.
        mTvTotalNum.setText(String.format("剩余库存%d份", stock));
        if (!TextUtils.isEmpty(mEditCount.getText().toString()))
            mEditCount.setSelection(mEditCount.getText().toString().length());
    }


    //输入框设置监听，限定数量范围
    private void setupCountWatcher() {
        mEditCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The edited text becomes an int through SysUtils and is then clamped; with
                // maxCount 5, typing 8 shows a toast and resets the box to 5.
                int countEditEdxt = SysUtils.handleEditTextFristh(mEditCount, s);
                count = checkCount(countEditEdxt, maxCount, minCount);
                // The listener is removed while the clamped value is written back, because setText
                // would otherwise re-enter afterTextChanged; it is re-added once the cursor is at
                // the end.
                mEditCount.removeTextChangedListener(this);
                mEditCount.setText(String.valueOf(count));
                mEditCount.setSelection(String.valueOf(count).length());
                mEditCount.addTextChangedListener(this);
            }
        });

    }

    @OnClick({R.id.edit_sub, R.id.edit_add, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_sub:
                changeCount(false);
                break;
            case R.id.edit_add:
                changeCount(true);
                break;
            case R.id.tv_submit:
                validateAndSubmit();
                break;
        }
    }


    //检查输入框输入的份数,过滤非法值
    private int checkCount(int countEditext, int maxCount, int minCount) {
        if (maxCount >= 0 && countEditext > maxCount) {
            Toast.makeText(getContext(), "最高可选择:" + maxCount + "份", Toast.LENGTH_SHORT).show();
            return maxCount;
        }
        if (countEditext != 0 && countEditext < minCount) {
            Toast.makeText(getContext(), "最小选择份数:" + minCount, Toast.LENGTH_SHORT).show();
            // The low value is kept so typing can continue; validateAndSubmit rejects it if it is
            // still too small.
            return countEditext;
        }
        return countEditext;
    }

    //点击加减按钮，改变购买份数
    private void changeCount(boolean isIncreate) {
        if (isIncreate) {
            if (maxCount >= 0 && count + 1 > maxCount) {
                Toast.makeText(getContext(), "最高可选择" + maxCount + "份", Toast.LENGTH_SHORT).show();
                return;
            }
            if (count < minCount) {
                count = minCount;
            } else {
                count++;
            }

        } else {
            if ((count - 1) < minCount) {
                count = 0;
            } else {
                count--;
            }
        }
        // Writing the text fires the count watcher, which checks the value through checkCount
        // again.
        mEditCount.setText(String.valueOf(count));
        mEditCount.setSelection(mEditCount.getText().toString().length());
    }

    //提交订单
    private void submitExchange() {
        // The loader is created on the first submit and reused afterwards.
        if (crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        // Requests the cash exchange for count units of cloudBuyProjectId, with the type "CASH".
        RxHelper.toSubscribe(crowdLoader.receiveGift(cloudBuyProjectId + "", count, "CASH", null), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object t) {
                // Listeners refresh for this shopSellType before the host activity closes.
                EventBus2.post(new EventMessages.SellRefreshEvent(shopSellType));
                getActivity().finish();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The error message "detail is null" is handled like success, with a refresh and
                // close. message must be non-null here.
                if (message.equals("detail is null")) {
                    EventBus2.post(new EventMessages.SellRefreshEvent(shopSellType));
                    getActivity().finish();
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    /**
     * Submits only when count is above 0 and at least minCount; otherwise a toast names the rule
     * that failed.
     */
    private void validateAndSubmit() {
        //检查数量，生成订单，必须大于0
        if (count > 0) {
            //判断购买的数量不能小于最小份数限制
            if (count >= minCount) {
                submitExchange();
            } else {
                toast("输入份数小于最小份数！");
            }
        } else {
            toast("请输入折算现金的份数");
        }
    }
}
