/*
 * Shows the details of one purchase record or land-transfer record, and offers its contract from
 * the toolbar. initView creates a CrowdDetailPresenter for this view and calls readIntent;
 * initData then calls requestDetail, so initData needs initView to have run first. The presenter
 * sends values back through the CrowdDetailContract.View setters, and setUrl and setContractType
 * store the contract link in fields. initToolbar picks one of two caption sets from the
 * "isLandTurnAround" extra, so one layout serves both kinds of record. The contract menu reads the
 * stored link only when it is tapped, so a tap before setUrl has stored a non-empty URL shows the
 * no-contract toast.
 */
package com.calnelia.dcw.view.me.crowd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseActivity;
import com.calnelia.framework.http.OkHttpUtil;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.io.IOException;

/**
 * Registered with ARouter under this path, which other screens use to open the detail.
 */
@Route(path = "/me/crowd/CrowdDetailActivity")
public class CrowdDetailActivity extends BaseActivity implements CrowdDetailContract.View {

    /**
     * The value views from here to mReturnTime are filled by the presenter's setters; the mTv*
     * captions further down get their text from initToolbar.
     */
    @BindView(R.id.time)
    TextView mDetailTime;

    @BindView(R.id.image)
    ImageView mIcon;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.status)
    TextView mStatus;

    @BindView(R.id.unit)
    TextView mUnit;

    @BindView(R.id.month)
    TextView mMonth;

    @BindView(R.id.return_p)
    TextView mReturnP;

    @BindView(R.id.all_num)
    TextView mAllNum;

    @BindView(R.id.all_money)
    TextView mAllMoney;

    @BindView(R.id.money_return)
    TextView mMoneyReturn;

    @BindView(R.id.goods)
    TextView mGoods;

    @BindView(R.id.goods_to_money)
    TextView mGoodsToMoney;

    @BindView(R.id.landlord)
    TextView mLandlord;

    @BindView(R.id.reserve_time)
    TextView mReserveTime;

    @BindView(R.id.return_time)
    TextView mReturnTime;

    @BindView(R.id.textView4)
    TextView mTextView4;

    @BindView(R.id.tv_month)
    TextView mTvMonth;

    @BindView(R.id.tv_return_p)
    TextView mTvReturnP;

    @BindView(R.id.look_detail)
    TextView mLookDetail;

    @BindView(R.id.tv_land)
    TextView mTvLand;

    @BindView(R.id.tv_all_num)
    TextView mTvAllNum;

    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;

    @BindView(R.id.tv_money_return)
    TextView mTvMoneyReturn;

    @BindView(R.id.tv_goods)
    TextView mTvGoods;

    /**
     * Set to GONE in both branches of initToolbar, while mViewRepay below is shown only for
     * non-land records.
     */
    @BindView(R.id.ll_repay)
    LinearLayout mLlRepay;

    @BindView(R.id.view_repay)
    View mViewRepay;

    @BindView(R.id.tv_reserve_time)
    TextView mTvReserveTime;

    @BindView(R.id.tv_return_time)
    TextView mTvReturnTime;

    /**
     * Copy of the "isLandTurnAround" extra: only "LAND_TRANSFER" selects the land captions, and
     * null or any other value selects the purchase captions.
     */
    private String transferType;
    /**
     * Stored by setUrl; while null or empty, the contract menu only shows a toast.
     */
    private String contractUrl;

    private CrowdDetailContract.Presenter presenter;

    @Override
    protected void initView() {
        super.initView();
        // The presenter keeps this activity as its view, and readIntent runs here, before initData
        // asks for the detail.
        presenter = new CrowdDetailPresenter(this);
        presenter.readIntent();

        // The loading text comes from an inflated dialog_progress layout and is given a download
        // message and made visible.
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_progress, null);
        loadingText = (TextView) dialogView.findViewById(R.id.status);
        loadingText.setText("正在下载中，请稍后");
        loadingText.setVisibility(View.VISIBLE);// 显示加载文字
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.requestDetail();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.ac_crowd_history_detail;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        transferType = getIntent().getStringExtra("isLandTurnAround");
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.selected));
        // The null check comes first, so a missing extra falls to the else branch; for example,
        // "LAND_TRANSFER" shows the land captions and hides both repay views.
        if (transferType != null && transferType.equals("LAND_TRANSFER")) {
            mToolbarTitle.setText(getResources().getString(R.string.personal_land_detail));
            mTextView4.setText("流转单位");
            mTvMonth.setText("期限");
            mTvReturnP.setText("农场代销价");
            mTvLand.setText("我的农场");
            mTvAllNum.setText("承包面积");
            mTvAllMoney.setText("承包费用");
            mTvMoneyReturn.setText("获取收入(份)");
            mTvGoods.setText("获取实物(份)");
            mLlRepay.setVisibility(View.GONE);
            mViewRepay.setVisibility(View.GONE);
            mTvReserveTime.setText("流转时间");
            mTvReturnTime.setText("预计回报时间");
        } else {
            mToolbarTitle.setText(getResources().getString(R.string.personal_crowd_detail));
            mTextView4.setText("单位(元/份)");
            mTvMonth.setText("预购期限(月)");
            mTvReturnP.setText("同期参考回报率");
            mTvLand.setText("我的预购");
            mTvAllNum.setText("预购份数");
            mTvAllMoney.setText("预购金额");
            mTvMoneyReturn.setText("权益回报(份)");
            mTvGoods.setText("实物回报(份)");
            mLlRepay.setVisibility(View.GONE);
            mViewRepay.setVisibility(View.VISIBLE);
            mTvReserveTime.setText("预购时间");
            mTvReturnTime.setText("预计回报时间");
        }
        // The contract menu is shown for both record types; its behaviour depends on contractUrl
        // and contractType at the moment it is tapped.
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setText("合同");
        mToolbarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(contractUrl)) {
                    // HTML contracts open in the web view, anything else is downloaded
                    if ("HTML".equals(contractType)) {
                        // ARouter opens the core web screen and passes the contract link as its
                        // "url" extra.
                        ARouter.getInstance().build("/core/WebActivity").
                                withString("url", contractUrl).
                                navigation();
                    } else {
                        // Any other type, including null (since "HTML".equals(null) is false),
                        // goes to the file download.
                        download(contractUrl);
                    }

                } else {
                    toast("暂无合同");
                }
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Directory returned by SysUtils.isExistDir for the latest download; it stays null until
     * download runs.
     */
    String contractDir = null;
    private TextView loadingText;

    /**
     * Stored by setContractType; only the exact value "HTML" sends the contract to the web view.
     */
    private String contractType;

    /**
     * Saves into the "/dcjr/contract/" directory from SysUtils and hands the transfer to
     * OkHttpUtil. An IOException is printed and the user is shown a failure toast.
     */
    public void download(String url) {
        try {

            // This toast comes before the directory lookup, so it shows even when an IOException
            // follows and the failure toast appears after it.
            toast("正在加载中，请稍后");
            contractDir = SysUtils.isExistDir("/dcjr/contract/");
            OkHttpUtil.getInstance(getActivity()).download(getActivity(), url, contractDir);


        } catch (IOException e) {
            e.printStackTrace();
            toast("下载失败，请稍后重试");
        }


    }

    /**
     * Reached through the debounced listener in the binding class; the presenter decides what to
     * open.
     */
    @OnClick({R.id.look_detail})
    public void click() {
        presenter.openDetail();
    }

    @Override
    public void setImage(String url) {
        // GlideHelper loads the picture into mIcon, with bg_crowd passed as the default image.
        GlideHelper.getInstance().loadImage(this, url, mIcon, R.drawable.bg_crowd);
    }

    @Override
    public void setName(String name) {
        mName.setText(name);
    }

    @Override
    public void setTime(String time) {
        mDetailTime.setText(time);
    }

    @Override
    public void setStatus(String status) {
        mStatus.setText(status);
        // There are two failure labels, one for each record type, and both get the bg_tab_default
        // background; every other status text gets bg_tab.
        if (status.equals("流转失败") || status.equals("众筹失败")) {
            mStatus.setBackground(getResources().getDrawable(R.mipmap.bg_tab_default));
        } else {
            mStatus.setBackground(getResources().getDrawable(R.mipmap.bg_tab));
        }
    }

    @Override
    public void setUnit(String unit) {
        mUnit.setText(unit);
    }

    @Override
    public void setMonth(String month) {
        mMonth.setText(month);
    }

    @Override
    public void setReturnP(String returnP) {
        mReturnP.setText(returnP);
    }

    @Override
    public void setAllNum(String allNum) {
        mAllNum.setText(allNum);
    }

    @Override
    public void setAllMoney(String allMoney) {
        mAllMoney.setText(allMoney);
    }

    @Override
    public void setMoneyReturn(String moneyReturn) {
        mMoneyReturn.setText(moneyReturn);
    }

    @Override
    public void setGoods(String goods) {
        mGoods.setText(goods);
    }

    @Override
    public void setGoodsToMoney(String goodsToMoney) {
        mGoodsToMoney.setText(goodsToMoney);
    }

    @Override
    public void setLandlord(String landlord) {
        mLandlord.setText(landlord);
    }

    @Override
    public void setReserveTime(String reserveTime) {
        mReserveTime.setText(reserveTime);
    }

    @Override
    public void setReturnTime(String returnTime) {
        mReturnTime.setText(returnTime);
    }

    @Override
    public void setError(String e) {
        // Presenter errors are shown only as a toast, and the views keep whatever text they had
        // before.
        toast(e);
    }

    @Override
    public Activity getActivity() {
        // The presenter, the inflater in initView and the download calls use this to reach the
        // activity.
        return CrowdDetailActivity.this;
    }


    @Override
    public void setUrl(String url) {
        // Read by the contract menu at click time, so a later call replaces the link that the next
        // tap uses.
        this.contractUrl = url;
    }

    @Override
    public void setContractType(String contractType) {
        this.contractType = contractType;

    }
}
