/*
 * Adapter for the address list. Each LocBean row shows its title and its city and area joined by a
 * tab. If a location was cached in Hawk before the adapter was built, the row also shows the
 * distance to that location, formatted with an m suffix. The cached location is read once, in the
 * constructor.
 */
package com.calnelia.dcw.view.main.video.edit.address;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.share.LocBean;
import com.calnelia.dcw.utils.DFUtils;
import com.calnelia.dcw.utils.LocConvertUtils;
import com.orhanobut.hawk.Hawk;

/**
 * 地址
 */
public class PublishAddressAdapter extends BaseQuickAdapter<LocBean, BaseViewHolder> {

    private LocBean currentLocation;

    public PublishAddressAdapter() {
        super(R.layout.item_publish_address);
        // PublishAddressFragment writes this same Hawk key when it gets a location fix, so a fix
        // saved later does not reach an adapter that already exists.
        boolean hasUseLocCache = Hawk.contains("com.calnelia.dcw.bean.share.LocBean");
        if (hasUseLocCache) {
            currentLocation = (LocBean) Hawk.get("com.calnelia.dcw.bean.share.LocBean");
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LocBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder holder, LocBean item) {
        holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_address, item.city + "\t" + item.area);

        if (currentLocation != null && item != null) {
            // Without a cached location the distance text is not set at all.
            double distance = LocConvertUtils.getDistance(item, currentLocation);
            holder.setText(R.id.tv_distance, DFUtils.decimalFormat2(distance) + "m");
        }
    }

    /**
     * Its fields are filled and cleared by PublishAddressAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_distance)
        TextView tvDistance;

        public ViewHolder(View view) {
            super(view);

        }
    }
}
