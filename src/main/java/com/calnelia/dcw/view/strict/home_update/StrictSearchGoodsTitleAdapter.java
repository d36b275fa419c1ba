/*
 * Supplies one header row to a vlayout DelegateAdapter, showing a section title above a top view
 * that can be hidden. Each setter stores its value and refreshes, and binding reads both fields,
 * so they may be set before or after the adapter is attached. The row always counts as one item,
 * even when no title was set.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.framework.utils.StringUtils;

public class StrictSearchGoodsTitleAdapter extends DelegateAdapter.Adapter {

    private Context context;
    private LayoutHelper layoutHelper;

    private String title;

    /**
     * Fixed at one, and nothing here changes it, so the header row is present even while title
     * stays null.
     */
    private int itemCount = 1;

    /**
     * Defaults to true; StrictSearchGoodsFragment turns it off for the section at index 0.
     */
    private boolean showTopView = true;

    public StrictSearchGoodsTitleAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    public void setTopViewVisible(boolean visible) {
        this.showTopView = visible;
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_strict_search_goods_title, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // An empty title leaves the text untouched, so the row shows whatever the layout or an
        // earlier binding put there.
        if (!StringUtils.isEmpty(title)) {
            holder.tvTitle.setText(title);
        }
        // GONE removes the top view from layout, not only from sight.
        holder.topView.setVisibility(showTopView ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.top_view)
        View topView;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
