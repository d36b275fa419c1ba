/*
 * Supplies exactly one header row to a vlayout DelegateAdapter, inflated from item_strict_header2,
 * and fills its name and description text from the strings last passed to setTitleAndDesc. The
 * layout helper given to the constructor is returned unchanged to vlayout. Each setTitleAndDesc
 * call rebinds the row through notifyDataSetChanged.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class StrictHeader2Adapter extends DelegateAdapter.Adapter {


    private Context context;
    private LayoutHelper layoutHelper;
    private String title;
    private String desc;

    /**
     * Fixed at one, so the row is shown even before setTitleAndDesc; until then its texts are
     * whatever the layout defines.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    public StrictHeader2Adapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself while parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_header2, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * A null or empty title or desc is skipped, not cleared, so text from an earlier bind of the
     * same holder can stay on screen; for example setTitleAndDesc("A", "") after ("A", "B") may
     * still show "B".
     */
    public void bindHolder(ViewHolder holder, int position) {
        if (!TextUtils.isEmpty(title)) {
            holder.tvName.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            holder.tvDesc.setText(desc);
        }

    }

    public void setTitleAndDesc(String title, String desc) {
        this.title = title;
        this.desc = desc;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_sec)
        TextView tvSec;
        @BindView(R.id.tv_minute)
        TextView tvMinute;
        @BindView(R.id.ll_countdown)
        LinearLayout llCountdown;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
