/*
 * Renders guess-like beans as one section of a vlayout DelegateAdapter; the LayoutHelper supplied
 * at construction decides how the section is laid out. The adapter keeps a reference to a bean
 * list that replaceItems and appendItems set or grow, so that list is shared with the caller. Rows
 * inflate item_fresh_recommend_cart. bindHolder fills the image, prices and name, then routes add
 * and image taps, with the bound position, to an optional ItemActionListener.
 */
package com.calnelia.dcw.fresh.cart.adapter;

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
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.List;

public class FreshRecommendGoodsAdapter<T> extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    private Context context;
    /**
     * Null until the first replaceItems or appendItems; while null, getItemCount reports 0 and
     * bindHolder does nothing.
     */
    private List<FreshGuessLikeBean> beans;
    /**
     * May stay null, and clicks are then dropped.
     */
    ItemActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always builds this adapter's ViewHolder.
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public FreshRecommendGoodsAdapter(LayoutHelper layoutHelper, Context context) {
        this.layoutHelper = layoutHelper;
        this.context = context;

    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }


    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the layout params come from parent, but RecyclerView does the
        // attaching.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fresh_recommend_cart, parent, false));
    }


    public void bindHolder(BaseViewHolder holder, int position) {
        if (beans == null) return;
        ViewHolder viewHolder = (ViewHolder) holder;
        FreshGuessLikeBean bean = beans.get(position);
        // A null entry leaves the row showing whatever it was last bound to.
        if (bean == null) return;
        GlideHelper.getInstance().loadImage(context, bean.getHeadImg(), viewHolder.ivImg, R.drawable.bg_default_banner);
        viewHolder.tvDiscount.setText("¥" + SysUtils.calculateProfit(bean.getSalePrice()));
        viewHolder.tvOldPrice.setText("¥" + SysUtils.calculateProfit(bean.getOriginalPrice()));
        viewHolder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        viewHolder.tvSpec.setText(bean.getCommodityName() + bean.getSpecName());


        // The lambdas capture position as it was at bind time.
        viewHolder.ivAdd.setOnClickListener(view -> onAddClicked(viewHolder, position, view));
        viewHolder.ivImg.setOnClickListener(view -> onImageClicked(position, viewHolder, view));
    }

    private void onAddClicked(ViewHolder holder, int itemPosition, View v) {
        // Reports holder.ivAdd, the same view this handler is attached to, together with the row
        // position.
        if (listener != null) listener.onAddClicked(holder.ivAdd, itemPosition);

    }

    private void onImageClicked(int itemPosition, ViewHolder holder, View v) {
        if (listener != null) listener.onImageClicked(itemPosition, holder.ivImg);
    }


    /**
     * Empties the previous list object, unless it is the new one, and then adopts the new one without copying. Anyone else
     * holding the old list sees it empty, and later appends write into the caller's new list.
     */
    public void replaceItems(List<FreshGuessLikeBean> newer) {
        if (beans != null && beans != newer) {
            beans.clear();
        }
        beans = newer;
        notifyDataSetChanged();
    }

    public void appendItems(List<FreshGuessLikeBean> newer) {
        // The first append adopts the caller's list, and later appends copy into the held list,
        // which may be a list a caller passed earlier. Example: replaceItems with a list a of 10
        // beans, then appendItems with b of 5, leaves a holding 15 and getItemCount returning 15.
        if (beans == null) {
            beans = newer;
        } else {
            beans.addAll(newer);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int i) {
        // Every position reports the same constant, so all rows share one view type.
        return 520;
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    public interface ItemActionListener {
        void onImageClicked(int itemPosition, ImageView iv);

        void onAddClicked(View v, int itemPosition);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_old_price)
        TextView tvOldPrice;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_spec)
        TextView tvSpec;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
