/*
 * Supplies the recommend grid for the DelegateAdapter. It returns the two-column GridLayoutHelper
 * the fragment builds, and inflates item_fresh_recommend for each card. Binding only strikes
 * through the original price; the image, name and other fields are left as the layout defines
 * them. With items unset there are four cards, and view type 520 matches a pool cap in the
 * fragment.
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

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;

import java.util.List;

public class FreshRecommendAdapter<T> extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Nothing in this class assigns it, so getItemCount falls back to 4, which fills two rows of
     * the two-column grid.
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

    public FreshRecommendAdapter(Context context, LayoutHelper helper) {
        this.context = context;
        this.layoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the same helper instance on every call, so all cards share the fragment's grid
        // settings.
        return layoutHelper;
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fresh_recommend, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // OR-ing in the flag keeps the paint's existing flags; running it again on a recycled
        // holder leaves them unchanged.
        viewHolder.tvOrinigalPrice.getPaint().setFlags(
                viewHolder.tvOrinigalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public int getItemViewType(int position) {
        // The same type for every position, so all cards share one slot in the fragment's view
        // pool.
        return 520;
    }

    @Override
    public int getItemCount() {
        // Example: with items null this returns 4; a list of 6 would give three grid rows.
        return items == null ? 4 : items.size();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_orinigal_price)
        TextView tvOrinigalPrice;
        @BindView(R.id.tv_discount_price)
        TextView tvDiscountPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
