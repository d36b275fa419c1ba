/*
 * Fills a horizontal list of benefit rows, each with an image, a title and up to two detail lines
 * taken from a PowersBean. The list can be passed to the constructor or replaced later through
 * setPowers, which rebinds every row. Binding reads the list by position and skips any row it
 * cannot fill.
 */
package com.calnelia.dcw.fresh.home.month;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.FreshMonthCardSpecBean;
import com.calnelia.dcw.widget.BaseViewHolder2;
import com.calnelia.framework.utils.GlideHelper;

import java.util.List;

public class FreshDescAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FreshMonthCardSpecBean.PowersBean> powers;

    /**
     * getItemCount returns this value instead of the list size, so four rows are always laid out.
     * With a list of two powers, for example, rows 2 and 3 reach the size check in
     * onBindViewHolder, return early and are left untouched.
     */
    private int itemCount = 4;

    public FreshDescAdapter(Context context) {
        this.context = context;
    }

    public FreshDescAdapter(Context context, List<FreshMonthCardSpecBean.PowersBean> powers) {
        this.context = context;
        this.powers = powers;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fresh_month_desc, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // This guard covers both a missing list and positions past its end, because the row count
        // does not follow the list size.
        if (powers == null || position >= powers.size()) {
            return;
        }

        FreshMonthCardSpecBean.PowersBean bean = powers.get(position);

        if (bean == null) {
            return;
        }

        viewHolder.tvFirst.setText(bean.title);
        // The default banner drawable is passed to the image loader along with the image address
        // and the target view.
        GlideHelper.getInstance().loadImage(context, bean.img, viewHolder.ivImg, R.drawable.bg_default_banner);

        List<String> powerList = bean.powerList;

        if (powerList == null) {
            return;
        }

        // At most two detail lines are shown. One entry fills tvSecond, exactly two fill tvSecond
        // and tvThree, and three or more fill only tvSecond, because the inner check tests for a
        // size of exactly two.
        if (powerList.size() != 0) {
            viewHolder.tvSecond.setText(powerList.get(0));

            if (powerList.size() == 2) {
                viewHolder.tvThree.setText(powerList.get(1));
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setPowers(List<FreshMonthCardSpecBean.PowersBean> powers) {
        // A null list is ignored and the previous one is kept. Otherwise the reference is stored
        // as given and every row is rebound.
        if (powers == null) {
            return;
        }

        this.powers = powers;

        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder2 {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_first)
        TextView tvFirst;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.tv_three)
        TextView tvThree;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
