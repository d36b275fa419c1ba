/*
 * Binds the views of a ShopSellMainFragment layout to the fragment's fields, and sends clicks on
 * six of them to the fragment's single onClick method. The constructor looks up each view by
 * resource id and fails if a required view is missing or has the wrong type. It also keeps its own
 * reference to each clickable view so that unbind can later detach their listeners. unbind must
 * run exactly once after construction: it nulls the fragment's fields and listeners, and a second
 * call throws because target is already null.
 */
package com.calnelia.dcw.view.crowd.shopsell.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.fresh.cart.order.NoScrollViewPager;

public class ShopSellMainFragment_ViewBinding implements Unbinder {
    private ShopSellMainFragment target;
    /**
     * Clickable views are kept here, apart from the fragment's fields, so that unbind can still
     * clear their listeners after it has nulled those fields.
     */
    private View viewIvBack;
    private View viewIvShopSellIcon;
    private View viewEditSearch;
    private View viewIvClose;
    private View viewTvShop;
    private View viewTvGif;

    /**
     * Must run on the main thread. source is the root view searched for each id, and target
     * receives both the found views and the click callbacks.
     */
    @UiThread
    public ShopSellMainFragment_ViewBinding(final ShopSellMainFragment target, View source) {
        this.target = target;
        target.mViewContent = Utils.findRequiredView(source, R.id.view_content, "field 'mViewContent'");
        target.mHeadContainer = Utils.findRequiredView(source, R.id.head_container, "field 'mHeadContainer'");
        // The description names both the field and the handler, so a failed lookup reports which
        // binding broke. castView then checks the view's type before it is assigned.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.viewIvBack = view;
        // DebouncingOnClickListener ignores repeated clicks delivered in quick succession. Every
        // clickable view here calls the same target.onClick, which must tell them apart by the
        // view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.iv_shop_sell_icon, "field 'mIvShopSellIcon' and method 'onClick'");
        target.mIvShopSellIcon = Utils.castView(view2, R.id.iv_shop_sell_icon, "field 'mIvShopSellIcon'", ImageView.class);
        this.viewIvShopSellIcon = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mlayoutSearch, mViewContent, mHeadContainer and mViewPager have no click handler. They
        // are assigned in one lookup and are not kept in this binding's own fields.
        target.mlayoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'mlayoutSearch'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.edit_search, "field 'mEditSearch' and method 'onClick'");
        target.mEditSearch = Utils.castView(view3, R.id.edit_search, "field 'mEditSearch'", EditText.class);
        this.viewEditSearch = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ivclose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view4, R.id.ivclose, "field 'ivClose'", ImageView.class);
        this.viewIvClose = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.tv_shop, "field 'mTvShop' and method 'onClick'");
        target.mTvShop = Utils.castView(view5, R.id.tv_shop, "field 'mTvShop'", TextView.class);
        this.viewTvShop = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.tv_gif, "field 'mTvGif' and method 'onClick'");
        target.mTvGif = Utils.castView(view6, R.id.tv_gif, "field 'mTvGif'", TextView.class);
        this.viewTvGif = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so it can be cleared first. A null here means unbind
        // already ran.
        ShopSellMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fragment's fields drops its references to the views of this layout.
        target.mViewContent = null;
        target.mHeadContainer = null;
        target.mIvBack = null;
        target.mIvShopSellIcon = null;
        target.mlayoutSearch = null;
        target.mEditSearch = null;
        target.ivClose = null;
        target.mTvShop = null;
        target.mTvGif = null;
        target.mViewPager = null;
        // Listeners are removed through the saved views, not the fragment's fields, because those
        // fields were just set to null above.
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvShopSellIcon.setOnClickListener(null);
        this.viewIvShopSellIcon = null;
        this.viewEditSearch.setOnClickListener(null);
        this.viewEditSearch = null;
        this.viewIvClose.setOnClickListener(null);
        this.viewIvClose = null;
        this.viewTvShop.setOnClickListener(null);
        this.viewTvShop = null;
        this.viewTvGif.setOnClickListener(null);
        this.viewTvGif = null;
    }
}
