/*
 * Connects the five tab text views of the tab row to the tab holder and clears all of them on
 * unbind. The mData field is bound to the view with id investment, so this field name and its id
 * differ; code using the holder should go by the id.
 */
package com.calnelia.dcw.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MainTabAdapter$TabHolder_ViewBinding implements Unbinder {
  private MainTabAdapter.TabHolder target;

  @UiThread
  public MainTabAdapter$TabHolder_ViewBinding(MainTabAdapter.TabHolder target, View source) {
    this.target = target;

    target.mData = Utils.findRequiredViewAsType(source, R.id.investment, "field 'mData'", TextView.class);
    target.mLife = Utils.findRequiredViewAsType(source, R.id.life, "field 'mLife'", TextView.class);
    target.mRedPkg = Utils.findRequiredViewAsType(source, R.id.red_package, "field 'mRedPkg'", TextView.class);
    target.mUnderstand = Utils.findRequiredViewAsType(source, R.id.understand, "field 'mUnderstand'", TextView.class);
    target.mVegetables = Utils.findRequiredViewAsType(source, R.id.vegetables, "field 'mVegetables'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabAdapter.TabHolder target = this.target;
    // Throws if unbind runs again after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mData = null;
    target.mLife = null;
    target.mRedPkg = null;
    target.mUnderstand = null;
    target.mVegetables = null;
  }
}
