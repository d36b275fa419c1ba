/*
 * Shows the tracking page for one shipment, reached through a router path. On setup it reads a
 * serializable order-like object, a receive type and a list index from the host activity's intent.
 * The runtime type of that object decides which fields supply the product image, the status code
 * and the waybill id and company. It then requests the tracking record from ShopApiLoader, shows
 * the company and waybill, and hands the parsed traces to LogisticsAdapter newest first. Tapping
 * the company label copies the waybill number to the clipboard once a result has arrived.
 */
package com.calnelia.dcw.view.me.order.logistics;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calnelia.dcw.R;
import com.calnelia.dcw.api.shop.ShopApiLoader;
import com.calnelia.dcw.application.DcjrApplication;
import com.calnelia.dcw.base.BaseNoLazyFragment;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;
import com.calnelia.dcw.bean.crowd.shopsell.SmallLandPickUpRecordDetailBean;
import com.calnelia.dcw.bean.order.Logistics;
import com.calnelia.dcw.bean.order.LogisticsShip;
import com.calnelia.dcw.bean.order.OrderDetail;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.order.OrderLogisticsListBean;
import com.calnelia.framework.http.LoadingSubscriber;
import com.calnelia.framework.http.RxHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流
 */
@Route(path = "/me/order/LogisticsFragment")
public class LogisticsFragment extends BaseNoLazyFragment {

    /**
     * 全部
     */
    public static final String STATUS_ALL = "ALL";
    /**
     * 等待付款
     */
    public static final String STATUS_WAIT_PAYMENT = "WAIT_PAYMENT";
    /**
     * 等待发货
     */
    public static final String STATUS_WAIT_EXPRESS = "WAIT_EXPRESS";
    /**
     * 待收货
     */
    public static final String STATUS_WAIT_RECEIPT = "WAIT_RECEIPT";
    /**
     * 待取货
     */
    public static final String STATUS_WAIT_PICKUP = "WAIT_PICKUP";
    /**
     * 待评价
     */
    public static final String STATUS_WAIT_EVALUATE = "WAIT_EVALUATE";
    /**
     * 交易关闭
     */
    public static final String STATUS_CLOSE = "CLOSE";
    /**
     * 交易完成
     */
    public static final String STATUS_SUCCESS = "SUCCESS";
    /**
     * 部分退款
     */
    public static final String STATUS_PART_RETURN_ORDER = "PART_RETURN_ORDER";
    /**
     * 退单中
     */
    public static final String STATUS_RETURN_ORDER = "RETURN_ORDER";
    /**
     * 拼团
     */
    public static final String STATUS_GROUPING = "GROUPING";
    /**
     * 待接单
     */
    public static final String STATUS_WAIT_ACCEPT = "WAIT_ACCEPT";
    /**
     * 等待领取
     */
    public static final String STATUS_WAIT_RECEIVE = "WAIT_RECEIVE";
    /**
     * 等待发放
     */
    public static final String STATUS_WAIT_SEND = "WAIT_SEND";
    /**
     * 已发放
     */
    public static final String STATUS_SENDED = "SENDED";

    @BindView(R.id.image)
    ImageView img;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_kefu_phone)
    TextView mTvKefuPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw extra stored under "good". Its class picks exactly one of the five typed fields below in
     * initView.
     */
    private Object goodItem;

    private LogisticsAdapter adapter;
    /**
     * Raw status code taken from whichever bean was supplied, turned into display text by one of
     * the three status methods.
     */
    String status;
    /**
     * Defaults to empty, which is not "DELIVERY", so WAIT_EVALUATE shows as picked up unless the
     * intent says otherwise.
     */
    String receiveType = "";

    /**
     * Last tracking result received. The copy click reads its AWB, and it stays null until the
     * request succeeds.
     */
    Logistics logistics;
    private OrderDetail orderDetail;
    private OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopOrder;
    OrderLogisticsListBean orderLogistics;
    GiftsListBean.RecordListEntity giftRecord;
    SmallLandPickUpRecordDetailBean pickUpRecord;
    private ShopApiLoader logisticsLoader;
    /**
     * Index into the bean's logistics list when an order has several parcels. It is 0 when the
     * intent has no "position" extra.
     */
    int position;

    @Override
    protected int setLayoutId() {
        return R.layout.fm_logistics_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras are read before any status text is built, because getOrderStatusText depends on
        // receiveType.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if (intent.hasExtra("good")) {
                goodItem = intent.getSerializableExtra("good");
            }
            if (intent.hasExtra("receiveType")) {
                receiveType = intent.getStringExtra("receiveType");
            }
            if (intent.hasExtra("position")) {
                position = intent.getIntExtra("position", 0);
            }
        }
        // The loader and the adapter must exist before any loadLogistics call below, since the
        // response handler writes into the adapter.
        logisticsLoader = new ShopApiLoader();
        setupRecyclerView();

        // The else-if chain sets at most one typed field. The branch chain inside the try checks
        // them in the same order.
        if (goodItem instanceof OrderDetail) {
            orderDetail = (OrderDetail) goodItem;
        } else if (goodItem instanceof OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) {
            shopOrder = (OrderHistoryItem.RecordListBean.ShopDetailOrderListBean) goodItem;
        } else if (goodItem instanceof OrderLogisticsListBean) {
            orderLogistics = (OrderLogisticsListBean) goodItem;
        } else if (goodItem instanceof GiftsListBean.RecordListEntity) {
            giftRecord = (GiftsListBean.RecordListEntity) goodItem;
        } else if (goodItem instanceof SmallLandPickUpRecordDetailBean) {
            pickUpRecord = (SmallLandPickUpRecordDetailBean) goodItem;
        }
        String logisticsId = "";
        String logisticsCompany = "";
        // Any exception thrown in the branches below is caught and dropped. The page then keeps
        // whatever was set before it, and the service phone text is still filled in.
        try {
            if (orderDetail != null) {
                // TextUtils.isEmpty covers both null and "", so a missing waybill or company is
                // sent as an empty string rather than null.
                loadLogistics(TextUtils.isEmpty(orderDetail.awb) ? "" : orderDetail.awb, TextUtils.isEmpty(orderDetail.logCompany) ? "" : orderDetail.logCompany);
                status = orderDetail.status;
                GlideHelper.getInstance().loadImage(this, orderDetail.goodsImg, img, R.drawable.bg_crowd);
                mTvStatus.setText(getOrderStatusText(status));
            } else if (shopOrder != null) {
                loadLogistics(TextUtils.isEmpty(shopOrder.awb) ? "" : shopOrder.awb, TextUtils.isEmpty(shopOrder.logCompany) ? "" : shopOrder.logCompany);
                GlideHelper.getInstance().loadImage(this, shopOrder.goodsImg, img, R.drawable.bg_crowd);
                status = shopOrder.status;
                mTvStatus.setText(getOrderStatusText(status));
            } else if (orderLogistics != null) {
                // The id falls back to "" unless the list exists, holds an entry at position, that
                // entry is non-null and its id is non-empty. Example: position 2 with a
                // two-element list gives "".
                logisticsId = orderLogistics.logisticsDTOList != null && orderLogistics.logisticsDTOList.size() > position && orderLogistics.logisticsDTOList.get(position) != null &&
                        !TextUtils.isEmpty(orderLogistics.logisticsDTOList.get(position).logisticsId) ? orderLogistics.logisticsDTOList.get(position).logisticsId : "";
                logisticsCompany = orderLogistics.logisticsDTOList != null && orderLogistics.logisticsDTOList.size() > position && orderLogistics.logisticsDTOList.get(position) != null &&
                        !TextUtils.isEmpty(orderLogistics.logisticsDTOList.get(position).logisticsCompany) ? orderLogistics.logisticsDTOList.get(position).logisticsCompany : "";
                GlideHelper.getInstance().loadImage(this, orderLogistics.goodsImg, img, R.drawable.bg_crowd);
                loadLogistics(logisticsId, logisticsCompany);
                status = orderLogistics.status;
                mTvStatus.setText(getOrderStatusText(status));
            } else if (giftRecord != null) {
                logisticsId = giftRecord.giftLogisticsList.get(position).logisticsId;
                logisticsCompany = giftRecord.giftLogisticsList.get(position).logisticsCompany;
                GlideHelper.getInstance().loadImage(this, giftRecord.giftImage, img, R.drawable.bg_crowd);
                loadLogistics(logisticsId, logisticsCompany);
                status = giftRecord.status;
                // Gift records use their own status vocabulary, so they map through
                // getGiftStatusText instead of the order table.
                mTvStatus.setText(getGiftStatusText(status));
            } else if (pickUpRecord != null) {
                // The image and status come from the receive entry and are shown only when it is
                // present. The tracking request below is made either way.
                if (pickUpRecord.cloudEntityReceiveDTO != null) {
                    SmallLandPickUpRecordDetailBean.CloudEntityReceiveDTOEntity cloudEntityReceiveDTOEntity = pickUpRecord.cloudEntityReceiveDTO;
                    GlideHelper.getInstance().loadImage(this, cloudEntityReceiveDTOEntity.coverImage , img , R.drawable.bg_crowd);
                    status = cloudEntityReceiveDTOEntity.status;
                    mTvStatus.setText(getCloudStatusText(status));
                }
                // When no relation entry is found, both ids stay "" and the request is still sent
                // with empty arguments.
                if (pickUpRecord.logisticsRelationDTOList != null && pickUpRecord.logisticsRelationDTOList.size() > 0 && pickUpRecord.logisticsRelationDTOList.get(position) != null) {
                    SmallLandPickUpRecordDetailBean.LogisticsRelationDTOListEntity logisticsRelationDTOListEntity = pickUpRecord.logisticsRelationDTOList.get(position);
                    logisticsId = logisticsRelationDTOListEntity.logisticsId;
                    logisticsCompany = logisticsRelationDTOListEntity.logisticsCompany;
                }
                loadLogistics(logisticsId, logisticsCompany);
            }
        } catch (Exception e) {
        }

        mTvKefuPhone.setText("客服电话：4000000000");
    }

    /**
     * 云取货物流状态
     */
    private String getCloudStatusText(String status) {
        // Switching on a null String throws NullPointerException, so null is mapped to "" first.
        // The same guard appears in the other two status methods.
        if (status == null) {
            return "";
        }
        String statusStr = "";
        switch (status) {
            // Only these three codes have text. Any other code falls through to the initial "".
            case "WAIT_DELIVERY":
                statusStr = "待发货";
                break;
            case "DELIVERED":
                statusStr = "待收货";
                break;
            case "SUCCESS":
                statusStr = "已收货";
                break;
        }
        return statusStr;
    }

    /**
     * 获取礼物状态
     */
    public String getGiftStatusText(String status) {
        if (status == null) {
            return "";
        }
        String statusStr = "";
        // Unlike the order table there is no default, so an unlisted gift status such as CLOSE
        // shows as "".
        switch (status) {
            case STATUS_WAIT_RECEIVE:
                statusStr = "待领取";
                break;
            case STATUS_WAIT_SEND:
                statusStr = "待发放";
                break;
            case STATUS_SENDED:
                statusStr = "已发放";
                break;
            case STATUS_SUCCESS:
                statusStr = "已完成";
                break;
        }

        return statusStr;
    }

    /**
     * 获取状态
     */
    public String getOrderStatusText(String status) {
        if (status == null) {
            return "";
        }
        String statusStr = "";
        // Every code not listed, including CLOSE and the gift-only codes, reaches the default and
        // shows as closed.
        switch (status) {
            case STATUS_WAIT_PAYMENT:
                statusStr = "待付款";
                break;
            case STATUS_WAIT_EXPRESS:
                statusStr = "待发货";
                break;
            case STATUS_WAIT_PICKUP:
                statusStr = "待取货";
                break;
            case STATUS_WAIT_RECEIPT:
                statusStr = "待收货";
                break;
            case STATUS_WAIT_EVALUATE:
                // The same WAIT_EVALUATE code reads as awaiting review for delivered orders and as
                // already picked up for every other receive type.
                if ("DELIVERY".equals(receiveType)) {
                    statusStr = "待评价";
                } else {
                    statusStr = "已取货";
                }
                break;
            case STATUS_PART_RETURN_ORDER:
                statusStr = "部分退款";
                break;
            case STATUS_SUCCESS:
                statusStr = "交易完成";
                break;
            case STATUS_GROUPING:
                statusStr = "拼团中";
                break;
            case STATUS_RETURN_ORDER:
                statusStr = "退单中";
                break;
            case STATUS_WAIT_ACCEPT:
                statusStr = "待接单";
                break;
            default:
                statusStr = "交易关闭";
                break;
        }
        return statusStr;
    }


    public void setupRecyclerView() {
        adapter = new LogisticsAdapter(getActivity(), R.layout.item_logistics);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // A view inflated with a null parent loses the layout params from its XML, so full-size
        // params are set explicitly before it becomes the adapter's empty view.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.ac_logistics_empty, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        adapter.setEmptyView(emptyView);
        // Stops the list from driving nested scrolling with the enclosing layout.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void loadLogistics(String logisticsId, String logisticsCompany) {
        RxHelper.toSubscribe(logisticsLoader.loadLogistics(logisticsId, logisticsCompany), new LoadingSubscriber(getActivity()) {
            @Override
            protected void _onNext(Object object) {
                // The result is kept in the field so the copy click can read its AWB later.
                Logistics result = (Logistics) object;
                logistics = result;
                // The label reads "company name: waybill", for example "SF: 123". With no company
                // name it becomes INVISIBLE, which keeps its space in the layout.
                if (mTvExpressCompany != null && result != null && !TextUtils.isEmpty(result.logCompanyName)) {
                    mTvExpressCompany.setText(result.logCompanyName + ": " + result.AWB);
                } else {
                    mTvExpressCompany.setVisibility(View.INVISIBLE);
                }
                try {
                    // shipInfo holds the trace record as a JSON string. It is parsed to a
                    // JSONObject and re-serialised before Gson maps it onto LogisticsShip. A
                    // JSONException only logs, leaving the adapter's data unchanged.
                    JSONObject json = new JSONObject(result.shipInfo);
                    LogisticsShip logisticsShip = new Gson().fromJson(json.toString(), LogisticsShip.class);
                    // 倒序显示，最新的轨迹在最上面
                    List<LogisticsShip.TracesBean> tracesBeanList = new ArrayList<>();
                    // Inserting each trace at index 0 reverses the order, so traces A, B, C become
                    // C, B, A. The newest step therefore lands in the adapter's highlighted first
                    // row.
                    for (LogisticsShip.TracesBean tracesBean : logisticsShip.Traces) {
                        tracesBeanList.add(0, tracesBean);
                    }

                    adapter.setNewData(tracesBeanList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses the toolbar as the title bar and switches the status bar icons to dark.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true).init();
    }

    @Override
    protected void initToolBar() {
        super.initToolBar();
        mToolbar.setNavigationIcon(R.drawable.ic_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mToolbarTitle.setText("查看物流");
    }

    /**
     * The waybill is copied only when a result has arrived and its AWB is non-empty. Otherwise the
     * tap does nothing.
     */
    @OnClick({R.id.tv_express_company})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_express_company:
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (logistics != null && !TextUtils.isEmpty(logistics.AWB)) {
                    cmb.setText(logistics.AWB);
                    Toast.makeText(DcjrApplication.getContext(), "运单号已复制成功！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
