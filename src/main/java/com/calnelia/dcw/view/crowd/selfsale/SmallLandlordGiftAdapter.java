/*
 * Shows a list of gift records, each in a recycled holder whose ten views are bound by
 * ButterKnife. convert casts each holder and item and hands them to bindItem. bindItem sizes the
 * picture from the screen size and fills the name, spec, count and image. It then resets the
 * optional views and turns some back on according to the record's status and receive type.
 * setDeliveryText writes the shipping summary shared by the non-cash cases. The two action buttons
 * are registered as child click targets on every bind, so their handling belongs to whoever
 * listens on this adapter.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.crowd.selfsale.GiftsListBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class SmallLandlordGiftAdapter extends BaseQuickAdapter {

    /**
     * Status codes matched in bindItem's switch. Any other non-empty status falls to the default
     * branch.
     */
    public static final String STATUS_WAIT_RECEIVE = "WAIT_RECEIVE";
    public static final String STATUS_WAIT_SEND = "WAIT_SEND";
    public static final String STATUS_SENDED = "SENDED";
    public static final String STATUS_SUCCESS = "SUCCESS";

    /**
     * Receive type codes. A record whose type is neither CASH nor the inline CASH_ENTITY code gets
     * the plain shipping text.
     */
    public static final String TYPE_CASH = "CASH";
    public static final String TYPE_ENTITY = "ENTITY";

    /**
     * Picture size in pixels, computed once in the constructor and applied to every holder's
     * image.
     */
    private int picWidth = 0;
    private int picHeight = 0;

    /**
     * Taken from the first holder that is bound and then reused, so every holder's image is given
     * this same LayoutParams object.
     */
    private LinearLayout.LayoutParams picLayoutParams;
    private Context context;

    /**
     * The raw adapter type makes these casts necessary. The holder cast holds because
     * createBaseViewHolder always builds a SmallLandlordGiftViewHolder. Items must be
     * RecordListEntity, or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((SmallLandlordGiftViewHolder) helper, (GiftsListBean.RecordListEntity) item);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Overriding creation puts a holder with ButterKnife-bound fields behind every row.
        return new SmallLandlordGiftViewHolder(getItemView(layoutResId, parent));
    }

    public class SmallLandlordGiftViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_project_name)
        TextView mTvProjectName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.iv_pic)
        ImageView mIvPic;
        @BindView(R.id.tv_commodity_name)
        TextView mTvCommodityName;
        @BindView(R.id.tv_num)
        TextView mTvNum;
        @BindView(R.id.tv_receive_time_tip)
        TextView mTvReceiveTimeTip;
        @BindView(R.id.tv_red)
        TextView mTvRed;
        @BindView(R.id.tv_gray)
        TextView mTvGray;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.goods_container)
        LinearLayout mGoodsContainer;

        public SmallLandlordGiftViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class before any bind call.
            ButterKnife.bind(this, view);
        }
    }

    public SmallLandlordGiftAdapter(Context context) {
        // The base adapter's getItemView inflates this row layout for each new holder.
        super(R.layout.item_small_landlord_gift);
        this.context = context;
        // Width is 0.312 of the first getScreenSize value. Height multiplies the unrounded width
        // by 0.7863248 before truncating. For a first value of 1080, the width is (int) 336.96 =
        // 336 and the height is (int) 264.96 = 264.
        picWidth = (int) (SysUtils.getScreenSize(context)[0] * 0.312f);
        picHeight = (int) (SysUtils.getScreenSize(context)[0] * 0.312f * 0.7863248f);
    }

    protected void bindItem(SmallLandlordGiftViewHolder viewHolder, GiftsListBean.RecordListEntity item) {

        // Only the first bind reads the holder's params and sets the size. Later binds go straight
        // to applying the cached object.
        if (picLayoutParams == null) {
            picLayoutParams = (LinearLayout.LayoutParams) viewHolder.mIvPic.getLayoutParams();
            picLayoutParams.width = picWidth;
            picLayoutParams.height = picHeight;
        }

        if (picLayoutParams != null) {
            viewHolder.mIvPic.setLayoutParams(picLayoutParams);
        }
        viewHolder.mTvProjectName.setText(item.projectName);
        viewHolder.mTvCommodityName.setText(item.giftName + item.giftSpec);
        viewHolder.mTvNum.setText(item.giftNum + "份");
        GlideHelper.getInstance().loadImage(context, item.giftImage, viewHolder.mIvPic, R.drawable.bg_crowd);
        // Holders are recycled, so every optional view and the gray button's look are reset here
        // first. Each status branch below then only shows or restyles what it needs.
        viewHolder.mTvNum.setVisibility(View.VISIBLE);
        viewHolder.mTvPrice.setVisibility(View.GONE);
        viewHolder.mTvReceiveTimeTip.setVisibility(View.GONE);
        viewHolder.mTvRed.setVisibility(View.GONE);
        viewHolder.mTvGray.setVisibility(View.GONE);
        viewHolder.mTvGray.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_gray_circle));
        viewHolder.mTvGray.setTextColor(Color.parseColor("#6D7278"));

        // Stays 0 when either input is null, so the cash texts that use it then show 0.0 as the
        // amount.
        double totalPrice = 0;
        if (item.exchangeMoney != null && item.giftNum != null) {
            totalPrice = SysUtils.calculateCost(item.giftNum, item.exchangeMoney);
        }

        // A null or empty status skips the whole switch, and mTvStatus is cleared.
        if (!TextUtils.isEmpty(item.status)) {
            String statusText = "";
            switch (item.status) {
                // Only the red claim button shows, plus a deadline line when invalidTime is
                // non-empty.
                case STATUS_WAIT_RECEIVE:
                    statusText = "待领取";
                    viewHolder.mTvRed.setVisibility(View.VISIBLE);
                    viewHolder.mTvGray.setVisibility(View.GONE);
                    viewHolder.mTvRed.setText("立即领取");
                    if (!TextUtils.isEmpty(item.invalidTime)) {
                        viewHolder.mTvReceiveTimeTip.setVisibility(View.VISIBLE);
                        viewHolder.mTvReceiveTimeTip.setText("*请在" + item.invalidTime + "之前领取");
                    } else {
                        viewHolder.mTvReceiveTimeTip.setVisibility(View.GONE);
                    }
                    break;
                case STATUS_WAIT_SEND:
                    statusText = "待发放";
                    // Cash gifts only show the computed cash amount. Every other type shows the
                    // shipping summary, and CASH_ENTITY items whose entity part is SENDED or
                    // SUCCESS also get action buttons.
                    if (!TextUtils.isEmpty(item.receiveType) && item.receiveType.equals(TYPE_CASH)) {
                        viewHolder.mTvPrice.setVisibility(View.VISIBLE);
                        viewHolder.mTvPrice.setText("折现" + totalPrice + "元");
                    } else {
                        viewHolder.mTvRed.setVisibility(View.GONE);
                        viewHolder.mTvGray.setVisibility(View.GONE);
                        setDeliveryText(item.receiveType, viewHolder.mTvPrice, item);
                        if ("CASH_ENTITY".equals(item.receiveType)
                                && ("SENDED".equals(item.entityStatus) || "SUCCESS".equals(item.entityStatus))) {
                            viewHolder.mTvRed.setVisibility(View.VISIBLE);
                            viewHolder.mTvGray.setVisibility(View.VISIBLE);
                            viewHolder.mTvRed.setText("确认收货");
                            viewHolder.mTvGray.setText("查看物流");
                            // SENDED restyles the gray button in red and keeps both buttons.
                            // SUCCESS hides the red button, leaving only the logistics button in
                            // its reset gray style.
                            if ("SENDED".equals(item.entityStatus)) {
                                viewHolder.mTvGray.setTextColor(Color.parseColor("#E02020"));
                                viewHolder.mTvGray.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_red_circle));
                            }
                            if ("SUCCESS".equals(item.entityStatus)) {
                                viewHolder.mTvRed.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                case STATUS_SENDED:
                    statusText = "已发货";
                    // Cash gifts relabel the status and show the actual amount received, or an
                    // empty price line when that amount is empty. Other types get both buttons,
                    // with the logistics button restyled red.
                    if (!TextUtils.isEmpty(item.receiveType) && item.receiveType.equals(TYPE_CASH)) {
                        statusText = "已发放";
                        viewHolder.mTvPrice.setVisibility(View.VISIBLE);
                        viewHolder.mTvPrice.setText("");
                        if (!TextUtils.isEmpty(item.actualReceiveMoney)) {
                            viewHolder.mTvPrice.setVisibility(View.VISIBLE);
                            viewHolder.mTvPrice.setText("折现" + item.actualReceiveMoney + "元");
                        }
                    } else {
                        viewHolder.mTvRed.setVisibility(View.VISIBLE);
                        viewHolder.mTvGray.setVisibility(View.VISIBLE);
                        viewHolder.mTvRed.setText("确认收货");
                        viewHolder.mTvGray.setText("查看物流");
                        viewHolder.mTvGray.setTextColor(Color.parseColor("#E02020"));
                        viewHolder.mTvGray.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_red_circle));
                        setDeliveryText(item.receiveType, viewHolder.mTvPrice, item);
                    }
                    break;
                case STATUS_SUCCESS:
                    statusText = "已完成";
                    // Cash gifts show the received amount only when it is present. Other types
                    // keep just the logistics button in the default gray look.
                    if (!TextUtils.isEmpty(item.receiveType) && item.receiveType.equals(TYPE_CASH)) {
                        if (!TextUtils.isEmpty(item.actualReceiveMoney)) {
                            viewHolder.mTvPrice.setVisibility(View.VISIBLE);
                            viewHolder.mTvPrice.setText("折现" + item.actualReceiveMoney + "元");
                        }
                    } else {
                        viewHolder.mTvRed.setVisibility(View.GONE);
                        viewHolder.mTvGray.setVisibility(View.VISIBLE);
                        viewHolder.mTvGray.setText("查看物流");
                        setDeliveryText(item.receiveType, viewHolder.mTvPrice, item);
                    }
                    break;
                // Any status not matched above shows the fallback label, and cash gifts still show
                // the computed amount.
                default:
                    statusText = "已失效";
                    if (!TextUtils.isEmpty(item.receiveType) && item.receiveType.equals(TYPE_CASH)) {
                        viewHolder.mTvPrice.setVisibility(View.VISIBLE);
                        viewHolder.mTvPrice.setText("折现" + totalPrice + "元");
                    }
                    break;
            }
            viewHolder.mTvStatus.setText(statusText);
        } else {
            viewHolder.mTvStatus.setText("");
        }

        // Registers both buttons on every bind so the base adapter reports their clicks to its
        // child-click listener.
        viewHolder.addOnClickListener(R.id.tv_red).addOnClickListener(R.id.tv_gray);
    }

    /**
     * CASH_ENTITY shows the entity count plus a cash part computed from cashNum rather than
     * giftNum. For example, an entityNum of 2 and a computed cash of 30.0 give 寄送2份 + 折现30.0元. Any
     * other type shows giftNum only.
     */
    private void setDeliveryText(String type, TextView tv, GiftsListBean.RecordListEntity item) {
        if ("CASH_ENTITY".equals(type)) {
            double totalPrice = 0;
            if (item.cashNum != null && item.exchangeMoney != null) {
                totalPrice = SysUtils.calculateCost(item.cashNum, item.exchangeMoney);
            }
            tv.setText("寄送" + item.entityNum + "份" + " + " + "折现" + totalPrice + "元");
        } else {
            tv.setText("寄送" + item.giftNum + "份");
        }
        // 所有类型，都把tv显示
        tv.setVisibility(View.VISIBLE);
    }
}
