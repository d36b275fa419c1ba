/*
 * Renders the after-sale (return) records list. BaseQuickAdapter inflates item_after_sale for each
 * row, and createBaseViewHolder wraps it in an AfterSaleViewHolder. convert casts the holder and
 * record, then bindItem fills the order number, the status label and one goods row. Status codes
 * map to labels through getStatusText, whose constants AfterSaleDetailFragment also switches on.
 * Tapping a row opens the detail screen for that record's return order number.
 */
package com.calnelia.dcw.view.me.order;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.order.AfterSaleList;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class AfterSaleAdapter extends BaseQuickAdapter {

    /**
     * Server status codes compared against returnOrderStatus, shared as constants by the list and
     * detail screens.
     */
    public static final String STATUS_REFUND_SUCCESS = "REFUND_SUCCESS";
    public static final String STATUS_REJECTED = "REJECTED";
    public static final String STATUS_REFUND_CLOSE = "REFUND_CLOSE";
    public static final String STATUS_WAIT_CONFIRM = "WAIT_CONFIRM";
    public static final String STATUS_WAIT_RETURN = "WAIT_RETURN";
    public static final String STATUS_WAIT_CONFIRM_RECEIVE = "WAIT_CONFIRM_RECEIVE";
    public static final String STATUS_PART_WAIT_CONFIRM = "PART_WAIT_CONFIRM";
    public static final String STATUS_PART_REJECTED = "PART_REJECTED";
    public static final String STATUS_PART_REFUND_SUCCESS = "PART_REFUND_SUCCESS";

    private Context context;

    public AfterSaleAdapter(Context context) {
        super(R.layout.item_after_sale);
        this.context = context;
    }

    /**
     * Overriding the holder factory makes every row holder an AfterSaleViewHolder, which lets
     * convert cast helper without a check.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new AfterSaleViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        AfterSaleAdapter.AfterSaleViewHolder viewHolder = (AfterSaleAdapter.AfterSaleViewHolder) helper;
        // Items must be RecordListBean instances; AfterSaleFragment feeds the adapter with
        // recordList from each page.
        AfterSaleList.RecordListBean bean = (AfterSaleList.RecordListBean) item;
        bindItem(viewHolder, bean);
    }

    protected void bindItem(AfterSaleAdapter.AfterSaleViewHolder holder, final AfterSaleList.RecordListBean record) {
        holder.orderNum.setText("订单号:"+record.returnOrderNo);
        holder.status.setText(getStatusText(record.returnOrderStatus));
        addGoodsView(holder.container, record.detailOrder,record.returnNum);

        // The listener is replaced on each bind, so a recycled row navigates with its current
        // record's number.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the single-fragment host with the detail fragment's route; the
                // returnOrderNo extra is what AfterSaleDetailFragment reads from its arguments.
                ARouter.getInstance().build("/core/SingleFragmentActivity")
                        .withString("FRAGMENT_NAME", "/me/order/AfterSaleDetailFragment")
                        .withString("returnOrderNo",record.returnOrderNo)
                        .navigation();
            }
        });
    }

    /**
     * Maps a status code to its label, defaulting to 未知 for unmatched codes; a null status throws
     * NullPointerException because a String switch dereferences it.
     */
    public String getStatusText(String status){
        String statusText = "未知";
        switch (status){
            case STATUS_REFUND_SUCCESS:
                statusText="退款成功";
                break;
            case STATUS_REJECTED:
                statusText="已驳回";
                break;
            case STATUS_REFUND_CLOSE:
                statusText="退款关闭";
                break;

            case STATUS_WAIT_CONFIRM:
                statusText="待审核";
                break;
            case STATUS_WAIT_RETURN:
                statusText="待退货";
                break;
            case STATUS_WAIT_CONFIRM_RECEIVE:
                statusText="待确认收货";
                break;
            case STATUS_PART_WAIT_CONFIRM:
                statusText="部分退款待审核";
                break;
            case STATUS_PART_REJECTED:
                statusText="部分退款驳回";
                break;
            case STATUS_PART_REFUND_SUCCESS:
                statusText="部分退款通过";
                break;
        }
        return statusText;
    }

    /**
     * Rebuilds the goods area for one record: it clears the container, inflates one
     * item_order_goods row and fills image, name, spec, price and count.
     */
    public void addGoodsView(LinearLayout layout, AfterSaleList.RecordListBean.DetailOrderBean goods, int returnNum){
        // Rows are recycled, so old goods views must be removed first or they would pile up on
        // each rebind.
        layout.removeAllViews();
        // Inflating against the parent with attachToRoot false gives correct layout params; the
        // view is attached explicitly at the end.
        View goodsView = LayoutInflater.from(context).inflate(R.layout.item_order_goods,layout,false);
        ImageView imageView = (ImageView) goodsView.findViewById(R.id.image);
        TextView name = (TextView) goodsView.findViewById(R.id.name);
        TextView weight = (TextView) goodsView.findViewById(R.id.weight);
        TextView money = (TextView) goodsView.findViewById(R.id.money);
        TextView num = (TextView) goodsView.findViewById(R.id.num);

        GlideHelper.getInstance().loadImage(context,goods.goodsImg,imageView);
        name.setText(goods.goodsName);
        weight.setText(goods.specName);
        money.setText("￥"+ SysUtils.getTwoPoint(goods.price));
        // The count comes from the record's returnNum, not a goods quantity; zero or negative
        // hides it, while 2 shows x2.
        if (returnNum<=0){
            num.setVisibility(View.GONE);
        }else {
            num.setVisibility(View.VISIBLE);
            num.setText("x"+SysUtils.goToString(returnNum));
        }
        layout.addView(goodsView);
    }

    public class AfterSaleViewHolder extends BaseViewHolder {

        @Nullable
        @BindView(R.id.order_num)
        TextView orderNum;
        @Nullable
        @BindView(R.id.status)
        TextView status;
        @Nullable
        @BindView(R.id.btn_light)
        TextView light;
        @Nullable
        @BindView(R.id.goods_container)
        LinearLayout container;

        public AfterSaleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
