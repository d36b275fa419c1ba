/*
 * RecyclerView adapter for a bill list that mixes month header rows with transaction rows. Each
 * BillEntity carries its view type and a payload in entity. convert hands every item to bindItem,
 * which picks a layout by view type and casts the payload to match. Header payloads are a Bill,
 * which supplies the year and month, and taps on the header's calendar icon are forwarded to the
 * registered BillItemClickListener. Content payloads are an AccountUserLogListBean, which supplies
 * the avatar, time, signed amount, remark and afterMoney.
 */
package com.calnelia.dcw.view.me.captial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.captial.Bill;
import com.calnelia.dcw.bean.captial.BillEntity;
import com.calnelia.framework.utils.DateHelper;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class BillDetailAdapter extends BaseMultiItemQuickAdapter<BillEntity,BaseViewHolder> {

    private BillItemClickListener itemClickListener;
    /**
     * These must equal the item types that BillEntity reports; each one is mapped to its layout in
     * the constructor.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_CONTENT = 1;
    private  static final int TYPE_OTHER = 2;
    private String billType;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillEntity billEntity) {
        bindItem(baseViewHolder,billEntity);
    }

    public BillDetailAdapter(String type) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        billType = type;
        addItemType(TYPE_TITLE, R.layout.item_bill_detail_title);
        addItemType(TYPE_CONTENT, R.layout.item_bill_detail_content);
    }

    protected void bindItem(BaseViewHolder holder, BillEntity entity) {
        if (holder.getItemViewType() == TYPE_TITLE){
               // Header entities must hold a Bill here, otherwise the cast throws
               // ClassCastException.
               Bill bill = (Bill)entity.entity;
               ImageView icCalendar = (ImageView) holder.getView(R.id.iv_calendar);
               // A fresh listener is attached on each bind, and it checks itemClickListener at
               // click time, so a listener set after binding still receives taps.
               icCalendar.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                        if (itemClickListener != null){
                            itemClickListener.billItemClick();
                        }
                   }
               });
               TextView timeText = (TextView) holder.getView(R.id.title);
               // The header reads as the year, then 年, then the month, then 月, joined straight
               // from the Bill fields.
               timeText.setText(bill.year + "年" + bill.month + "月");
        }else if (holder.getItemViewType() == TYPE_CONTENT){
                 TextView moneyText = (TextView) holder.getView(R.id.money);
                 ImageView imageView = (ImageView) holder.getView(R.id.iv_pic);
                 // Content entities must hold an AccountUserLogListBean; R.drawable.bg_crowd is
                 // passed to the image loader along with the avatar URL.
                 Bill.AccountUserLogListBean item = (Bill.AccountUserLogListBean)entity.entity;
                 GlideHelper.getInstance().loadImageCircle(mContext, item.acoLogHeadImg, imageView,R.drawable.bg_crowd);
                 TextView timeText = (TextView) holder.getView(R.id.time);
                 String time = DateHelper.formatDataToMDHM(item.createTime);
                 timeText.setText(time);
                 // A payType of "0" is shown as income with a plus sign in the red money color;
                 // "1" is shown as an expense with a minus sign in color_text6.
                 if (item.payType.equals("0")){
                     moneyText.setText("+" + SysUtils.getTwoPoint(item.amount) + "元");
                     moneyText.setTextColor(mContext.getResources().getColor(R.color.color_bill_money_red));  //红色
                 }else if (item.payType.equals("1")){
                     moneyText.setText("-" + SysUtils.getTwoPoint(item.amount) + "元");
                     moneyText.setTextColor(mContext.getResources().getColor(R.color.color_text6));
                 }
                 TextView descText = (TextView) holder.getView(R.id.desc);
                 descText.setText(item.remark);
                 TextView allmoneyText = (TextView) holder.getView(R.id.all_money);
                 // afterMoney is formatted the same way as the amount, through getTwoPoint, and
                 // suffixed with 元.
                 allmoneyText.setText(SysUtils.getTwoPoint(item.afterMoney) + "元");
        }
    }


    public void setItemClickListener(BillItemClickListener clickListener){
         itemClickListener = clickListener;
    }

    /**
     * Fired with no arguments when a header's calendar icon is tapped, so the receiver must work
     * out on its own which month to act on.
     */
    public interface BillItemClickListener{
           void billItemClick();
    }
}
