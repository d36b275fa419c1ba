/*
 * Binds the fragment's layout views to its fields and sends clicks on three of them to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id inside the
 * source view, and ButterKnife's findRequiredView throws if a view is missing or of the wrong
 * type. The three clickable views are also kept here, so unbind can remove their listeners. unbind
 * clears the target reference first, so a second call throws instead of running again.
 */
package com.calnelia.dcw.view.crowd.selfsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SelfSaleCommodityDistributionFragment_ViewBinding implements Unbinder {
	/**
	 * Bound fragment. unbind sets it to null, and that null marks the bindings as cleared.
	 */
	private SelfSaleCommodityDistributionFragment target;

	/**
	 * Kept only so unbind can reach these views and remove their click listeners after the
	 * fragment fields are nulled.
	 */
	private View rlUpdateAddressView;
	private View tvConfirmView;
	private View tvToReceiveView;

	@UiThread
	public SelfSaleCommodityDistributionFragment_ViewBinding(final SelfSaleCommodityDistributionFragment target, View source) {
		this.target = target;

		target.mIvLocate = Utils.findRequiredViewAsType(source, R.id.iv_locate, "field 'mIvLocate'", ImageView.class);
		target.mTvReceiveName = Utils.findRequiredViewAsType(source, R.id.tv_receive_name, "field 'mTvReceiveName'", TextView.class);
		target.mTvReceivePhone = Utils.findRequiredViewAsType(source, R.id.tv_receive_phone, "field 'mTvReceivePhone'", TextView.class);
		target.mTvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'mTvReceiveAddress'", TextView.class);
		target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
		target.mTvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'mTvUpdate'", TextView.class);
		target.mLlUpdateAddress = Utils.findRequiredViewAsType(source, R.id.ll_update_address, "field 'mLlUpdateAddress'", LinearLayout.class);
		target.mRlAddAddress = Utils.findRequiredViewAsType(source, R.id.rl_add_address, "field 'mRlAddAddress'", RelativeLayout.class);
		View view;
		// The description string is used in the error message when the id is missing, and it names
		// both the field and the click method tied to this view.
		view = Utils.findRequiredView(source, R.id.rl_update_address, "field 'mRlUpdateAddress' and method 'onViewClicked'");
		target.mRlUpdateAddress = Utils.castView(view, R.id.rl_update_address, "field 'mRlUpdateAddress'", RelativeLayout.class);
		rlUpdateAddressView = view;
		// DebouncingOnClickListener drops rapid repeat clicks before forwarding. All three
		// listeners call the same onViewClicked, which switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Plain lookups like this one only assign a field. Just the three views with click
		// handlers get listeners.
		target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
		target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
		tvConfirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_to_receive, "field 'mTvToReceive' and method 'onViewClicked'");
		target.mTvToReceive = Utils.castView(view, R.id.tv_to_receive, "field 'mTvToReceive'", TextView.class);
		tvToReceiveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.goods_icon, "field 'mGoodsIcon'", ImageView.class);
		target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'mGoodsTitle'", TextView.class);
		target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'mGoodsSpec'", TextView.class);
		target.mGoodsPriceName = Utils.findRequiredViewAsType(source, R.id.goods_price_name, "field 'mGoodsPriceName'", TextView.class);
		target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
		target.mGoodsNumbName = Utils.findRequiredViewAsType(source, R.id.goods_numb_name, "field 'mGoodsNumbName'", TextView.class);
		target.mGoodsNumb = Utils.findRequiredViewAsType(source, R.id.goods_numb, "field 'mGoodsNumb'", TextView.class);
		target.mGoodContainer = Utils.findRequiredViewAsType(source, R.id.good_container, "field 'mGoodContainer'", LinearLayout.class);
		target.mCardViewGifts = Utils.findRequiredViewAsType(source, R.id.cardview_gifts, "field 'mCardViewGifts'", CardView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelfSaleCommodityDistributionFragment target = this.target;
		// Reading the target and nulling it before any other work makes a second unbind fail at
		// once instead of clearing already-null fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every bound field stops the fragment from holding on to views from a layout that
		// has been unbound.
		target.mIvLocate = null;
		target.mTvReceiveName = null;
		target.mTvReceivePhone = null;
		target.mTvReceiveAddress = null;
		target.mLlAddress = null;
		target.mTvUpdate = null;
		target.mLlUpdateAddress = null;
		target.mRlAddAddress = null;
		target.mRlUpdateAddress = null;
		target.mLlContainer = null;
		target.mTvConfirm = null;
		target.mTvToReceive = null;
		target.mGoodsIcon = null;
		target.mGoodsTitle = null;
		target.mGoodsSpec = null;
		target.mGoodsPriceName = null;
		target.mGoodsPrice = null;
		target.mGoodsNumbName = null;
		target.mGoodsNumb = null;
		target.mGoodContainer = null;
		target.mCardViewGifts = null;

		// Each listener is an anonymous class that holds the target. Removing them stops the views
		// from keeping the fragment alive.
		rlUpdateAddressView.setOnClickListener(null);
		rlUpdateAddressView = null;
		tvConfirmView.setOnClickListener(null);
		tvConfirmView = null;
		tvToReceiveView.setOnClickListener(null);
		tvToReceiveView = null;
	}
}
