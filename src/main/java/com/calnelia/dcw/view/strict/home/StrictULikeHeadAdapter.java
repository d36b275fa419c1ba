/*
 * Shows one header row above the liked-items list in a vlayout section. setTitle stores a title
 * and triggers a rebind, and bindItemHolder writes the title into the name view.
 */
package com.calnelia.dcw.view.strict.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class StrictULikeHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Never changed, so the header is always a single row, even before a title arrives.
     */
    private int itemCount = 1;
    private String title;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public StrictULikeHeadAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new StrictULikeHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.item_u_like_head, parent, false));
    }

    public void bindItemHolder(BaseViewHolder holder, final int position) {
        if (holder instanceof StrictULikeHeadViewHolder) {
            StrictULikeHeadViewHolder itemHolder = (StrictULikeHeadViewHolder) holder;
            // An empty or null title leaves the name view untouched, so a later setTitle(null)
            // does not blank a title already shown.
            if (!TextUtils.isEmpty(title))
                itemHolder.name.setText(title);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same view type for the header, distinct from the 410 and 512 used by the
        // sibling adapters.
        return 4101;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public class StrictULikeHeadViewHolder extends BaseViewHolder {
        @BindView(R.id.name)
        TextView name;

        public StrictULikeHeadViewHolder(View itemView) {
            super(itemView);

            // Fills name through the matching _ViewBinding class when the holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
