/*
 * Supplies a fixed grid of five function-zone cells to a vlayout DelegateAdapter, using the
 * LayoutHelper passed in. Rows are inflated from the fragment's activity. No data list is held, so
 * bindZone picks each cell's icon and label from its position alone. Every cell reports view type
 * 2 and gets a click listener that calls onZoneClicked.
 */
package com.calnelia.dcw.fresh.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

/**
 * @PackageName: com.calnelia.dcw.fresh.main.adapter
 * @ClassName: FreshFuncZoneAdapter
 * @Description: 功能专区
 */

public class FreshFuncZoneAdapter extends DelegateAdapter.Adapter {

    private LayoutHelper layoutHelper;
    /**
     * Only getActivity() is used, for inflation and for the screen size, so the fragment must be
     * attached whenever rows are created or bound.
     */
    private Fragment fragment;

    public FreshFuncZoneAdapter(LayoutHelper layoutHelper, Fragment fragment) {
        this.layoutHelper = layoutHelper;
        this.fragment = fragment;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createZoneViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_item)
        ImageView ivItem;

        @BindView(R.id.tv_item_name)
        TextView tvItemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public BaseViewHolder createZoneViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it; the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_recommend_func_zone, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindZone((BaseViewHolder) holder, position);
    }

    public void bindZone(BaseViewHolder helper, int position) {
        int screenWidth = SysUtils.getScreenSize(fragment.getActivity())[0];
        if (helper instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) helper;
            // -2 is WRAP_CONTENT, so the icon takes its drawable's own size in both directions.
            viewHolder.ivItem.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            // Positions run 0 to 4 because getItemCount returns 5. A position with a case sets
            // icon and label together; any other position keeps what the view already shows.
            switch (position) {
                case 0:
                    viewHolder.ivItem.setImageResource(R.mipmap.icon_fresh_goods_sort);
                    viewHolder.tvItemName.setText("商品分类");
                    break;
                // 月卡专区
                case 2:
                    viewHolder.ivItem.setImageResource(R.mipmap.icon_fresh_card_zone);
                    viewHolder.tvItemName.setText("月卡专区");
                    break;
                case 3:
                    viewHolder.ivItem.setImageResource(R.mipmap.icon_fresh_purchase_record);
                    viewHolder.tvItemName.setText("团购记录");
                    break;
                case 4:
                    viewHolder.ivItem.setImageResource(R.mipmap.icon_fresh_chat);
                    viewHolder.tvItemName.setText("我的社群");
                    break;

                case 5:
                    viewHolder.ivItem.setImageResource(R.mipmap.icon_fresh_pickup_code);
                    viewHolder.tvItemName.setText("取货码");
                    break;
                default:
                    break;

            }
            // Set on every bind, so a recycled cell's listener is replaced rather than added to.
            viewHolder.itemView.setOnClickListener(v -> onZoneClicked(v));
        }
    }

    /**
     * Constant type 2 differs from the 1 and 8 returned by the banner and scan adapters.
     */
    @Override
    public int getItemViewType(int position) {
        return 2;
    }


    /**
     * 专区的点击事件
     *
     * @param v
     */
    private static void onZoneClicked(View v) {
    }

    /**
     * Five cells, independent of any data.
     */
    @Override
    public int getItemCount() {
        return 5;
    }
}
