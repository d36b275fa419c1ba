/*
 * Binds the five view fields of the nested recommend grid item holder by id from a root view and
 * nulls them on unbind. A missing id or a wrong view class fails at construction, naming the field
 * in the message.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.textview.ElideTextView;

public class SpellRecommendGoodsChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpellRecommendGoodsChildAdapter.ViewHolder target;

  @UiThread
  public SpellRecommendGoodsChildAdapter$ViewHolder_ViewBinding(
      SpellRecommendGoodsChildAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // The old_price view must be an ElideTextView in the layout, because the cast target here is
    // that class and not plain TextView.
    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", ElideTextView.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellRecommendGoodsChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a repeated unbind hit the exception above.
    this.target = null;

    target.image = null;
    target.name = null;
    target.price = null;
    target.oldPrice = null;
    target.add = null;
  }
}
