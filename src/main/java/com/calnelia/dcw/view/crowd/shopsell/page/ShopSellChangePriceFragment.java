/*
 * Lets a seller change the price of a listed item, put it back on sale (grounding) or pause its
 * sale. initView injects the routed arguments, reads the record bean and sets up the views;
 * bindGoodsInfo then shows the goods and takes maxPrice from that bean. Submit checks the typed
 * price against maxPrice and opens a confirmation dialog. Its confirm button calls changePrice or
 * stopSale on CrowdLoader, chosen by the action field. onActionSuccess relabels the buttons, moves
 * action to its next state and sets hasChanged, so onBackPressed posts a SellRefreshEvent for the
 * list.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.ShopSellMainBean;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.event.EventBus2;
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DoubleInputFilter;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

/**
 * 售卖列表 - 改价/下架
 *
 */
@Route(path = "/shopsell/ShopSellChangePriceFragment")
public class ShopSellChangePriceFragment extends BaseNoLazyFragment {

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
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.edit_price)
    EditText mEditPrice;
    @BindView(R.id.advance_layout)
    View mAdvanceLayout;
    @BindView(R.id.advance_div)
    View mAdvanceDiv;
    @BindView(R.id.priview_price)
    TextView mPriviewPrice;
    @BindView(R.id.tv_gif_price)
    TextView mTvGifPrice;
    @BindView(R.id.privew_name)
    TextView mPrivewName;
    @BindView(R.id.edit_count)
    EditText mEditCount;
    @BindView(R.id.count_layout)
    LinearLayout mCountLayout;
    @BindView(R.id.count_div)
    View mCountDiv;
    @BindView(R.id.price_name)
    TextView mPriceName;
    @BindView(R.id.tv_stopsell)
    TextView mTvStopsell;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_channel_sales)
    TextView mTvChannelSale;
    /**
     * A value of 1 hides the tip and channel-sale views; 0 shows the gift spec exchange money and
     * enables the maxPrice limit; any nonzero value previews preSalePrice instead.
     */
    @Autowired(name = "shop_sell_type")
    int shopSellType;
    @Autowired(name = "isGrounding")
    boolean isGrounding; //是否上架商家售卖
    /**
     * Comes from the "shop_sell_bean" argument and may stay null; then bindGoodsInfo shows
     * nothing, buySpecId stays 0 and buyMainId stays null.
     */
    ShopSellMainBean.RecordListBean recordBean;

    /**
     * Spec id sent to changePrice; it keeps 0 when buySpec or its id is absent.
     */
    private int buySpecId;
    private CrowdLoader crowdLoader;
    private CommonDialogFragment dialog;
    /**
     * Parsed from the price field in checkAndSubmitPrice, then used in the confirm text, the
     * changePrice request and the price shown after success.
     */
    private double price;
    /**
     * Zero means no limit, because the check requires maxPrice > 0; it is only set when
     * shopSellType is 0.
     */
    private double maxPrice = 0.0; //改价最大可修改的价格
    /**
     * The price watcher keeps this symbol at the front, and checkAndSubmitPrice strips it before
     * parsing.
     */
    private String currencySymbol = "¥";
    private int stock = 0;
    /**
     * Set by any successful call and read in onBackPressed to decide on a list refresh.
     */
    private boolean hasChanged = false; //表示数据被改变了

    /**
     * Boxed, so it stays null when the record has no buyMain; it is passed as is to stopSale.
     */
    private Integer buyMainId;
    /**
     * Loaded in setupViews and applied to the cancel button of every confirm dialog.
     */
    private Drawable cancelBackground;

    private static final String ACTION_CHANGE_PRICE = "action_changePrice";
    private static final String ACTION_GROUNDING = "action_grounding";
    private static final String ACTION_STOP = "action_stop";
    /**
     * Starts as change price, or grounding when isGrounding. The stop button sets stop; a price
     * submit sets a stop still pending back to change price.
     * onActionSuccess moves stop to grounding and grounding to change price.
     */
    private String action = ACTION_CHANGE_PRICE;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onNavigationClick);
        mToolbarTitle.setText("编辑售卖");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_3));
    }

    private void onNavigationClick(View v){
        onBackPressed();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_shop_sell_change_price;
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before setupViews, which reads isGrounding and shopSellType to pick the start
        // action and visibilities.
        ARouter.getInstance().inject(this);
        loadArguments();
        setupViews();
    }

    private void loadArguments() {
        if (getArguments().containsKey("shop_sell_bean")) {
            // The stored value must be a RecordListBean or the cast fails.
            recordBean = (ShopSellMainBean.RecordListBean) getArguments().getSerializable("shop_sell_bean");
        }
    }

    private void addPriceTextWatcher() {
        // Keeps the text in the form symbol-then-amount while the user types.
        mEditPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 保证金额始终以货币符号开头
                if (s.length() > 0) {
                    if (!s.toString().contains(currencySymbol)) {
                        // The watcher detaches before setText so its own edit doesn't re-enter
                        // afterTextChanged, and reattaches after.
                        mEditPrice.removeTextChangedListener(this);
                        String amount = SysUtils.addZero(s.toString());
                        mEditPrice.setText(currencySymbol + amount);
                        int len = mEditPrice.getText().toString().length();
                        // The cursor goes to the end of the rebuilt text.
                        mEditPrice.setSelection(len);
                        mEditPrice.addTextChangedListener(this);
                    } else {
                        int indexSymbol = s.toString().indexOf(currencySymbol);
                        // Only a symbol that is not first is handled; "12¥3" (index 2) becomes "¥"
                        // plus the addZero result with every "¥" removed, while "¥12" (index 0) is
                        // left untouched.
                        if (indexSymbol > 0) {
                            mEditPrice.removeTextChangedListener(this);
                            String amount = s.toString();
                            amount = SysUtils.addZero(amount).replace(currencySymbol, "");
                            String text = currencySymbol + amount;
                            mEditPrice.setText(text);
                            int len = text.length();
                            mEditPrice.setSelection(len);
                            mEditPrice.addTextChangedListener(this);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        bindGoodsInfo();
    }

    private void setupViews() {
        mTvStopsell.setVisibility(View.GONE);
        cancelBackground = getResources().getDrawable(R.drawable.shap_bg_5);
        //设置过滤器，限制小数输入和价格长度
        mEditPrice.setFilters(new InputFilter[]{new DoubleInputFilter(), new InputFilter.LengthFilter(11)});
        //价格
        mPriceName.setText("设置您的销售价格");
        mTvPrice.setVisibility(View.GONE);
        mTvGifPrice.setVisibility(View.VISIBLE);
        mTvChannelSale.setVisibility(View.VISIBLE);
        // The stop button is hidden while the item is off sale, since only grounding applies then.
        mTvStopsell.setVisibility(isGrounding ? View.GONE : View.VISIBLE);
        if (isGrounding) {
            mTvSubmit.setText("立即上架");
            // Off-sale items start in the grounding action, so the first confirm puts them on
            // sale.
            action = ACTION_GROUNDING;
        }
        // Type 1 hides the tip and channel-sale views; any other type relabels the preview as the
        // exchange price.
        if(shopSellType == 1){
            mTvTip.setVisibility(View.GONE);
            mTvChannelSale.setVisibility(View.GONE);
        }else {
            mPrivewName.setText("折现价");
        }
        addPriceTextWatcher();
    }


    private void bindGoodsInfo() {
        // Without a record every field keeps its default: stock 0, maxPrice 0, buySpecId 0.
        if (recordBean == null) return;
        ShopSellMainBean.RecordListBean.BuyMainDTOBean buyMain = recordBean.buyMainDTO;
        ShopSellMainBean.RecordListBean.BuySpecDTOBean buySpec = recordBean.buySpecDTO;
        ShopSellMainBean.RecordListBean.BuyNumDTOBean buyNumDTO = recordBean.buyNumDTO;
        ShopSellMainBean.RecordListBean.GiftSpecDTO giftSpecDTO = recordBean.giftSpecDTO;
        if (buyMain != null) {
            GlideHelper.getInstance().loadImage(getContext(), buyMain.headImg, mGoodsIcon, R.drawable.bg_crowd);
            mGoodsTitle.setText(buyMain.commodityName);
            buyMainId = buyMain.buyMainId; //暂停售卖时使用
        }
        if (buyNumDTO != null) {
            // A null stock is shown as 0.
            stock = buyNumDTO.stock == null ? 0 : buyNumDTO.stock;
            mTvTotalNum.setText(String.format("剩余库存%d份", stock));
        }
        // The exchange money preview applies to type 0 only; other types get preSalePrice below.
        if (giftSpecDTO != null && shopSellType == 0) {
            //折现价
            mPriviewPrice.setText(giftSpecDTO.exchangeMoney == null ? "--" : String.format("¥%.2f", giftSpecDTO.exchangeMoney));
        }
        if (buySpec != null) {
            mGoodsSpec.setText(buySpec.specName);
            // %.2f rounds to two places, e.g. 12.5 shows "当前售价：¥12.50".
            mTvGifPrice.setText(buySpec.specPrice == null ? "当前售价：¥--" : String.format("当前售价：¥%.2f", buySpec.specPrice));
            if(shopSellType != 0){
                // %s prints preSalePrice in its own string form, without rounding to two places.
                mPriviewPrice.setText(buySpec.preSalePrice == null ? "--" : String.format("¥%s", buySpec.preSalePrice));
            }
            if (buySpec.buySpecId != null) {
                buySpecId = buySpec.buySpecId;
            }
        }

        // maxPrice stays 0 (no limit) for other types or when the gift spec has no maxPrice.
        if (shopSellType == 0 && recordBean.giftSpecDTO != null && recordBean.giftSpecDTO.maxPrice != null) {
            maxPrice = recordBean.giftSpecDTO.maxPrice;
        }
    }

    //价格超过可修改的最大范围时提示
    private void showChangePriceDialog() {
        // The limit dialog is built once and reused on later over-limit submits.
        if (dialog == null) {
            dialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_shop_sell_change_price) //根据id设置布局
                    .setScreenWidthAspect(getContext(), 0.6f)
                    .setDimAmount(0.8f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_bt_qure})
                    .setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment dialog) {
                            // This dialog is the callback parameter, which shadows the field of
                            // the same name.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .setGravity(Gravity.CENTER) //设置Dialog所在位置
                    .create();
        }
        dialog.show(); //显示dialog
    }

    //调接口，改价格 / 上架
    private void submitPrice() {
        // Created lazily and shared with submitCrowdOrder.
        if (crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        // Used for both change price and grounding; the request carries buySpecId and the last
        // parsed price.
        RxHelper.toSubscribe(crowdLoader.changePrice(buySpecId, price), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                onActionSuccess();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // The server message "detail is null" is treated as success. All other errors take
                // the default handling.
                if (message.equals("detail is null")) {
                    onActionSuccess(); //提醒修改成功
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    //调接口，暂停售卖
    private void submitCrowdOrder() {
        if (crowdLoader == null) {
            crowdLoader = new CrowdLoader();
        }
        RxHelper.toSubscribe(crowdLoader.stopSale(buyMainId), new LoadingSubscriber(mActivity) {
            @Override
            protected void _onNext(Object o) {
                onActionSuccess();
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Same rule as in submitPrice: this message counts as a successful stop.
                if (message.equals("detail is null")) {
                    onActionSuccess(); //提醒修改成功
                } else {
                    super._onError(message, messageCode, isShow);
                }
            }
        }, true);
    }

    //用户点击保存，提交价格，判断是否超出最大价格
    private void checkAndSubmitPrice(String hint) {
        // Any exception, such as a failed Double.valueOf on text like "¥.", is only printed, so
        // the submit silently stops.
        try {
            if (TextUtils.isEmpty(mEditPrice.getText().toString())) {
                toast(hint);
            } else {
                String amount = mEditPrice.getText().toString();
                // "¥12.5" becomes "12.5", and price becomes 12.5; a field holding only "¥" is left
                // empty and gets the hint toast.
                if (amount.contains(currencySymbol)) {
                    amount = amount.replace(currencySymbol, "");
                }
                if (!TextUtils.isEmpty(amount)) {
                    price = Double.valueOf(amount);
                    // With maxPrice 100, a price of 120 opens the limit dialog and nothing is
                    // sent; price is still stored, though.
                    if (maxPrice > 0 && price > maxPrice) {
                        showChangePriceDialog();
                    } else {
                        showConfirmDialog(true);
                    }
                } else {
                    toast(hint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_stopsell, R.id.tv_submit})
    public void onClick(View view) {
        try {
            int vId = view.getId();
            if (vId == R.id.tv_stopsell) {
                // action is set before confirmation, so a dismissed stop dialog leaves it at stop
                // until submit resets it.
                action = ACTION_STOP;
                showConfirmDialog(false);
            } else if (vId == R.id.tv_submit) {
                // A stop that was not confirmed or did not go through leaves the goods on sale.
                if (ACTION_STOP.equals(action)) {
                    action = ACTION_CHANGE_PRICE;
                }
                //提交价格 进行保存价格
                checkAndSubmitPrice("请输入新的价格");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上架 / 暂停售卖确认dialog
    private void showConfirmDialog(boolean isSell) {
        // Unlike the limit dialog, a new confirm dialog is built on each call.
        new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_shop_sell_grounding) //根据id设置布局
                .setScreenWidthAspect(getContext(), 0.8f)
                .setDimAmount(0.8f)
                .setCancelableOutside(true)
                .setDialogAnimationRes(R.style.dialogAnim)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(DialogViewHolder holder) {
                        View cancel = holder.itemView.findViewById(R.id.tv_canclel);
                        cancel.setBackground(cancelBackground);
                        holder.setText(R.id.tv_title, isSell ? "~ 商家售卖确认~" : "~暂停售卖确认~");
                        // isSell picks the sale wording: type 1 offers resale to friends, other
                        // types a listing in the idle center, e.g. price 12.5 shows "¥12.50";
                        // otherwise the pause text is shown.
                        holder.setText(R.id.tv_content, isSell ? (shopSellType == 1 ? String.format("是否以【¥%.2f】进行上架？上架后即可分享转卖给好友！", price) : String.format("是否确认以【¥%.2f】上架至【闲余中心】进行售卖？", price)) : "暂停后，其它用户将无法购买您的商品，是否暂停？");
                    }
                })
                .addOnClickListener(new int[]{R.id.tv_qure, R.id.tv_canclel})
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(DialogViewHolder holder, View view, CommonDialogFragment dialog) {
                        // Both buttons dismiss the dialog, but only the confirm button sends a
                        // request.
                        if (view.getId() == R.id.tv_qure) {
                            // Change price and grounding both send the price through changePrice.
                            // Stop calls stopSale with buyMainId.
                            if (ACTION_CHANGE_PRICE.equals(action) || ACTION_GROUNDING.equals(action)) {
                                submitPrice();
                            } else {
                                submitCrowdOrder();
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                })
                .create().show();
    }

    //操作成功
    private void onActionSuccess() {
        // Set before the action check, so the list refreshes even when action is empty.
        hasChanged = true;
        if (TextUtils.isEmpty(action)) return;
        String actionMsg = "";
        // Stop leads to grounding and grounding to change price; change price stays as it is.
        switch (action) {
            case ACTION_CHANGE_PRICE: //修改成功
                mTvSubmit.setText("修改价格");
                mTvStopsell.setVisibility(View.VISIBLE);
                actionMsg = "价格修改成功";
                // Shows the submitted price as the new current price.
                mTvGifPrice.setText(String.format("当前售价：¥%.2f", price));
                break;
            case ACTION_STOP: //下架成功
                mTvSubmit.setText("立即上架");
                mTvStopsell.setVisibility(View.GONE);
                // After a stop the next confirm puts the item back on sale via changePrice.
                action = ACTION_GROUNDING;
                actionMsg = "暂停售卖成功";
                break;
            case ACTION_GROUNDING: //上架成功
                mTvSubmit.setText("修改价格");
                mTvStopsell.setVisibility(View.VISIBLE);
                action = ACTION_CHANGE_PRICE;
                actionMsg = "上架成功";
                mTvGifPrice.setText(String.format("当前售价：¥%.2f", price));
                break;
        }
        ToastUtils.showNormalShort(getContext(), actionMsg);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The refresh event is posted after the default back handling.
        super.onBackPressed();
        if (hasChanged) {
            //返回上一层，并且重新刷新列表
            EventBus2.post(new EventMessages.SellRefreshEvent(shopSellType));
        }
    }

}
