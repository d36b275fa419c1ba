/*
 * Binds the row views of a FreshReturnRecordsAdapter to its fields and clears them again. The
 * constructor finds one image view and four text views in the given source view, and unbind sets
 * the same five fields back to null.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshReturnRecordsAdapter_ViewBinding implements Unbinder {
  private FreshReturnRecordsAdapter target;

  @UiThread
  public FreshReturnRecordsAdapter_ViewBinding(FreshReturnRecordsAdapter target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from source or the view has another
    // type, so the row layout must contain all five ids.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'mTvCommodityName'", TextView.class);
    target.mTvSpellTime = Utils.findRequiredViewAsType(source, R.id.tv_spell_time, "field 'mTvSpellTime'", TextView.class);
    target.mTvCommodityPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_price, "field 'mTvCommodityPrice'", TextView.class);
    target.mTvSpellStatus = Utils.findRequiredViewAsType(source, R.id.tv_spell_status, "field 'mTvSpellStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreshReturnRecordsAdapter target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvCommodityName = null;
    target.mTvSpellTime = null;
    target.mTvCommodityPrice = null;
    target.mTvSpellStatus = null;
  }
}
