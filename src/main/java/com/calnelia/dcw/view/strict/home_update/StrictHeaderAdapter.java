/*
 * Provides a single header row for one zone in a vlayout list, showing the zone's title and first
 * slogan, and reveals a clickable "more" container only when a listener is registered. The holder
 * hides llMore on creation and binding only ever makes it visible. setMoreListener does not
 * refresh the row, so it must be called before setZone, or before the row first binds, for the
 * container to appear.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.strict.StrictFeatureBean;

public class StrictHeaderAdapter extends DelegateAdapter.Adapter {


    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Never changed in this class, so the adapter always reports one row.
     */
    private int itemCount = 1;
    private OnMoreClickListener moreListener;

    private StrictFeatureBean.ZonesBean zone;

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public StrictHeaderAdapter(Context context, LayoutHelper layoutHelper) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_strict_header, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    /**
     * With no zone the row keeps its layout defaults. tvName and tvDesc are optional bindings but
     * are dereferenced here, so a layout used with a zone must contain both ids.
     */
    public void bindHolder(ViewHolder holder, int position) {
        if (zone == null) {
            return;
        }
        holder.tvName.setText(zone.title);
        holder.tvDesc.setText(zone.slogan1);
        showMoreButton(holder);
    }

    /**
     * Only switches llMore to VISIBLE; the GONE state comes from the holder constructor.
     */
    private void showMoreButton(ViewHolder holder) {
        if (moreListener != null) {
            holder.llMore.setVisibility(View.VISIBLE);
            holder.llMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field at click time, so a later setMoreListener call replaces the
                    // handler without a rebind.
                    StrictHeaderAdapter.this.moreListener.onMoreClick();
                }
            });
        }
    }

    public void setZone(StrictFeatureBean.ZonesBean zone) {
        this.zone = zone;
        notifyDataSetChanged();
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }

    public class ViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.tv_name)
        TextView tvName;
        @Nullable
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.ll_more)
        LinearLayout llMore;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            llMore.setVisibility(View.GONE);
        }
    }
}
