/*
 * Shows booking details from a SmallLandProjectDetailBean handed in through the fragment arguments
 * rather than fetched here. initView injects the routed extras, sets up the record list and its
 * adapter, then calls bindProjectDetail. bindProjectDetail fills the header from the project part
 * of the bean, and the totals and record list from the invest part. The toolbar title and the
 * status label come from the PROJECT_NAME and STATUS_NAME extras, and a storage-permission check
 * leads into a contract download.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page;

import android.Manifest;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandProjectDetailBean;
import com.calnelia.dcw.view.crowd.smalllandlords.adapter.SmallLandlordsSubscribeAdapter;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 预售中-预订详情
 */
@Route(path = "/shopsell/SmallLandlordsPreBuyDetailFragment")
public class SmallLandlordsPreBuyDetailFragment extends BaseNoLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {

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
    @BindView(R.id.tv_selfsale_num)
    TextView mTvSelfsaleNum;
    @BindView(R.id.tv_channelsale_num)
    TextView mTvChannelsaleNum;
    @BindView(R.id.tv_continue_prebuy)
    TextView mTvContinuePrebuy;
    @BindView(R.id.ll_prebuy_detail)
    LinearLayout mLlPrebuyDetail;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.NestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_check_buy_detail)
    TextView mTvCheckBuyDetail;
    @BindView(R.id.tv_buy_record)
    TextView mTvBuyRecord;
    @BindView(R.id.tv_project_tag)
    TextView mTvProjectTag;


    /**
     * Set by ARouter injection from STATUS_NAME and shown as-is in mTvBuyStatus; it is null if the
     * extra is absent.
     */
    @Autowired(name = "STATUS_NAME")
    String statusName;
    @Autowired(name = "PROJECT_NAME")
    String projectName;

    /**
     * Bean read from the arguments in initView; it stays null when none was passed, and then
     * nothing is bound.
     */
    SmallLandProjectDetailBean projectDetail;
    SmallLandlordsSubscribeAdapter subscribeAdapter;

    @Override
    protected void initView() {
        super.initView();
        // Injection must come before bindProjectDetail below, which writes statusName into the
        // status label; if binding ran first, the label would get null.
        ARouter.getInstance().inject(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //使滚动平稳（可选）
        manager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not take scroll gestures for itself, and
        // scrolling is left to a scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(manager);
        subscribeAdapter = new SmallLandlordsSubscribeAdapter();
        subscribeAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(subscribeAdapter);
        //条目内控件监听
        subscribeAdapter.setOnItemChildClickListener(this);
        // The bean arrives as a Serializable under the key SmallLandProjectDetailBean; if the
        // arguments are missing or hold no such value, the views keep their layout defaults.
        if (getArguments() != null && getArguments().containsKey("SmallLandProjectDetailBean")
                && getArguments().getSerializable("SmallLandProjectDetailBean") != null) {
            projectDetail = (SmallLandProjectDetailBean) getArguments().getSerializable("SmallLandProjectDetailBean");
            bindProjectDetail();
        }
    }


    /**
     * Binds each of the bean's two parts only when it is present, so a missing part leaves its
     * views untouched; it needs the bound views and subscribeAdapter, both ready once initView
     * reaches this call.
     */
    private void bindProjectDetail() {
        if (projectDetail.cloudBuyProjectDTO != null) {
            SmallLandProjectDetailBean.CloudBuyProjectDTOEntity cloudBuyProjectDTO = projectDetail.cloudBuyProjectDTO;
            GlideHelper.getInstance().loadImage(mActivity, cloudBuyProjectDTO.coverImage, mIvCommodity, R.drawable.bg_crowd);
            mTvBuyStatus.setText(statusName);
            mTvCommodityName.setText(cloudBuyProjectDTO.projectName);
            mTvSpec.setText(cloudBuyProjectDTO.preSaleSpec);
            String planRepoTime;
            if (!TextUtils.isEmpty(cloudBuyProjectDTO.planRepoTime)) {
                // planRepoTime is parsed as a long and formatted by DateHelper.convertMillis2Str;
                // a non-numeric string makes Long.valueOf throw NumberFormatException.
                planRepoTime = DateHelper.convertMillis2Str(Long.valueOf(cloudBuyProjectDTO.planRepoTime));
                mTvDate.setText(planRepoTime);
            } else {
                mTvDate.setText("");
            }
            // The tag is only ever shown here, never hidden, so for other project types it keeps
            // the visibility set in the layout.
            if ("CLOUD_BUY_PRO".equals(cloudBuyProjectDTO.cloudBuyProjectType)){
                mTvProjectTag.setVisibility(View.VISIBLE);
            }
        }
        if (projectDetail.cloudBuyInvestDTO != null) {
            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity cloudBuyInvestDTO = projectDetail.cloudBuyInvestDTO;
            // The chosen format string doubles as the fallback: for an empty investNum the pattern
            // is the literal 0 and String.format ignores the argument, so "" gives "0", while "12"
            // goes through %s and gives "12"; the amount below works the same way.
            String investNum = TextUtils.isEmpty(cloudBuyInvestDTO.investNum) ? "0" : "%s";
            mTvPrebuyNum.setText(String.format(investNum, cloudBuyInvestDTO.investNum));
            String investMoney = TextUtils.isEmpty(cloudBuyInvestDTO.investMoney) ? "0" : "%s";
            mTvPrebuyAmount.setText(String.format(investMoney, cloudBuyInvestDTO.investMoney));
            // Here a value of exactly "0" is treated like an empty one: entityNum "0" or "" shows
            // "--", while "5" shows "5"; the cash count below follows the same rule.
            String entityNum = !TextUtils.isEmpty(cloudBuyInvestDTO.entityNum) && !cloudBuyInvestDTO.entityNum.equals("0")
                    ? "%s" : "--";
            mTvSelfsaleNum.setText(String.format(entityNum, cloudBuyInvestDTO.entityNum));
            String voucherNum = !TextUtils.isEmpty(cloudBuyInvestDTO.cashNum) && !cloudBuyInvestDTO.cashNum.equals("0")
                    ? "%s" : "--";
            mTvChannelsaleNum.setText(String.format(voucherNum, cloudBuyInvestDTO.cashNum));
            // A non-empty record list shows the records header and the scroll area and replaces
            // the adapter's rows; a null or empty list hides both and leaves the adapter's earlier
            // rows in place.
            if (cloudBuyInvestDTO.cloudBuyInvestDTOList != null && cloudBuyInvestDTO.cloudBuyInvestDTOList.size() > 0) {
                mTvBuyRecord.setVisibility(View.VISIBLE);
                mNestedScrollView.setVisibility(View.VISIBLE);
                subscribeAdapter.setNewData(cloudBuyInvestDTO.cloudBuyInvestDTOList);
            } else {
                mTvBuyRecord.setVisibility(View.GONE);
                mNestedScrollView.setVisibility(View.GONE);
            }
            mTvNum.setVisibility(View.GONE);

        }
    }

    /**
     * Casts the tapped row's item to a CloudBuyInvestDTOListEntity after checking that the adapter
     * has data and that the item at position is not null.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0
                && adapter.getData().get(position) != null) {
            SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity entity
                    = (SmallLandProjectDetailBean.CloudBuyInvestDTOEntity.CloudBuyInvestDTOListEntity) adapter.getData().get(position);
            view.getId();
        }
    }

    /**
     * 检查SD卡下载权限，并下载文件
     */
    private void downloadWithPermission(String contractUrl) {
        try {
            // RxPermissions emits the grant result as an Object, which call casts to Boolean; the
            // download starts only when the storage permission is granted, and otherwise a toast
            // asks the user to enable it.
            RxPermissions.getInstance(getContext()).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1() {
                @Override
                public void call(Object o) {
                    onPermissionResult((Boolean) o);
                }

                public void onPermissionResult(Boolean granted) {
                    if (granted) {
                        downloadContract(contractUrl);
                    } else {
                        ToastUtils.showNormalShort(getContext(), "请先开启存储权限");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过OkHttpUtil下载合同文件到本地目录
     *
     * @param url 合同URL
     */
    public void downloadContract(String url) {
        try {
            String dir = "/dcjr/project/contract/";
            // SysUtils.isExistDir receives the relative dir, and its return value is used as the
            // download destination; any exception on the way is only printed, so a failed download
            // gives the user no feedback.
            String path = SysUtils.isExistDir(dir);
            OkHttpUtil.getInstance(getContext()).download(getContext(), url, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.color_textf9));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(view -> onBackClick(view));
        // The title is the PROJECT_NAME extra, and TextView shows a null value as empty text.
        mToolbarTitle.setText(projectName);
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
    }

    private void onBackClick(View view) {
        mActivity.onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is passed as ImmersionBar's title bar, and a dark status-bar font is
        // requested.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_small_landlord_subscribe;
    }
}
