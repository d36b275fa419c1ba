/*
 * Shows the settlement page of one small-landlord project. initView injects the routing arguments
 * into fields, and initData then requests the project detail through CrowdLoader with projectId
 * and investId, so injection has to happen first. The response bean is kept in projectDetail and
 * written into the bound views by bindProjectDetail. Each DTO section of the bean drives its own
 * block, which is shown, hidden or filled depending on whether the section is present and on its
 * numeric counts. The click handler reuses projectDetail and the injected ids to open follow-up
 * pages through SmallLandlordsRouter, while the tip popup and the intro dialog are each built once
 * and then reused.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.widget.PopupHelper;
import com.calnelia.framework.dialogfragment.CommonDialogFragment;
import com.calnelia.framework.dialogfragment.base.DialogViewHolder;
import com.calnelia.framework.dialogfragment.listener.OnViewClickListener;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/dcw/SmallLandlordsSettledFragment")
public class SmallLandlordsSettledFragment extends BaseNoLazyFragment {
    /**
     * ButterKnife fills these fields from the layout returned by setLayoutId; they stay null until
     * that binding has run, so bindProjectDetail may only be called once the view exists.
     */
    @BindView(R.id.iv_commodity)
    ImageView mIvCommodity;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_buy_status)
    TextView mTvBuyStatus;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_sale_totalmoney)
    TextView mTvSaleTotalmoney;
    @BindView(R.id.tv_pickup_num)
    TextView mTvPickupNum;
    @BindView(R.id.tv_have_settled_amount)
    TextView mTvHaveSettledAmount;
    @BindView(R.id.tv_wait_settled_amount)
    TextView mTvWaitSettledAmount;
    @BindView(R.id.ll_self_sale)
    LinearLayout mLlSelfSale;
    @BindView(R.id.ll_self_pick)
    LinearLayout mLlSelfPick;
    @BindView(R.id.ll_shop_sell)
    LinearLayout mLlShopSell;
    @BindView(R.id.ll_sale_amount)
    LinearLayout mLlSaleAmount;
    @BindView(R.id.tv_self_pickup_num)
    TextView mTvSelfPickupNum;
    @BindView(R.id.tv_self_pickup_record)
    TextView mTvSelfPickupRecord;
    @BindView(R.id.tv_shop_sell)
    TextView mTvShopSell;
    @BindView(R.id.tv_check_detail)
    TextView mTvCheckDetail;
    @BindView(R.id.tv_self_sale_amount)
    TextView mTvSelfSaleAmount;
    @BindView(R.id.tv_self_store_salenum)
    TextView mTvSelfStoreSalenum;
    @BindView(R.id.tv_self_actualsaleamount_tip)
    TextView mTvSelfActualsaleamountTip;
    @BindView(R.id.tv_self_actualsaleamount)
    TextView mTvSelfActualsaleamount;
    @BindView(R.id.tv_freeze_money)
    TextView mTvFreezeMoney;
    @BindView(R.id.tv_self_channel_saleback)
    TextView mTvSelfChannelSaleback;
    @BindView(R.id.tv_self_salebackamount)
    TextView mTvSelfSalebackamount;
    @BindView(R.id.tv_self_salebackaverage)
    TextView mTvSelfSalebackaverage;
    @BindView(R.id.tv_self_salerecord)
    TextView mTvSelfSalerecord;
    @BindView(R.id.ll_channel_acquisition)
    LinearLayout mLlChannelAcquisition;
    @BindView(R.id.tv_channel_sale_amount)
    TextView mTvChannelSaleAmount;
    @BindView(R.id.tv_channel_opengroup_salenum)
    TextView mTvChannelOpengroupSalenum;
    @BindView(R.id.tv_channel_sale_average)
    TextView mTvChannelSaleAverage;
    @BindView(R.id.tv_channel_actualsaleamount_tip)
    TextView mTvChannelActualsaleamountTip;
    @BindView(R.id.tv_channel_actualsaleamount)
    TextView mTvChannelActualsaleamount;
    @BindView(R.id.layout_group_sell)
    LinearLayout mLayoutGroupSell;
    @BindView(R.id.tv_channel_channel_saleback)
    TextView mTvChannelChannelSaleback;
    @BindView(R.id.tv_channel_salebackamount_tip)
    TextView mTvChannelSalebackamountTip;
    @BindView(R.id.tv_channel_salebackamount)
    TextView mTvChannelSalebackamount;
    @BindView(R.id.tv_channel_salebackavaverage)
    TextView mTvChannelSalebackavaverage;
    @BindView(R.id.ll_prebuy_button)
    LinearLayout mLlPrebuyButton;
    @BindView(R.id.ll_prebuy_detail)
    LinearLayout mLlPrebuyDetail;
    @BindView(R.id.tv_prebuy_num)
    TextView mTvPrebuyNum;
    @BindView(R.id.tv_prebuy_amount)
    TextView mTvPrebuyAmount;
    @BindView(R.id.tv_check_buy_detail)
    TextView mTvCheckBuyDetail;
    @BindView(R.id.ll_self_button)
    LinearLayout mLlSelfButton;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.ll_freze_amount)
    LinearLayout mLlFreezeAmount;
    @BindView(R.id.tv_prebuydetail_continueprebuy)
    TextView mTvPrebuydetailContinueprebuy;
    @BindView(R.id.tv_gift_info)
    TextView mTvGiftInfo;
    @BindView(R.id.tv_check_gift)
    TextView mTvCheckGift;
    @BindView(R.id.ll_gift_info)
    LinearLayout mLlGiftInfo;
    @BindView(R.id.ll_commodity_info)
    LinearLayout mLlCommodityInfo;
    @BindView(R.id.view_split)
    View mViewSplit;
    @BindView(R.id.tv_project_tag)
    TextView mTvProjectTag;

    /**
     * The three route arguments are filled by ARouter.inject in initView under the key names given
     * here, which must match the keys the caller puts in the Bundle.
     */
    @Autowired(name = "PROJECT_NAME")
    String projectName;
    /**
     * The empty default only lasts until injection: Bundle.getString returns null for a missing
     * key, and that null replaces the default.
     */
    @Autowired(name = "projectId")
    String projectId = "";
    @Autowired(name = "investId")
    String investId;

    /**
     * Passed to openPreBuyDetail; initView sets it to empty and nothing else in this class changes
     * it.
     */
    String statusText;

    /**
     * Created on the first call to loadProjectDetail and reused by later calls.
     */
    CrowdLoader projectRepository;

    /**
     * Holds the last detail bean received; it stays null until the first response arrives, and the
     * click handlers check it before opening pages that need it.
     */
    SmallLandProjectDetailBean projectDetail;

    @Override
    protected void initView() {
        super.initView();
        // Reads PROJECT_NAME, projectId and investId from the arguments; loadProjectDetail and
        // initToolBar depend on these fields.
        ARouter.getInstance().inject(this);
        statusText = "";
        mTvBuyStatus.setText(statusText);
    }

    /**
     * Fills every block from one response, one DTO at a time, and an absent DTO leaves its views
     * as they were. The numeric strings are parsed with Integer.valueOf or Long.valueOf, so a
     * non-numeric value throws partway through, and blocks handled later are not updated; the
     * caller catches that exception.
     */
    private void bindProjectDetail(SmallLandProjectDetailBean detail) {
        SmallLandProjectDetailBean.CloudBuyProjectDTOEntity cloudBuyProject = detail.cloudBuyProjectDTO;
        if (cloudBuyProject != null) {
            GlideHelper.getInstance().loadImage(mActivity,
                    cloudBuyProject.coverImage,
                    mIvCommodity, R.drawable.bg_crowd);
            mTvCommodityName.setText(cloudBuyProject.projectName);
            mTvSpec.setText(cloudBuyProject.preSaleSpec);
            // planRepoTime is taken as epoch milliseconds in text form; an empty or null value
            // clears the date, and any other non-numeric text throws NumberFormatException.
            if (!TextUtils.isEmpty(cloudBuyProject.planRepoTime)) {
                mTvDate.setText(DateHelper.convertMillis2Str(Long.valueOf(cloudBuyProject.planRepoTime)));
            } else {
                mTvDate.setText("");
            }
            if ("".equals(cloudBuyProject.cloudBuyProjectType)) {
                mTvProjectTag.setVisibility(View.VISIBLE);
            }
        }
        // Totals for the project; the freeze row is shown only when freezeAmount has text,
        // otherwise the whole row is hidden.
        SmallLandProjectDetailBean.CloudBuyStatisticsDTOEntity cloudBuyStatistics =
                detail.cloudBuyStatisticsDTO;
        if (cloudBuyStatistics != null) {
            mTvSaleTotalmoney.setText(cloudBuyStatistics.amountSum + "");
            mTvPickupNum.setText(TextUtils.isEmpty(cloudBuyStatistics.entitySum) ? "" :
                    String.format("%s", cloudBuyStatistics.entitySum));
            if (!TextUtils.isEmpty(cloudBuyStatistics.freezeAmount)
                    && !cloudBuyStatistics.freezeAmount.equals("")) {
                mLlFreezeAmount.setVisibility(View.VISIBLE);
                mTvHaveSettledAmount.setText(String.format("%s", cloudBuyStatistics.freezeAmount));
            } else {
                mLlFreezeAmount.setVisibility(View.GONE);
            }
        }

        // The && chain is the condition of the ternary and short-circuits: entityNum "3" parses to
        // 3 and gives true, "0" gives false, and an empty value gives false before any parse. The
        // self-sale block appears only when this flag is true and the entity DTO is present.
        boolean isHaveBuySelf = detail.cloudBuyInvestDTO != null && !TextUtils.isEmpty(detail.cloudBuyInvestDTO.entityNum) &&
                Integer.valueOf(detail.cloudBuyInvestDTO.entityNum) > 0 ? true : false;
        if (detail.cloudBuyInvestEntityDTO != null && isHaveBuySelf) {
            mLlSelfSale.setVisibility(View.VISIBLE);
            SmallLandProjectDetailBean.CloudBuyInvestEntityDTOEntity saleData = detail.cloudBuyInvestEntityDTO;
            mTvSelfSaleAmount.setText(String.format("", saleData.preSum, saleData.amountSum));
            mTvSelfPickupNum.setText(TextUtils.isEmpty(saleData.entitySum) ? "" :
                    String.format("%s", saleData.entitySum + ""));
            mTvShopSell.setText(TextUtils.isEmpty(saleData.saleSum) ? "" :
                    String.format("%s", saleData.saleSum + ""));
            mTvSelfActualsaleamount.setText(saleData.soldAmount);
            mTvSelfStoreSalenum.setText(saleData.soldArrivedAmount);
            mTvFreezeMoney.setText(saleData.soldFreezeAmount);

            mTvSelfChannelSaleback.setText(TextUtils.isEmpty(saleData.cashSum) ? "" :
                    String.format("%s", saleData.cashSum + ""));
            mTvSelfSalebackamount.setText(saleData.cashAmount);
            // The per-unit buy-back price comes from the project DTO rather than from the sale
            // data, so it is blank when the project section is missing.
            if (detail.cloudBuyProjectDTO != null &&
                    !TextUtils.isEmpty(detail.cloudBuyProjectDTO.repoPrice)) {
                mTvSelfSalebackaverage.setText(detail.cloudBuyProjectDTO.repoPrice);
            } else {
                mTvSelfSalebackaverage.setText("");
            }
        } else {
            mLlSelfSale.setVisibility(View.GONE);
        }

        // Same test as isHaveBuySelf but on cashNum: "2" shows the channel block, while "0" or an
        // empty value hides it.
        boolean isBuyToShop = detail.cloudBuyInvestDTO != null &&
                !TextUtils.isEmpty(detail.cloudBuyInvestDTO.cashNum)
                && Integer.valueOf(detail.cloudBuyInvestDTO.cashNum) > 0 ? true : false;
        if (detail.cloudBuyInvestCashDTO != null && isBuyToShop) {
            mLlChannelAcquisition.setVisibility(View.VISIBLE);
            SmallLandProjectDetailBean.CloudBuyInvestCashDTOEntity saleData = detail.cloudBuyInvestCashDTO;
            mTvChannelSaleAmount.setText(String.format("", saleData.preSum, saleData.amountSum));
            mTvChannelOpengroupSalenum.setText(TextUtils.isEmpty(saleData.soldNum) ? "" :
                    String.format("%s", saleData.soldNum + ""));
            mTvChannelActualsaleamount.setText(saleData.soldAmount);
            if (detail.cloudBuyProjectDTO != null &&
                    !TextUtils.isEmpty(detail.cloudBuyProjectDTO.salePrice)) {
                mTvChannelSaleAverage.setText(detail.cloudBuyProjectDTO.salePrice);
            } else {
                mTvChannelSaleAverage.setText("");
            }
            // An empty soldNum counts as 0, so the group-sell row is hidden, for example with
            // soldNum "" or "0".
            int groupNum = !TextUtils.isEmpty(saleData.soldNum) ? SysUtils.stringToInt(saleData.soldNum) : 0;
            // The row is only ever hidden here, so when the count is 1 or more it keeps whatever
            // visibility it already had.
            if (groupNum < 1) {
                mLayoutGroupSell.setVisibility(View.GONE);
            }
            mTvChannelChannelSaleback.setText(!TextUtils.isEmpty(saleData.cashSum) ? String.format("%s", saleData.cashSum + "") : "");
            mTvChannelSalebackamount.setText(saleData.cashAmount);
            if (detail.cloudBuyProjectDTO != null &&
                    !TextUtils.isEmpty(detail.cloudBuyProjectDTO.repoPrice)) {
                mTvChannelSalebackavaverage.setText(detail.cloudBuyProjectDTO.repoPrice);
            } else {
                mTvChannelSalebackavaverage.setText("");
            }
        } else {
            mLlChannelAcquisition.setVisibility(View.GONE);
        }

        // mTvPrebuyNum and mTvNum both show investNum; empty fields become empty text instead of
        // being passed through as null.
        if (detail.cloudBuyInvestDTO != null) {
            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity investDetail = detail.cloudBuyInvestDTO;
            mTvPrebuyNum.setText(
                    TextUtils.isEmpty(investDetail.investNum) ? "" :
                            String.format("%s", investDetail.investNum));
            mTvPrebuyAmount.setText(TextUtils.isEmpty(investDetail.investMoney) ? "" :
                    String.format("%s", investDetail.investMoney));
            mTvNum.setText(
                    TextUtils.isEmpty(investDetail.investNum) ? "" :
                            String.format("%s",
                                    investDetail.investNum));
        }

        // The gift row and its check link are shown together only when giftNum parses to more than
        // zero, for example "1"; "0" or an empty value hides both of them.
        if (detail.cloudBuyGiftDTO != null
                && !TextUtils.isEmpty(detail.cloudBuyGiftDTO.giftNum)
                && Integer.valueOf(detail.cloudBuyGiftDTO.giftNum) > 0) {
            mLlGiftInfo.setVisibility(View.VISIBLE);
            mTvCheckGift.setVisibility(View.VISIBLE);
            mTvGiftInfo.setText(detail.cloudBuyGiftDTO.giftName
                    + "" + detail.cloudBuyGiftDTO.giftNum + "");
        } else {
            mLlGiftInfo.setVisibility(View.GONE);
            mTvCheckGift.setVisibility(View.GONE);
        }
    }

    /**
     * Triggers the detail request once the base initialisation is done; the request uses the
     * fields that initView injected.
     */
    @Override
    protected void initData() {
        super.initData();
        loadProjectDetail();

    }

    /**
     * Subscribes the CrowdLoader request through RxHelper with a LoadingSubscriber tied to this
     * fragment's context, and only the success callback is handled here.
     */
    private void loadProjectDetail() {
        if (projectRepository == null) {
            projectRepository = new CrowdLoader();
        }
        RxHelper.toSubscribe(projectRepository.getSmallLandProjectDetail(projectId, investId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                // Any result that is not a SmallLandProjectDetailBean is ignored, so projectDetail
                // keeps its earlier value.
                if (o != null && o instanceof SmallLandProjectDetailBean) {
                    projectDetail = (SmallLandProjectDetailBean) o;
                    // The bean is stored before binding, so even when binding throws, the click
                    // handlers still get the new detail; the exception is printed and the views
                    // may be only partly updated.
                    try {
                        bindProjectDetail(projectDetail);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    /**
     * Dispatches on the clicked view id. The pickup-record and sale-record cases need only
     * projectId and work before any detail arrives, while the detail and gift cases do nothing
     * until projectDetail has been set. Ids without a matching case fall through the switch and do
     * nothing.
     */
    @OnClick({R.id.tv_check_detail, R.id.tv_check_buy_detail, R.id.tv_prebuydetail_continueprebuy,
            R.id.tv_self_pickup_record, R.id.tv_check_gift, R.id.tv_self_salerecord,
            R.id.tv_self_salebackdetail, R.id.tv_self_salerebackdetail})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_detail:
                if (projectDetail != null) {
                    SmallLandlordsRouter.openPreBuyDetail(projectDetail, statusText, projectName);
                }
                break;
            case R.id.tv_self_pickup_record:
                SmallLandlordsRouter.openPickUpRecord(projectId);
                break;
            case R.id.tv_check_gift:
                if (projectDetail != null) {
                    SmallLandlordsRouter.openGiftsDetail(projectDetail);
                }
                break;
            case R.id.tv_self_salerecord:
                SmallLandlordsRouter.openShopSellOrder(projectId);
                break;
        }
    }

    /**
     * Built on the first call to showPopup and reused; popupTitle and popupContent point into that
     * popup's content view.
     */
    PopupHelper tipPopup;
    TextView popupTitle, popupContent;

    /**
     * Builds the popup from pop_smalllandlords_settled the first time, then on every call
     * refreshes the title and content and shows it below the anchor.
     */
    private void showPopup(View anchor, String title, String content) {
        if (tipPopup == null) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_smalllandlords_settled, null);
            popupTitle = view.findViewById(R.id.tv1);
            popupContent = view.findViewById(R.id.tv2);
            tipPopup = new PopupHelper.PopupBuilder(mActivity)
                    .setOutsideTouchable(true)
                    .setContentView(view)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .build();
        }
        // An empty or null content hides the second line, so only the title shows; any other
        // content makes that line visible again on reuse.
        if (TextUtils.isEmpty(content)) {
            popupContent.setVisibility(View.GONE);
        } else {
            popupContent.setVisibility(View.VISIBLE);
        }
        popupTitle.setText(title);
        popupContent.setText(content);
        // Drops the popup below the anchor with a horizontal offset of -5 and no vertical offset.
        tipPopup.showAsDropDown(anchor, -5, 0);
    }

    /**
     * Styles the toolbar with a light background, a black back icon and a black title.
     */
    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClick);
        // The title is the injected projectName, which is null if injection has not run yet or the
        // key was absent.
        mToolbarTitle.setText(projectName);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * The back arrow defers to the host activity's back handling instead of popping this fragment
     * directly.
     */
    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    /**
     * Lets ImmersionBar place the toolbar under the status bar and switch to dark status-bar
     * icons.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Built on the first call to showIntroDialog and kept for later calls.
     */
    CommonDialogFragment introDialog;

    /**
     * Builds the dialog once: 90% of the screen width, centred, with a light dim, closable by
     * touching outside or by tv_bt_qure.
     */
    private void showIntroDialog() {
        if (introDialog == null) {
            introDialog = new CommonDialogFragment.Builder(getActivity().getSupportFragmentManager())
                    .setLayoutRes(R.layout.dialog_smallandlords_sell_intorduct)
                    .setScreenWidthAspect(getContext(), 0.9f)
                    .setDimAmount(0.1f)
                    .setCancelableOutside(true)
                    .setDialogAnimationRes(R.style.dialogAnim)
                    .addOnClickListener(new int[]{R.id.tv_bt_qure}).setOnViewClickListener(new OnViewClickListener() {
                        @Override
                        public void onViewClick(DialogViewHolder holder, View v, CommonDialogFragment dialog) {
                            switch (v.getId()) {
                                case R.id.tv_bt_qure:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).setGravity(Gravity.CENTER).create();
        }
        // The call works as a toggle: a dialog that is already added is dismissed, and otherwise
        // it is shown.
        if (introDialog.isAdded()) {
            introDialog.dismissAllowingStateLoss();
        } else {
            introDialog.show();
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_small_landlord_settled;
    }
}
