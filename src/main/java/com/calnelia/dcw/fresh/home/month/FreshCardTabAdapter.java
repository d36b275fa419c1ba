/*
 * Shows FreshGuessLikeBean items as item_fresh_tab_hot rows. createBaseViewHolder wraps each
 * inflated row in the inner ViewHolder, which runs ButterKnife on it, and convert casts the
 * untyped item and passes it to bindItem. bindItem loads the head image and sets the sale price,
 * name with spec, struck-through original price and slogan. It also records each row's add button
 * by layout position in imageViews, which callers can read or replace.
 */
package com.calnelia.dcw.fresh.home.month;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshGuessLikeBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.framework.utils.GlideHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 列表装图片的
 */

public class FreshCardTabAdapter extends BaseQuickAdapter {

    /**
     * Keys are layout positions at bind time. Binding the same position again overwrites its
     * entry, and the LinkedHashMap keeps first-insertion order.
     */
    private Map<Integer, ImageView> imageViews = new LinkedHashMap<>();

    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Returning the inner ViewHolder is what lets convert cast the holder and bindItem read
        // ivAdd.
        return new ViewHolder(getItemView(layoutResId, parent));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a FreshGuessLikeBean, or this cast throws ClassCastException.
        bindItem((ViewHolder) baseViewHolder, (FreshGuessLikeBean) o);
    }

    public FreshCardTabAdapter() {
        super(R.layout.item_fresh_tab_hot);
    }

    public Map<Integer, ImageView> getImageViews() {
        return imageViews;
    }

    public void setImageViews(Map<Integer, ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public class ViewHolder extends BaseViewHolder {
        @Nullable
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

    protected void bindItem(ViewHolder holder, FreshGuessLikeBean bean) {
        GlideHelper.getInstance().loadImage(mContext, bean.getHeadImg(), (ImageView) holder.getView(R.id.iv_img),
                R.drawable.bg_default_banner);
        holder.setText(R.id.tv_discount, DFUtils.decimalFormat(bean.getSalePrice()))
                .setText(R.id.tv_goods_name, bean.getCommodityName() + "\t" + bean.getSpecName());
        ((TextView) holder.getView(R.id.tv_old_price)).getPaint()
                .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.setText(R.id.tv_old_price, "¥" + bean.getOriginalPrice());
        holder.setText(R.id.tv_desc, bean.getSlogan());
        // Clicks on iv_add and ll_container go to the adapter's item-child click listener. Image
        // taps are handled directly below instead.
        holder.addOnClickListener(R.id.iv_add);
        holder.addOnClickListener(R.id.ll_container);

        holder.getView(R.id.iv_img).setOnClickListener(v -> openGoodsDetail(bean, v));
        imageViews.put(holder.getLayoutPosition(), holder.ivAdd);
    }

    /**
     * Opens the goods detail fragment in the shared single-fragment host, keyed by the bean's buy
     * main id.
     */
    private static void openGoodsDetail(FreshGuessLikeBean bean, View v) {
        ARouter.getInstance().build("/core/SingleFragmentActivity")
                .withString("FRAGMENT_NAME", "/fresh/home/detail/FreshGoodsDetailActivity")
                .withInt("buyMainId", bean.getFreshBuyMainId())
                .navigation();
    }
}
