/*
 * Shows the detail page of one presale claim picked by a "projectId" argument. initData creates a
 * ClaimLoader, reads the id and requests the detail. When a non-null response arrives,
 * bindClaimData copies the shared claimDetail into the bound views, sets labels and visible
 * sections by the claim's status string, then adds one CloudClaimItmeView row per invest and
 * settle record. Until then the completion and claimed-detail blocks stay hidden by initView. The
 * two arrow images fold and unfold record lists, while the other clickable views open screens
 * through ARouter's SingleFragmentActivity route, which receives the target fragment path under
 * FRAGMENT_NAME.
 */
package com.calnelia.dcw.view.crowd.cloud.detail;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.ClaimLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.claim.ClaimDetailBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers the fragment under this path so ARouter can build it from a path string, the same way
 * this class opens other fragments.
 */
@Route(path = "/cloud/detail/CloudClaimDetailbFragment")
public class CloudClaimDetailbFragment extends BaseNoLazyFragment {
    /**
     * View fields below are filled by CloudClaimDetailbFragment_ViewBinding from the inflated
     * layout; they are null before binding and set back to null by its unbind.
     */
    @BindView(R.id.image_icon)
    CustomRoundAngleImageView mImageIcon;
    @BindView(R.id.claim_title)
    TextView mClaimTitle;
    @BindView(R.id.claim_detail)
    TextView mClaimDetail;
    @BindView(R.id.claim_day_name)
    TextView mClaimDayName;
    @BindView(R.id.claim_state)
    TextView mClaimState;
    @BindView(R.id.claim_day)
    TextView mClaimDay;
    @BindView(R.id.claim_state_name)
    TextView mClaimStateName;
    @BindView(R.id.claim_money_back_name)
    TextView mClaimMoneyBackName;
    @BindView(R.id.claim_money_back)
    TextView mClaimMoneyBack;
    @BindView(R.id.claim_benjin_name)
    TextView mClaimBenjinName;
    @BindView(R.id.claim_benjin)
    TextView mClaimBenjin;
    @BindView(R.id.claim_profit_name)
    TextView mClaimProfitName;
    @BindView(R.id.claim_profit)
    TextView mClaimProfit;
    @BindView(R.id.claim_sell_record_name)
    TextView mClaimSellRecordName;
    @BindView(R.id.claim_sell_record)
    ImageView mClaimSellRecord;
    @BindView(R.id.claim_sell_ll)
    LinearLayout mClaimSellLl;
    @BindView(R.id.claim_sell_item_ll)
    LinearLayout mClaimDSellItemLl;
    @BindView(R.id.claim_sell_detail_name)
    TextView mClaimSellDetailName;
    @BindView(R.id.claim_claimed_count_state)
    TextView mClaimClaimedCountState;
    @BindView(R.id.claim_claimed_detail_state)
    TextView mClaimClaimedDetailState;
    @BindView(R.id.claim_sell_detail_ll)
    LinearLayout mClaimSellDetailLl;
    @BindView(R.id.claim_tv_message)
    TextView mClaimTvMessage;
    @BindView(R.id.claim_price)
    TextView mClaimPrice;
    @BindView(R.id.claim_count)
    TextView mClaimCount;
    @BindView(R.id.claim_money)
    TextView mClaimMoney;
    @BindView(R.id.claim_record)
    ImageView mClaimRecord;
    @BindView(R.id.claim_record_item_ll)
    LinearLayout mClaimRecordItemLl;
    @BindView(R.id.claim_record_ll)
    LinearLayout mClaimRecordLl;
    @BindView(R.id.claim_claimed_count)
    TextView mClaimClaimedCount;
    @BindView(R.id.claim_claimed_detail)
    TextView mClaimClaimedDetail;
    @BindView(R.id.claim_detail_ll)
    LinearLayout mClaimDetailLl;
    @BindView(R.id.claim_message_constr)
    ConstraintLayout mClaimMessageConstr;
    @BindView(R.id.claim_sumb_bt)
    TextView mClaimSumbBt;
    @BindView(R.id.claim_complet_constr)
    ConstraintLayout mClaimCompletConstr;
    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.claim_complet_im)
    ImageView mClaimCompletIm;
    /**
     * Read from the "projectId" argument in initData and left null when the key is absent; it is
     * passed unchanged to the detail request and to the navigation routes.
     */
    private String projectId;
    private ClaimLoader claimApi;
    /**
     * Starts as "ON_PRE_SALE" but is overwritten with the server status in bindClaimData before
     * the switch reads it.
     */
    private String status = "ON_PRE_SALE";
    /**
     * These point at the record lists last rendered; addRecordViews replaces them with the
     * response's own lists, so the empty lists remain only when the response has none.
     */
    private List<ClaimDetailBean.CloudBuyInvestDTOListBean> buyInvestList = new ArrayList<>();
    private List<ClaimDetailBean.CloudBuySettleDTOListBean> buySettleList = new ArrayList<>();
    /**
     * Latest detail response, null until loadClaimDetail delivers a non-null result, so
     * bindClaimData and addRecordViews may only run after that.
     */
    private ClaimDetailBean claimDetail;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Places mToolbar as the title bar under the status bar and asks for dark status-bar text
        // to suit the white toolbar set in initToolBar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow hands off to the activity's own back handling, so the host activity
        // decides what closes.
        mToolbar.setNavigationOnClickListener(v -> onBackClick(v));
        mToolbarTitle.setText("DC预售");
        mToolbarMenu.setText("详情");
        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarMenu.setVisibility(View.VISIBLE);
        mToolbarMenu.setTextColor(getResources().getColor(R.color.color_FF999999));
        mToolbarMenu.setTextSize(14);
        // The right-hand menu text opens the project detail screen for the same projectId.
        mToolbarMenu.setOnClickListener(v -> onDetailMenuClick(v));
    }

    private void onBackClick(View v){
        mActivity.onBackPressed();
    }

    private void onDetailMenuClick(View v){
        // Opens the single-fragment host with CloudProDetailFragment, passing projectId under the
        // key "id"; a null projectId is forwarded as is.
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/cloud/detail/CloudProDetailFragment")
                .withString("id", projectId)
                .navigation();
    }


    @Override
    protected void initView() {
        super.initView();
        // Hides the completion and claimed-detail blocks up front; bindClaimData reveals them only
        // for the statuses that use them.
        hideInitialViews();
    }

    @Override
    protected void initData() {
        super.initData();
        // The loader must exist before loadClaimDetail runs, since the request is built from it.
        claimApi = new ClaimLoader();
        // The fragment must be started with an arguments Bundle; without the key, projectId keeps
        // its null default.
        if (getArguments().containsKey("projectId")){
            projectId = getArguments().getString("projectId");
        }
        loadClaimDetail();
    }

    private void hideInitialViews(){
        mClaimCompletConstr.setVisibility(View.GONE);
        mClaimDetailLl.setVisibility(View.GONE);
    }


    /**
     * Common fields are filled first, then the status switch changes labels, values and
     * visibility; a status matching none of the four cases keeps the layout as initView left it
     * apart from the common fields.
     */
    private void bindClaimData(){
        if(claimDetail.coverImage != null){
            // Loads the cover into the rounded image, passing bg_crowd to the helper as its
            // default drawable.
            GlideHelper.getInstance().loadImage(this, claimDetail.coverImage, mImageIcon,R.drawable.bg_crowd);
        }
        setTextIfNotNull(mClaimTitle,claimDetail.projectName);
        setTextIfNotNull(mClaimDetail,claimDetail.preSaleSpec);
        // Price and invest money go through SysUtils.strToDouble and the result is appended after
        // the yen sign.
        mClaimPrice.setText(new StringBuilder().append("¥").append(SysUtils.strToDouble(claimDetail.preSalePrice)));
        mClaimMoney.setText(new StringBuilder().append("¥").append(SysUtils.strToDouble(claimDetail.investMoney)));
        // Concatenating with "" always yields a non-null string, so setTextIfNotNull never skips
        // this call.
        setTextIfNotNull(mClaimCount,"" + claimDetail.investNum);

        // A switch on a String compares with equals, so a status outside the four cases runs no
        // branch.
        status = claimDetail.status;
        switch(status){
            case "ON_PRE_SALE": // 预购中
                mClaimState.setText("预购中");
                // Presale shows the submit button and the planned repo date only.
                mClaimSumbBt.setVisibility(View.VISIBLE);
                setTextIfNotNull(mClaimDay,SysUtils.formatDate(claimDetail.planRepoTime));
                break;
            case "IN_PRODUCE": // 生产中
                mClaimSumbBt.setVisibility(View.GONE);
                mClaimState.setText("生产中");
                // Production reveals the claimed-detail block hidden in initView, fills it with
                // entityNum and removes the submit button.
                mClaimDetailLl.setVisibility(View.VISIBLE);
                setTextIfNotNull(mClaimDay,SysUtils.formatDate(claimDetail.planRepoTime));
                setTextIfNotNull(mClaimClaimedCount,claimDetail.entityNum +"份");
                break;
            case "ON_SALE": // 售卖中
                // On sale reuses the completion block as a stock summary: its three value rows get
                // investNum, soldNum and stockNum, their labels change, and the sell-record toggle
                // is hidden.
                mClaimSumbBt.setText("前往售卖");
                mClaimState.setText("售卖中");
                mClaimSumbBt.setVisibility(View.VISIBLE);
                mClaimCompletConstr.setVisibility(View.VISIBLE);
                mClaimSellRecordName.setVisibility(View.GONE);
                mClaimSellRecord.setVisibility(View.GONE);
                mClaimMoneyBackName.setText("库存总数");
                mClaimBenjinName.setText("已售数量");
                mClaimProfitName.setText("剩余库存");
                mClaimSellDetailName.setText(R.string.claim_numb_text);
                mClaimStateName.setText("商品售卖");
                setTextIfNotNull(mClaimDay,SysUtils.formatDate(claimDetail.planRepoTime));
                setTextIfNotNull(mClaimMoneyBack,"" + claimDetail.investNum + "份");
                setTextIfNotNull(mClaimBenjin,"" + claimDetail.soldNum + "份");
                setTextIfNotNull(mClaimProfit,"" + claimDetail.stockNum + "份");
                setTextIfNotNull(mClaimClaimedCountState,claimDetail.entityNum +"份");
                break;
            case "SUCCESS":
                mClaimSumbBt.setVisibility(View.GONE);
                // Success swaps the state label for the completion image, switches the day row to
                // the actual repoTime, and shows settleMoney, principal and income each followed
                // by the yuan unit.
                mClaimCompletIm.setVisibility(View.VISIBLE);
                mClaimState.setVisibility(View.GONE);
                mClaimCompletConstr.setVisibility(View.VISIBLE);
                mClaimState.setVisibility(View.GONE);
                mClaimDayName.setText("收购时间");
                setTextIfNotNull(mClaimDay,SysUtils.formatDate(claimDetail.repoTime));
                setTextIfNotNull(mClaimClaimedCountState,claimDetail.entityNum +"份");
                mClaimMoneyBack.setText(new StringBuilder().append(SysUtils.strToDouble(claimDetail.settleMoney)).append("元"));
                mClaimBenjin.setText(new StringBuilder().append(SysUtils.strToDouble(claimDetail.principal)).append("元"));
                mClaimProfit.setText(new StringBuilder().append(SysUtils.strToDouble(claimDetail.income)).append("元"));
                break;
        }
        // Runs for every status, including one that no case matched.
        addRecordViews();
    }

    /**
     * When text is null the view keeps whatever text it already shows, such as the layout default.
     */
    private void setTextIfNotNull(TextView tv,String text){
        if(text != null){
            tv.setText(text);
        }
    }

    /**
     * Rows are appended without clearing the containers, so each call adds a full set; invest rows
     * go into mClaimRecordItemLl and settle rows into mClaimDSellItemLl.
     */
    private void addRecordViews(){
        if(claimDetail.cloudBuyInvestDTOList != null){
            buyInvestList = claimDetail.cloudBuyInvestDTOList;
            for(ClaimDetailBean.CloudBuyInvestDTOListBean bean : buyInvestList){
                CloudClaimItmeView view = new CloudClaimItmeView(getContext());
                view.setBuyInvest(bean);
                mClaimRecordItemLl.addView(view);
            }
        }
        if(claimDetail.cloudBuySettleDTOList != null){
            buySettleList = claimDetail.cloudBuySettleDTOList;
            for(ClaimDetailBean.CloudBuySettleDTOListBean bean : buySettleList){
                CloudClaimItmeView view = new CloudClaimItmeView(getContext());
                view.setBuySettle(bean);
                mClaimDSellItemLl.addView(view);
            }
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_cloud_claim_detail;
    }

    /**
     * Single handler for the five clickable views that the binding class wires to it.
     */
    @OnClick({R.id.claim_sell_record, R.id.claim_record, R.id.claim_claimed_detail_state, R.id.claim_claimed_detail, R.id.claim_sumb_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.claim_sell_record:
                // The arrow's selected state is the open flag: flipping it and then reading it
                // decides whether the header and item rows show, so the first tap opens the list
                // only if the arrow starts unselected.
                mClaimSellRecord.setSelected(!mClaimSellRecord.isSelected());
                if(mClaimSellRecord.isSelected()){
                    mClaimSellLl.setVisibility(View.VISIBLE);
                    mClaimDSellItemLl.setVisibility(View.VISIBLE);
                }else{
                    mClaimSellLl.setVisibility(View.GONE);
                    mClaimDSellItemLl.setVisibility(View.GONE);
                }
                break;
            case R.id.claim_record:
                mClaimRecord.setSelected(!mClaimRecord.isSelected());
                if(mClaimRecord.isSelected()){
                    mClaimRecordLl.setVisibility(View.VISIBLE);
                    mClaimRecordItemLl.setVisibility(View.VISIBLE);
                }else{
                    mClaimRecordLl.setVisibility(View.GONE);
                    mClaimRecordItemLl.setVisibility(View.GONE);
                }
                break;
            case R.id.claim_claimed_detail_state:
            case R.id.claim_claimed_detail:
                // Both claimed-detail views open the claim list for this project and then finish
                // the host activity, so backing out of the list does not return here.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/cloud/detail/CloudClaimListFragment")
                        .withString("projectId",projectId)
                        .navigation();
                getActivity().finish();
                break;
            case R.id.claim_sumb_bt:
                // greenChannel makes ARouter skip its interceptors for this route; no projectId is
                // passed along.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/crowd/selfsale/SelftSaleNumberChooseFragment")
                        .greenChannel()
                        .navigation();
                break;
        }
    }

    private void loadClaimDetail(){
        // The response is cast to ClaimDetailBean and bound; a null response is ignored and the
        // views keep their initial state.
        RxHelper.toSubscribe(claimApi.getClaimDetail(projectId), new LoadingSubscriber(getContext()) {
            @Override
            protected void _onNext(Object reponse) {
                if(reponse != null){
                    claimDetail = (ClaimDetailBean) reponse;
                    bindClaimData();
                }
            }

            @Override
            protected void _onError(String message, String messageCode, boolean isShow) {
                // Errors go to LoadingSubscriber's default handling; claimDetail stays null and
                // nothing is bound.
                super._onError(message, messageCode, isShow);
            }
        },true);

    }
}
