/*
 * Shows hot-selling goods in a list, one row per bean, with image, name and formatted price. Image
 * loading is tied to the owning fragment. A tap on a row is sent to the adapter's item-child-click
 * listener, so that listener must be set before rows are tapped.
 */
package com.calnelia.dcw.fresh.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeTab;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshHomeHotGoodAdapter extends BaseQuickAdapter<FreshHomeTab.FreshBurstingGoodsListBean, BaseViewHolder> {
    private Fragment fragment;

    public FreshHomeHotGoodAdapter(Fragment fragment) {
        super(R.layout.item_fresh_home_hot_good);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshHomeTab.FreshBurstingGoodsListBean item) {
        bindGood(helper, item);
    }

    /**
     * Called for each bind, including when a row is recycled, so the row's click listener is
     * replaced each time.
     */
    protected void bindGood(BaseViewHolder helper, final FreshHomeTab.FreshBurstingGoodsListBean item) {
        GlideHelper.getInstance().loadImage(fragment, item.headImg, (ImageView) helper.getView(R.id.image), R.drawable.bg_crowd);
        helper.setText(R.id.name, item.commodityName);
        // The price passes through SysUtils.calculateProfit and then into the money string
        // resource as a format argument.
        helper.setText(R.id.price, String.format(fragment.getResources().getString(R.string.money), SysUtils.calculateProfit(item.price)));
        helper.itemView.setOnClickListener(v -> onItemClick(helper, v));
    }

    private void onItemClick(BaseViewHolder helper, View view) {
        // The image view is reported as the clicked child, so a handler that checks the child's id
        // sees R.id.image for a tap anywhere on the row.
        getOnItemChildClickListener().onItemChildClick(this, helper.getView(R.id.image),helper.getLayoutPosition());

    }

}
