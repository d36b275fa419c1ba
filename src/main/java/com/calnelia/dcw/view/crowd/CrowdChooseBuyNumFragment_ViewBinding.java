/*
 * Connects a CrowdChooseBuyNumFragment to its views and sends taps on six of them to the
 * fragment's onViewClicked. The constructor looks up each id under a root view, casts the view to
 * the field's type and stores it in the fragment. The six clickable views are also kept here, so
 * that unbind can remove their listeners. unbind clears the fragment's fields and those listeners,
 * and can run only once, because a second call throws.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CrowdChooseBuyNumFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null here marks the bindings as already cleared.
     */
    private CrowdChooseBuyNumFragment target;

    /**
     * Only views with click listeners are kept, because unbind must reach them to remove the
     * listener. Plain field views only need the fragment's field set to null.
     */
    private View tvReduceView;
    private View tvNumView;
    private View tvIncreaseView;
    private View tvPayView;
    private View cbZhifubaoView;
    private View cbDianchoupayView;

    @UiThread
    public CrowdChooseBuyNumFragment_ViewBinding(CrowdChooseBuyNumFragment target) {
        // This form uses the target's window decor view as the root, so every id is searched
        // across the whole window rather than one inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrowdChooseBuyNumFragment_ViewBinding(final CrowdChooseBuyNumFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that error message.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        View view;
        // Each clickable view is found once as a plain View, cast into the fragment's field and
        // kept in a private field. It then gets a debouncing listener that drops rapid repeated
        // taps.
        view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'mTvReduce' and method 'onViewClicked'");
        target.mTvReduce = Utils.castView(view, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
        tvReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same method, so the fragment tells the sources apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_num, "field 'mTvNum' and method 'onViewClicked'");
        target.mTvNum = Utils.castView(view, R.id.tv_num, "field 'mTvNum'", TextView.class);
        tvNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'mTvIncrease' and method 'onViewClicked'");
        target.mTvIncrease = Utils.castView(view, R.id.tv_increase, "field 'mTvIncrease'", TextView.class);
        tvIncreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound as fields only and have no click handling here.
        target.mTvPredict = Utils.findRequiredViewAsType(source, R.id.tv_predict, "field 'mTvPredict'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
        target.mAgreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'mAgreement'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
        target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvMinNum = Utils.findRequiredViewAsType(source, R.id.tv_min_num, "field 'mTvMinNum'", TextView.class);
        target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
        // The two payment check boxes are handled like the buttons: a field on the fragment, a
        // kept reference and a listener that calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.cb_zhifubao, "field 'mCbZhifubao' and method 'onViewClicked'");
        target.mCbZhifubao = Utils.castView(view, R.id.cb_zhifubao, "field 'mCbZhifubao'", CheckBox.class);
        cbZhifubaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_dianchoupay, "field 'mCbDianchoupay' and method 'onViewClicked'");
        target.mCbDianchoupay = Utils.castView(view, R.id.cb_dianchoupay, "field 'mCbDianchoupay'", CheckBox.class);
        cbDianchoupayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlZhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'mLlZhifubao'", LinearLayout.class);
        target.mLlDianchoupay = Utils.findRequiredViewAsType(source, R.id.ll_dianchoupay, "field 'mLlDianchoupay'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CrowdChooseBuyNumFragment target = this.target;
        // Guards against a second unbind, and against use after clearing. The target is detached
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the view tree. Any later
        // use of these fields in the fragment will hit null.
        target.mIvPic = null;
        target.mTvName = null;
        target.mTvMoney = null;
        target.mTvReduce = null;
        target.mTvNum = null;
        target.mTvIncrease = null;
        target.mTvPredict = null;
        target.mCheckBox = null;
        target.mAgreement = null;
        target.mTvPayMoney = null;
        target.mTvPay = null;
        target.mLlBottom = null;
        target.mTvMinNum = null;
        target.mTvSpec = null;
        target.mCbZhifubao = null;
        target.mCbDianchoupay = null;
        target.mLlZhifubao = null;
        target.mLlDianchoupay = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the fragment.
        this.tvReduceView.setOnClickListener(null);
        this.tvReduceView = null;
        this.tvNumView.setOnClickListener(null);
        this.tvNumView = null;
        this.tvIncreaseView.setOnClickListener(null);
        this.tvIncreaseView = null;
        this.tvPayView.setOnClickListener(null);
        this.tvPayView = null;
        this.cbZhifubaoView.setOnClickListener(null);
        this.cbZhifubaoView = null;
        this.cbDianchoupayView.setOnClickListener(null);
        this.cbDianchoupayView = null;
    }
}
