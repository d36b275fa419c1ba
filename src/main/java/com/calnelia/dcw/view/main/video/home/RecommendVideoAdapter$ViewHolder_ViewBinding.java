/*
 * Finds the eight views of a RecommendVideoAdapter.ViewHolder in its item view and assigns them to
 * the holder's fields. These are the nested RecyclerView, the featured card's background, title,
 * tip, avatar, name, heart icon and like count. Every lookup is required and type-checked, so a
 * missing or mistyped view fails at bind time. unbind nulls target before clearing the fields, so
 * a second call throws IllegalStateException.
 */
package com.calnelia.dcw.view.main.video.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RecommendVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendVideoAdapter.ViewHolder target;

  @UiThread
  public RecommendVideoAdapter$ViewHolder_ViewBinding(RecommendVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The nested list that RecommendVideoAdapter fills with every video except the first.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRedHeart = Utils.findRequiredViewAsType(source, R.id.iv_red_heart, "field 'ivRedHeart'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgBg = null;
    target.tvTitle = null;
    target.tvTip = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivRedHeart = null;
    target.tvNum = null;
  }
}
