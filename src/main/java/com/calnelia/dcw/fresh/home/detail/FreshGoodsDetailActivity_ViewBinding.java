/*
 * Binds the goods detail screen's layout to the activity's view fields and routes taps on the
 * add-to-cart view to the activity's onViewClicked. The constructor looks up each required id
 * under a root view, casts it to the field's type and stores it on the target. unbind undoes this
 * by nulling every field and detaching the one click listener. unbind may run only once, because
 * the stored target is the guard.
 */
package com.calnelia.dcw.fresh.home.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FreshGoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value means the bindings were already cleared, which is what
     * unbind checks.
     */
    private FreshGoodsDetailActivity target;

    /**
     * Kept only so that unbind can remove the click listener that was installed on this view.
     */
    private View addCartView;

    @UiThread
    public FreshGoodsDetailActivity_ViewBinding(FreshGoodsDetailActivity target) {
        // Uses the window's decor view as the search root, so the content view has to be set
        // before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreshGoodsDetailActivity_ViewBinding(final FreshGoodsDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType finds the id under source and casts it to the given class.
        // The quoted text only feeds the error message raised when the view is absent or has the
        // wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", ImageView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // The add-cart view is looked up once and cast separately because the same view instance
        // serves both the field and the click listener below.
        View view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
        target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);

        addCartView = view;
        // A debouncing listener ignores a quick second tap, so one tap leads to a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so the activity's handler can tell which view
                // fired.
                target.onViewClicked(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
        target.tvTagDesc = Utils.findRequiredViewAsType(source, R.id.tv_tag_desc, "field 'tvTagDesc'", TextView.class);
        target.llBannerDesc = Utils.findRequiredViewAsType(source, R.id.ll_banner_desc, "field 'llBannerDesc'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        target.tvIncrease = Utils.findRequiredViewAsType(source, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        target.countEditLayout = Utils.findRequiredViewAsType(source, R.id.count_edit_layout, "field 'countEditLayout'", LinearLayout.class);
        target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tv_starting_price, "field 'tvStartingPrice'", TextView.class);
        target.flCart = Utils.findRequiredViewAsType(source, R.id.fl_cart, "field 'flCart'", FrameLayout.class);
        target.tvDeliveryPrice = Utils.findRequiredViewAsType(source, R.id.tv_delivery_price, "field 'tvDeliveryPrice'", TextView.class);
        target.tvGapPrice = Utils.findRequiredViewAsType(source, R.id.tv_gap_price, "field 'tvGapPrice'", TextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.llSales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'llSales'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work, so a
        // second unbind call reaches the exception instead of clearing the views again.
        FreshGoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block the activity holds no view references; any later use of these fields in
        // the activity sees null.
        target.recyclerView = null;
        target.tvCart = null;
        target.tvGoodsCount = null;
        target.tvTotalPrice = null;
        target.tvAddCart = null;
        target.refreshLayout = null;
        target.ivHeader = null;
        target.tvFlag = null;
        target.tvTagDesc = null;
        target.llBannerDesc = null;
        target.tvName = null;
        target.tvDesc = null;
        target.tvPrice = null;
        target.tvPromotion = null;
        target.tvReduce = null;
        target.etCount = null;
        target.tvIncrease = null;
        target.countEditLayout = null;
        target.tvStartingPrice = null;
        target.flCart = null;
        target.tvDeliveryPrice = null;
        target.tvGapPrice = null;
        target.mBanner = null;
        target.llSales = null;

        // The listener's anonymous class captures target, so removing it keeps the view from
        // reaching the activity after unbind.
        addCartView.setOnClickListener(null);
        addCartView = null;
    }
}
