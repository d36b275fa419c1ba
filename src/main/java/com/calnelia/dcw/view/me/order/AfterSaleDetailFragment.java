/*
 * Shows one after-sale record in full. initView takes returnOrderNo from the fragment arguments,
 * which the row click in AfterSaleAdapter sets, and creates the API loader. initData then calls
 * loadDetail, which requests the detail and passes the AfterSaleDetail to showDetail on success.
 * showDetail fills the bound views and turns status, return-type and reason codes into labels
 * through three lookup methods. The toolbar back arrow hands off to the activity's back handling.
 */
package com.calnelia.dcw.view.me.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.order.AfterSaleDetail;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

/**
 * 售后详情
 */
@Route(path = "/me/order/AfterSaleDetailFragment")
public class AfterSaleDetailFragment extends BaseNoLazyFragment{

    /**
     * Created in initView and used by loadDetail for the network request.
     */
    private ShopApiLoader afterSaleService;
    /**
     * If this is null or empty, loadDetail does nothing and the screen stays unfilled.
     */
    private String returnOrderNo;

    /**
     * Every view below is bound with a required lookup, so the layout must contain each id.
     */
    @BindView(R.id.order_id)
    TextView mOrderId;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.image)
    ImageView mIcon;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.weight)
    TextView mWeight;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.refund_time)
    TextView mRefundTime;
    @BindView(R.id.refund_service)
    TextView mRefundService;
    @BindView(R.id.refund_reason)
    TextView mRefundReason;
    @BindView(R.id.refund_money)
    TextView mRefundMoney;
    @BindView(R.id.order_status)
    TextView mOrderStatus;
    @BindView(R.id.desc)
    TextView mDesc;

    @Override
    protected void initView() {
        super.initView();
        // Filled by the ARouter navigation in AfterSaleAdapter, which puts returnOrderNo as a
        // string extra.
        returnOrderNo = getArguments().getString("returnOrderNo");
        afterSaleService = new ShopApiLoader();
    }

    @Override
    protected void initData() {
        super.initData();

        loadDetail();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbarTitle.setText(R.string.after_sale_detail);
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    public void loadDetail(){
        // Without an order number no request is sent and the views keep their layout defaults.
        if (!TextUtils.isEmpty(returnOrderNo)){

            // The response object is cast to AfterSaleDetail, so the loader's stream must emit
            // that type.
            RxHelper.toSubscribe(afterSaleService.loadAfterSaleDetail(returnOrderNo), new LoadingSubscriber(getActivity()) {
                @Override
                protected void _onNext(Object o) {
                    showDetail((AfterSaleDetail) o);
                }
            },true);
        }
    }

    /**
     * Expects detail.detailOrder to be non-null, since its image, name, spec and price are read
     * directly.
     */
    public void showDetail(AfterSaleDetail detail){
        mOrderId.setText("订单号:"+detail.returnOrderNo);
        // The same status label goes into both mStatus and mOrderStatus.
        mStatus.setText(getStatusText(detail.returnOrderStatus));
        GlideHelper.getInstance().loadImage(this,detail.detailOrder.goodsImg,mIcon);
        mName.setText(detail.detailOrder.goodsName);
        mWeight.setText(SysUtils.goToString(detail.detailOrder.specName));
        mMoney.setText("￥"+SysUtils.getTwoPoint(detail.detailOrder.price));
        // Only exactly zero hides the count; a returnNum of 3 shows x3.
        if (detail.returnNum==0){
            mNum.setVisibility(View.GONE);
        }else {
            mNum.setVisibility(View.VISIBLE);
            mNum.setText("x"+detail.returnNum);
        }
        // Each summary line is a fixed prefix followed by the formatted value or the mapped label.
        mRefundTime.setText("申请退款时间："+ DateHelper.formatDetailTimeData(detail.createTime));
        mRefundService.setText("申请服务："+getReturnTypeText(detail.returnType));
        mRefundReason.setText("退款原因："+getReturnReasonText(detail.returnReason));
        mRefundMoney.setText("退款金额：￥"+SysUtils.getTwoPoint(detail.returnAmount));
        mOrderStatus.setText(getStatusText(detail.returnOrderStatus));
        // Concatenating an empty string turns remarks into text, whatever its type.
        mDesc.setText(detail.remarks+"");
    }

    /**
     * Maps the return-type code to a label; codes other than 0, 1 and 3 keep the 未知 default, and a
     * null code throws NullPointerException in the String switch.
     */
    public String getReturnTypeText(String returnType){
        String text = "未知";
        switch (returnType){
            case "0":
                text = "仅退款";
                break;
            case "1":
                text = "退款退货";
                break;
            case "3":
                text = "部分退款";
                break;
            default:
        }
        return text;
    }

    /**
     * Maps reason codes 0 through 9 to labels; anything else, such as 10, keeps 未知, and a null
     * reason throws the same way.
     */
    public String getReturnReasonText(String returnReason){
        String text = "未知";
        switch (returnReason){
            case "0":
                text = "多买/买错/不想要";
                break;
            case "1":
                text = "快递无记录";
                break;
            case "2":
                text = "少货/空包裹";
                break;
            case "3":
                text = "未按约定时间发货";
                break;
            case "4":
                text = "协商一致退款";
                break;
            case "5":
                text = "其他";
                break;
            case "6":
                text = "拍错/不喜欢";
                break;
            case "7":
                text = "不想要了";
                break;
            case "8":
                text = "保质期与商品不符";
                break;
            case "9":
                text = "商品变质/发霉/有异物";
                break;
            default:
        }
        return text;
    }

    /**
     * Same table as AfterSaleAdapter.getStatusText, keyed on its constants; a change to one table
     * needs the same change in the other or the list and detail screens will disagree.
     */
    public String getStatusText(String status){
        String statusText = "未知";
        switch (status){
            case AfterSaleAdapter.STATUS_REFUND_SUCCESS:
                statusText="退款成功";
                break;
            case AfterSaleAdapter.STATUS_REJECTED:
                statusText="已驳回";
                break;
            case AfterSaleAdapter.STATUS_REFUND_CLOSE:
                statusText="退款关闭";
                break;

            case AfterSaleAdapter.STATUS_WAIT_CONFIRM:
                statusText="待审核";
                break;
            case AfterSaleAdapter.STATUS_WAIT_RETURN:
                statusText="待退货";
                break;
            case AfterSaleAdapter.STATUS_WAIT_CONFIRM_RECEIVE:
                statusText="待确认收货";
                break;
            case AfterSaleAdapter.STATUS_PART_WAIT_CONFIRM:
                statusText="部分退款待审核";
                break;
            case AfterSaleAdapter.STATUS_PART_REJECTED:
                statusText="部分退款驳回";
                break;
            case AfterSaleAdapter.STATUS_PART_REFUND_SUCCESS:
                statusText="部分退款通过";
                break;
        }
        return statusText;
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_after_detail;
    }
}
