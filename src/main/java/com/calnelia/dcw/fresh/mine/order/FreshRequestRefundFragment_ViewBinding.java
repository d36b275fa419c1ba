/*
 * Connects the refund fragment's fields to views in its layout by id and wires the four clickable
 * views to the fragment's onViewClicked. The constructor fills every field, and unbind later nulls
 * those fields and detaches the click listeners; the clickable views are kept here for that
 * purpose. unbind can run only once per binding, and a second call throws.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshRequestRefundFragment_ViewBinding implements Unbinder {
    private FreshRequestRefundFragment target;

    private View tvChooseView;
    private View tvReduceView;
    private View tvIncreaseView;
    private View btnSubmitView;

    @UiThread
    public FreshRequestRefundFragment_ViewBinding(final FreshRequestRefundFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails here with an exception naming the field,
        // so layout ids and field types must stay in step.
        target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
        // Clickable views are looked up and cast in two steps because the same view is both stored
        // in the field and kept here for unbind.
        view = Utils.findRequiredView(source, R.id.tv_choose, "field 'tvChoose' and method 'onViewClicked'");
        target.tvChoose = Utils.castView(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
        tvChooseView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
        target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
        tvReduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
        target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
        tvIncreaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshRequestRefundFragment target = this.target;
        // target doubles as the bound flag; clearing it before the views are released makes any
        // later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsImg = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvChoose = null;
        target.tvReduce = null;
        target.etCount = null;
        target.tvIncrease = null;
        target.tvPrice = null;
        target.etRemark = null;
        target.recyclerView = null;
        target.btnSubmit = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer keep it reachable.
        tvChooseView.setOnClickListener(null);
        tvChooseView = null;
        tvReduceView.setOnClickListener(null);
        tvReduceView = null;
        tvIncreaseView.setOnClickListener(null);
        tvIncreaseView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
