/*
 * Binds recommended products into a grid of square cards: the constructor works out one image side
 * from the screen width, and each bind loads the product image, applies that side, fills in the
 * name, original price and sale price, and wires the clicks. Taps on the add button and taps on
 * the whole row both reach the adapter's item-child click listener. The listener tells them apart
 * by the view id it receives, either add or image.
 */
package com.calnelia.dcw.fresh.mine;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class RecommendAdapter extends BaseQuickAdapter<FreshHomeSort.RecordListBean, BaseViewHolder> {

    private Fragment fragment;
    private ConstraintLayout.LayoutParams imageLayoutParams;
    public RecommendAdapter(Fragment vp) {
        super(R.layout.item_fresh_mine_recommend);
        this.fragment = vp;
        // Fits two cards per row after taking off four 25 dp gaps. For example, if 25 dp is 75 px
        // on a 1080 px wide screen, the side is (1080 - 300) / 2 = 390 px.
        int width = (SysUtils.getScreenSize(fragment.getActivity())[0] - 4 * SysUtils.dip2px(fragment.getActivity(), 25)) / 2;
        imageLayoutParams = new ConstraintLayout.LayoutParams(width, width);

    }

    @Override
    protected void convert(BaseViewHolder helper, FreshHomeSort.RecordListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FreshHomeSort.RecordListBean record) {
        GlideHelper.getInstance().loadImage(fragment, record.headImg, (ImageView) helper.getView(R.id.image), R.drawable.bg_crowd);
        // All rows take the image size computed in the constructor.
        View image = helper.getView(R.id.image);
        // Edits the row's existing params instead of installing the field, so the view keeps its
        // constraint attributes. The setLayoutParams call that follows is what requests the
        // relayout.
        image.getLayoutParams().width = imageLayoutParams.width;
        image.getLayoutParams().height = imageLayoutParams.height;
        image.setLayoutParams(image.getLayoutParams());
        helper.setText(R.id.name, record.commodityName);
        helper.setText(R.id.old_price, String.format(fragment.getResources().getString(R.string.money), SysUtils.calculateProfit(record.originalPrice)));
        helper.setText(R.id.price, String.format(fragment.getResources().getString(R.string.money), SysUtils.calculateProfit(record.salePrice)));
        // Registers the add button as a child view, so a tap on it goes to the item-child click
        // listener with the add view's id.
        helper.addOnClickListener(R.id.add);
        helper.itemView.setOnClickListener(v -> onItemClick(helper, v));
    }
    private void onItemClick(BaseViewHolder helper, View v) {
        // Reports a tap on the row as a child click on the image view, at the holder's current
        // layout position.
        getOnItemChildClickListener().onItemChildClick(this, helper.getView(R.id.image), helper.getLayoutPosition());
    }

}
