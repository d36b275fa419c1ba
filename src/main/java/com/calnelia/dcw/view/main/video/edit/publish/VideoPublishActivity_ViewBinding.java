/*
 * Connects VideoPublishActivity's layout to its fields and click handling. The constructor finds
 * each required view under the given root, casts it to the field's type and stores it in the
 * activity. Seven of these views also get a DebouncingOnClickListener that sends the click to
 * target.onViewClicked, which must tell them apart by the clicked view. unbind reverses all of
 * this once, clearing the activity fields, the listeners and the kept view references.
 */
package com.calnelia.dcw.view.main.video.edit.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.DelEventEditText;

public class VideoPublishActivity_ViewBinding implements Unbinder {
	private VideoPublishActivity target;

	/**
	 * Kept apart from the activity fields, so unbind can still detach each listener after those
	 * fields are nulled.
	 */
	private View llCallView;
	private View ivCaptureView;
	private View tvAddLocView;
	private View tvLocView;
	private View rbStoreView;
	private View rbGoodsView;
	private View tvPublicView;

	@UiThread
	public VideoPublishActivity_ViewBinding(VideoPublishActivity target) {
		// Binds against the window's decor view, so the content view must already be set or the
		// required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public VideoPublishActivity_ViewBinding(final VideoPublishActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException when the id is absent under the root, and
		// the quoted description is used in that message.
		view = Utils.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onViewClicked'");
		target.ivCapture = Utils.castView(view, R.id.iv_capture, "field 'ivCapture'", ImageView.class);
		ivCaptureView = view;
		// DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so
		// rapid repeat taps reach onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// A view without a click handler is looked up and cast in one step.
		target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", DelEventEditText.class);
		view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
		target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
		llCallView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_loc, "field 'tvAddLoc' and method 'onViewClicked'");
		target.tvAddLoc = Utils.castView(view, R.id.tv_add_loc, "field 'tvAddLoc'", TextView.class);
		tvAddLocView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_loc, "field 'tvLoc' and method 'onViewClicked'");
		target.tvLoc = Utils.castView(view, R.id.tv_loc, "field 'tvLoc'", TextView.class);
		tvLocView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.flagRv = Utils.findRequiredViewAsType(source, R.id.flag_rv, "field 'flagRv'", RecyclerView.class);
		// Each radio button is wired for clicks on its own, while their RadioGroup is bound only
		// as a plain field.
		view = Utils.findRequiredView(source, R.id.rb_store, "field 'rbStore' and method 'onViewClicked'");
		target.rbStore = Utils.castView(view, R.id.rb_store, "field 'rbStore'", RadioButton.class);
		rbStoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_goods, "field 'rbGoods' and method 'onViewClicked'");
		target.rbGoods = Utils.castView(view, R.id.rb_goods, "field 'rbGoods'", RadioButton.class);
		rbGoodsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.llFramer = Utils.findRequiredViewAsType(source, R.id.ll_framer, "field 'llFramer'", LinearLayout.class);
		target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_public, "field 'tvPublic' and method 'onViewClicked'");
		target.tvPublic = Utils.castView(view, R.id.tv_public, "field 'tvPublic'", TextView.class);
		tvPublicView = view;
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
		VideoPublishActivity target = this.target;
		// A second call throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivCapture = null;
		target.etInput = null;
		target.llCall = null;
		target.tvAddLoc = null;
		target.tvLoc = null;
		target.flagRv = null;
		target.rbStore = null;
		target.rbGoods = null;
		target.radioGroup = null;
		target.llFramer = null;
		target.goodsRv = null;
		target.tvPublic = null;

		// Removing the listeners keeps the views from holding the anonymous listeners, which
		// reference the activity.
		ivCaptureView.setOnClickListener(null);
		ivCaptureView = null;
		llCallView.setOnClickListener(null);
		llCallView = null;
		tvAddLocView.setOnClickListener(null);
		tvAddLocView = null;
		tvLocView.setOnClickListener(null);
		tvLocView = null;
		rbStoreView.setOnClickListener(null);
		rbStoreView = null;
		rbGoodsView.setOnClickListener(null);
		rbGoodsView = null;
		tvPublicView.setOnClickListener(null);
		tvPublicView = null;
	}
}
