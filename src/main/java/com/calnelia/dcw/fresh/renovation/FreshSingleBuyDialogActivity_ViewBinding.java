/*
 * Binds the views of a purchase dialog's layout (image, price, stock, spec, tag flow, limit text,
 * quantity controls, add-to-cart, buy and confirm) into fields of the activity. It also routes
 * clicks on eight of those views to the activity's single onViewClicked method. The constructor
 * looks up each view by id under a source view and casts it where the field is narrower than View.
 * It also keeps its own reference to every clickable view. Binding must happen on the UI thread
 * after the layout exists, and unbind must then run exactly once to clear the fields and detach
 * the listeners.
 */
package com.calnelia.dcw.fresh.renovation;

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
import com.calnelia.dcw.view.strict.commodity.detail.cart.TagFlowLayout;

public class FreshSingleBuyDialogActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets it to null and uses that null as the marker
     * that bindings are already cleared.
     */
    private FreshSingleBuyDialogActivity target;

    /**
     * These eight clickable views are held here, separately from the activity's fields, so unbind
     * can still reach them to remove listeners after it has nulled those fields.
     */
    private View viewEmptyView;
    private View viewTvReduce;
    private View viewEtCountNum;
    private View viewTvIncrease;
    private View viewTvAddCart;
    private View viewTvBuy;
    private View viewIvFinish;
    private View viewTvConfirm;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups below will fail.
     */
    @UiThread
    public FreshSingleBuyDialogActivity_ViewBinding(FreshSingleBuyDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreshSingleBuyDialogActivity_ViewBinding(final FreshSingleBuyDialogActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onViewClicked'");
        // The empty view is stored as a plain View, so no cast is needed, unlike the other
        // clickable views.
        target.mEmptyView = view;
        viewEmptyView = view;
        // The debouncing listener drops clicks that arrive before its reset runs, so a fast double
        // tap reaches onViewClicked only once. All eight views share one handler, which must tell
        // them apart by the clicked view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
        // castView checks the found view against ImageView and names the field in the error on a
        // mismatch.
        target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", TextView.class);
        target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", TagFlowLayout.class);
        target.mTvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'mTvLimitedAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
        target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
        viewTvReduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The quantity EditText gets a click listener too, so taps on it also reach onViewClicked.
        view = Utils.findRequiredView(source, R.id.et_count_num, "field 'mEtCountNum' and method 'onViewClicked'");
        target.mEtCountNum = Utils.castView(view, R.id.et_count_num, "field 'mEtCountNum'", EditText.class);
        viewEtCountNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
        target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
        viewTvIncrease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'mTvAddCart' and method 'onViewClicked'");
        target.mTvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'mTvAddCart'", TextView.class);
        viewTvAddCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
        target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        viewTvBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The selection layout is only bound to a field and gets no click listener, so it is not
        // among the views unbind detaches.
        target.mLlSelect = Utils.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshSingleBuyDialogActivity target = this.target;
        // A second unbind call fails here instead of calling setOnClickListener on references that
        // were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so even if a later step throws, unbind
        // cannot be entered again successfully.
        this.target = null;

        target.mEmptyView = null;
        target.mIvImg = null;
        target.mIvFinish = null;
        target.mTvPrice = null;
        target.mTvStock = null;
        target.mSpec = null;
        target.mFlowLayout = null;
        target.mTvLimitedAmount = null;
        target.mTvReduce = null;
        target.mEtCountNum = null;
        target.mTvIncrease = null;
        target.mTvAddCart = null;
        target.mTvBuy = null;
        target.mLlSelect = null;
        target.mTvConfirm = null;

        // Each listener captured the activity, so clearing it here, and then dropping this
        // object's view reference, removes the link from each view back to the activity.
        viewEmptyView.setOnClickListener(null);
        viewEmptyView = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;
        viewTvReduce.setOnClickListener(null);
        viewTvReduce = null;
        viewEtCountNum.setOnClickListener(null);
        viewEtCountNum = null;
        viewTvIncrease.setOnClickListener(null);
        viewTvIncrease = null;
        viewTvAddCart.setOnClickListener(null);
        viewTvAddCart = null;
        viewTvBuy.setOnClickListener(null);
        viewTvBuy = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
