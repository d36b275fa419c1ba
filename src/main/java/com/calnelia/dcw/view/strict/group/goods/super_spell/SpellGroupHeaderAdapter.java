/*
 * Supplies a single header row to a vlayout DelegateAdapter, showing a title, a copy line and a
 * tag image chosen by business type. The owner pushes values through setHeaderData, which
 * refreshes the row. Until then both texts are null and the yellow tag is shown.
 */
package com.calnelia.dcw.view.strict.group.goods.super_spell;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;

/**
 * 超值拼团中每组拼团商品的标题: 团类型标签、标题与推介文案
 */
public class SpellGroupHeaderAdapter extends DelegateAdapter.Adapter<SpellGroupHeaderAdapter.HeaderHolder> {
    private Activity activity;
    private LayoutHelper layoutHelper;
    private String title;
    private String copywriting;
    private String businessType;

    public SpellGroupHeaderAdapter(Activity activity, LayoutHelper layoutHelper) {
        this.activity = activity;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public HeaderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(activity).inflate(R.layout.item_spell_group_header, parent, false));
    }

    @Override
    public void onBindViewHolder(HeaderHolder holder, int position) {
        holder.tvTitle.setText(title);
        holder.tvCopywriting.setText(copywriting);
        // 超级团("13")用红色标签, 其他团用黄色标签
        holder.ivTag.setImageResource("13".equals(businessType) ? R.mipmap.icon_spell_red_tag : R.mipmap.icon_spell_yellow_tag);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even before setHeaderData, so the header takes its place in the
        // layout from the start.
        return 1;
    }

    /**
     * All three values are replaced together, and any of them may be null.
     */
    public void setHeaderData(String title, String copywriting, String businessType) {
        this.title = title;
        this.copywriting = copywriting;
        this.businessType = businessType;
        notifyDataSetChanged();
    }

    /**
     * Looks up the tag, title and copy views once per inflated header.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        ImageView ivTag;
        TextView tvTitle;
        TextView tvCopywriting;

        HeaderHolder(View itemView) {
            super(itemView);
            ivTag = itemView.findViewById(R.id.iv_tag);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCopywriting = itemView.findViewById(R.id.tv_copywriting);
        }
    }
}
