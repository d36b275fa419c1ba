/*
 * Shows one horizontally scrolling strip of category entries in a vlayout list. setItems swaps the
 * entry list and requests a rebind. The bind computes icon size and spacing from the screen width,
 * installs a sub-adapter with a horizontal layout manager on the first bind that has entries, and
 * feeds it the current list. Of the actions the sub-adapter reports back, the two known ones are
 * forwarded to an OnSlideSelectListener.
 */
package com.calnelia.dcw.view.strict.spellgroup;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.spell.SpellGroupMainBean;
import com.calnelia.dcw.widget.recyler.decoration.GridSpaceItemDecoration;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

public class SpellGroupSlideAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> implements SpellGroupMainGroupClassifySlideSubAdapter.SlideActionListener {

    /**
     * Single cached holder, returned by every create call after the first.
     */
    SlideViewHolder slideHolder;
    SpellGroupMainGroupClassifySlideSubAdapter subAdapter;
    LinearLayoutManager linearLayoutManager;
    GridLayoutManager gridLayoutManager;
    private Context context;
    private LayoutHelper layoutHelper;

    List<SpellGroupMainBean.BarsEntity> items = new ArrayList<>();

    public SpellGroupSlideAdapter(Context context, LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (slideHolder == null) {
            slideHolder = new SlideViewHolder(LayoutInflater.from(context).inflate(R.layout.item_spell_group_main_classify_slide, parent, false));
        }

        return slideHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;

        int screenWidth = SysUtils.getScreenSize(context)[0];
        // Icons scale at 48 units per 360 of screen width; a 1000 px wide screen gives 133 px.
        int iconLength = (int) ((screenWidth / 360.0) * 48);

        if (items != null && items.size() > 0) {
            int itemCount = items.size();

            linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    // Reads the items field on each call, so scrolling follows the current list:
                    // only more than five entries can scroll.
                    return items.size() > 5;
                }
            };
            int itemSpace = 0;
            int notOneScreenPadding = 0;

            // More than five entries are spaced as if exactly five fit on screen; fewer share the
            // width among count plus one gaps. With a 1000 px width and 133 px icons, seven
            // entries give gaps of 55 px and an edge padding of 2 px.
            if (itemCount > 5) {
                itemSpace = (int) ((screenWidth - iconLength * 5) / 6.0);
                notOneScreenPadding = (int) (((screenWidth - iconLength * 5) % 6.0) / 2.0);
            } else {
                itemSpace = (int) ((screenWidth - iconLength * itemCount) / (itemCount + 1.0));
                notOneScreenPadding = (int) (((screenWidth - iconLength * itemCount) % (itemCount + 1.0)) / 2.0);
            }

            // The listener, layout manager and spacing decoration are attached only here, once, so
            // later binds reuse the spacing from the first bind that had entries.
            if (subAdapter == null) {
                subAdapter = new SpellGroupMainGroupClassifySlideSubAdapter(context);
                subAdapter.setListener(this);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                slideViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                slideViewHolder.recyclerView.addItemDecoration(new GridSpaceItemDecoration(itemSpace, notOneScreenPadding, 0));
            }

            slideViewHolder.recyclerView.setAdapter(subAdapter);
        }

        if (subAdapter != null) {
            subAdapter.setNewData(items);
        }
    }

    public void setItems(List<SpellGroupMainBean.BarsEntity> bars) {
        // The old list is cleared unless it is the same object, then the caller's list itself is
        // kept, not a copy, and may be null.
        if (items != null && items != bars) {
            items.clear();
        }
        items = bars;

        notifyDataSetChanged();
    }

    @Override
    public void onAction(String action) {
        // Only these two action strings reach the listener; any other action is ignored.
        switch (action) {
            case "super_regimental_commander": {
                if (listener != null) {
                    listener.onSelect(action);
                }
            }
            break;
            case "group_new": {
                if (listener != null) {
                    listener.onSelect(action);
                }
            }
            break;
        }
    }

    OnSlideSelectListener listener;

    public void setListener(OnSlideSelectListener listener) {
        this.listener = listener;
    }

    interface OnSlideSelectListener {
        void onSelect(String action);
    }

    private class SlideViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public SlideViewHolder(View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
