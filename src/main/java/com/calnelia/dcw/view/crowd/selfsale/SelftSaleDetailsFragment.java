/*
 * Shows one pre-purchase record for a project. initView sizes the cover image and hides the
 * sections that depend on status. initData reads projectId, buyMainId and businessType from the
 * arguments and, when projectId is non-empty, requests a CloudBuyProInvestDTO through CrowdLoader.
 * The subscriber stores the result in investDetail and calls renderDetail. That method fills the
 * common header and buy records, then branches on status to reveal and fill the self-support,
 * platform and settlement sections. Fields filled during rendering (entityPayNoId, entityNum,
 * buyMainId, hasSettleRecords) are read later by the click handlers, so those handlers depend on a
 * successful load first.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.selfsale.CloudBuyProInvestDTO;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;


/**
 * Registered under the same route string that other screens pass as FRAGMENT_NAME, so it is hosted
 * by a generic single-fragment activity.
 */
@Route(path = "/crowd/selfsale/SelftSaleDetailsFragment")
public class SelftSaleDetailsFragment extends BaseNoLazyFragment {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.goods_icon)
    ImageView mGoodsIcon;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.goods_status)
    TextView mGoodsStatus;
    @BindView(R.id.goods_space)
    TextView mGoodsSpace;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_time_name)
    TextView mGoodsTimeName;
    @BindView(R.id.goods_time)
    TextView mGoodsTime;
    @BindView(R.id.tip_ll)
    LinearLayout mTipLayout;
    @BindView(R.id.tip_count)
    TextView mTipCount;
    @BindView(R.id.sumbt)
    TextView mSumbt;
    @BindView(R.id.buy_count_name)
    TextView mBuyCountName;
    @BindView(R.id.buy_count)
    TextView mBuyCount;
    @BindView(R.id.buy_amount_name)
    TextView mBuyAmountName;
    @BindView(R.id.buy_amount)
    TextView mBuyAmount;
    @BindView(R.id.buy_record)
    ImageView mBuyRecord;
    @BindView(R.id.buy_record_name)
    TextView mBuyRecordName;
    @BindView(R.id.view_buy_msg)
    RelativeLayout mViewBuyMsg;
    @BindView(R.id.buy_record_ll)
    LinearLayout mBuyRecordll;
    @BindView(R.id.goods_price_name)
    TextView mGoodsPriceName;
    @BindView(R.id.postage_pay_counts)
    TextView mPostagePayCounts;
    @BindView(R.id.postage_time)
    TextView mPostageTime;
    @BindView(R.id.postage_check)
    TextView mPostageCheck;
    @BindView(R.id.view_postage)
    LinearLayout mViewPostage;
    @BindView(R.id.rl_selft_support_details)
    RelativeLayout mRlSelftSupportDetails;
    @BindView(R.id.platform_title)
    TextView mPlatformTitle;
    @BindView(R.id.platform_total_numb_name)
    TextView mPlatformTotalNumbName;
    @BindView(R.id.platform_total_numb)
    TextView mPlatformTotalNumb;
    @BindView(R.id.platform_sell_numb_name)
    TextView mPlatformSellNumbName;
    @BindView(R.id.platform_sell_numb)
    TextView mPlatformSellNumb;
    @BindView(R.id.platform_remain_numb_name)
    TextView mPlatformRemainNumbName;
    @BindView(R.id.platform_remain_numb)
    TextView mPlatformRemainNumb;
    @BindView(R.id.rl_platform_details)
    RelativeLayout mRlPlatformDetails;
    @BindView(R.id.platform_sell_record_item)
    LinearLayout mPlatformSellRecordItem;
    @BindView(R.id.platform_sell_record)
    LinearLayout mPlatformSellRecord;
    @BindView(R.id.selft_support_status)
    TextView mSelftSupportStatus;
    @BindView(R.id.selft_support_total_numb_name)
    TextView mSelftSupportTotalNumbName;
    @BindView(R.id.selft_support_total_numb)
    TextView mSelftSupportTotalNumb;
    @BindView(R.id.selft_support_status_name)
    TextView mSelftSupportStatusName;
    @BindView(R.id.view_sell_details)
    RelativeLayout mViewSellDetails;
    @BindView(R.id.title_enter)
    TextView mTitleEnter;
    @BindView(R.id.selft_support_title)
    TextView mSelftSupportTitle;
    @BindView(R.id.selft_support_logistics)
    TextView mSelftSupportLogistics;
    @BindView(R.id.selft_rl)
    RelativeLayout mSelftRl;
    @BindView(R.id.platform_sell)
    TextView mPlatformSell;
    @BindView(R.id.platform_record)
    ImageView mPlatformRecord;
    /**
     * Created lazily on the first call to loadProjectDetail and reused after that.
     */
    private CrowdLoader repository;
    private String status = "";
    private String projectId = "";
    private CloudBuyProInvestDTO investDetail;
    /**
     * Holds the id of only the first entity pay entry. It stays null until a loaded detail has a
     * non-empty cloudBuyEntityPayNoDTOList, and the tip_ll click forwards it as is.
     */
    private String entityPayNoId;
    /**
     * Stays 0 unless the detail carries an entityNum. Positive values show the logistics link and
     * delivery status; zero hides the self-support row.
     */
    private int entityNum = 0;
    /**
     * Set in showProjectInfo and used by the ON_SALE branch to derive the platform share.
     */
    private int investNum = 0;

    /**
     * Stays null when the argument is absent, which sends navigateToDetail to the commodity detail
     * route.
     */
    private String businessType;

    /**
     * Set only when settle records were built. It gates whether the platform_record toggle changes
     * the record list's visibility.
     */
    private boolean hasSettleRecords = false;
    private String deliveryStatusText = "--";
    /**
     * Starts from the argument and is overwritten by shopBuyMainId whenever the loaded detail has
     * a non-empty one.
     */
    private String buyMainId = "";

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.app_background));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(this::onBackClicked);
        mToolbarTitle.setText("预购明细");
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

    @OnClick({R.id.platform_sell_record, R.id.platform_sell, R.id.selft_support_logistics, R.id.sumbt, R.id.tip_ll
            , R.id.buy_record, R.id.platform_record})
    public void onViewClicked(View view) {
        // Each case reads state that renderDetail filled, so clicks made before data arrives use
        // the defaults.
        switch (view.getId()) {
            case R.id.buy_record:
                // The icon's selected flag is the only toggle state, and list visibility follows
                // it.
                mBuyRecord.setSelected(!mBuyRecord.isSelected());
                if (mBuyRecord.isSelected()) {
                    mBuyRecordll.setVisibility(View.VISIBLE);
                } else {
                    mBuyRecordll.setVisibility(View.GONE);
                }
                break;
            case R.id.platform_record:
                // The selected flag flips on every click, but visibility changes only when settle
                // rows exist, so the icon can flip while the list stays unchanged.
                mPlatformRecord.setSelected(!mPlatformRecord.isSelected());
                if (hasSettleRecords) {
                    if (mPlatformRecord.isSelected()) {
                        mPlatformSellRecord.setVisibility(View.VISIBLE);
                    } else {
                        mPlatformSellRecord.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.tip_ll:
                //跳转分配页面
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/selfsale/SelfSaleCommodityDistributionFragment")
                        .withString("entityPayNoId", entityPayNoId)
                        .greenChannel().navigation();
                break;
            // Opens the project detail and then finishes the hosting activity, so back does not
            // return here.
            case R.id.sumbt:
                //进入详情
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                        .withString("id", projectId)
                        .greenChannel().navigation();
                getActivity().finish();
                break;
            // Unlike the other routes, this one omits greenChannel, so ARouter interceptors still
            // run for it.
            case R.id.selft_support_logistics:
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/cloud/detail/CloudClaimListFragment")
                        .withString("projectId", projectId)
                        .navigation();
                getActivity().finish();
                break;
            case R.id.platform_sell:
                navigateToDetail();
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // The cast requires the icon's parent to be a RelativeLayout. Width is 31.2% of screen
        // width, and height is that unrounded width times 0.7905983. For a 1080 px screen, 336.96
        // px gives a width of 336 and a height of 266.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGoodsIcon.getLayoutParams();
        params.width = (int) (SysUtils.getScreenSize(getContext())[0] * 0.312f);
        params.height = (int) (SysUtils.getScreenSize(getContext())[0] * 0.312f * 0.7905983f);
        mGoodsIcon.setLayoutParams(params);
        // Starts with every status-specific section hidden; renderDetail shows only the ones the
        // status needs.
        hideOptionalViews();
    }

    private void hideOptionalViews() {
        mViewPostage.setVisibility(View.GONE);
        mPlatformSell.setVisibility(View.GONE);
        mSelftSupportLogistics.setVisibility(View.GONE);
        mViewSellDetails.setVisibility(View.GONE);
        // Clears any rows already in the two record containers, so only rows built from loaded
        // data appear.
        mBuyRecordll.removeAllViews();
        mPlatformSellRecordItem.removeAllViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // No request is made when projectId is missing or empty, and the screen keeps its initial
        // hidden state.
        if (getArguments().containsKey("projectId")) {
            projectId = getArguments().getString("projectId");
            if (!TextUtils.isEmpty(projectId)) {
                loadProjectDetail();
            }
        }
        // This value may be replaced in renderDetail by shopBuyMainId from the response.
        if (getArguments().containsKey("buyMainId")) {
            buyMainId = getArguments().getString("buyMainId");
        }
        if (getArguments().containsKey("businessType")) {
            businessType = getArguments().getString("businessType");
        }
    }

    private void renderDetail() {
        mGoodsStatus.setVisibility(View.VISIBLE);
        status = investDetail.status;
        // A null entityNum keeps the previous value instead of resetting it.
        if (investDetail.entityNum != null) {
            entityNum = investDetail.entityNum;
        }
        if (!TextUtils.isEmpty(investDetail.shopBuyMainId)) {
            buyMainId = investDetail.shopBuyMainId;
        }
        // Must run before the switch, because the ON_SALE branch reads investNum, which
        // showProjectInfo sets.
        showProjectInfo();
        buildBuyRecords();
        switch (status) {
            // Only ON_PRE_SALE makes the sumbt button visible. IN_PRODUCE shows just its status
            // text and the planned time.
            case "ON_PRE_SALE":
                mSumbt.setVisibility(View.VISIBLE);
                mGoodsStatus.setText("预购中");
                mGoodsTime.setText(SysUtils.formatDate(investDetail.planRepoTime));
                break;
            case "IN_PRODUCE":
                mGoodsStatus.setText("生产中");
                mGoodsTime.setText(SysUtils.formatDate(investDetail.planRepoTime));
                break;
            // Uses item counts: entityNum goes to the self-support total, soldNum and stockNum to
            // the platform sell and remaining counts.
            case "ON_SALE":
                setInvestLabels();
                mViewSellDetails.setVisibility(View.VISIBLE);
                mPlatformSell.setVisibility(View.VISIBLE);
                mGoodsStatus.setText("售卖中");
                //自营
                mSelftSupportTotalNumb.setText(entityNum + "份");
                if (investDetail.soldNum != null) {
                    mPlatformSellNumb.setText(investDetail.soldNum + "份");
                }
                if (investDetail.stockNum != null) {
                    mPlatformRemainNumb.setText(investDetail.stockNum + "份");
                }
                if (entityNum > 0) {
                    mSelftSupportLogistics.setVisibility(View.VISIBLE);
                    updateDeliveryStatus();
                } else {
                    mSelftRl.setVisibility(View.GONE);
                }

                //平台 预购商品-实物商品
                mPlatformTotalNumb.setText(investNum - entityNum > 0 ? investNum - entityNum + "份" : "");
                mGoodsTime.setText(SysUtils.formatDate(investDetail.planRepoTime));
                break;
            // Reuses the platform fields for money amounts in 元: the total takes settleMoney, the
            // sell field takes income, and the remaining field is hidden.
            case "SUCCESS":
                setInvestLabels();
                setPlatformLabels();
                buildSettleRecords();
                mPlatformRecord.setVisibility(View.VISIBLE);
                if (entityNum > 0) {
                    mSelftSupportLogistics.setVisibility(View.VISIBLE);
                    updateDeliveryStatus();
                } else {
                    mSelftRl.setVisibility(View.GONE);
                }
                mGoodsStatus.setText("已完成");
                //自营
                if (investDetail.entityNum != null) {
                    mSelftSupportTotalNumb.setText(investDetail.entityNum + "份");
                    entityNum = investDetail.entityNum;
                }
                //平台
                if (investDetail.settleMoney != null) {
                    mPlatformTotalNumb.setText(investDetail.settleMoney + "元");
                }
                if (investDetail.income != null) {
                    mPlatformSellNumb.setText(investDetail.income + "元");
                }
                // A completed project shows the actual repoTime instead of planRepoTime.
                mGoodsTime.setText(SysUtils.formatDate(investDetail.repoTime));
                break;
            default:
                break;
        }
    }

    /**
     * Relabels the buy section headings and is shared by the ON_SALE and SUCCESS branches.
     */
    private void setInvestLabels() {
        mTitle.setText("预购信息");
        mBuyCountName.setText("预购份数");
        mBuyAmountName.setText("预购金额");
    }

    /**
     * Turns the platform block into a settlement view: the headings change, the remaining-count
     * value is hidden, and the sell-details container is shown.
     */
    private void setPlatformLabels() {
        mPlatformTitle.setText("渠道收购结算详情");
        mPlatformTotalNumbName.setText("销售总额");
        mPlatformSellNumbName.setText("销售差价");
        mPlatformRemainNumbName.setText("商品售卖");
        mPlatformRemainNumb.setVisibility(View.GONE);
        mViewSellDetails.setVisibility(View.VISIBLE);
    }

    private void showProjectInfo() {
        // The tip badge shows how many entity pay entries exist, but only the first entry's id is
        // kept for navigation.
        if (investDetail.cloudBuyEntityPayNoDTOList != null && investDetail.cloudBuyEntityPayNoDTOList.size() > 0) {
            mTipCount.setText(investDetail.cloudBuyEntityPayNoDTOList.size() + "");
            entityPayNoId = investDetail.cloudBuyEntityPayNoDTOList.get(0).entityPayNoId;
            mTipLayout.setVisibility(View.VISIBLE);
        }
        GlideHelper.getInstance().loadImage(getActivity(), investDetail.coverImage, mGoodsIcon, R.drawable.bg_crowd);
        if (investDetail.projectName != null) {
            mGoodsTitle.setText(investDetail.projectName);
        }
        if (investDetail.preSaleSpec != null) {
            mGoodsSpace.setText(investDetail.preSaleSpec);
        }
        if (investDetail.preSalePrice != null) {
            // For example, a preSalePrice of 29.9 is shown as ¥29.9/份.
            mGoodsPrice.setText(String.format("¥%s/份", investDetail.preSalePrice));
        }
        if (investDetail.investNum != null) {
            // Empty-string concatenation turns the Integer into its decimal text.
            mBuyCount.setText("" + investDetail.investNum);
            investNum = investDetail.investNum;
        }
        if (investDetail.investMoney != null) {
            mBuyAmount.setText("¥" + investDetail.investMoney);
        }
    }

    private void loadProjectDetail() {
        if (repository == null) {
            repository = new CrowdLoader();
        }
        // The subscriber ignores results that are null or not a CloudBuyProInvestDTO, so the
        // screen then stays in its initial state.
        RxHelper.toSubscribe(repository.getCloudBuyProInvest(projectId),
                new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object o) {
                        if (o != null && o instanceof CloudBuyProInvestDTO) {
                            investDetail = (CloudBuyProInvestDTO) o;
                            // Any exception thrown while rendering is printed and swallowed. The
                            // views set before the failure keep their values and the rest stay at
                            // their defaults.
                            try {
                                renderDetail();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_selft_sale_details;
    }

    /**
     * 购买记录
     */
    private void buildBuyRecords() {
        // With a null or empty list, nothing is added and the container keeps the empty state set
        // by hideOptionalViews.
        if (investDetail.cloudBuyInvestDTOList != null && investDetail.cloudBuyInvestDTOList.size() > 0) {
            mBuyRecordll.removeAllViews();
            int index = 0;
            for (CloudBuyProInvestDTO.CloudBuyInvestDTOListBean bean : investDetail.cloudBuyInvestDTOList) {
                SelftSaleBuyRecordItemLayout recordItem = new SelftSaleBuyRecordItemLayout(getContext());
                recordItem.setRecordData(SysUtils.formatDateThre(bean.investTime)
                        , bean.totalMoney, bean.preEntitySaleNum, bean.preCashSaleNum, bean.qiniuContractUrl);
                // Hides the divider only on the last row. With three records, indices 0 and 1 keep
                // their lines and index 2 hides its line.
                if (index == investDetail.cloudBuyInvestDTOList.size() - 1) {
                    recordItem.setLineViewVisi(View.GONE);
                }
                mBuyRecordll.addView(recordItem);
                index++;
            }
        }
    }

    /**
     * Only the SUCCESS branch calls this. A non-empty list builds one row per settle entry and
     * enables the platform_record toggle through hasSettleRecords.
     */
    private void buildSettleRecords() {
        if (investDetail.cloudBuySettleDTOList != null && investDetail.cloudBuySettleDTOList.size() > 0) {
            hasSettleRecords = true;
            mPlatformSellRecordItem.removeAllViews();
            for (CloudBuyProInvestDTO.CloudBuySettleDTOListBean bean : investDetail.cloudBuySettleDTOList) {
                SelftSaleRecordItemLayout recordItem = new SelftSaleRecordItemLayout(getContext());
                recordItem.bindRecord(bean.type, bean.salePrice, bean.soldNum, bean.settleMoney);
                mPlatformSellRecordItem.addView(recordItem);
            }
        }
    }

    /**
     * Calling equals on the constant makes a null entityStatus fall through to "--", as any
     * unrecognised value does.
     */
    private void updateDeliveryStatus() {
        if ("WAIT_DELIVERY".equals(investDetail.entityStatus)) {
            deliveryStatusText = "待发货";
        } else if ("DELIVERED".equals(investDetail.entityStatus)) {
            deliveryStatusText = "已发货";
        } else {
            deliveryStatusText = "--";
        }
        mSelftSupportStatus.setText(deliveryStatusText);
    }

    /**
     * Picks a destination from businessType and passes buyMainId. A null or empty type goes to
     * commodity detail. Any exception during routing is printed and no navigation happens.
     */
    private void navigateToDetail() {
        try {
            if (!TextUtils.isEmpty(businessType)) {
                switch (businessType) {
                    // The seckill route takes buyMainId as an int. Integer.valueOf throws
                    // NumberFormatException for an empty or non-numeric id, so the catch below
                    // skips navigation.
                    case "2":
                        ARouter.getInstance().build("/strict/seckill/SeckillDetailActivity")
                                .withInt("buyMainId", Integer.valueOf(buyMainId))
                                .greenChannel()
                                .navigation();
                        break;
                    // Types 13, 4, 5 and 12 all open the group detail with buyMainId as a string;
                    // for example, businessType "5" lands here.
                    case "13":
                    case "4":
                    case "5":
                    case "12":
                        ARouter.getInstance().build("/strict/group/detail/SpellGroupDetailFragment")
                                .withString("buyMainId", buyMainId)
                                .greenChannel()
                                .navigation();
                        break;
                    // Any other non-empty type falls back to the same commodity detail route used
                    // when businessType is empty.
                    default:
                        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                                .withString("buyMainId", buyMainId)
                                .greenChannel()
                                .navigation();
                        break;
                }
            } else {
                ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                        .withString("buyMainId", buyMainId)
                        .greenChannel()
                        .navigation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
