/*
 * Renders the hot-goods list for the DelegateAdapter as rows laid out by the LinearLayoutHelper
 * the fragment passes in. Each row inflates item_fresh_tab_hot. Binding strikes through the old
 * price and makes the image open a detail screen through ARouter. The item count falls back to six
 * while items is null, and view type 512 matches a pool cap set by the fragment.
 */
package com.calnelia.dcw.fresh.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

import java.util.List;

public class FreshHotAdapter<T> extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Nothing in this class assigns it, so it stays null and getItemCount reports 6.
     */
    private List<T> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createItemViewHolder(parent, position);
    }

    public FreshHotAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_tab_hot, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // OR-ing in the flag keeps the paint's existing flags, so applying it again to a recycled
        // holder changes nothing.
        viewHolder.tvOldPrice.getPaint().setFlags(viewHolder.tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A static method reference, so the listener holds no reference to the adapter or the
        // holder.
        viewHolder.ivImg.setOnClickListener(FreshHotAdapter::navigateToGoodsDetail);
    }

    private static void navigateToGoodsDetail(View v) {
        // Opens a general host route and passes the detail screen's path as the FRAGMENT_NAME
        // extra; greenChannel skips ARouter's interceptors for this call.
        ARouter.getInstance()
                .build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .greenChannel()
                .navigation();
    }

    @Override
    public int getItemViewType(int position) {
        return 512;
    }

    @Override
    public int getItemCount() {
        // Example: with items null this returns 6; a list of 3 would give 3 rows.
        return items == null ? 6 : items.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
