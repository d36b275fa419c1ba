/*
 * Shows cart records as rows of item_fresh_cart through BaseQuickAdapter, whose convert call
 * forwards to bindItem. Each bind fills the image, name, spec, prices and count and shows the
 * special-offer marks. It also sets the delete icon by the current CartEditMode and registers the
 * reduce, increase, check, delete and image views as child clicks, so taps reach the adapter's
 * child-click listener. The count field is an EditText whose typed value is clamped to 1 through
 * 99, and setEditMode redraws every row when the mode changes.
 */
package com.calnelia.dcw.fresh.cart.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshCartBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.view.strict.cart.CartEditMode;
import com.calnelia.framework.utils.GlideHelper;

/**
 * 购物车
 */
public class FreshShopCartAdapter extends BaseQuickAdapter<FreshCartBean.RecordListBean, FreshShopCartAdapter.ViewHolder> {
    CountChangeListener countListener;
    /**
     * Null until setEditMode is called; while null, bindItem leaves the delete icon as the layout
     * or an earlier bind left it.
     */
    private CartEditMode editMode; // NormalEdit 普通编辑 WaitSave 等待保存

    public CartEditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(CartEditMode editMode) {
        this.editMode = editMode;
        // Rebinds every row, since the delete icon's visibility is set only inside bindItem.
        notifyDataSetChanged();
    }

    public FreshShopCartAdapter() {
        super(R.layout.item_fresh_cart);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(ViewHolder holder, FreshCartBean.RecordListBean item) {
        bindItem(holder, item);

    }

    @SuppressLint("ClickableViewAccessibility")
    protected void bindItem(ViewHolder holder, FreshCartBean.RecordListBean bean) {
        GlideHelper.getInstance().loadImage(mContext, bean.getCommodityImg(), holder.ivImg, R.drawable.bg_default_banner);
        // The spec appears twice: after a tab in tvName and again on its own in tvSpec.
        holder.tvName.setText(bean.getCommodityName() + "\t" + bean.getSpecName());
        holder.tvSpec.setText(bean.getSpecName());
        holder.tvMarketPrice.setText("¥" + DFUtils.decimalFormat(bean.getMarketPrice()));
        // ORs strike-through into the existing flags, so other paint flags survive.
        holder.tvMarketPrice.getPaint().setFlags(holder.tvMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The real price gets no ¥ prefix, unlike the market price.
        holder.tvPrice.setText(DFUtils.decimalFormat(bean.getRealPrice()));
        holder.tvCount.setText("x" + bean.getCounts());
        holder.itemCheck.setChecked(bean.isCheck);
        // Both marks show only when isSpecialOffer is exactly "1". Null, empty or any other value
        // such as "0" makes them INVISIBLE, which keeps their space in the layout.
        holder.tvSpecial.setVisibility(!TextUtils.isEmpty(bean.getIsSpecialOffer()) && bean.getIsSpecialOffer().equals("1") ? View.VISIBLE : View.INVISIBLE);
        holder.tvDiscount.setVisibility(!TextUtils.isEmpty(bean.getIsSpecialOffer()) && bean.getIsSpecialOffer().equals("1") ? View.VISIBLE : View.INVISIBLE);
        holder.setText(R.id.et_count, String.valueOf(bean.getCounts()));
        holder.setText(R.id.tv_special,bean.copywriting);
        if (editMode != null) {
            switch (editMode) {
                case NormalEdit:
                    holder.setText(R.id.tv_count, "x" + String.valueOf(bean.getCounts()));
                    holder.setGone(R.id.iv_delete, true);
                    holder.ivDelete.setVisibility(View.GONE);
                    break;
                case WaitSave:
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // 减号背景
        Drawable mipmap = bean.getCounts() == 1 ? mContext.getResources().getDrawable(R.drawable.fresh_cart_reduce_bg) :
                mContext.getResources().getDrawable(R.drawable.fresh_cart_reduce_bg2);
        // The background chosen just above depends on the count: 1 picks fresh_cart_reduce_bg, and
        // any other count, such as 3, picks fresh_cart_reduce_bg2.
        holder.tvReduce.setBackgroundDrawable(mipmap);
        holder.addOnClickListener(R.id.tv_reduce)
                .addOnClickListener(R.id.tv_increase)
                .addOnClickListener(R.id.item_check)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_img);
        // The cursor starts hidden on every bind and appears on the first touch, through
        // handleCountTouch.
        holder.etCount.setCursorVisible(false);
        holder.etCount.setOnTouchListener((view, event) -> handleCountTouch(holder, view, event));
        ((EditText) holder.getView(R.id.et_count)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty or non-numeric text makes Integer.valueOf throw; the exception is
                // swallowed and the text stays as typed.
                try {
                    // Clamps the typed count: "150" becomes "99", and "0" or "-3" becomes "1".
                    // setText fires this watcher again, and the new value then passes both checks.
                    int _count = Integer.valueOf(((EditText) holder.getView(R.id.et_count)).getText().toString());
                    if (_count >= 100) {
                        holder.setText(R.id.et_count, 99 + "");
                        return;
                    }
                    if (_count <= 0) {
                        holder.setText(R.id.et_count, 1 + "");
                        return;
                    }
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Returns false, so the EditText still handles the touch itself, for example by taking focus;
     * the only change is showing the cursor on ACTION_DOWN.
     */
    private static boolean handleCountTouch(ViewHolder holder, View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                holder.etCount.setCursorVisible(true);
                break;
        }
        return false;
    }

    public CountChangeListener getCountListener() {
        return countListener;
    }

    public void setCountListener(CountChangeListener countListener) {
        this.countListener = countListener;
    }

    public interface CountChangeListener {
        void onCountChanged(Editable amount, int position);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_check)
        CheckBox itemCheck;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_spec)
        TextView tvSpec;
        @BindView(R.id.tv_flag)
        TextView tvFlag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_market_price)
        TextView tvMarketPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_reduce)
        TextView tvReduce;
        @BindView(R.id.et_count)
        EditText etCount;
        @BindView(R.id.tv_increase)
        TextView tvIncrease;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.ll_edit)
        LinearLayout llEdit;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.tv_special)
        TextView tvSpecial;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.ll_layout)
        LinearLayout llLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
