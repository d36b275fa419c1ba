/*
 * Fills the nested RecyclerView and the four entry images of RecommendHandPickAdapter.ViewHolder
 * from an inflated item view, and unbind clears them. ButterKnife.bind in the holder's constructor
 * finds this class by name.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendHandPickAdapter$ViewHolder_ViewBinding implements Unbinder {
	private RecommendHandPickAdapter.ViewHolder target;

	@UiThread
	public RecommendHandPickAdapter$ViewHolder_ViewBinding(RecommendHandPickAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has another type.
		// The quoted name only labels that error.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.ivJointGroup = Utils.findRequiredViewAsType(source, R.id.iv_joint_group, "field 'ivJointGroup'", ImageView.class);
		target.ivPoverty = Utils.findRequiredViewAsType(source, R.id.iv_poverty, "field 'ivPoverty'", ImageView.class);
		target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.iv_discount, "field 'ivDiscount'", ImageView.class);
		target.ivSeckill = Utils.findRequiredViewAsType(source, R.id.iv_seckill, "field 'ivSeckill'", ImageView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		// The stored target is nulled before the fields are cleared, so calling unbind twice
		// throws IllegalStateException.
		RecommendHandPickAdapter.ViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.recyclerView = null;
		target.ivJointGroup = null;
		target.ivPoverty = null;
		target.ivDiscount = null;
		target.ivSeckill = null;
	}
}
