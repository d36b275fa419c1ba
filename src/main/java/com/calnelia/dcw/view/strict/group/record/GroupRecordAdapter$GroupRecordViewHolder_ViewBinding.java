/*
 * Binds and releases the seven view fields of a GroupRecordViewHolder. The constructor looks each
 * field up in the item view by id. unbind sets them all back to null, and a second unbind call
 * throws IllegalStateException.
 */
package com.calnelia.dcw.view.strict.group.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupRecordAdapter$GroupRecordViewHolder_ViewBinding implements Unbinder {
  private GroupRecordAdapter.GroupRecordViewHolder target;

  @UiThread
  public GroupRecordAdapter$GroupRecordViewHolder_ViewBinding(
      GroupRecordAdapter.GroupRecordViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the id is missing from the item view instead of
    // failing, which matches the @Nullable fields. The view with id R.id.price is stored in
    // tvPrice.
    target.status = Utils.findOptionalViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.image = Utils.findOptionalViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tab = Utils.findOptionalViewAsType(source, R.id.tab, "field 'tab'", ImageView.class);
    target.name = Utils.findOptionalViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvPrice = Utils.findOptionalViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.btnGrey = Utils.findOptionalViewAsType(source, R.id.btn_grey, "field 'btnGrey'", TextView.class);
    target.btnLight = Utils.findOptionalViewAsType(source, R.id.btn_light, "field 'btnLight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupRecordAdapter.GroupRecordViewHolder target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding drops its own reference to the holder even
    // though the holder itself stays in use.
    this.target = null;

    target.status = null;
    target.image = null;
    target.tab = null;
    target.name = null;
    target.tvPrice = null;
    target.btnGrey = null;
    target.btnLight = null;
  }
}
