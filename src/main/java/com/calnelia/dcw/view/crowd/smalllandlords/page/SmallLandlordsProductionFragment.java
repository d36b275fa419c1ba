/*
 * Shows one small-landlord project: a product card, the user's pre-buy totals, gift info, and two
 * optional sales sections, one for store pickup and one for channel repurchase. initView first
 * injects the route arguments, then sets button states from statusOfSale. initData requests the
 * project detail, and each response is stored in projectDetail and written to the views. Click
 * handlers read projectDetail to open other pages, and most do nothing until a response has
 * arrived. A sell-refresh event repeats the request and rebinds the page.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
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
import com.calnelia.framework.event.EventMessages;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 小业主-待生产
 *
 * </pre>
 */
@Route(path = "/dcw/SmallLandlordsProductionFragment")
public class SmallLandlordsProductionFragment extends BaseNoLazyFragment {

    @Autowired(name = "projectId")
    String projectId = "";

    @Autowired(name = "businessType")
    String businessType = "";

    @Autowired(name = "buyMainId")
    String buyMainId = "";

    /**
     * This has no default and initView calls equals on it, so the route must supply it; the values
     * initView acts on are ON_SALE and IN_PRODUCE.
     */
    @Autowired(name = "StatusOfSale")
    String statusOfSale;

    /**
     * Set only in initView and passed on when opening the pre-buy detail page; it is empty after
     * either known status.
     */
    String buyStatusText;

    @Autowired(name = "PROJECT_NAME")
    String projectName;

    /**
     * Sent together with projectId in the detail request.
     */
    @Autowired(name = "investId")
    String investId;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_small_landlord_production;
    }

    @BindView(R.id.iv_commodity)
    ImageView mIvCommodity;
    @BindView(R.id.tv_buy_status)
    TextView mTvBuyStatus;
    @BindView(R.id.tv_commodity_name)
    TextView mTvCommodityName;
    @BindView(R.id.tv_spec)
    TextView mTvSpec;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_check_buy_detail)
    TextView mTvCheckBuyDetail;
    @BindView(R.id.ll_commodity_info)
    LinearLayout mLlCommodityInfo;
    @BindView(R.id.tv_prebuy_num)
    TextView mTvPrebuyNum;
    @BindView(R.id.tv_prebuy_amount)
    TextView mTvPrebuyAmount;
    @BindView(R.id.tv_check_detail)
    TextView mTvCheckDetail;
    @BindView(R.id.tv_prebuydetail_continueprebuy)
    TextView mTvPrebuydetailContinueprebuy;
    @BindView(R.id.ll_prebuy_button)
    LinearLayout mLlPrebuyButton;
    @BindView(R.id.ll_prebuy_detail)
    LinearLayout mLlPrebuyDetail;
    @BindView(R.id.tv_self_store_sale)
    TextView mTvSelfStoreSale;
    @BindView(R.id.tv_self_total_num)
    TextView mTvSelfTotalNum;
    @BindView(R.id.tv_self_pickup_num)
    TextView mTvSelfPickupNum;
    @BindView(R.id.tv_self_remain_num)
    TextView mTvSelfRemainNum;
    @BindView(R.id.tv_self_sale_num)
    TextView mTvSelfSaleNum;
    @BindView(R.id.tv_self_channelsalenum)
    TextView mTvSelfChannelsalenum;
    @BindView(R.id.tv_self_quick_pickup)
    TextView mTvSelfQuickPickup;
    @BindView(R.id.ll_self_sale)
    LinearLayout mLlSelfSale;
    @BindView(R.id.tv_channel_total_num)
    TextView mTvChannelTotalNum;
    @BindView(R.id.tv_channel_remain_num)
    TextView mTvChannelRemainNum;
    @BindView(R.id.tv_channel_sale_num)
    TextView mTvChannelSaleNum;
    @BindView(R.id.tv_channel_repurchase_num)
    TextView mTvChannelRepurchaseNum;
    @BindView(R.id.ll_channel_acquisition)
    LinearLayout mLlChannelAcquisition;
    @BindView(R.id.tv_learn_store_sale)
    TextView mTvLearnStoreSale;
    @BindView(R.id.ll_channel_button)
    LinearLayout mLlChannelButton;
    @BindView(R.id.tv_gift_info)
    TextView mTvGiftInfo;
    @BindView(R.id.tv_check_gift)
    TextView mTvCheckGift;
    @BindView(R.id.ll_gift_info)
    LinearLayout mLlGiftInfo;
    @BindView(R.id.tv_check_pickup_record)
    TextView mTvCheckPickupRecord;
    @BindView(R.id.tv_quick_opengroup)
    TextView mTvQuickOpengroup;
    @BindView(R.id.ll_self_button)
    LinearLayout mLlSelfButton;
    @BindView(R.id.tv_project_tag)
    TextView mTvProjectTag;

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before the status check below, because statusOfSale is only filled
        // from the arguments here.
        ARouter.getInstance().inject(this);
        mTvLearnStoreSale.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


        // 设置发货和赠送记录状态的显示
        if (statusOfSale.equals("ON_SALE")){

            // For ON_SALE, the pickup and group buttons are enabled and the pickup-record link is
            // shown. IN_PRODUCE greys the buttons and hides the link. A status matching neither
            // skips both branches and leaves buyStatusText null.
            setActionButtonsEnabled(true);
            buyStatusText = "";
            mTvCheckPickupRecord.setVisibility(View.VISIBLE);

        } else if (statusOfSale.equals("IN_PRODUCE")) {

            setActionButtonsEnabled(false);
            buyStatusText = "";
            mTvCheckPickupRecord.setVisibility(View.GONE);
        }

        mTvBuyStatus.setText(buyStatusText);
    }

    /**
     * Enables or disables the store-pickup and group-start buttons together, swapping each
     * background between the purple and grey drawables to match. Whatever the flag, it then hides
     * the group-start button and the whole channel button row, so calling it with true never makes
     * those visible.
     */
    private void setActionButtonsEnabled(boolean enabled) {

        mTvSelfQuickPickup.setEnabled(enabled);

        mTvSelfQuickPickup.setBackgroundResource(enabled ? R.drawable.shape_solid_purple4 : R.drawable.shape_solid_8a4);

        mTvQuickOpengroup.setEnabled(enabled);
        mTvQuickOpengroup.setBackgroundResource(enabled ? R.drawable.shape_solid_purple4 : R.drawable.shape_solid_8a4);

        //隐藏发起拼团和通路按钮
        mTvQuickOpengroup.setVisibility(View.GONE);
        mLlChannelButton.setVisibility(View.GONE);

    }


    @Override
    protected void initData() {
        super.initData();
        // Runs the first request; later requests come from the refresh event.
        loadProjectDetail();
    }

    /**
     * Created on the first load and reused by every later refresh.
     */
    CrowdLoader repository;
    /**
     * Null until the first successful response, and each later response replaces it before
     * rebinding.
     */
    SmallLandProjectDetailBean projectDetail;

    private void loadProjectDetail() {
        if (repository == null) {
            repository = new CrowdLoader();
        }
        RxHelper.toSubscribe(repository.getSmallLandProjectDetail(projectId, investId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object t) {
                // Results that are null or of another type are ignored, so the views keep their
                // previous values.
                if (t != null && t instanceof SmallLandProjectDetailBean) {
                    projectDetail = (SmallLandProjectDetailBean) t;
                    // Binding parses several numeric strings. An exception from any step is
                    // printed, and the rest of the binding for that response is skipped, so some
                    // views keep earlier values.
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
     * Each of the four parts of the response is checked for null on its own. A missing part leaves
     * its views as they were, while the other parts still update; the two sales sections are
     * handled last by bindSalesStats.
     */
    private void bindProjectDetail(SmallLandProjectDetailBean data) {
        if (data.cloudBuyProjectDTO != null) {

            SmallLandProjectDetailBean.CloudBuyProjectDTOEntity cloudBuyProjectDTO = data.cloudBuyProjectDTO;

            GlideHelper.getInstance().loadImage(mActivity, cloudBuyProjectDTO.coverImage, mIvCommodity, R.drawable.bg_crowd);
            // A project that is not a shop buy loses the pickup button here. The CLOUD_BUY_PRO
            // check below runs later and can enable it again.
            if (!cloudBuyProjectDTO.whetherShopBuyMain) {
                mTvSelfQuickPickup.setEnabled(false);
                mTvSelfQuickPickup.setBackgroundResource(R.drawable.shape_solid_8a4);
            }

            mTvCommodityName.setText(cloudBuyProjectDTO.projectName);
            mTvSpec.setText(cloudBuyProjectDTO.preSaleSpec);

            // planRepoTime holds epoch milliseconds as a string and is formatted by DateHelper. An
            // empty value clears the date rather than keeping an older one.
            if (!TextUtils.isEmpty(cloudBuyProjectDTO.planRepoTime)) {
                String dateStr = DateHelper.convertMillis2Str(Long.valueOf(cloudBuyProjectDTO.planRepoTime));
                mTvDate.setText(dateStr);
            } else {
                mTvDate.setText("");
            }

            // For this project type the action buttons are switched on and the project tag is
            // shown. Nothing here hides the tag again, so it stays visible across refreshes.
            if ("CLOUD_BUY_PRO".equals(cloudBuyProjectDTO.cloudBuyProjectType)) {

                setActionButtonsEnabled(true);

                mTvProjectTag.setVisibility(View.VISIBLE);
            }

        }

        if (data.cloudBuyInvestDTO != null) {
            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity cloudBuyInvestDTO = data.cloudBuyInvestDTO;

            // Empty counts display as 0. The same investNum fills both the pre-buy count and the
            // count on the product card.
            mTvPrebuyNum.setText(TextUtils.isEmpty(cloudBuyInvestDTO.investNum) ? "0" : String.format("%s", cloudBuyInvestDTO.investNum));
            mTvPrebuyAmount.setText(TextUtils.isEmpty(cloudBuyInvestDTO.investMoney) ? "0" : String.format("%s", cloudBuyInvestDTO.investMoney));
            mTvNum.setText(TextUtils.isEmpty(cloudBuyInvestDTO.investNum) ? "0" : String.format("%s", cloudBuyInvestDTO.investNum));
        }

        // The gift row appears only when giftNum parses to a number above 0; for a name Tea and a
        // count of 2, the text reads Tea,2. A count of 0, an empty count, or a missing gift part
        // hides both the row and its link.
        if (data.cloudBuyGiftDTO != null && !TextUtils.isEmpty(data.cloudBuyGiftDTO.giftNum) && Integer.valueOf(data.cloudBuyGiftDTO.giftNum) > 0) {
            mLlGiftInfo.setVisibility(View.VISIBLE);
            mTvCheckGift.setVisibility(View.VISIBLE);
            mTvGiftInfo.setText(data.cloudBuyGiftDTO.giftName + "," + data.cloudBuyGiftDTO.giftNum + "");
        } else {
            mLlGiftInfo.setVisibility(View.GONE);
            mTvCheckGift.setVisibility(View.GONE);
        }

        bindSalesStats(data);
    }


    /**
     * 绑定数据
     */
    private void bindSalesStats(SmallLandProjectDetailBean data) {

        /**
         * ============商铺销售状态=============
         */
        boolean hasSelfSale = (data.cloudBuyInvestDTO != null && !TextUtils.isEmpty(data.cloudBuyInvestDTO.entityNum) && Integer.valueOf(data.cloudBuyInvestDTO.entityNum) > 0);

        // The store-pickup section needs both the entity part of the response and an entityNum
        // above 0 in the invest part. With entityNum 3 and the entity part present it shows; with
        // entityNum 0 it is hidden.
        if (data.cloudBuyInvestEntityDTO != null && hasSelfSale) {
            mLlSelfSale.setVisibility(View.VISIBLE);

            SmallLandProjectDetailBean.CloudBuyInvestEntityDTOEntity selfSale = data.cloudBuyInvestEntityDTO;
            // Empty and 0 values display differently by field: the remaining count becomes blank,
            // the total, sold and pickup counts become 0, and the cash figure becomes --. For
            // example, leftSum 0, preSum empty and cashSum 0 make the views read blank, 0 and --.
            mTvSelfRemainNum.setText((TextUtils.isEmpty(selfSale.leftSum) || selfSale.leftSum.equals("0")) ? "" : String.format("%s", selfSale.leftSum));
            mTvSelfTotalNum.setText((TextUtils.isEmpty(selfSale.preSum) || selfSale.preSum.equals("0")) ? "0" : String.format("%s", "" + selfSale.preSum));
            mTvSelfSaleNum.setText((TextUtils.isEmpty(selfSale.saleSum) || selfSale.saleSum.equals("0")) ? "0" : String.format("%s", "" + selfSale.saleSum));
            mTvSelfPickupNum.setText((TextUtils.isEmpty(selfSale.entitySum) || selfSale.entitySum.equals("0")) ? "0" : String.format("%s", "" + selfSale.entitySum));
            mTvSelfChannelsalenum.setText((TextUtils.isEmpty(selfSale.cashSum) || selfSale.cashSum.equals("0")) ? "--" : String.format("%s", "" + selfSale.cashSum));
        } else {
            mLlSelfSale.setVisibility(View.GONE);
        }
        /**
         * ===========通路回购状态============
         */
        boolean hasShareSale = (data.cloudBuyInvestDTO != null && !TextUtils.isEmpty(data.cloudBuyInvestDTO.cashNum) && Integer.valueOf(data.cloudBuyInvestDTO.cashNum) > 0);

        // The channel section follows the same rule as above, keyed on cashNum and the cash part
        // of the response, and it formats its figures the same way.
        if (data.cloudBuyInvestCashDTO != null && hasShareSale) {
            mLlChannelAcquisition.setVisibility(View.VISIBLE);

            SmallLandProjectDetailBean.CloudBuyInvestCashDTOEntity shareSale = data.cloudBuyInvestCashDTO;
            mTvChannelRemainNum.setText((TextUtils.isEmpty(shareSale.leftSum) || shareSale.leftSum.equals("0")) ? "" : String.format("%s", shareSale.leftSum));
            mTvChannelTotalNum.setText((TextUtils.isEmpty(shareSale.preSum) || shareSale.preSum.equals("0")) ? "0" : String.format("%s", "" + shareSale.preSum));
            mTvChannelSaleNum.setText((TextUtils.isEmpty(shareSale.soldNum) || shareSale.soldNum.equals("0")) ? "0" : String.format("%s", "" + shareSale.soldNum));
            mTvChannelRepurchaseNum.setText((TextUtils.isEmpty(shareSale.cashSum) || shareSale.cashSum.equals("0")) ? "--" : String.format("%s", "" + shareSale.cashSum));
        } else {
            mLlChannelAcquisition.setVisibility(View.GONE);
        }
    }


    /**
     * The clicked view's id picks the destination. Most cases need projectDetail and do nothing
     * before the detail has loaded.
     */
    @OnClick({R.id.tv_check_detail, R.id.tv_self_store_sale, R.id.tv_check_pickup_record, R.id.tv_quick_opengroup, R.id.tv_self_quick_pickup, R.id.tv_check_gift, R.id.tv_check_buy_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_detail://查看我的预购记录

                if (projectDetail != null) {
                    SmallLandlordsRouter.openPreBuyDetail(projectDetail, buyStatusText,projectName);
                }
                break;


            //查看提货记录
            case R.id.tv_check_pickup_record:

                // Needs only the route's projectId, so this link works before the detail has
                // loaded.
                SmallLandlordsRouter.openPickUpRecord(projectId);

                break;

            //查看赠送记录
            case R.id.tv_check_gift:
                if (projectDetail != null) {
                    SmallLandlordsRouter.openGiftsDetail(projectDetail);
                }
                break;

            //发起拼团
            case R.id.tv_quick_opengroup:
                // Opening a group needs the shop buy id from the project part; without it, the tap
                // is ignored.
                if (projectDetail != null && projectDetail.cloudBuyProjectDTO != null && !TextUtils.isEmpty(projectDetail.cloudBuyProjectDTO.shopBuyMainId)) {
                    SmallLandlordsRouter.openSpellGroupDetail(projectDetail.cloudBuyProjectDTO.shopBuyMainId);
                }

                break;
            //商铺提货
            case R.id.tv_self_quick_pickup:

                if (projectDetail != null) {
                    // Any non-empty leftSum opens the apply page, passing 1 as the last argument.
                    // An empty leftSum or a missing entity part shows a toast instead.
                    if (projectDetail.cloudBuyInvestEntityDTO != null && !TextUtils.isEmpty(projectDetail.cloudBuyInvestEntityDTO.leftSum)) {
                        SmallLandlordsRouter.openApplyPage(projectDetail, projectId, 1);
                    } else {
                        toast("剩余可提货份数为0");
                    }
                }
                break;
            //我的商铺
            case R.id.tv_self_store_sale:

                SmallLandlordsRouter.openShopSellMain(false);
                break;
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        // The title comes from the injected PROJECT_NAME argument and is not updated from the
        // loaded detail.
        mToolbarTitle.setText(projectName);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 返回上一页
     */
    private void onBackClicked(View view) {
        // Toolbar back behaves the same as the system back key for the host activity.
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and switches the status bar to dark icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    /**
     * Delivered on the main thread, so each sell refresh starts the reload from the UI thread and
     * rebinds the whole page when the response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShopSellItemHandle(EventMessages.SellRefreshEvent event) {
        loadProjectDetail();
    }
}
