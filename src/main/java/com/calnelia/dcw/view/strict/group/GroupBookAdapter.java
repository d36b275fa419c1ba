/*
 * Renders group-buy records as rows of the item_group_book layout. BaseQuickAdapter is used
 * untyped, so createBaseViewHolder supplies GroupBookViewHolder, whose views ButterKnife binds.
 * convert casts each item to AppGroupBookDTO.RecordListBean before bindItem fills the row, so the
 * data set must hold only such records.
 */
package com.calnelia.dcw.view.strict.group;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppGroupBookDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class GroupBookAdapter extends BaseQuickAdapter {

    public GroupBookAdapter() {
        super(R.layout.item_group_book);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Returning this subclass here is what makes the cast to GroupBookViewHolder in convert
        // valid.
        return new GroupBookViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem((GroupBookViewHolder) helper, (AppGroupBookDTO.RecordListBean) item);

    }

    public class GroupBookViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @Nullable
        @BindView(R.id.tv_peopleNo)
        TextView tvPeopleNo;
        @Nullable
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @Nullable
        @BindView(R.id.tv_name)
        TextView tvName;
        @Nullable
        @BindView(R.id.tv_now_price)
        TextView tvNowPrice;
        @Nullable
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @Nullable
        @BindView(R.id.tv_start_group)
        TextView tvStartGroup;

        public GroupBookViewHolder(View view) {
            super(view);
            // Binds the @BindView fields against this row's view as each holder is created.
            ButterKnife.bind(this, view);
        }
    }

    protected void bindItem(GroupBookViewHolder holder, AppGroupBookDTO.RecordListBean recordsBean) {
        // icon_game_default is passed as the fallback image for the row.
        GlideHelper.getInstance().loadImage(mContext, recordsBean.commodityImg, holder.ivImg,R.mipmap.icon_game_default);
        // The raw discount value is shown, followed by the 折钜惠 label.
        holder.tvDiscount.setText(recordsBean.discount+"折钜惠");
        holder.tvName.setText(recordsBean.commodityName);
        try{
            // discount is read as tenths. For example, price 50 with discount "8" gives 50 * 8 /
            // 10 = 40 before calculateProfit formats it. A discount that does not parse clears the
            // current price text.
            holder.tvNowPrice.setText("¥"+SysUtils.calculateProfit(recordsBean.price * Double.valueOf(recordsBean.discount)/10));
        }catch (Exception e){
            //拼单发生异常则不处理
            holder.tvNowPrice.setText("");
        }
        // The old price is the undiscounted price, formatted by the same helper as the current
        // price.
        holder.tvOldPrice.setText("¥"+SysUtils.calculateProfit(recordsBean.price));
        // Strike-through is added to the paint's existing flags.
        holder.tvOldPrice.getPaint().setFlags(holder.tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中间加横线
        // Joining the people count to an empty string turns it into text for setText.
        holder.tvPeopleNo.setText(""+recordsBean.peopleNo);
    }
}
