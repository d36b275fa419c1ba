/*
 * Lists regions by name for one step of the region picker and reports a tapped region to a single
 * registered listener. Each row's click handler captures the region it was last bound with, so a
 * recycled row reports the region it currently shows.
 */
package com.calnelia.dcw.view.me.address;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.information.Region;

public class ChooseAddressAdapter extends BaseQuickAdapter<Region, ChooseAddressAdapter.AddressHolder> {

    public ChooseAddressAdapter() {
        super(R.layout.item_choose_address);
    }

    @Override
    protected void convert(AddressHolder holder, Region item) {
        bindRegion(holder, item);
    }

    protected void bindRegion(AddressHolder holder, final Region region) {
        holder.name.setText(region.regionName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mListener != null) {
                    mListener.onRegionSelected(region);
                }
            }
        });
    }

    /**
     * Only one listener is kept: a later call to setOnRegionSelectedListener replaces the earlier
     * one, and passing null turns reporting off.
     */
    private OnRegionSelectedListener mListener;

    public void setOnRegionSelectedListener(OnRegionSelectedListener listener) {
        mListener = listener;
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(Region region);
    }

    /**
     * Holder for a single name text view, which ButterKnife binds in the constructor.
     */
    public class AddressHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.name)
        TextView name;

        public AddressHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
