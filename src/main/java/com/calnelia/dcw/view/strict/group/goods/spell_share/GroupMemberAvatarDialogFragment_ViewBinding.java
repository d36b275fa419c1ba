/*
 * Generated binding that finds the recycler view in the inflated dialog layout, stores it in the
 * fragment's field, and clears that field again on unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupMemberAvatarDialogFragment_ViewBinding implements Unbinder {
  private GroupMemberAvatarDialogFragment target;

  @UiThread
  public GroupMemberAvatarDialogFragment_ViewBinding(GroupMemberAvatarDialogFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberAvatarDialogFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
