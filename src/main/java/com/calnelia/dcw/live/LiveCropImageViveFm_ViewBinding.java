/*
 * Binds a LiveCropImageViveFm to its layout. The constructor looks up the crop view and the qure
 * button and gives the button a debounced listener that calls the fragment's no-argument
 * onViewClicked(). unbind clears both fields and the listener.
 */
package com.calnelia.dcw.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.CropImageView;

public class LiveCropImageViveFm_ViewBinding implements Unbinder {
  private LiveCropImageViveFm target;

  private View viewQure;

  @UiThread
  public LiveCropImageViveFm_ViewBinding(final LiveCropImageViveFm target, View source) {
    this.target = target;

    View view;
    target.mCropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'mCropView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.qure, "field 'mQure' and method 'onViewClicked'");
    target.mQure = Utils.castView(view, R.id.qure, "field 'mQure'", Button.class);
    // The button is kept here as well, so unbind can still remove its listener after the fragment
    // field is nulled.
    viewQure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCropImageViveFm target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropView = null;
    target.mQure = null;

    viewQure.setOnClickListener(null);
    viewQure = null;
  }
}
