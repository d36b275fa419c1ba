/*
 * Connects an UpdateOrderNumDialogFragment to its inflated layout. The constructor looks up the
 * reduce, count, increase, cancel and confirm views in source and stores them in the fragment's
 * fields. It gives the four clickable views listeners that all call onViewClicked, and keeps those
 * views here so unbind can remove the listeners. unbind may run once per binding and leaves the
 * fragment's view fields null.
 */
package com.calnelia.dcw.view.strict.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class UpdateOrderNumDialogFragment_ViewBinding implements Unbinder {
	private UpdateOrderNumDialogFragment target;

	private View view2131365080;
	private View view2131364552;
	private View view2131364829;
	private View view2131364614;

	@UiThread
	public UpdateOrderNumDialogFragment_ViewBinding(final UpdateOrderNumDialogFragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; its message names the
		// field and method that need the view.
		view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
		target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
		view2131365080 = view;
		// The debouncing listener drops repeat clicks that arrive in quick succession before it
		// forwards the click to the fragment.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
		view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
		target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
		view2131364552 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
		target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		view2131364829 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
		target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
		view2131364614 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		UpdateOrderNumDialogFragment target = this.target;
		// A second unbind throws, because the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvReduce = null;
		target.etCount = null;
		target.tvIncrease = null;
		target.tvCancel = null;
		target.tvConfirm = null;

		// Detaching the listeners drops their references to the fragment.
		view2131365080.setOnClickListener(null);
		view2131365080 = null;
		view2131364552.setOnClickListener(null);
		view2131364552 = null;
		view2131364829.setOnClickListener(null);
		view2131364829 = null;
		view2131364614.setOnClickListener(null);
		view2131364614 = null;
	}
}
