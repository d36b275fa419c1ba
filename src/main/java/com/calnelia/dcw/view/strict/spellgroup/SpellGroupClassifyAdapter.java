/*
 * Shows a row of five category cells in a vlayout list, each with a square icon sized from the
 * screen width and a name taken from the bar entry at the same position. setItems replaces the
 * entry list with a copy and requests a rebind. Each bind first clears the cell so a recycled
 * holder never shows an earlier entry, then fills it only when an entry exists at that position.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupClassifyAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stored from the constructor; the cell count itself is fixed by getItemCount.
     */
    private int columnCount = 5;
    private Context context;
    private LayoutHelper layoutHelper;

    List<SpellGroupMainBean.BarsEntity> items = new ArrayList<>();

    private class ClassifyViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameText;

        public ClassifyViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv_item);
            nameText = itemView.findViewById(R.id.tv_item_name);
        }
    }

    public SpellGroupClassifyAdapter(Context context, LayoutHelper layoutHelper, int columnCount) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.columnCount = columnCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Always five cells, whatever the number of entries. A cell with no matching entry is shown
     * blank, with its icon resized.
     */
    @Override
    public int getItemCount() {
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is inflated on each create call, unlike the single-row adapters, since this
        // one supplies five cells.
        return new ClassifyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_group_main_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyViewHolder classifyViewHolder = (ClassifyViewHolder) holder;

        // Icon side is a fixed fraction of the screen width; on a 1080 px screen it is 126 px
        // after truncation.
        int iconLength = (int) (SysUtils.getScreenSize(context)[0] * 0.11733333333333333);
        LinearLayout.LayoutParams iconParms = (LinearLayout.LayoutParams) classifyViewHolder.icon.getLayoutParams();
        iconParms.width = iconLength;
        iconParms.height = iconLength;
        classifyViewHolder.icon.setLayoutParams(iconParms);
        // Cleared before filling, since holders are recycled and a position beyond the list must
        // not keep a previous entry's icon or name.
        classifyViewHolder.icon.setImageDrawable(null);
        classifyViewHolder.nameText.setText(null);

        if (items != null && items.size() > 0) {

            // Positions past the list end stay blank; with three entries, cells 3 and 4 are empty.
            if (position < items.size()) {
                SpellGroupMainBean.BarsEntity bar = items.get(position);
                GlideHelper.getInstance().loadImage(context, bar.icon, classifyViewHolder.icon, R.drawable.bg_crowd);
                classifyViewHolder.nameText.setText(bar.name);
            }
        }

        holder.itemView.setOnClickListener(v -> onItemClick(v));
    }

    private static void onItemClick(View v) {
    }

    /**
     * The given list is copied, so the caller's list is never emptied. bars may be null, which
     * shows no entries.
     */
    public void setItems(List<SpellGroupMainBean.BarsEntity> bars) {
        items.clear();
        items = bars != null ? new ArrayList<>(bars) : new ArrayList<>();

        notifyDataSetChanged();
    }
}
