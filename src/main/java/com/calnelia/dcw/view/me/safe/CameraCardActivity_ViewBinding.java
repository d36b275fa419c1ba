/*
 * Binds CameraCardActivity's surface view, mask and shutter button, and forwards shutter taps to
 * the activity's click method through a debounced listener. unbind clears the fields and the
 * listener, and only once.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.camera.CameraSurfaceView;
import com.calnelia.dcw.widget.camera.MaskView;

public class CameraCardActivity_ViewBinding implements Unbinder {
  private CameraCardActivity target;

  private View viewTake;

  /**
   * Binds against the window's decor view, so the activity's content must already be set when this
   * runs.
   */
  @UiThread
  public CameraCardActivity_ViewBinding(CameraCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraCardActivity_ViewBinding(final CameraCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceView, "field 'mCameraView'", CameraSurfaceView.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.maskView, "field 'mMaskView'", MaskView.class);
    view = Utils.findRequiredView(source, R.id.take, "field 'mTake' and method 'click'");
    target.mTake = Utils.castView(view, R.id.take, "field 'mTake'", ImageButton.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * A second call throws because target is nulled first. Removing the listener stops the button
   * from holding the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CameraCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraView = null;
    target.mMaskView = null;
    target.mTake = null;

    viewTake.setOnClickListener(null);
    viewTake = null;
  }
}
