/*
 * Binds the title and count text views of a recipe header row onto its ViewHolder and clears them
 * again. Construction throws if either id is missing or is not a TextView. unbind nulls the target
 * reference first, so it may run only once and throws IllegalStateException on a second call.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecipeHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecipeHeaderAdapter.ViewHolder target;

  @UiThread
  public RecipeHeaderAdapter$ViewHolder_ViewBinding(RecipeHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
  }
}
