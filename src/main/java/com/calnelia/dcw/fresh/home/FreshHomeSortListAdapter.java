/*
 * Shows sort-list records as rows with an image, name and spec, slogan, an optional special-offer
 * label, and old and sale prices. Taps on the add-cart button and taps on the whole row both go to
 * the adapter's item-child-click listener; the button is reported as itself, and a row tap is
 * reported as its image view. Image loading is tied to the given fragment.
 */
package com.calnelia.dcw.fresh.home;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calnelia.dcw.R;
import com.calnelia.dcw.bean.fresh.home.FreshHomeSort;
import com.calnelia.framework.utils.GlideHelper;
import com.calnelia.framework.utils.SysUtils;

public class FreshHomeSortListAdapter extends BaseQuickAdapter<FreshHomeSort.RecordListBean, BaseViewHolder> {
    private Fragment fragment;

    public FreshHomeSortListAdapter(Fragment fragment) {
        super(R.layout.item_fresh_sort_three_list);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreshHomeSort.RecordListBean item) {
        bindRecord(helper, item);
    }

    /**
     * Runs on every bind, so the label's visibility is set on each path, and a recycled row never
     * keeps the previous record's label.
     */
    protected void bindRecord(BaseViewHolder helper, final FreshHomeSort.RecordListBean item) {
        GlideHelper.getInstance().loadImage(fragment, item.headImg, (ImageView) helper.getView(R.id.image),R.drawable.bg_crowd);
        // Name and spec are joined with one space, for example "Apple" and "500g" give "Apple
        // 500g".
        helper.setText(R.id.name, item.commodityName + " " + item.specName);
        helper.setText(R.id.desc, item.slogan);
        // Only the exact value "1" shows the label. Null, empty or any other value hides it as
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if (TextUtils.isEmpty(item.isSpecialOffer)) {
            helper.getView(R.id.spec).setVisibility(View.INVISIBLE);
        } else {
            if ("1".equals(item.isSpecialOffer)) {
                helper.getView(R.id.spec).setVisibility(View.VISIBLE);
                helper.setText(R.id.spec, "限时特价");
            } else {
                helper.getView(R.id.spec).setVisibility(View.INVISIBLE);
            }
        }
        // Both prices pass through SysUtils.calculateProfit before formatting with the money
        // resource.
        helper.setText(R.id.old_price, String.format(fragment.getResources().getString(R.string.money),SysUtils.calculateProfit(item.originalPrice)));
        helper.setText(R.id.price, String.format(fragment.getResources().getString(R.string.money), SysUtils.calculateProfit(item.salePrice)));
        // Makes add_cart taps reach the item-child-click listener with the add_cart view, so the
        // handler can tell them apart from row taps.
        helper.addOnClickListener(R.id.add_cart);
        helper.itemView.setOnClickListener(v -> onItemClick(helper, v));
    }

    private void onItemClick(BaseViewHolder helper, View view) {
        // Row taps use the image view as the child, so the handler sees R.id.image here rather
        // than R.id.add_cart.
        getOnItemChildClickListener().onItemChildClick(this, helper.getView(R.id.image),helper.getLayoutPosition());

    }

}
