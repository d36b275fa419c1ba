/*
 * Binds the video player of a recipe video row onto its ViewHolder and releases it again.
 * Construction throws when video_player is missing or is not a JZVideoPlayerStandard. unbind nulls
 * the target reference before the field, so a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.food.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.calnelia.dcw.R;

public class RecipeVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecipeVideoAdapter.ViewHolder target;

  @UiThread
  public RecipeVideoAdapter$ViewHolder_ViewBinding(RecipeVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecipeVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
