/*
 * Wires each view field of the hot-goods row holder to its view in an inflated row, and clears
 * those fields again on unbind. The constructor looks each id up under the given root view and
 * casts it to the field's type. unbind may run only once; afterwards the binding keeps no target.
 */
package com.calnelia.dcw.view.NewbornZone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class NewbornZoneHotSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewbornZoneHotSubAdapter.ViewHolder target;

  @UiThread
  public NewbornZoneHotSubAdapter$ViewHolder_ViewBinding(NewbornZoneHotSubAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name appears in that error message.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvHotBuy = Utils.findRequiredViewAsType(source, R.id.tv_hot_buy, "field 'mTvHotBuy'", TextView.class);
    target.mRlPic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'mRlPic'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'mTvOldPrice'", TextView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    target.mIvNewcomer = Utils.findRequiredViewAsType(source, R.id.iv_newcomer, "field 'mIvNewcomer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewbornZoneHotSubAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind fails on the check above instead of
    // clearing twice.
    this.target = null;

    target.mIvPic = null;
    target.mTvHotBuy = null;
    target.mRlPic = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mTvOldPrice = null;
    target.mLlItem = null;
    target.mIvNewcomer = null;
  }
}
