/*
 * Lists card specs as labels with one highlighted choice. selectedPosition starts at 0 and decides
 * which row gets the selected background. setSelectedPosition moves it and redraws every row. The
 * adapter only registers label clicks as child clicks, so the owning screen must handle them and
 * call setSelectedPosition.
 */
package com.calnelia.dcw.fresh.home.month;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;

public class FreshSpecAdapter extends BaseQuickAdapter<FreshMonthCardSpecBean.FreshCardListBean, FreshSpecAdapter.ViewHolder> {

    private int selectedPosition = 0;

    public FreshSpecAdapter() {
        super(R.layout.item_fresh_tv_spec);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * There is no bounds check: a position past the end of the list highlights no row.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, FreshMonthCardSpecBean.FreshCardListBean bean) {
        convertSpec(holder, bean);
    }

    protected void convertSpec(ViewHolder holder, FreshMonthCardSpecBean.FreshCardListBean bean) {
        holder.setText(R.id.tv_month_card, bean.monthCardName);
        // Each bind sets the background explicitly, one way or the other, so a recycled row never
        // keeps an old highlight.
        holder.getView(R.id.tv_month_card).setBackgroundResource(holder.getLayoutPosition() == selectedPosition ? R.drawable.fresh_spec_tv_select_bg : R.drawable.fresh_spec_tv_normal_bg);
        holder.addOnClickListener(R.id.tv_month_card);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_month_card)
        TextView tvSpec;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
