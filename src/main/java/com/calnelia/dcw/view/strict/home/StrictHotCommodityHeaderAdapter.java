/*
 * Shows one featured commodity as a single-row block in a vlayout page and opens the commodity
 * detail screen when its layout is tapped. setCommodities keeps only the first entry of the given
 * list and triggers a rebind. bindItemViewHolder fills the image, name, sales count, price and
 * spec from that entry and registers the adapter itself as the click listener. onClick picks the
 * tap by view id, and openCommodityDetail reads the stored entry at tap time, so a tap reflects
 * the latest setCommodities call.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.goods.StrictMainHomeDTO;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.LinkedList;
import java.util.List;

public class StrictHotCommodityHeaderAdapter extends DelegateAdapter.Adapter implements View.OnClickListener {
    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Holds exactly one entry after setCommodities and is null until then.
     */
    List<StrictMainHomeDTO.AppCommodityListBean> commodities;
    /**
     * Fixed at one, so the row is laid out even before data arrives. Binding then returns early,
     * and the layout keeps its inflated content.
     */
    private int itemCount = 1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only creates CommodityViewHolder instances.
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public StrictHotCommodityHeaderAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper given to the constructor decides how this block is placed in the vlayout
        // page.
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CommodityViewHolder(LayoutInflater.from(context).inflate(R.layout.select_hot_sale, parent, false));
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof CommodityViewHolder) {
            CommodityViewHolder viewHolder = (CommodityViewHolder) holder;
            // position is ignored, so the row always shows element 0 of the stored list.
            if (commodities == null || commodities.size() == 0) return;
            StrictMainHomeDTO.AppCommodityListBean commodityListBean = commodities.get(0);
            GlideHelper.getInstance().loadImage(context, commodityListBean.getCommodityImg(), viewHolder.hotSaleOneImage);
            viewHolder.hotSaleOneName.setText(commodityListBean.getCommodityName());
            // The sales value is inserted into the sale_count string resource, which must accept
            // it as its format argument.
            viewHolder.saleCount.setText(String.format(context.getString(R.string.sale_count), commodityListBean.getSales()));
            // The price goes through SysUtils.calculateProfit and gets a currency sign in front.
            // The spec name on the next line is shown after a slash.
            viewHolder.hotSaleOnePrice.setText("￥" + SysUtils.calculateProfit(commodityListBean.getPrice()));
            viewHolder.hotSaleOneWeight.setText("/" + commodityListBean.getSpecName());
            // The listener is the adapter itself, and onClick below tells views apart by id.
            viewHolder.hotLayout.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports the same constant view type.
        return 520;
    }

    /**
     * The given list must be non-null and non-empty, otherwise get(0) throws. Its first entry is
     * copied into a new list of one, and the caller's list is left unchanged. For example, passing
     * five commodities stores only the first.
     */
    public void setCommodities(List<StrictMainHomeDTO.AppCommodityListBean> commodities) {
        this.commodities = new LinkedList<>();
        this.commodities.add(commodities.get(0));
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hot_layout:
                openCommodityDetail();
                break;
            default:
                break;
        }
    }

    private void openCommodityDetail() {
        // Checked again at tap time because the stored list may still be null. A null first entry
        // is also ignored.
        if (commodities == null || commodities.size() == 0) return;
        StrictMainHomeDTO.AppCommodityListBean appCommodityListBean = commodities.get(0);
        if (appCommodityListBean == null) return;
        // greenChannel skips ARouter interceptors, and the id is passed as a string under
        // buyMainId.
        ARouter.getInstance().build("/strict/commodity/detail/CommodityDetailFragment")
                .withString("buyMainId", String.valueOf(appCommodityListBean.getBuyMainId()))
                .greenChannel()
                .navigation();
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the annotated ids, which must
     * exist in select_hot_sale.
     */
    public class CommodityViewHolder extends BaseViewHolder {
        @BindView(R.id.hot_sale_one_image)
        ImageView hotSaleOneImage;
        @BindView(R.id.hot_sale_one_name)
        TextView hotSaleOneName;
        @BindView(R.id.hot_sale_one_remark)
        TextView hotSaleOneRemark;
        @BindView(R.id.hot_sale_one_price)
        TextView hotSaleOnePrice;
        @BindView(R.id.hot_sale_one_weight)
        TextView hotSaleOneWeight;
        @BindView(R.id.sale_count)
        TextView saleCount;
        @BindView(R.id.hot_layout)
        LinearLayout hotLayout;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
