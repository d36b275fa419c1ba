/*
 * Fills the header holder's title, description, more-label, divider and more-row fields from its
 * view and nulls them on unbind. The header holder's constructor reaches this class through
 * ButterKnife.bind. Any missing or wrongly typed view makes construction throw.
 */
package com.calnelia.dcw.view.crowd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class CloudBuyHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CloudBuyHeaderAdapter.ViewHolder target;

  @UiThread
  public CloudBuyHeaderAdapter$ViewHolder_ViewBinding(CloudBuyHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // The divider is taken as a plain View, so any view type at this id is accepted.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mRlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'mRlMore'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudBuyHeaderAdapter.ViewHolder target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvMore = null;
    target.mView = null;
    target.mRlMore = null;
  }
}
