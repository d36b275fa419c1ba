/*
 * Shows point-of-interest search results as list rows with a title, a snippet and an in-range
 * marker. Each result is wrapped in a FreshStoreAddressRange. The adapter creates its own
 * ViewHolder type so that convert can cast to it and use the ButterKnife-bound text views.
 */
package com.calnelia.dcw.fresh.renovation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.address.FreshStoreAddressRange;

/**
 * @fileName: com.calnelia.dcw.fresh.renovation.FreshChooseCommunityAdapter.
 * @description: Poi匹配检索 条目适配
 */
public class FreshChooseCommunityAdapter extends BaseQuickAdapter {


    /**
     * Items must be FreshStoreAddressRange, and holders come from createBaseViewHolder below;
     * anything else fails the cast.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, Object item) {
        bindAddressItem((ViewHolder) viewHolder, (FreshStoreAddressRange) item );
    }

    public FreshChooseCommunityAdapter() {
        super(R.layout.item_fresh_search_address);

    }

    /**
     * Every row gets the ViewHolder subclass, which is what makes the cast in convert hold.
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new ViewHolder(getItemView(layoutResId, parent));
    }

    /**
     * Name and address come from the wrapped PoiItem. In-range items hide the status label and
     * show the name in black; out-of-range items show the label and use the color_text8d colour
     * for the name.
     */
    protected void bindAddressItem(ViewHolder holder, FreshStoreAddressRange item) {
        PoiItem poiItem = item.poiItem;
        holder.mTvName.setText(poiItem.getTitle());
        holder.mTvAddress.setText(poiItem.getSnippet());

        if(item.isRange){
            holder.mTvStatus.setVisibility(View.GONE);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.black));
        }else {
            holder.mTvStatus.setVisibility(View.VISIBLE);
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.color_text8d));
        }
    }

    /**
     * An inner holder for the row's three text views. Its constructor binds them through
     * ButterKnife right after the base holder is built.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_status)
        TextView mTvStatus;
        @BindView(R.id.tv_address)
        TextView mTvAddress;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
