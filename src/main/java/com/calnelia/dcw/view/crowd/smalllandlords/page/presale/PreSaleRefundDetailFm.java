/*
 * Shows the after-sale refund detail for one presale order, whose id reaches buyMainId through
 * ARouter route arguments. initView injects those arguments and creates the CrowdLoader that
 * initData and loadRefundDetail depend on. initData backs out when the id is empty and otherwise
 * requests the detail, and the loading subscriber hands the response to bindRefundRecord. That
 * method fills the goods, reason, amount, time and order views, then calls updateRefundStatus to
 * set the shared fields statusText and auditPassed. Only after that are the status texts and the
 * icon from updateStatusIcon shown.
 */
package com.calnelia.dcw.view.crowd.smalllandlords.page.presale;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.presale.PresaleRecordListBean;
import com.calnelia.dcw.api.CrowdLoader;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

@Route(path = "/dcw/PreSaleRefundDetailFm")
public
class PreSaleRefundDetailFm extends BaseNoLazyFragment {

    @BindView(R.id.tv_order_time)
    TextView    mTvOrderTime;
    @BindView(R.id.tv_status)
    TextView    mTvStatus;
    @BindView(R.id.iv_goods)
    ImageView   mIvGoods;
    @BindView(R.id.tv_goods_name)
    TextView    mTvGoodsName;
    @BindView(R.id.tv_space)
    TextView    mTvSpace;
    @BindView(R.id.tv_counts)
    TextView    mTvCounts;
    @BindView(R.id.tv_price)
    TextView    mTvPrice;
    @BindView(R.id.layout_price)
    LinearLayout mLayoutPrice;
    @BindView(R.id.tv_order)
    TextView    mTvOrder;
    @BindView(R.id.tv_time_title)
    TextView    mTvTimeTitle;
    @BindView(R.id.tv_time)
    TextView    mTvTime;
    @BindView(R.id.tv_service_title)
    TextView    mTvServiceTitle;
    @BindView(R.id.tv_service)
    TextView    mTvService;
    @BindView(R.id.tv_reson_title)
    TextView    mTvResonTitle;
    @BindView(R.id.tv_reson)
    TextView    mTvReson;
    @BindView(R.id.tv_acout_title)
    TextView    mTvAcoutTitle;
    @BindView(R.id.tv_acout)
    TextView    mTvAcout;
    @BindView(R.id.iv_status)
    ImageView   mIvStatus;
    @BindView(R.id.tv_status_result)
    TextView    mTvStatusResult;
    @BindView(R.id.tv_tip)
    TextView    mTvTip;
    @BindView(R.id.tv_remark)
    TextView    mTvRemark;
    @BindView(R.id.layout_status)
    LinearLayout mLayoutStatus;

    @BindView(R.id.iv_gift)
    ImageView   mIvGift;

    /**
     * Picks the success or failure icon in updateStatusIcon; it starts true and only
     * updateRefundStatus changes it.
     */
    boolean auditPassed = true; //审核状态

    /**
     * ARouter.inject in initView fills this from the route extra named "buyMainId". The empty
     * default lets initData's empty check catch a missing extra.
     */
    @Autowired(name = "buyMainId")
    String          buyMainId = "";
    /**
     * Written by updateRefundStatus and then copied into both status views by bindRefundRecord.
     */
    String statusText = "";

    /**
     * Default tip text, replaced by the server's refundDescription whenever that is non-empty.
     */
    String tipText = "[备注说明]\n如有疑问，请致电XY官方客服：400-000-0000";

    CrowdLoader presaleApi;




    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected boolean isToolBarEnabled() { return true; }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { onBackPressed(); }
        });

        mToolbarTitle.setTextColor(getResources().getColor(R.color.black));
        mToolbarTitle.setText("售后详情");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fm_presale_refund_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        // Fills the @Autowired fields such as buyMainId from the route arguments, which initData
        // then checks.
        ARouter.getInstance().inject(this);
        presaleApi = new CrowdLoader();
    }

    @Override
    protected void initData() {
        super.initData();
        // Without an order id there is nothing to request, so the screen shows a toast and closes
        // instead of calling the API.
        if(TextUtils.isEmpty(buyMainId)){
            toast("订单id不能为空");
            getActivity().onBackPressed();
            return;
        }
        loadRefundDetail();
    }

    private
    void updateStatusIcon(){
        mIvStatus.setBackground(auditPassed ? getResources().getDrawable(R.drawable.icon_success) : getResources().getDrawable(R.drawable.icon_fail));
    }

    /**
     * 加载售后详情
     */
    private
    void loadRefundDetail() {
        // Only _onNext is overridden, so a failed request goes to LoadingSubscriber's own handling
        // and leaves the views as inflated.
        RxHelper.toSubscribe(presaleApi.getPresaleRefundDetail(buyMainId),
                new LoadingSubscriber(getContext()) {
                    @Override
                    protected void _onNext(Object o) {
                        bindRefundRecord(o);
                    }
                }, true);
    }

    private
    void bindRefundRecord(Object o) {
         // The response arrives as Object, and anything that is not a PresaleRecordListBean is
         // ignored. The refund part and the receive part are each bound only when present.
         if( o != null && o instanceof PresaleRecordListBean) {
             PresaleRecordListBean bean = (PresaleRecordListBean) o;
             PresaleRecordListBean.CloudBuyRefundRecordDTOBean cloudBuyRefundRecordDTO = bean.cloudBuyRefundRecordDTO;
             if(null != cloudBuyRefundRecordDTO){
                 mTvGoodsName.setText(cloudBuyRefundRecordDTO.goodsName);
                 GlideHelper.getInstance().loadImage(getContext(), cloudBuyRefundRecordDTO.coverImage, mIvGoods);
                 mTvSpace.setText("规格："+cloudBuyRefundRecordDTO.goodsSpecName);
                 mTvSpace.setText(cloudBuyRefundRecordDTO.goodsSpecName);
                 // Values are concatenated unformatted after their prefix, so a refundNum of 2
                 // shows as "X2".
                 mTvPrice.setText("¥"+cloudBuyRefundRecordDTO.goodsPrice);
                 mTvCounts.setText("X"+cloudBuyRefundRecordDTO.refundNum);

                 mTvReson.setText(getRefundReasonText(cloudBuyRefundRecordDTO.refundReason));
                 mTvAcout.setText("¥"+cloudBuyRefundRecordDTO.refundAmount);

                 // Must run before the next three statements, because it sets the statusText and
                 // auditPassed that they read.
                 updateRefundStatus(cloudBuyRefundRecordDTO.refundStatus);
                 mTvStatusResult.setText(statusText);
                 mTvStatus.setText(statusText);
                 updateStatusIcon();
                 if(!TextUtils.isEmpty(cloudBuyRefundRecordDTO.refundDescription)) {
                     tipText = cloudBuyRefundRecordDTO.refundDescription;
                 }
                 mTvTip.setText(tipText);
                 // The remark row appears only with an audit remark, shown as "审核意见:…". Otherwise
                 // it is hidden, which also overrides the VISIBLE that updateRefundStatus sets for
                 // AUDIT_FAIL.
                 if(!TextUtils.isEmpty(cloudBuyRefundRecordDTO.auditRemark)) {
                     mTvRemark.setVisibility(View.VISIBLE);
                     mTvRemark.setText(String.format("审核意见:%s",cloudBuyRefundRecordDTO.auditRemark));
                 }else{
                     mTvRemark.setVisibility(View.GONE);
                 }
                 // refundTime is a numeric string parsed with Long.valueOf before formatting; when
                 // it is empty, the order-time view keeps its previous text.
                 if(!TextUtils.isEmpty(cloudBuyRefundRecordDTO.refundTime)){
                     mTvOrderTime.setText(SysUtils.formatDateFive(Long.valueOf(cloudBuyRefundRecordDTO.refundTime)));     //退货时间
                 }
             }
             if(null != bean.cloudEntityReceiveDTO){
                 if(!TextUtils.isEmpty(bean.cloudEntityReceiveDTO.receiveTime)) {
                     mTvTime.setText(SysUtils.formatDateTwo(Long.valueOf(bean.cloudEntityReceiveDTO.receiveTime)));
                 }
                 mTvOrder.setText("订单号："+bean.cloudEntityReceiveDTO.orderNo);
                 // The gift marker is only ever made visible here, so other busType values keep
                 // the layout's default visibility.
                 if("GIFT".equals(bean.cloudEntityReceiveDTO.busType)) mIvGift.setVisibility(View.VISIBLE);
             }
         }
    }


    /**
     *  根据退款状态设置状态文字和审核结果
     * @param refundStatus 接口返回的退款状态
     */
    public
    void updateRefundStatus(String refundStatus) {
        // A missing status selects the failure icon and clears the status text.
        if (TextUtils.isEmpty(refundStatus)){
            auditPassed = false;
            statusText = "";
            return;
        }
        switch (refundStatus) {
            // The in-progress cases set only the text and leave auditPassed at its current value.
            // That value is true unless an earlier call set it false.
            case "AUDIT_REFUND":
                statusText =  "申请退款中";
                break;
            case "AUDIT_FAIL":
                mTvRemark.setVisibility(View.VISIBLE);
                auditPassed = false;
                statusText = "申请退款失败";
                break;
            case "AUDIT_SUCCEED":                    //退款成功
                auditPassed = true;
                statusText =  "申请退款成功";
                break;
            case "AUDIT_PART_SUCCEED":          //部分退款成功
                auditPassed = true;
                statusText = "部分退款申请成功";
                break;
            case "AUDIT_PART_REFUND":
                statusText =  "部分退款申请中";
                break;
            // Any unrecognised code shows "未知" and also leaves auditPassed unchanged.
            default:
                statusText = "未知";
                break;
        }
    }

    //退货原因数据字典对应value
    //5其他原因 6拍错/不喜欢  7 不想要 8 保质期与商品不符 9商品变质/发霉/有异物

    /** 退货原因对应的展示文字
     * @param refundReason 退货原因标识
     * @return
     */
    public
    String getRefundReasonText(String refundReason) {
        // Codes "5" to "9" map to the dictionary above, so "6" gives "拍错/不喜欢". Null, empty or any
        // other code falls back to "其他原因", so "12" gives the same as "5".
        if(!TextUtils.isEmpty(refundReason)){
            switch (refundReason) {
                case "5":
                    return "其他原因";
                case "6":
                    return "拍错/不喜欢";
                case "7":
                    return "不想要了";
                case "8":
                    return "保质期与商品不符";
                case "9":
                    return "商品变质/发霉/有异物";
                default:
                    return "其他原因";
            }
        }
        return "其他原因";
    }

}
