/*
 * Looks up the activity's views by id under a root view, assigns them to its fields and sends
 * clicks on six of them to onViewClicked through debouncing listeners. Constructing the object
 * binds the views, and unbind clears the same fields and listeners. unbind may be called once,
 * because a second call finds target null and throws.
 */
package com.calnelia.dcw.view.strict.commodity.detail.cart;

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

public class CommodityAddCartActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; null marks the bindings as cleared.
	 */
	private CommodityAddCartActivity target;

	/**
	 * Each clickable view is kept here so unbind can detach its listener after the target's fields
	 * are nulled.
	 */
	private View viewIvFinish;
	private View viewEtCount;
	private View viewTvReduce;
	private View viewTvIncrease;
	private View viewTvAddCart;
	private View viewTvBuy;

	@UiThread
	public CommodityAddCartActivity_ViewBinding(CommodityAddCartActivity target) {
		// Binds against the window's decor view, so the content view must already be set when this
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommodityAddCartActivity_ViewBinding(final CommodityAddCartActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or has the wrong type, and the
		// message names the field.
		target.bgPay = Utils.findRequiredViewAsType(source, R.id.bg_pay, "field 'bgPay'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.informationContainer = Utils.findRequiredViewAsType(source, R.id.information_container, "field 'informationContainer'", LinearLayout.class);
		// Clickable views are found first and cast separately so the plain View can be stored and
		// given a listener.
		view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
		target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
		viewIvFinish = view;
		// The debouncing listener drops rapid repeat clicks before doClick forwards the view to
		// the shared handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// specLine is bound as a plain View, so no type cast is needed.
		target.specLine = Utils.findRequiredView(source, R.id.spec_line, "field 'specLine'");
		target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
		target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
		target.tvLimitedAmount = Utils.findRequiredViewAsType(source, R.id.tv_limited_amount, "field 'tvLimitedAmount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
		target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
		viewTvReduce = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.et_count_num, "field 'etCount' and method 'onViewClicked'");
		target.etCount = Utils.castView(view, R.id.et_count_num, "field 'etCount'", EditText.class);
		viewEtCount = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_increase, "field 'tvIncrease' and method 'onViewClicked'");
		target.tvIncrease = Utils.castView(view, R.id.tv_increase, "field 'tvIncrease'", TextView.class);
		viewTvIncrease = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.specContainer = Utils.findRequiredViewAsType(source, R.id.spec_container, "field 'specContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onViewClicked'");
		target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
		viewTvAddCart = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
		target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
		viewTvBuy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommodityAddCartActivity target = this.target;
		// Clearing target first means a repeated unbind throws instead of touching nulled fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bgPay = null;
		target.tvPrice = null;
		target.tvStock = null;
		target.tvName = null;
		target.informationContainer = null;
		target.ivFinish = null;
		target.specLine = null;
		target.spec = null;
		target.flowLayout = null;
		target.tvLimitedAmount = null;
		target.tvReduce = null;
		target.etCount = null;
		target.tvIncrease = null;
		target.specContainer = null;
		target.tvAddCart = null;
		target.tvBuy = null;
		target.ivImg = null;
		target.bottomLayout = null;

		// Removing the listeners stops the views from holding references to the activity through
		// the click callbacks.
		viewIvFinish.setOnClickListener(null);
		viewIvFinish = null;
		viewTvReduce.setOnClickListener(null);
		viewTvReduce = null;
		viewEtCount.setOnClickListener(null);
		viewEtCount = null;
		viewTvIncrease.setOnClickListener(null);
		viewTvIncrease = null;
		viewTvAddCart.setOnClickListener(null);
		viewTvAddCart = null;
		viewTvBuy.setOnClickListener(null);
		viewTvBuy = null;
	}
}
