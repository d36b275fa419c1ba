/*
 * Fills the seven view fields of a SellOutAdapter row holder from the row's view, and nulls them
 * on unbind. Unlike the screen bindings, every lookup here is optional. An id absent from the row
 * layout leaves its field null instead of throwing, which matches the @Nullable fields. A view of
 * the wrong class still fails the cast.
 */
package com.calnelia.dcw.view.strict.seckill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SellOutAdapter$SellOutViewHolder_ViewBinding implements Unbinder {
  private SellOutAdapter.SellOutViewHolder target;

  @UiThread
  public SellOutAdapter$SellOutViewHolder_ViewBinding(SellOutAdapter.SellOutViewHolder target,
      View source) {
    this.target = target;

    target.mTab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'mTab'", ImageView.class);
    target.mImage = Utils.findOptionalViewAsType(source, R.id.image, "field 'mImage'", ImageView.class);
    target.mName = Utils.findOptionalViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMoney = Utils.findOptionalViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mSpecMoney = Utils.findOptionalViewAsType(source, R.id.spec_money, "field 'mSpecMoney'", TextView.class);
    target.mHasBuy = Utils.findOptionalViewAsType(source, R.id.has_buy, "field 'mHasBuy'", TextView.class);
    target.mBuy = Utils.findOptionalViewAsType(source, R.id.buy, "field 'mBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellOutAdapter.SellOutViewHolder target = this.target;
    // This guard makes the binding single-use. Once the target is cleared, any further unbind
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mImage = null;
    target.mName = null;
    target.mMoney = null;
    target.mSpecMoney = null;
    target.mHasBuy = null;
    target.mBuy = null;
  }
}
