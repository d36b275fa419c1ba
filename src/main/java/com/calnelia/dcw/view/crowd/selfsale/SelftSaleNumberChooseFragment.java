/*
 * Lets the user choose how many shares of a presale product to order through two channels,
 * platform purchase and self-pickup sale, then opens an order-confirm screen. initData reads a
 * CloudDetailBean from the fragment arguments, and bindProductDetail fills the product card, sets
 * each channel's minimum and maximum, and shows the remaining-quantity and gift texts. The
 * plus/minus buttons (adjustCount) and typed input (AmountWatcher) both change the shared fields
 * platformCount and selftSupportCount. Each accepted change ends in refreshTotals, which
 * recomputes totalCount, totalPrice and the gift hint. The submit button checks those counts
 * before routing on, and a matching result from the next screen closes the host activity.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.CloudDetailBean;
import com.calnelia.dcw.bean.crowd.CloudProDetail;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnBindViewListener;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

@Route(path = "/crowd/selfsale/SelftSaleNumberChooseFragment")
public class SelftSaleNumberChooseFragment extends BaseNoLazyFragment {

    @BindView(R.id.platform_add)
    ImageView mPlatformAdd;
    @BindView(R.id.platform_edit)
    EditText mPlatformEdit;
    @BindView(R.id.platform_sub)
    ImageView mPlatformSub;
    @BindView(R.id.platform_left_numb)
    TextView mPlatformLeftNumb;
    @BindView(R.id.gift_condition)
    TextView mGiftCondition;
    @BindView(R.id.gift_name)
    TextView mGiftName;
    @BindView(R.id.view_split)
    View mViewSplit;
    private  CommonDialogFragment dialog;
    /**
     * Platform-channel limits and current count. The max stays 0 unless cashMaxCount is positive,
     * and the min stays 0 unless cashMinCount is present.
     */
    int platformMaxCount = 0;
    int platformMinCount = 0;
    int platformCount = 0;
    int spareIntD = 0;

    /**
     * Self-pickup counterparts of the platform fields. setupSelftSupportLimit falls back to
     * totalLeftNum for the max when entityMaxCount is missing or not positive.
     */
    int selftSupportMaxCount = 0;
    int selftSupportMinCount = 0;
    int selftSupportCount = 0;
    int spareIntH = 0;
    @BindView(R.id.selft_support_min)
    TextView mSelftSupportMin;
    @BindView(R.id.tv_old_tip)
    TextView mTvOldTip;
    /**
     * totalLeftNum is the product's leftNum when that is positive and is the cap checked on
     * submit. remainingTotal copies it after binding and is used only for the remaining-share
     * text.
     */
    private int remainingTotal = 0;
    private int totalLeftNum = 0;

    private CloudProDetail proDetail;
    @BindView(R.id.select_question)
    ImageView mSelectQuestion;
    @BindView(R.id.goods_space)
    TextView mGoodsSpace;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_time)
    TextView mGoodsTime;
    @BindView(R.id.goods_price_name)
    TextView mGoodsPriceName;
    @BindView(R.id.goods_time_name)
    TextView mGoodsTimeName;

    @BindView(R.id.rl_platform)
    RelativeLayout mRlPlatform;
    @BindView(R.id.selft_support_edit)
    EditText mSelftSupportEdit;
    @BindView(R.id.selft_support_left_numb)
    TextView mSelftSupportLeftNumb;
    @BindView(R.id.selft_support_condition)
    TextView mSelftSupportCondition;
    @BindView(R.id.selft_support_title)
    TextView mSelftSupportTitle;
    @BindView(R.id.reserve_condition_layout)
    LinearLayout mReserveConditionLayout;
    @BindView(R.id.select_discount_ll)
    ConstraintLayout mSelectDiscountLl;
    @BindView(R.id.rl_numb)
    RelativeLayout mRlNumb;
    @BindView(R.id.total_numb)
    TextView mTotalNumb;
    @BindView(R.id.total_numb_name)
    TextView mTotalNumbName;
    @BindView(R.id.remain_total)
    TextView mRemainTotal;
    @BindView(R.id.total_count)
    TextView mTotalCount;
    @BindView(R.id.total_count_name)
    TextView mTotalCountName;

    /**
     * Gift settings copied from proDetail. Each keeps its default (0 or null) when the bean's
     * value is null.
     */
    private String giftType;
    private double giftStartMoney;
    private int giftNumCeiling;
    private int giftNum;
    private double userInvestMoney;
    private int spareIntX;
    private double totalAmount;
    /**
     * Holds the pair returned by SysUtils.divideAndRemainder. Index 0 is used as the number of
     * whole gift thresholds reached, and index 1 as the amount past the last threshold.
     */
    private BigDecimal[] divideResult;
    private boolean hasGift = false;
    private int giftCount = 0;
    private double gapToNextGift;
    /**
     * Set only while each discount row is built in showDiscounts, and cleared right after that row
     * is added.
     */
    private WeakReference<SelftSaleDiscountItemLayout> discountItemRef;

    /**
     * Kept as fields so afterTextChanged can re-attach the same instance after it writes the
     * cleaned value back.
     */
    private AmountWatcher platformWatcher;
    private AmountWatcher selftSupportWatcher;
    /**
     * 输入框内容变化监听器
     */
    public class AmountWatcher implements TextWatcher {
        /**
         * Chooses which EditText, count and limits this watcher works on. initView creates one
         * instance for each input field.
         */
        private boolean isPlatform = true;

        public AmountWatcher(boolean isPlatform) {
            this.isPlatform = isPlatform;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Parses the text, clamps it with validateCountInput and writes the result back with
            // the cursor at the end. Text that is not a valid int, such as one beyond int range,
            // makes Integer.valueOf throw. The catch below only prints it, so the counts keep
            // their previous values.
            try {
                if (isPlatform) {
                    int cashCount = parseCountInput(mPlatformEdit, s);
                    platformCount = validateCountInput(cashCount, platformMaxCount, platformMinCount);
                    // The watcher is detached around setText. Otherwise writing the normalized
                    // number would fire afterTextChanged again on every write.
                    mPlatformEdit.removeTextChangedListener(this);
                    mPlatformEdit.setText(String.valueOf(platformCount));
                    mPlatformEdit.setSelection(String.valueOf(platformCount).length());
                    mPlatformEdit.addTextChangedListener(platformWatcher);
                } else {
                    int entityCount = parseCountInput(mSelftSupportEdit, s);
                    selftSupportCount = validateCountInput(entityCount, selftSupportMaxCount, selftSupportMinCount);
                    mSelftSupportEdit.removeTextChangedListener(this);
                    mSelftSupportEdit.setText(String.valueOf(selftSupportCount));
                    mSelftSupportEdit.setSelection(String.valueOf(selftSupportCount).length());
                    mSelftSupportEdit.addTextChangedListener(selftSupportWatcher);
                }
                // Runs after either branch so the totals and gift hint follow the typed value.
                refreshTotals();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private int checkInputCount(EditText editText, int max, int min) {
        int count = 0;
        String inputCount = editText.getText().toString();
        if (!TextUtils.isEmpty(inputCount) && Integer.valueOf(inputCount) > 0) {
            count = Integer.valueOf(inputCount);
            if (count < min) {
                Toast.makeText(getContext(), min + "份起购", Toast.LENGTH_SHORT).show();
            } else if (count > max) {
                Toast.makeText(getContext(), "最多可选择:" + max + "份", Toast.LENGTH_SHORT).show();
                count = max;
            }
        }
        return count;
    }

    /**
     * Above max, the value is clamped to max with a toast. Below min but not zero, it only toasts
     * and keeps the value, so the submit check blocks it later. Zero passes silently and means the
     * channel is unused. For example, with max 10 and min 3: 15 becomes 10, 2 stays 2 with a
     * toast, and 0 stays 0.
     */
    private int validateCountInput(int count, int max, int min) {
        if (count>max){
            Toast.makeText(getContext(),"最高可选择:"+max+"份",Toast.LENGTH_SHORT).show();
            count = max;
        }
        else if (count!=0&&count<min){
            Toast.makeText(getContext(),"最小选择份数:"+min,Toast.LENGTH_SHORT).show();
        }
        return count;
    }

    /**
     * Reads the field's current text and returns 0 when it is empty. If the text is longer than
     * one character and starts with "0", the first character is dropped and written back, e.g.
     * "05" becomes "5". That setText runs while the watcher is still attached, so afterTextChanged
     * re-enters with the shortened text.
     */
    private int parseCountInput(EditText editText,Editable s) {
        int count = 0;
        String inputCount = editText.getText().toString();
        if (!TextUtils.isEmpty(inputCount)) {
            if (s.length() > 1 && s.toString().indexOf("0") == 0) {//第一个位置如果是0，则去掉。
                inputCount = inputCount.substring(1, inputCount.length());
                editText.setText(inputCount);
                editText.setSelection(editText.getText().toString().length());
            }
            count = Integer.valueOf(inputCount);
        }
        return count;
    }

    @Override
    protected void initView() {
        super.initView();
        // The watchers are attached before any data is bound. Every later setText on these fields,
        // including those in adjustCount, passes through them.
        platformWatcher = new AmountWatcher(true);
        selftSupportWatcher = new AmountWatcher(false);
        mPlatformEdit.addTextChangedListener(platformWatcher);
        mSelftSupportEdit.addTextChangedListener(selftSupportWatcher);
        mPlatformEdit.clearFocus();
        mSelftSupportEdit.clearFocus();

        // Sizes the product image from the screen width so it scales with the device. The height
        // is derived from the same width.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mGoodsIcon.getLayoutParams();
        lp.width = (int) (SysUtils.getScreenSize(getContext())[0] * 0.3277311f);

        lp.height = (int) (SysUtils.getScreenSize(getContext())[0] * 0.3120f * 0.7905983f);
        mGoodsIcon.setLayoutParams(lp);
        // These sections stay hidden until bindProductDetail or showDiscounts has data to show.
        // Missing or wrong arguments therefore leave them hidden.
        mSelectDiscountLl.setVisibility(View.GONE);
        mDiscountLayout.setVisibility(View.GONE);
        mReserveConditionLayout.setVisibility(View.GONE);
        mSumbt.setVisibility(View.GONE);
        mRlNumb.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        try {
            // The "data" argument must be a CloudDetailBean, otherwise nothing is bound. If the
            // arguments are absent, the resulting NullPointerException is caught and printed.
            if (getArguments().getSerializable("data") != null && getArguments().getSerializable("data") instanceof CloudDetailBean) {
                detail = (CloudDetailBean) getArguments().getSerializable("data");
                // Without recordList the product card, limits and totals row are never bound. The
                // discount list is still handled on its own.
                if (detail.recordList != null) {// 云购信息
                    projectId = detail.recordList.projectId;
                    proDetail = detail.recordList;
                    bindProductDetail();
                }

                if (detail.discountInfoList != null) {
                    showDiscounts();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The toolbar back arrow behaves like the system back key through the host activity.
        mToolbar.setNavigationOnClickListener((View v) -> onBackClicked(v));
        mToolbarTitle.setText("选择份数");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.color_000000));
    }

    private void onBackClicked(View v) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    private CloudDetailBean detail ;
    private String projectId;
    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_status)
    TextView mGoodsStatus;
    @BindView(R.id.discount_title)
    TextView mDiscountTitle;
    @BindView(R.id.discount_numb)
    TextView mDiscountNumb;
    @BindView(R.id.discount_visi)
    ImageView mDiscountVisi;
    @BindView(R.id.discount_layout)
    LinearLayout mDiscountLayout;
    @BindView(R.id.rl_selft_support)
    RelativeLayout mRlSelftSupport;
    @BindView(R.id.rl_total)
    RelativeLayout mRlTotal;
    @BindView(R.id.selft_support_add)
    ImageView mSelftSupportAdd;
    @BindView(R.id.selft_support_sub)
    ImageView mSelftSupportSub;
    @BindView(R.id.sumbt)
    TextView mSumbt;
    @BindView(R.id.select_title)
    TextView mSelectTitle;
    @BindView(R.id.select_explain)
    TextView mSelectExplain;

    @BindView(R.id.platform_title)
    TextView mPlatformTitle;
    @BindView(R.id.platform_min)
    TextView mPlatformMin;
    @BindView(R.id.platform_condition)
    TextView mPlatformCondition;
    private double totalPrice;
    private int totalCount;

    private void bindProductDetail() {
        // The old-user tip is shown only when whetherShopBuyMain is false.
        mTvOldTip.setVisibility(proDetail.whetherShopBuyMain?View.GONE:View.VISIBLE);
        String img = "";
        // images may be a comma-separated list, and only the first entry is loaded: "a.jpg,b.jpg"
        // loads a.jpg. An empty value passes "" to GlideHelper together with bg_crowd.
        if (!TextUtils.isEmpty(proDetail.images)) {
            if (proDetail.images.contains(",")) {
                img = proDetail.images.split(",")[0];
            } else img = proDetail.images;
        }
        GlideHelper.getInstance().loadImage(getActivity(), img, mGoodsIcon, R.drawable.bg_crowd);
        if (proDetail.projectName != null) mGoodsTitle.setText(proDetail.projectName);
        if (proDetail.preSaleSpec != null) mGoodsSpace.setText(proDetail.preSaleSpec);
        if (proDetail.preSalePrice != null) mGoodsPrice.setText("¥" + proDetail.preSalePrice + "/份");
        if (proDetail.produceDays != null) mGoodsTime.setText(proDetail.produceDays +"天");
        // totalLeftNum must be set before the limit setup below, because setupSelftSupportLimit
        // uses it as a fallback max. A leftNum of 0 or less leaves it at 0, which makes any
        // positive total fail the submit check.
        if (proDetail.leftNum > 0) totalLeftNum = proDetail.leftNum;

        // CASH_SALE shows only the platform row, ENTITY_SALE shows only the self-pickup row, and
        // any other saleType, null included, shows both with their limits.
        if ("CASH_SALE".equals(proDetail.saleType)) {
            mViewSplit.setVisibility(View.GONE);
            mRlSelftSupport.setVisibility(View.GONE);
            setupPlatformLimit();
        } else if ("ENTITY_SALE".equals(proDetail.saleType)) {
            mViewSplit.setVisibility(View.GONE);
            mRlPlatform.setVisibility(View.GONE);
            setupSelftSupportLimit();
        }else {
            setupPlatformLimit();
            setupSelftSupportLimit();
        }

        // When sale numbers are unlimited, the per-channel remaining labels are hidden. This
        // overrides the VISIBLE set by the setup methods just above.
        if (!proDetail.whetherLimitSaleNum){
            mPlatformLeftNumb.setVisibility(View.GONE);
            mSelftSupportLeftNumb.setVisibility(View.GONE);

        }
        remainingTotal = totalLeftNum;

        // With limits on, the text shows usableNum when it is at least 1 and is hidden otherwise.
        // Without limits, CLOUD_BUY_PRO projects show only usableNum (0 when it is null or below
        // 1), and other projects also show remainingTotal. For example, unlimited with
        // remainingTotal 50 and usableNum 8 gives "(总剩余50份,当前余额可订8份)".
        if (proDetail.whetherLimitSaleNum) {//是否限制购买份数  --->显示当前用户可订份数
            if (detail.usableNum != null && detail.usableNum >= 1) {
                mRemainTotal.setText(String.format("(当前余额可订%s份)", detail.usableNum + ""));
            }else {
                mRemainTotal.setVisibility(View.GONE);
            }
        } else {
            if (detail.usableNum != null && detail.usableNum >= 1) {
                if (proDetail!=null&& "CLOUD_BUY_PRO".equals(proDetail.cloudBuyProjectType)) {
                    mRemainTotal.setText(String.format("(当前余额可订%s份)", detail.usableNum + ""));
                }else {

                    mRemainTotal.setText(String.format("(总剩余%s份,当前余额可订%s份)", remainingTotal + "", detail.usableNum + ""));
                }
            } else {
                if (proDetail!=null&&"CLOUD_BUY_PRO".equals(proDetail.cloudBuyProjectType)) {
                    mRemainTotal.setText(String.format("(当前余额可订%s份)", 0 + ""));
                }else {
                    mRemainTotal.setText(String.format("(总剩余%s份)", remainingTotal + ""));
                }
            }
        }

        // Html.fromHtml turns the server's markup into styled text for the condition label.
        if (!TextUtils.isEmpty(detail.cloudBuyMannerExplainText)) {
            mPlatformCondition.setText(Html.fromHtml(detail.cloudBuyMannerExplainText));
        }
        mReserveConditionLayout.setVisibility(View.VISIBLE);
        mSumbt.setVisibility(View.VISIBLE);

        //礼品
        giftType = proDetail.giftType;
        // The bean holds nullable wrappers, so each is unboxed only when present to avoid a
        // NullPointerException.
        if (proDetail.giftStartMoney != null) giftStartMoney = proDetail.giftStartMoney;
        if (proDetail.giftNumCeiling != null) giftNumCeiling = proDetail.giftNumCeiling;
        if (proDetail.giftNum != null) giftNum = proDetail.giftNum;
        if (proDetail.userInvestMoney != null) userInvestMoney = proDetail.userInvestMoney;

        // With no giftType the gift row is hidden. Otherwise hasGift makes refreshTotals recompute
        // the gift hint on every count change.
        if (giftType == null) {
            mGiftCondition.setVisibility(View.GONE);
            mGiftName.setVisibility(View.GONE);
            hasGift = false;
        } else {
            hasGift = true;
            setGiftCondition();
        }
        mRlNumb.setVisibility(View.VISIBLE);
    }


    /**
     * 设置平台内购买的份数限制
     */
    private void setupPlatformLimit() {
        //平台最高最少限制
        if (proDetail.cashMaxCount!=null && proDetail.cashMaxCount>0){//可选择的最高数
            // Only a positive cashMaxCount sets the max and the remaining label. Otherwise
            // platformMaxCount stays 0, so the plus button only shows the max toast and typed
            // values clamp to 0.
            platformMaxCount = proDetail.cashMaxCount;
            mPlatformLeftNumb.setText(String.format("剩余%d份",platformMaxCount));
        }
        // A minimum of zero is accepted and shown as "0份起订".
        if (proDetail.cashMinCount!=null && proDetail.cashMinCount>=0){
            mPlatformMin.setText(String.format("%d份起订",proDetail.cashMinCount));
            platformMinCount = proDetail.cashMinCount;
        }
        mPlatformLeftNumb.setVisibility(View.VISIBLE);
    }

    private void setupSelftSupportLimit() {
        //自提自售限制
        if (proDetail.entityMaxCount!=null && proDetail.entityMaxCount>0){
            // A positive entityMaxCount becomes both the cap and the remaining label.
            selftSupportMaxCount = proDetail.entityMaxCount;
            mSelftSupportLeftNumb.setText(String.format("剩余%d份",selftSupportMaxCount));
        }else {
            // Falls back to the product's remaining total, so the self-pickup channel is never
            // left with a 0 cap while stock remains.
            selftSupportMaxCount = totalLeftNum;
        }
        if (proDetail.entityMinCount!=null && proDetail.entityMinCount>=0){
            mSelftSupportMin.setText(String.format("%d份起订",proDetail.entityMinCount));
            selftSupportMinCount = proDetail.entityMinCount;
        }
        mSelftSupportLeftNumb.setVisibility(View.VISIBLE);
    }

    private void showDiscounts() {
        // Clears earlier rows so that calling this again does not duplicate entries.
        mDiscountLayout.removeAllViews();

        if (detail.discountInfoList != null && detail.discountInfoList.size() > 0) {
            mSelectDiscountLl.setVisibility(View.VISIBLE);
            // The header shows the number of discounts, e.g. 3 entries give "3个优惠".
            mDiscountNumb.setText(detail.discountInfoList.size() + "个优惠");
            for (CloudDetailBean.DiscountInfo discountInfo : detail.discountInfoList) {
                SelftSaleDiscountItemLayout discItem = new SelftSaleDiscountItemLayout(this.getContext());
                discountItemRef = new WeakReference<>(discItem);
                String discountTag = "";
                // FREE_SHIP and GIFT get tags. Any other type keeps an empty tag but still adds a
                // row with its concise text.
                if ("FREE_SHIP".equals(discountInfo.discountType))//包邮
                    discountTag = "包邮";
                else if ("GIFT".equals(discountInfo.discountType)) {//赠品
                    discountTag = "赠品";
                }
                discItem.setGiftInfo(discountTag, discountInfo.concise);
                discItem.setViewVisi(View.GONE);

                mDiscountLayout.addView(discItem);
                discountItemRef = null;
            }
        }
    }

    @OnClick({R.id.discount_visi, R.id.platform_add, R.id.platform_sub, R.id.selft_support_add, R.id.selft_support_sub, R.id.sumbt, R.id.select_question})
    public void onViewClicked(View view) {
        // The four plus/minus buttons map to adjustCount's (isPlatform, isAdd) pairs.
        switch (view.getId()) {
            case R.id.platform_add: //添加平台内购买
                adjustCount(true, true);
                break;
            case R.id.platform_sub://减少平台内购买
                adjustCount(true, false);
                break;
            case R.id.selft_support_add: //添加自提自售
                adjustCount(false, true);
                break;
            case R.id.selft_support_sub://减少自提自售
                adjustCount(false, false);
                break;

            case R.id.sumbt:
                // Checks run in order: nothing chosen, platform below its minimum, self-pickup
                // below its minimum, then total above totalLeftNum. A channel at 0 skips its
                // minimum check. For example, with platformMinCount 5 and platformCount 3, it
                // shows "渠道收购5份起订".
                if (totalCount == 0) {
                    Toast.makeText(getContext(), "请先选择购买份数", Toast.LENGTH_SHORT).show();
                } else if (platformCount < platformMinCount && platformCount > 0) {
                    Toast.makeText(getContext(), "渠道收购" + platformMinCount + "份起订", Toast.LENGTH_SHORT).show();
                } else if (selftSupportCount < selftSupportMinCount && selftSupportCount > 0) {
                    Toast.makeText(getContext(), "自提售卖" + selftSupportMinCount + "份起订", Toast.LENGTH_SHORT).show();
                } else if (totalCount > totalLeftNum) {
                    Toast.makeText(getContext(), "购买份数超过剩余总份数", Toast.LENGTH_SHORT).show();
                } else {
                    // Opens the confirm screen with request code 8888, which onActivityResult
                    // matches. totalPrice is sent under the key "totalCount", together with both
                    // channel counts and the contract text.
                    if (detail != null)
                        ARouter.getInstance().build("/crowd/selfsale/SelftSaleOrederQureFragment")
                                .withSerializable("data", proDetail)
                                .withDouble("totalCount", totalPrice)
                                .withInt("platFormSelect", platformCount)
                                .withInt("selftSaleSelect", selftSupportCount)
                                .withString("contractRichText", detail.contractRichText)
                                .navigation(getActivity(),8888);
                }

                break;
            case R.id.select_question: //问号弹窗
                showPresellDialog();
                break;
            case R.id.discount_visi:
                // The icon's selected state doubles as the expanded flag for the discount list.
                mDiscountVisi.setSelected(!mDiscountVisi.isSelected());
                mDiscountLayout.setVisibility(mDiscountVisi.isSelected() ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void refreshTotals() {
        // For example, 2 platform plus 3 self-pickup shares at preSalePrice "12.5" give 62.5
        // before SysUtils.calculateProfit, whose result is parsed back to a double. When
        // preSalePrice is empty, totalPrice keeps its previous value.
        totalCount = platformCount+selftSupportCount;
        if (proDetail!=null&&!TextUtils.isEmpty(proDetail.preSalePrice)){
            double priceTotle = totalCount*Double.valueOf(proDetail.preSalePrice);
            totalPrice = Double.valueOf(SysUtils.calculateProfit(priceTotle));
        }
        mTotalNumb.setText(totalCount+"份");
        mTotalCount.setText("¥" + totalPrice);
        // 刷新礼品
        if (hasGift) setGiftCondition();
    }


    /**
     * 选择份数
     * @param isPlatform  true: 平台收购； false:自提售卖
     * @param isAdd true:添加；false:减少
     */
    private void adjustCount(boolean isPlatform, boolean isAdd) {
        // An add is refused when one more would exceed the max. Below the minimum, the count jumps
        // straight to the minimum. For example, with min 5 and max 20, 0 becomes 5, 5 becomes 6,
        // and 20 shows the toast.
        if (isAdd) {//添加
            if (isPlatform) {
                if (platformCount + 1 > platformMaxCount) {
                    Toast.makeText(getContext(), "最高可选择" + platformMaxCount + "份", Toast.LENGTH_SHORT).show();
                } else {
                    if (platformCount<platformMinCount) {
                        platformCount = platformMinCount;
                    }else {
                        ++platformCount;
                    }

                    // Totals are refreshed before setText. The setText then fires the watcher,
                    // which re-validates the same value and refreshes again.
                    refreshTotals();
                    mPlatformEdit.setText(String.valueOf(platformCount));
                    mPlatformEdit.setSelection(mPlatformEdit.getText().toString().length());
                }
            } else {
                if (selftSupportCount + 1 > selftSupportMaxCount) {
                    Toast.makeText(getContext(), "最高可选择" + selftSupportMaxCount + "份", Toast.LENGTH_SHORT).show();
                } else {
                    if (selftSupportCount<selftSupportMinCount) {
                        selftSupportCount = selftSupportMinCount;
                    } else {
                        ++selftSupportCount;
                    }
                    refreshTotals();
                    mSelftSupportEdit.setText(String.valueOf(selftSupportCount));
                    mSelftSupportEdit.setSelection(mSelftSupportEdit.getText().toString().length());
                }
            }
        } else {//减少
            if (isPlatform) {
                // A subtract that would drop below the minimum resets the count to 0 rather than
                // leaving it under the minimum. For example, with min 5, 5 becomes 0 and 7 becomes
                // 6, and 0 stays 0 whenever the min is not negative.
                if (platformCount-1<platformMinCount) {
                    platformCount = 0;
                }else {
                    --platformCount;
                }

                refreshTotals();
                mPlatformEdit.setText(String.valueOf(platformCount));
                mPlatformEdit.setSelection(mPlatformEdit.getText().toString().length());
            } else {
                if (selftSupportCount-1<selftSupportMinCount) {
                    selftSupportCount = 0;
                }else {
                    --selftSupportCount;
                }
                refreshTotals();
                mSelftSupportEdit.setText(String.valueOf(selftSupportCount));
                mSelftSupportEdit.setSelection(mSelftSupportEdit.getText().toString().length());
            }
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated by the base fragment for this screen.
        return R.layout.fm_selft_sale_number_choose;
    }

    private void setGiftCondition() {
        // 赠品条件：  SINGLE_GIFT :单笔购买满X元 ；其他：按累计购买投资额计算

        if ("SINGLE_GIFT".equals(giftType)) {
            totalAmount = totalPrice;
            divideResult = SysUtils.divideAndRemainder(totalAmount, giftStartMoney);
            giftCount = (int) divideResult[0].doubleValue() + giftNum;
        } else {
            // 已领取的赠品达到上限时不再计算
            if (giftNum >= giftNumCeiling&&giftNumCeiling>0) {
                mGiftCondition.setText(String.format("您已累计获取赠品%d份，不能再获取赠品", giftNum));
                return;
            }

            totalAmount = SysUtils.sum(userInvestMoney, totalPrice);
            divideResult = SysUtils.divideAndRemainder(totalAmount, giftStartMoney);
            giftCount = (int) divideResult[0].doubleValue();
        }

        // The leftover is rounded half-down to 2 decimals and subtracted from the threshold to
        // give the amount still needed. Example: threshold 100, userInvestMoney 150 and totalPrice
        // 120 give a total of 270, with 2 whole thresholds, 70 leftover and a gap of 30.00.
        gapToNextGift = divideResult[1].setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
        gapToNextGift = SysUtils.sub(giftStartMoney, gapToNextGift);

        // Below the first threshold, only the gap is shown. With a ceiling, reaching it shows the
        // gifts still allowed, giftNumCeiling - giftNum. Otherwise the new gifts (giftCount -
        // giftNum) are shown when positive, followed by the gap. Continuing the example with
        // giftNum 1 and no ceiling: "可获赠品1份，再购买30.00元可再获赠1份".
        if (totalAmount < giftStartMoney) {// 第一个礼品也没有达到购买标准时
            mGiftCondition.setText(String.format("再购买%.2f元可获赠赠品1份", gapToNextGift));
        } else if (giftNumCeiling > 0) {//有最高礼品限制
            if (giftCount >= giftNumCeiling) {
                mGiftCondition.setText(String.format("可获赠品%d份", giftNumCeiling - giftNum));
            } else {
                if ((giftCount - giftNum) > 0) {
                    mGiftCondition.setText(String.format("可获赠品%d份，再购买%.2f元可再获赠1份", giftCount - giftNum, gapToNextGift));
                } else {
                    mGiftCondition.setText(String.format("再购买%.2f元可再获赠1份", gapToNextGift));

                }
            }

        } else {
            if ((giftCount - giftNum) > 0) {
                mGiftCondition.setText(String.format("可获赠品%d份，再购买%.2f元可再获赠1份", giftCount - giftNum, gapToNextGift));
            } else {
                mGiftCondition.setText(String.format("再购买%.2f元可再获赠1份", gapToNextGift));

            }
        }
    }

    private void showPresellDialog() {
        // The dialog is built once and reused. Its text is read from detail.cloudBuyPopupText when
        // it binds, and an empty string is used when that text is missing.
        if (dialog==null){
            dialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager()).setLayoutRes(R.layout.dialog_schedule_way)
                    .setScreenWidthAspect(mActivity,0.9f).
                            setDimAmount(0.8f).setCancelableOutside(true).setDialogAnimationRes(R.style.dialogAnim).addOnClickListener(new int[]{R.id.tv_confirm})
                    .setOnBindViewListener(new OnBindViewListener() {
                        @Override
                        public void bindView(DialogViewHolder holder) {
                            holder.setText(R.id.tv_presell_explain,detail!=null&&!TextUtils.isEmpty(detail.cloudBuyPopupText)?
                                    Html.fromHtml(detail.cloudBuyPopupText):"");
                        }
                    }).setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment fragment) {
                            switch (v.getId()){
                                case R.id.tv_confirm://确定

                                    // The confirm button closes the dialog through the cached
                                    // field, so the same instance can be shown again.
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).setGravity(Gravity.CENTER).create();
        }

        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 6666 result from the confirm screen opened with 8888 is passed up with the same code,
        // and the host activity finishes.
        if (requestCode==8888&&resultCode==6666){
            getActivity().setResult(6666);
            getActivity().finish();
        }
    }
}
