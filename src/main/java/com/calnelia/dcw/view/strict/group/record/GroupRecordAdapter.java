/*
 * Shows one group record per row of a BaseQuickAdapter built on item_group_record.
 * createBaseViewHolder makes every holder a GroupRecordViewHolder so that convert can cast it.
 * bindRecord maps the record's shopOpenGroup status to a label and to the visibility of tab and
 * btnLight, loads the commodity image and name, and formats the price into two styled spans.
 * Clicks on btn_grey, ll_detail and btn_light are registered on each bind and reach the adapter's
 * item-child click listener.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO.RecordListBean;
import com.calnelia.dcw.bean.goods.AppGroupRecordDTO.RecordListBean.ShopOpenGroupBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;
import com.calnelia.framework.utils.TvSpannable;

import java.util.List;

public class GroupRecordAdapter extends BaseQuickAdapter {
    /**
     * The list becomes the adapter's data; every item must be a RecordListBean or the cast in
     * convert fails.
     */
    public GroupRecordAdapter(@Nullable List data) {
        super(R.layout.item_group_record, data);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        // Overridden so every holder carries the bound fields that bindRecord casts to and uses.
        return new GroupRecordViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both casts rely on this adapter's own holder type and on RecordListBean items.
        bindRecord((GroupRecordViewHolder) helper, (RecordListBean) item);
    }

    protected void bindRecord(GroupRecordViewHolder helper, RecordListBean record) {
        ShopOpenGroupBean group = record.shopOpenGroup;
        // Reset on every bind because holders are recycled; only the GROUPING case sets other
        // text.
        helper.btnGrey.setText("查看团详情");
        // Registering these ids sends clicks on them to the adapter's OnItemChildClickListener
        // along with the row position.
        helper.addOnClickListener(R.id.btn_grey)
                .addOnClickListener(R.id.ll_detail)
                .addOnClickListener(R.id.btn_light);

        // With no shopOpenGroup, status, image and name are cleared, tab is hidden and btnLight
        // shows as inflated.
        if (group != null) {
            // A String switch throws NullPointerException when status is null. Any unlisted status
            // shows "未知", hides tab and shows btnLight as inflated.
            switch (group.status) {
                // Each case sets btnLight, tab and status alike, so a recycled row keeps none of
                // those from its previous record.
                case "GROUP_SUCCESS":
                    helper.btnLight.setVisibility(View.VISIBLE);
                    helper.tab.setVisibility(View.GONE);
                    helper.status.setText("拼团成功");
                    break;

                // GROUP_FAIL is the only status that hides btnLight.
                case "GROUP_FAIL":
                    helper.btnLight.setVisibility(View.GONE);
                    helper.tab.setVisibility(View.GONE);
                    helper.status.setText("拼团失败");
                    break;

                // UPGROUPING is the only status that shows the tab image.
                case "UPGROUPING":
                    helper.btnLight.setVisibility(View.VISIBLE);
                    helper.tab.setVisibility(View.VISIBLE);
                    helper.status.setText("升团中");
                    break;

                case "GROUPING":
                    helper.btnLight.setVisibility(View.VISIBLE);
                    helper.tab.setVisibility(View.GONE);
                    helper.status.setText("组团中");
                    helper.btnGrey.setText("邀请好友参团");
                    break;

                default:
                    helper.btnLight.setVisibility(View.VISIBLE);
                    helper.tab.setVisibility(View.GONE);
                    helper.status.setText("未知");
                    break;
            }
        } else {
            helper.btnLight.setVisibility(View.VISIBLE);
            helper.tab.setVisibility(View.GONE);
            helper.status.setText("");
        }

        //装载数据
        if (group != null) {
            // 商品图片
            GlideHelper.getInstance().loadImage(mContext, group.commodityImg, helper.image);
            // 商品名称
            helper.name.setText(group.commodityName);
        } else {
            // Clearing the drawable keeps a recycled row from showing the previous record's image.
            helper.image.setImageDrawable(null);
            helper.name.setText("");
        }

        // 商品价格
        helper.priceText = String.format(mContext.getResources().getString(R.string.group_price), SysUtils.getTwoPoint(record.groupPrice));
        helper.priceSpannable = new TvSpannable(helper.priceText);

        // Style price_first covers only the first character and price covers the rest, so the
        // formatted text needs at least one character. For a text of length 6, the spans run from
        // 0 to 1 and from 1 to 6.
        helper.priceSpannable.setText(mContext, R.style.price_first, 0, 1);
        helper.priceSpannable.setText(mContext, R.style.price, 1, helper.priceText.length());
        helper.tvPrice.setText(helper.priceSpannable);
    }

    // View缓存
    public class GroupRecordViewHolder extends BaseViewHolder {

        /**
         * Working values that only bindRecord uses; they are overwritten on each bind.
         */
        private String priceText;
        private TvSpannable priceSpannable;

        @Nullable
        @BindView(R.id.status)
        TextView status;
        @Nullable
        @BindView(R.id.image)
        ImageView image;
        @Nullable
        @BindView(R.id.tab)
        ImageView tab;
        @Nullable
        @BindView(R.id.name)
        TextView name;
        @Nullable
        @BindView(R.id.price)
        TextView tvPrice;
        @Nullable
        @BindView(R.id.btn_grey)
        TextView btnGrey;
        @Nullable
        @BindView(R.id.btn_light)
        TextView btnLight;

        public GroupRecordViewHolder(View view) {
            super(view);
            // Binds the @BindView fields from the item view right away, so they are set before the
            // first convert.
            ButterKnife.bind(this, view);
        }
    }
}
