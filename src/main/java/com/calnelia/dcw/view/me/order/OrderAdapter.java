/*
 * Renders orders as list rows, one row per order record, showing the date, a status label, the
 * total, one inflated row per goods line and action buttons that depend on the status. convert
 * hands each record to bindOrderItem. bindOrderItem sums the goods counts and sets the texts, then
 * calls updateButtons for button labels and visibility, addGoodsViews to rebuild the goods rows,
 * and setupActions to attach click handlers. The first goods line's status drives the label, the
 * buttons and the handlers. Cancel, confirm-receipt and delete requests go out through the
 * OrderActionListener set by the host, while screen changes go through ARouter paths.
 */
package com.calnelia.dcw.view.me.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.OrderHistoryItem;
import com.calnelia.dcw.bean.order.OrderHistoryItem.RecordListBean;
import com.calnelia.dcw.widget.CustomRoundAngleImageView;
import com.calnelia.dcw.widget.ChooseOpDialog;
import com.calnelia.dcw.widget.dialog.ConfirmDialogHelper;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {
    /**
     * Status strings matched exactly by the switch statements below; CALLBACK marks an order still
     * being placed, which cannot yet open its detail.
     */
    public static final String STATUS_ALL = "ALL";//全部
    public static final String STATUS_WAIT_PAYMENT = "WAIT_PAYMENT";//待付款
    public static final String STATUS_WAIT_EXPRESS = "WAIT_EXPRESS";//待发货
    public static final String STATUS_WAIT_RECEIPT = "WAIT_RECEIPT";//待收货
    public static final String STATUS_WAIT_PICKUP = "WAIT_PICKUP";//待提货
    public static final String STATUS_WAIT_EVALUATE = "WAIT_EVALUATE";//待评价
    public static final String STATUS_CLOSE = "CLOSE";//交易关闭
    public static final String STATUS_SUCCESS = "SUCCESS";//交易完成
    public static final String STATUS_PART_RETURN_ORDER = "PART_RETURN_ORDER";//部分退款
    public static final String STATUS_RETURN_ORDER = "RETURN_ORDER";//退款
    public static final String STATUS_GROUPING = "GROUPING";//拼团中
    public static final String STATUS_WAIT_ACCEPT = "WAIT_ACCEPT";//待接单
    public static final String STATUS_CALLBACK = "CALLBACK";//异步待处理


    /**
     * Cancellation reasons offered when an unpaid order is cancelled; the constructor copies them
     * into reasonList, the List form handed to ChooseOpDialog.
     */
    private String[] refundReasons = {"我不想买了", "信息填写有误", "重新买", "缺货","其他原因"};
    private List<String> reasonList = new ArrayList<>();
    private Context context;
    /**
     * May stay null, because every call through it is null-checked; with no listener set, the
     * cancel, confirm-receipt and delete choices are dropped.
     */
    public OrderActionListener actionListener;
    private int orderType;
    /**
     * Delivery mode: only "DELIVERY" makes WAIT_EVALUATE read as awaiting evaluation, and the
     * value is passed on to the logistics screen.
     */
    private String receiveType;//配送方式

    public void setActionListener(OrderActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Every row uses item_order_list; type and receiveType are fixed here, and this class has no
     * setter for either.
     */
    public OrderAdapter(Context context, int type, String receiveType) {
        super(R.layout.item_order_list);
        this.orderType = type;
        this.context = context;
        this.receiveType = receiveType;

        for (String reason : refundReasons) {
            reasonList.add(reason);
        }
    }

    /**
     * Returns OrderViewHolder so the cast in convert holds for every row this adapter creates, and
     * so the bound view fields exist.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new OrderViewHolder(view);
    }

    /**
     * Items are expected to be RecordListBean; any other item type throws ClassCastException at
     * this cast.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        final OrderViewHolder mOrderViewHolder = (OrderViewHolder) helper;
        bindOrderItem(mOrderViewHolder, ((OrderHistoryItem.RecordListBean) item));
    }

    protected void bindOrderItem(OrderViewHolder mOrderViewHolder, OrderHistoryItem.RecordListBean item) {
        // Returns early when the adapter has no data, the record is null, or its first goods line
        // is missing or null. In that case a recycled row keeps showing whatever it displayed
        // last.
        if (getData().size() == 0 || item == null || item.shopDetailOrderList == null || item.shopDetailOrderList.size() == 0 || item.shopDetailOrderList.get(0) == null)
            return;
        List<OrderHistoryItem.RecordListBean.ShopDetailOrderListBean> detailOrderList = item.shopDetailOrderList;
        final OrderHistoryItem.RecordListBean.ShopDetailOrderListBean shopDetailOrderListBean = detailOrderList.get(0);
        final RecordListBean order = item;
        mOrderViewHolder.time.setText("订单时间：" + DateHelper.formatDetailTimeData(item.createTime));
        // Reset before summing because holders are reused; without it a recycled row would add
        // onto the previous order's count. Lines with counts 2 and 3 give 5.
        mOrderViewHolder.goodsCount = 0;
        for (int i=0;i<detailOrderList.size();i++){
            OrderHistoryItem.RecordListBean.ShopDetailOrderListBean detatilOrder = detailOrderList.get(i);
            // When the parent record is CALLBACK, each goods line is overwritten with CALLBACK.
            // This way the status label, the buttons and the goods-row click handler all treat the
            // line as still processing.
            if(!TextUtils.isEmpty(item.status) && item.status.equals(STATUS_CALLBACK)){//处于异步下单的状态，单未生成也不能进详情
                detatilOrder.status = STATUS_CALLBACK;
            }
            mOrderViewHolder.goodsCount += detatilOrder.counts;
        }
        // The label comes from the first goods line's status, not the record's own status (except
        // when the line was just set to CALLBACK above).
        mOrderViewHolder.status.setText(getStatusText(shopDetailOrderListBean.status));
        // Hides the button bar for CALLBACK and shows it otherwise. updateButtons then sets the
        // container's visibility again per status, and that setting is what the row ends with.
        if(!TextUtils.isEmpty(shopDetailOrderListBean.status) && shopDetailOrderListBean.status.equals(STATUS_CALLBACK)){
            mOrderViewHolder.setGone(R.id.btn_container,false);
        }else{
            mOrderViewHolder.setGone(R.id.btn_container,true);
        }
        // The count is the sum of line counts from the loop above, not the number of goods lines.
        // Both amounts pass through SysUtils.getTwoPoint before being joined into the text.
        mOrderViewHolder.allMoney.setText("共" + mOrderViewHolder.goodsCount +"件商品  实付 ：¥"+SysUtils.getTwoPoint(item.realAmount)+"（含运费¥"+SysUtils.getTwoPoint(item.freight)+"）");

        // Handlers are set again on every bind. setOnClickListener replaces the earlier listener,
        // so a recycled row never keeps a handler that captured an older order.
        updateButtons(mOrderViewHolder, item);
        addGoodsViews(mOrderViewHolder.goodContainer, order, order.shopDetailOrderList);
        setupActions(mOrderViewHolder, shopDetailOrderListBean.status, order);

        // Registers the friend-pay button with the base adapter's child-click callback, so its
        // click is handled by whoever sets that callback, not in this class.
        mOrderViewHolder.addOnClickListener(R.id.btn_friend_pay);
    }

    /**
     * status is the first goods line's status as it was at bind time. Each handler switches on
     * that captured value, and cases that only break leave the button with no effect for that
     * status.
     */
    public void setupActions(final OrderViewHolder mOrderViewHolder, final String status, final RecordListBean order) {
        mOrderViewHolder.light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case STATUS_WAIT_PAYMENT:
                        ARouter.getInstance().build("/strict/order/ObligationActivity").withString("mainOrderId", order.id).navigation();
                        break;
                    case STATUS_WAIT_ACCEPT:
                        break;
                    case STATUS_WAIT_EXPRESS:
                        if (status.equals(STATUS_WAIT_EXPRESS)) {
                            // Here status is the first line's own status, WAIT_EXPRESS, so the
                            // conditional always takes the full realAmount, freight included.
                            // Example: realAmount 50 and freight 8 send 50.
                            ARouter.getInstance().build("/me/order/RefundFragment").withString("orderDetailId", order.shopDetailOrderList.get(0).id.toString()).withFloat("refundPrice", STATUS_WAIT_EXPRESS.equals(order.shopDetailOrderList.get(0).status)? order.shopDetailOrderList.get(0).realAmount : (order.shopDetailOrderList.get(0).realAmount-order.shopDetailOrderList.get(0).freight)).withInt("num", order.shopDetailOrderList.get(0).counts).withString("status", order.shopDetailOrderList.get(0).status).withSerializable("good",order.shopDetailOrderList.get(0)).navigation();
                        }
                        break;
                    case STATUS_WAIT_RECEIPT:
                        // Confirmation is sent with the first goods line's id, not the parent
                        // order.id.
                        showConfirmReceiptDialog(context, order.shopDetailOrderList.get(0).id);
                        break;
                    case STATUS_WAIT_EVALUATE:
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/EvaluationFragment").withSerializable("good", order.shopDetailOrderList.get(0)).navigation();
                        break;
                    case STATUS_WAIT_PICKUP:
                        break;
                    case STATUS_PART_RETURN_ORDER:
                        break;
                    case STATUS_SUCCESS:
                        // Acts only when commentStatus is "1", the same condition under which
                        // updateButtons shows this button as append-evaluation.
                        if("1".equals(order.shopDetailOrderList.get(0).commentStatus)){//追加评价
                            ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/EvaluationFragment").withSerializable("good", order.shopDetailOrderList.get(0)).withBoolean("append",true).navigation();
                        }
                        break;
                    case STATUS_CLOSE:
                        break;
                }
            }
        });

        mOrderViewHolder.grey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case STATUS_WAIT_PAYMENT:
                        // A new dialog is made per click. The chosen reason goes to cancelOrder2
                        // with the parent order id, unlike confirm and delete, which use the first
                        // goods line's id.
                        ChooseOpDialog refundDialog = new ChooseOpDialog(context, reasonList);
                        refundDialog.show();
                        refundDialog.setCancelOrderListener(new ChooseOpDialog.CancelOrderListener() {
                            @Override
                            public void cancelOrder(String reason) {
                                if (actionListener != null) {
                                    actionListener.cancelOrder2(order.id, reason);
                                }
                            }
                        });
                        break;
                    case STATUS_WAIT_ACCEPT:
                        break;
                    case STATUS_WAIT_EXPRESS:
                        break;
                    case STATUS_WAIT_RECEIPT:
                        if(order != null && order.shopDetailOrderList != null && order.shopDetailOrderList.size() >0 && order.shopDetailOrderList.get(0) != null){
                            // A logCount above 1 opens the shipment address list for the line; 1
                            // or less opens the single logistics view, which also receives
                            // receiveType.
                            if(order.shopDetailOrderList.get(0).logCount > 1){
                                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/view/me/order/detail/OrderDetailShipAddressFragment").withString("id", order.shopDetailOrderList.get(0).id).navigation();
                            }else{
                                ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/LogisticsFragment").withSerializable("good", order.shopDetailOrderList.get(0)).withString("receiveType",receiveType).navigation();
                            }
                        }

                        break;
                    case STATUS_WAIT_EVALUATE:
                        break;
                    case STATUS_WAIT_PICKUP:
                        break;
                    case STATUS_PART_RETURN_ORDER:
                        break;
                    case STATUS_SUCCESS:
                        // getLayoutPosition is read when grey is clicked, so the position handed
                        // on is where the row sat at that moment, before the user confirms.
                        showDeleteOrderDialog(context, order.shopDetailOrderList.get(0).id, mOrderViewHolder.getLayoutPosition());
                        break;
                    case STATUS_CLOSE:
                        showDeleteOrderDialog(context, order.shopDetailOrderList.get(0).id, mOrderViewHolder.getLayoutPosition());
                        break;
                }
            }
        });
        mOrderViewHolder.returnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates only for these four statuses, the same ones for which updateButtons
                // shows this button. None of them equals WAIT_EXPRESS, so refundPrice is
                // realAmount minus freight: realAmount 50 and freight 8 send 42.
                if (status.equals(STATUS_WAIT_RECEIPT) || status.equals(STATUS_WAIT_PICKUP) || status.equals(STATUS_SUCCESS) || status.equals(OrderAdapter.STATUS_WAIT_EVALUATE)) {

                    /*************************
                     *
                     * 跳到售后申请页面
                     *
                     ************************/
                    ARouter.getInstance().build("/me/order/RefundFragment").withString("orderDetailId", order.shopDetailOrderList.get(0).id.toString()).withFloat("refundPrice", STATUS_WAIT_EXPRESS.equals(order.shopDetailOrderList.get(0).status)? order.shopDetailOrderList.get(0).realAmount : (order.shopDetailOrderList.get(0).realAmount-order.shopDetailOrderList.get(0).freight)).withInt("num", order.shopDetailOrderList.get(0).counts).withString("status", order.shopDetailOrderList.get(0).status).withSerializable("good", order.shopDetailOrderList.get(0)).navigation();
                }
            }
        });
    }

    /**
     * Maps a status to its display label; any value not listed falls to the default and reads as
     * closed. For WAIT_EVALUATE, receiveType "DELIVERY" gives 待评价, while any other value, null
     * included, gives 已取货.
     */
    public String getStatusText(String status) {
        String statusText = "";

        switch (status) {
            case STATUS_WAIT_PAYMENT:
                statusText = "待付款";
                break;
            case STATUS_WAIT_EXPRESS:
                statusText = "待发货";
                break;
            case STATUS_WAIT_RECEIPT:
                statusText = "待收货";
                break;
            case STATUS_WAIT_EVALUATE:
                if("DELIVERY".equals(receiveType)) {
                    statusText = "待评价";
                }else{
                    statusText = "已取货";
                }
                break;
            case STATUS_WAIT_PICKUP:
                statusText = "待取货";
                break;
            case STATUS_PART_RETURN_ORDER:
                statusText = "部分退款";
                break;
            case STATUS_RETURN_ORDER:
                statusText = "退单中";
                break;
            case STATUS_SUCCESS:
                statusText = "交易完成";
                break;
            case STATUS_CLOSE:
                statusText = "交易关闭";
                break;
            case STATUS_GROUPING:
                statusText = "拼团中";
                break;
            case STATUS_WAIT_ACCEPT:
                statusText = "待接单";
                break;
            case STATUS_CALLBACK:
                statusText = "订单处理中";
                break;
            default:
                statusText = "交易关闭";
                break;
        }
        return statusText;
    }

    public void updateButtons(OrderViewHolder mOrderViewHolder, RecordListBean item) {
        // These three are hidden first so a recycled row does not carry the previous order's
        // buttons, and each case shows only what its status needs. light and grey are not reset
        // here; statuses that only hide the container keep their old text and visibility inside
        // the hidden bar. Statuses with no case, STATUS_ALL among them, end with the bar hidden.
        mOrderViewHolder.container.setVisibility(View.GONE);
        mOrderViewHolder.returnGood.setVisibility(View.GONE);
        mOrderViewHolder.tvFriendPay.setVisibility(View.GONE);
        switch (item.shopDetailOrderList.get(0).status) {
            case STATUS_WAIT_PICKUP:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.returnGood.setText("退货申请");
                mOrderViewHolder.returnGood.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setVisibility(View.GONE);
                // INVISIBLE keeps grey's space in the layout, while GONE would remove it.
                mOrderViewHolder.grey.setVisibility(View.INVISIBLE);
                break;
            case STATUS_WAIT_ACCEPT:
                mOrderViewHolder.container.setVisibility(View.GONE);
                break;
            case STATUS_RETURN_ORDER:
                mOrderViewHolder.container.setVisibility(View.GONE);
                break;
            case STATUS_PART_RETURN_ORDER:
                mOrderViewHolder.container.setVisibility(View.GONE);
                break;
            case STATUS_GROUPING:
                mOrderViewHolder.container.setVisibility(View.GONE);
                break;
            case STATUS_WAIT_PAYMENT:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setText("去支付");
                mOrderViewHolder.grey.setText("取消订单");
                mOrderViewHolder.returnGood.setVisibility(View.GONE);
                mOrderViewHolder.light.setVisibility(View.VISIBLE);
                mOrderViewHolder.grey.setVisibility(View.VISIBLE);
                // Friend-pay appears only for unpaid orders whose record has ableFriendPay set.
                if (item.ableFriendPay) {
                    mOrderViewHolder.tvFriendPay.setVisibility(View.VISIBLE);
                }
                break;
            case STATUS_WAIT_EXPRESS:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setText("申请退款");
                mOrderViewHolder.returnGood.setVisibility(View.GONE);
                mOrderViewHolder.light.setVisibility(View.VISIBLE);
                mOrderViewHolder.grey.setVisibility(View.INVISIBLE);
                break;
            case STATUS_WAIT_RECEIPT:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setText("确认收货");
                mOrderViewHolder.grey.setText("查看物流");
                mOrderViewHolder.returnGood.setText("退货申请");
                mOrderViewHolder.returnGood.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setVisibility(View.VISIBLE);
                mOrderViewHolder.grey.setVisibility(View.VISIBLE);
                break;
            case STATUS_WAIT_EVALUATE:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.grey.setVisibility(View.INVISIBLE);
                mOrderViewHolder.returnGood.setText("退货申请");
                mOrderViewHolder.returnGood.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setVisibility(View.VISIBLE);
                mOrderViewHolder.light.setText("评价");
                break;
            case STATUS_SUCCESS:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.returnGood.setText("退货申请");
                mOrderViewHolder.returnGood.setVisibility(View.VISIBLE);
                // commentStatus "1" adds append-evaluation next to delete; any other value leaves
                // delete only, with light gone.
                if("1".equals(item.shopDetailOrderList.get(0).commentStatus)){//待追评
                    mOrderViewHolder.grey.setVisibility(View.VISIBLE);
                    mOrderViewHolder.grey.setText("删除订单");
                    mOrderViewHolder.light.setVisibility(View.VISIBLE);
                    mOrderViewHolder.light.setText("追加评价");
                }else{
                    mOrderViewHolder.container.setVisibility(View.VISIBLE);
                    mOrderViewHolder.grey.setVisibility(View.VISIBLE);
                    mOrderViewHolder.grey.setText("删除订单");
                    mOrderViewHolder.light.setVisibility(View.GONE);
                }
                break;
            case STATUS_CLOSE:
                mOrderViewHolder.container.setVisibility(View.VISIBLE);
                mOrderViewHolder.returnGood.setVisibility(View.GONE);
                mOrderViewHolder.light.setVisibility(View.GONE);
                mOrderViewHolder.grey.setVisibility(View.VISIBLE);
                mOrderViewHolder.grey.setText("删除订单");
                break;
            case STATUS_CALLBACK://异步处理中
                mOrderViewHolder.container.setVisibility(View.GONE);
                break;
            case STATUS_ALL:
                break;
        }
    }

    /**
     * Clears the container first because rows are reused; without this, goods views from an
     * earlier order would stay. One item_order_goods view is inflated per line without attaching
     * it, then added explicitly. An empty list leaves the container empty.
     */
    public void addGoodsViews(LinearLayout container, final RecordListBean order, List<RecordListBean.ShopDetailOrderListBean> goods) {

        container.removeAllViews();
        for (int i = 0; i < goods.size(); i++) {
            final RecordListBean.ShopDetailOrderListBean good = goods.get(i);
            View goodsView = LayoutInflater.from(context).inflate(R.layout.item_order_goods, container, false);
            CustomRoundAngleImageView image = (CustomRoundAngleImageView) goodsView.findViewById(R.id.image);
            TextView name = (TextView) goodsView.findViewById(R.id.name);
            TextView weight = (TextView) goodsView.findViewById(R.id.weight);
            TextView money = (TextView) goodsView.findViewById(R.id.money);
            TextView num = (TextView) goodsView.findViewById(R.id.num);


            GlideHelper.getInstance().loadImage(context, good.goodsImg, image, R.drawable.bg_crowd);

            name.setText(good.goodsName);
            weight.setText(good.specName);
            // Price and count are built as strings with "¥" and "x" prefixes and passed through
            // SysUtils.goToString before being shown.
            money.setText(SysUtils.goToString("¥" + SysUtils.getTwoPoint(good.price)));
            num.setText(SysUtils.goToString("x" + good.counts));

            // Unpaid lines open payment for the whole parent order, using order.id. Other lines
            // open their own detail by good.id. A CALLBACK line only shows a toast, and that case
            // depends on bindOrderItem having copied CALLBACK onto every line.
            goodsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch follows each goods row's own status.
                    if (good.status.equals(OrderAdapter.STATUS_WAIT_PAYMENT)) {
                        ARouter.getInstance().build("/strict/order/ObligationActivity").withString("mainOrderId", order.id).navigation();
                    } else if (good.status.equals(STATUS_CALLBACK)) {
                        ToastUtils.showNormalShort(context, "该订单正在处理中,请稍后刷新重试!");
                    } else {
                        ARouter.getInstance().build("/core/SingleFragmentActivity").withString("FRAGMENT_NAME", "/me/order/OrderDetailFragment").withString("orderDetailId", good.id).withSerializable("good", good).navigation();
                    }
                }
            });
            container.addView(goodsView);
        }
    }

    public class OrderViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.time)
        TextView time;
        @Nullable
        @BindView(R.id.status)
        TextView status;
        @Nullable
        @BindView(R.id.return_goods)
        TextView returnGood;
        @Nullable
        @BindView(R.id.all_money)
        TextView allMoney;
        @Nullable
        @BindView(R.id.btn_grey)
        TextView grey;
        @Nullable
        @BindView(R.id.btn_light)
        TextView light;
        @Nullable
        @BindView(R.id.btn_friend_pay)
        TextView tvFriendPay;
        @Nullable
        @BindView(R.id.btn_container)
        RelativeLayout container;
        @Nullable
        @BindView(R.id.goods_container)
        LinearLayout goodContainer;

        /**
         * Per-row scratch value: bindOrderItem sets it to 0 and sums the line counts into it on
         * each bind.
         */
        public int goodsCount = 0;


        public OrderViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, before any bind touches the view fields, or they are
            // still null.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Confirm dismisses the dialog and then forwards orderId; the close button only dismisses,
     * sending nothing.
     */
    public void showConfirmReceiptDialog(final Context context, final String orderId) {
        final ConfirmDialogHelper helper = new ConfirmDialogHelper(context);

        helper.show("确定收货", "", "确定", "取消");
        helper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                helper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                helper.dismiss();
                if (actionListener != null) {
                    actionListener.confirmReceipt(orderId);
                }
            }
        });
    }

    /**
     * Same flow as the receipt dialog, but it also passes the row position captured at click time,
     * so the listener gets both the id and where the row was.
     */
    public void showDeleteOrderDialog(final Context context, final String orderId, final int position) {
        final ConfirmDialogHelper helper = new ConfirmDialogHelper(context);

        helper.show("确定删除订单", "", "确定", "取消");
        helper.setListener(new ConfirmDialogHelper.ConfirmDialogListener() {
            @Override
            public void onCloseClick() {
                helper.dismiss();
            }

            @Override
            public void onConfirmClick() {
                helper.dismiss();
                if (actionListener != null) {
                    actionListener.deleteOrder(orderId, position);
                }
            }
        });
    }

    /**
     * Implemented by the host screen. cancelOrder2 receives the parent order id, while
     * confirmReceipt and deleteOrder receive the first goods line's id, as passed from
     * setupActions.
     */
    public interface OrderActionListener {
        void cancelOrder2(String orderId, String reason);

        void confirmReceipt(String orderId);

        void deleteOrder(String orderId, int position);
    }
}
