/*
 * Attaches each view field of ScanGoodsAct by looking up its id under a root view and checking its
 * type, and clears those fields on unbind. Binding must run after the layout is set, because a
 * required view that is missing or of another type makes the lookup throw.
 */
package com.calnelia.dcw.fresh.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.baidu.widget.CameraView;
import com.calnelia.dcw.baidu.widget.CropView;
import com.calnelia.dcw.baidu.widget.FrameOverlayView;
import com.calnelia.dcw.baidu.widget.MaskView;
import com.calnelia.dcw.baidu.widget.OCRFrameLayout;

public class ScanGoodsAct_ViewBinding implements Unbinder {
  private ScanGoodsAct target;

  @UiThread
  public ScanGoodsAct_ViewBinding(ScanGoodsAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanGoodsAct_ViewBinding(ScanGoodsAct target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    target.overLayView = Utils.findRequiredViewAsType(source, R.id.over_lay_view, "field 'overLayView'", FrameOverlayView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.mask_view, "field 'maskView'", MaskView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", OCRFrameLayout.class);
    target.ivTake = Utils.findRequiredViewAsType(source, R.id.iv_take, "field 'ivTake'", ImageView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.ivGallery = Utils.findRequiredViewAsType(source, R.id.iv_gallery, "field 'ivGallery'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.ivAnim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'ivAnim'", ImageView.class);
    target.flTopTittle = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTopTittle'", FrameLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanGoodsAct target = this.target;
    // A second unbind throws instead of passing silently, because the first one sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the activity from holding its views through these references after
    // unbind.
    target.cameraView = null;
    target.cropView = null;
    target.overLayView = null;
    target.maskView = null;
    target.flContainer = null;
    target.ivTake = null;
    target.flBottom = null;
    target.ivGallery = null;
    target.ivLeft = null;
    target.ivQuestion = null;
    target.ivAnim = null;
    target.flTopTittle = null;
    target.ivClose = null;
  }
}
