/*
 * Connects a StrictRecommendGoodsAdapter.VrViewHolder to its goods-row layout with ButterKnife.
 * The constructor finds the goods image, name, spec, price, sales, cart and newcomer views by id
 * and stores them in the holder's fields. unbind clears the same seven fields.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class StrictRecommendGoodsAdapter$VrViewHolder_ViewBinding implements Unbinder {
    private StrictRecommendGoodsAdapter.VrViewHolder target;

    @UiThread
    public StrictRecommendGoodsAdapter$VrViewHolder_ViewBinding(StrictRecommendGoodsAdapter.VrViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source lacks a view with that id, or if the view has a different
        // type. The quoted string names the field in the error message, so a layout missing any
        // one of these ids makes construction fail.
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_goods_spec, "field 'tvGoodsSpec'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        target.ivNewComer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'ivNewComer'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrictRecommendGoodsAdapter.VrViewHolder target = this.target;
        // Clearing target before the fields makes unbind one-shot: a second call finds null and
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoods = null;
        target.tvGoodsName = null;
        target.tvGoodsSpec = null;
        target.tvGoodsPrice = null;
        target.tvSales = null;
        target.ivCart = null;
        target.ivNewComer = null;
    }
}
