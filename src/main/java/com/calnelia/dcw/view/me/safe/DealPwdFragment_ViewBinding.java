/*
 * Connects DealPwdFragment's annotated fields to views in its layout. The constructor finds the
 * toolbar, the toolbar title, the keypad RecyclerView, the six dot images, the forgot link and the
 * prompt by id and assigns each to the target. unbind() sets every field and the target reference
 * to null. initView and initToolBar read these fields, so binding must happen before those methods
 * run.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class DealPwdFragment_ViewBinding implements Unbinder {
  private DealPwdFragment target;

  @UiThread
  public DealPwdFragment_ViewBinding(DealPwdFragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is absent or holds another view type, so the layout must
    // provide all eleven views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mOne = Utils.findRequiredViewAsType(source, R.id.one, "field 'mOne'", ImageView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.two, "field 'mTwo'", ImageView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.three, "field 'mThree'", ImageView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.four, "field 'mFour'", ImageView.class);
    target.mFive = Utils.findRequiredViewAsType(source, R.id.five, "field 'mFive'", ImageView.class);
    target.mSix = Utils.findRequiredViewAsType(source, R.id.six, "field 'mSix'", ImageView.class);
    target.mForPwd = Utils.findRequiredViewAsType(source, R.id.forget_deal_pwd, "field 'mForPwd'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.mFive = null;
    target.mSix = null;
    target.mForPwd = null;
    target.mTitle = null;
  }
}
