/*
 * Requests one booking's project detail through CrowdLoader by projectId and investId and shows
 * its header, totals and gift. initView injects the routed extras and shows the continue button,
 * and initData starts loadProjectDetail. The request's subscriber stores the result in
 * projectDetail before bindProjectDetail fills the views. The click handler later passes the
 * stored bean and buyStatus to the detail and gift screens through SmallLandlordsRouter.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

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
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 预售中预购
 */
@Route(path = "/dcw/SmallLandlordsSalingFragment")
public class SmallLandlordsPreBuyingFragment extends BaseNoLazyFragment {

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
    @BindView(R.id.ll_commodity_info)
    LinearLayout mLlCommodityInfo;
    @BindView(R.id.tv_prebuy_num)
    TextView mTvPrebuyNum;
    @BindView(R.id.tv_prebuy_amount)
    TextView mTvPrebuyAmount;
    @BindView(R.id.ll_prebuy_detail)
    LinearLayout mLlPrebuyDetail;
    @BindView(R.id.tv_prebuydetail_continueprebuy)
    TextView mTvPrebuydetailContinueprebuy;
    @BindView(R.id.ll_prebuy_button)
    LinearLayout mLlPrebuyButton;
    @BindView(R.id.tv_check_detail)
    TextView mTvCheckDetail;
    @BindView(R.id.tv_check_buy_detail)
    TextView mTvCheckBuyDetail;
    @BindView(R.id.tv_gift_info)
    TextView mTvGiftInfo;
    @BindView(R.id.tv_check_gift)
    TextView mTvCheckGift;
    @BindView(R.id.ll_gift_info)
    LinearLayout mLlGiftInfo;
    @BindView(R.id.tv_project_tag)
    TextView mTvProjectTag;
    @Autowired(name = "PROJECT_NAME")
    String projectName;
    @Autowired(name = "investId")
    String investId;
    /**
     * Not an extra: bindProjectDetail sets it to an empty string, and the detail link passes it on
     * as the status.
     */
    String buyStatus;
    /**
     * Starts as an empty string, but injection assigns whatever the Bundle holds, so with no
     * projectId key it becomes null.
     */
    @Autowired(name = "projectId")
    String projectId = "";

    /**
     * Created on the first load and reused by later ones.
     */
    CrowdLoader api;
    /**
     * Null until a response arrives; the detail and gift links do nothing while it is null.
     */
    SmallLandProjectDetailBean projectDetail;

    @Override
    protected void initView() {
        super.initView();
        // Injection fills projectId and investId, which loadProjectDetail sends with the request.
        ARouter.getInstance().inject(this);
        mTvPrebuydetailContinueprebuy.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        loadProjectDetail();
    }

    /**
     * 加载预购详情
     */
    private void loadProjectDetail() {
        if (api == null) {
            api = new CrowdLoader();
        }
        // Only a SmallLandProjectDetailBean result is kept; an exception thrown while binding is
        // caught and printed, so views after the failing step keep their previous content.
        RxHelper.toSubscribe(api.getSmallLandProjectDetail(projectId, investId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object o) {
                if (o != null && o instanceof SmallLandProjectDetailBean) {
                    projectDetail = (SmallLandProjectDetailBean) o;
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
     * 绑定小业主预购详情数据
     */
    private void bindProjectDetail(SmallLandProjectDetailBean entity) {
        if (entity.cloudBuyProjectDTO != null) {
            SmallLandProjectDetailBean.CloudBuyProjectDTOEntity cloudBuyProjectDTO = entity.cloudBuyProjectDTO;
            GlideHelper.getInstance().loadImage(mActivity, cloudBuyProjectDTO.coverImage, mIvCommodity, R.drawable.bg_crowd);
            // buyStatus is always emptied here, so the status label is blank and the detail screen
            // receives an empty status.
            buyStatus = "";
            mTvBuyStatus.setText(buyStatus);
            mTvCommodityName.setText(cloudBuyProjectDTO.projectName);
            mTvSpec.setText(cloudBuyProjectDTO.preSaleSpec);
            String planRepoTime;
            if (!TextUtils.isEmpty(cloudBuyProjectDTO.planRepoTime)) {
                planRepoTime = DateHelper.convertMillis2Str(Long.valueOf(cloudBuyProjectDTO.planRepoTime));
                mTvDate.setText(planRepoTime);
            } else {
                mTvDate.setText("");
            }
            if ("CLOUD_BUY_PRO".equals(cloudBuyProjectDTO.cloudBuyProjectType)){
                mTvProjectTag.setVisibility(View.VISIBLE);
            }
        }
        if (entity.cloudBuyInvestDTO != null) {
            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity cloudBuyInvestDTO = entity.cloudBuyInvestDTO;
            // Same format-string fallback as the detail screen, but with "--": an empty investNum
            // shows "--" and "8" shows "8"; unlike there, "0" is shown as is.
            String investNum = TextUtils.isEmpty(cloudBuyInvestDTO.investNum) ? "--" : "%s";
            mTvPrebuyNum.setText(String.format(investNum, cloudBuyInvestDTO.investNum));
            String investMoney = TextUtils.isEmpty(cloudBuyInvestDTO.investMoney) ? "--" : "%s";
            mTvPrebuyAmount.setText(String.format(investMoney, cloudBuyInvestDTO.investMoney));
            mTvNum.setVisibility(View.GONE);
        }
        // The gift row shows only for a positive numeric giftNum, so a name "Mug" with count "2"
        // gives "Mug,2". A non-numeric count makes Integer.valueOf throw NumberFormatException,
        // which the catch in the subscriber absorbs, leaving the gift views unchanged.
        if (entity.cloudBuyGiftDTO != null && !TextUtils.isEmpty(entity.cloudBuyGiftDTO.giftNum) && Integer.valueOf(entity.cloudBuyGiftDTO.giftNum) > 0) {
            mLlGiftInfo.setVisibility(View.VISIBLE);
            mTvCheckGift.setVisibility(View.VISIBLE);
            mTvGiftInfo.setText(entity.cloudBuyGiftDTO.giftName + "," + entity.cloudBuyGiftDTO.giftNum + "");
        } else {
            mLlGiftInfo.setVisibility(View.GONE);
            mTvCheckGift.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // The title is the PROJECT_NAME extra, and a null value shows as empty text.
        mToolbarTitle.setText(projectName);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed as ImmersionBar's title bar with a dark status-bar font requested,
        // as on the detail screen.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * The detail and gift links need a loaded projectDetail and are ignored until then; continue
     * needs only projectId, so it works before the response arrives.
     */
    @OnClick({R.id.tv_check_detail, R.id.tv_prebuydetail_continueprebuy, R.id.tv_check_gift, R.id.tv_check_buy_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_check_detail://查看小业主详情
                if (projectDetail != null) {
                    SmallLandlordsRouter.openPreBuyDetail(projectDetail, buyStatus, projectName);
                }
                break;
            case R.id.tv_check_gift://查看赠品
                if (projectDetail != null) {
                    SmallLandlordsRouter.openGiftsDetail(projectDetail);
                }
                break;
            case R.id.tv_prebuydetail_continueprebuy://继续预购
                SmallLandlordsRouter.openCloudProDetail(projectId);
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout fm_small_landlord_prebuying must contain every id bound in this fragment.
        return R.layout.fm_small_landlord_prebuying;
    }
}
