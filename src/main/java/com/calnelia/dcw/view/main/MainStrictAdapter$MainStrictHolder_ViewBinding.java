/*
 * Wires the title, desc and image views of a zone item into a zone holder when the binding is
 * built and nulls them on unbind, which may run once. Construction fails if any of the three ids
 * is missing from the item view.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainStrictAdapter$MainStrictHolder_ViewBinding implements Unbinder {
  private MainStrictAdapter.MainStrictHolder target;

  @UiThread
  public MainStrictAdapter$MainStrictHolder_ViewBinding(MainStrictAdapter.MainStrictHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStrictAdapter.MainStrictHolder target = this.target;
    // Reading target first and then nulling the field makes a repeated unbind throw instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
    target.image = null;
  }
}
