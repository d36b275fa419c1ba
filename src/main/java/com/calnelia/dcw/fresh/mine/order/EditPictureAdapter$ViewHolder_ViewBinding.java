/*
 * Fills a picture holder's image, delete icon and delete area fields from its item layout, and
 * clears them on unbind. The constructor must run before the adapter touches those fields.
 */
package com.calnelia.dcw.fresh.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.framework.photo.PhotoView;

public class EditPictureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditPictureAdapter.ViewHolder target;

  @UiThread
  public EditPictureAdapter$ViewHolder_ViewBinding(EditPictureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing iv_img, or one that is not a PhotoView, fails here with an error naming the field,
    // so a layout change is caught when the row is created.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", PhotoView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPictureAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    this.target = null;

    target.ivImg = null;
    target.ivDel = null;
    target.llDel = null;
  }
}
