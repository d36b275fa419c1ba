/*
 * Shows one after-sale record: the router injects the record id, initData calls loadDetail, which
 * fetches the refund detail through FreshPayLoader behind a loading subscriber, and showDetail
 * writes product, reason, quantity, amount, order and payment fields into the bound views. Reason,
 * pay type and status codes become text through three switch helpers. Attached photos are added to
 * the flow layout while their URLs go into imageUrls in the same order, so a tapped photo's
 * position indexes both when the full-screen viewer opens. The toolbar's back button leaves
 * through onBackPressed.
 */
package com.calnelia.dcw.fresh.mine.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.calnelia.dcw.R;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.fresh.customer.FreshCustomerDetail;
import com.calnelia.dcw.fresh.order.FreshPayLoader;
import com.calnelia.dcw.view.strict.commodity.ShowImageActivity;
import com.calnelia.dcw.widget.FlowLayout;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.photo.PhotoView;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;

@Route(path = "/fresh/mine/order/FreshCustomerDetailFragment")
public class FreshCustomerDetailFragment extends BaseNoLazyFragment {
    @BindView(R.id.view3)
    View view3;
    /**
     * Filled by ARouter.inject from the route argument named "id"; it stays null until inject
     * runs.
     */
    @Autowired(name = "id")
    String customerId;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.good_name)
    TextView goodName;
    @BindView(R.id.good_price)
    TextView goodPrice;
    @BindView(R.id.view34)
    View view34;
    @BindView(R.id.reason_title)
    TextView reasonTitle;
    @BindView(R.id.count_title)
    TextView countTitle;
    @BindView(R.id.price_title)
    TextView priceTitle;
    @BindView(R.id.desc_title)
    TextView descTitle;
    @BindView(R.id.reason)
    TextView mReason;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.view345)
    View view345;

    @BindView(R.id.textView16)
    TextView textView16;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view3456)
    View view3456;
    @BindView(R.id.orderNo)
    TextView orderNo;
    @BindView(R.id.pay_create_time)
    TextView payCreateTime;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;

    private CustomerDetailImageAdapter imageAdapter;
    private FreshPayLoader api;
    private String[] refundTypes = {"退款", "退款退货", "部分退款"};
    /**
     * Indexed by getReasonText, so this order must match the reason codes "0" to "5".
     */
    private String[] refundReasons = {"多买/买错/不想要", "快递无记录", "少货/空包裹", "未按约定时间发货",
            "协商一致退款", "其他"};

    @Override
    protected void initView() {
        super.initView();

        // Must run before loadDetail, because that call sends customerId, which inject sets.
        ARouter.getInstance().inject(this);

        api = new FreshPayLoader();
        // Both gaps are set here, before showDetail adds any photo.
        mFlowLayout.setHorizontalSpacing(30f);
        mFlowLayout.setVerticalSpacing(30f);

        // A photo tap passes the tapped PhotoView, its URL and its index on to onImageClick.
        mFlowLayout.setOnItemClickListener((view, url, index) -> {
            onImageClick(view, url, index);
        });

    }
    /**
     * Holds photo URLs in the order they were added to the flow layout, so an index from a tap
     * matches both this list and mFlowLayout.getInfos().
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Opens the viewer with the full URL list, the view info of every photo and of the tapped one,
     * and position as the start index; tapping the second photo passes 1.
     */
    private void onImageClick(PhotoView view, String url, int position) {
        ShowImageActivity.start(getActivity(),
                imageUrls, mFlowLayout.getInfos(), view.getInfo(), position);
    }

    @Override
    protected void initData() {
        super.initData();

        loadDetail();
    }

    public void loadDetail() {
        // The result arrives as Object and is cast to FreshCustomerDetail in _onNext before
        // showDetail runs.
        RxHelper.toSubscribe(api.getRefundDetail(customerId), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object result) {
                showDetail((FreshCustomerDetail) result);
            }
        }, true);
    }

    public void showDetail(FreshCustomerDetail customerDetail) {
        // Reads returnOrderDTO.detailOrder here, and its freshMainOrder further down, with no null
        // checks, so the response must carry all three objects.
        GlideHelper.getInstance().loadImage(this, customerDetail.returnOrderDTO.detailOrder.goodsImg, image, R.drawable.bg_crowd);
        goodName.setText(customerDetail.returnOrderDTO.detailOrder.goodsName);
        // Both money fields go through calculateProfit and the same money format string.
        goodPrice.setText(String.format(getString(R.string.money), SysUtils.calculateProfit(customerDetail.returnOrderDTO.detailOrder.price)));
        mReason.setText(getReasonText(customerDetail.returnOrderDTO.returnReason));
        // Quantity is shown with a fixed unit suffix.
        count.setText(customerDetail.returnOrderDTO.returnNum + "件");
        price.setText(String.format(getString(R.string.money), SysUtils.calculateProfit(customerDetail.returnOrderDTO.returnAmount)));
        desc.setText(customerDetail.returnOrderDTO.refundDescription);

        orderNo.setText("订单编号：" + customerDetail.returnOrderDTO.detailOrder.orderNo);
        payCreateTime.setText("创建时间：" + DateHelper.formatDetailTimeData(customerDetail.returnOrderDTO.detailOrder.freshMainOrder.createTime));
        payTime.setText("付款时间：" + DateHelper.formatDetailTimeData(customerDetail.returnOrderDTO.detailOrder.freshMainOrder.payment));
        payType.setText(getPayTypeText(customerDetail.returnOrderDTO.detailOrder.freshMainOrder.payType));
        status.setText(getReturnStatusText(customerDetail.returnOrderDTO.returnOrderStatus));

        // FreshReturnOrderImgList
        if (customerDetail.returnOrderDTO.freshReturnOrderImgList.size() > 0) {
            // Reached only when the photo list is non-empty; the size setting is applied before
            // any photo is added.
            mFlowLayout.setImageSize(3);
            for (FreshCustomerDetail.ReturnOrderDTOBean.FreshReturnOrderImgList orderImgList : customerDetail.returnOrderDTO.freshReturnOrderImgList) {
                // The URL is appended and the photo added to the layout in the same pass, which
                // keeps the two sequences aligned index for index.
                imageUrls.add(orderImgList.imgUrl);
                PhotoView photo = new PhotoView(getActivity());
                mFlowLayout.addImage(photo, orderImgList.imgUrl);
            }
        }
    }

    /**
     * Maps reason codes "0" to "5" onto refundReasons by index, so "2" gives refundReasons[2]; any
     * other string gives an empty label.
     */
    public String getReasonText(String sn) {
        switch (sn) {
            case "0":
                return refundReasons[0];
            case "1":
                return refundReasons[1];
            case "2":
                return refundReasons[2];
            case "3":
                return refundReasons[3];
            case "4":
                return refundReasons[4];
            case "5":
                return refundReasons[5];
            default:
                return "";
        }
    }

    /**
     * Turns a pay-type code into a labelled line; two of the codes share one label, and any
     * unlisted code gives the unknown label.
     */
    public String getPayTypeText(String payType) {
        switch (payType) {
            case "calneLiaPay":
                return "支付方式：账户余额";
            case "alipay":
                return "支付方式：支付宝";
            case "weixin":
            case "weixinMini":
                return "支付方式：微信支付";
            case "baofu":
                return "支付方式：宝付支付";
            case "foodStamps":
                return "支付方式：DC粮票";
            case "memberPay":
                return "支付方式：会员支付";
            default:
                return "支付方式：未知";

        }
    }

    /**
     * Takes the same codes as FreshCustomerAdapter.getStatusText, but "WAIT_CONFIRM" maps to
     * different text here; unlisted codes give the unknown label.
     */
    public String getReturnStatusText(String returnOrderStatus) {
        switch (returnOrderStatus) {
            case "WAIT_CONFIRM":
                return "审核中";
            case "REFUND_SUCCESS":
                return "退款成功";
            case "REJECTED":
                return "未通过";
            case "REFUND_CLOSE":
                return "退款关闭";
            case "PART_WAIT_CONFIRM":
                return "部分退款待审核";
            case "PART_REFUND_SUCCESS":
                return "部分退款成功";
            case "PART_REJECTED":
                return "部分退单未通过";
            case "WAIT_RETURN":
                return "待退货";
            case "WAIT_CONFIRM_RECEIVE":
                return "待确认收货";
            default:
                return "未知";

        }
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        // A dark back icon to suit the white toolbar background set on the next line.
        mToolbar.setNavigationIcon(R.drawable.ic_back_black);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.base_background_white));
        mToolbarTitle.setTextColor(getResources().getColor(R.color.text_black));
        // The back arrow goes through onNavigationClick to onBackPressed.
        mToolbar.setNavigationOnClickListener(view -> {
            onNavigationClick(view);
        });
        mToolbarTitle.setText("售后详情");
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // titleBar keeps the toolbar clear of the status bar, and statusBarDarkFont asks for dark
        // status icons to match the light toolbar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fm_fresh_customer_detail;
    }

}
