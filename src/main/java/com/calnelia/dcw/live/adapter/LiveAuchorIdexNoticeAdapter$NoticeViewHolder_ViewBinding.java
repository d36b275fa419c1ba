/*
 * Connects a notice row's holder to the views in its inflated row layout, then lets it release
 * them. The constructor finds six views in source by id and stores each, cast to its declared
 * type, into the holder's fields. Afterwards, unbind sets those fields back to null.
 */
package com.calnelia.dcw.live.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.calnelia.dcw.widget.RoundImageView;

public class LiveAuchorIdexNoticeAdapter$NoticeViewHolder_ViewBinding implements Unbinder {
  private LiveAuchorIdexNoticeAdapter.NoticeViewHolder target;

  @UiThread
  public LiveAuchorIdexNoticeAdapter$NoticeViewHolder_ViewBinding(
      LiveAuchorIdexNoticeAdapter.NoticeViewHolder target, View source) {
    this.target = target;

    // Each field is filled by a required lookup, so a layout without one of these ids or with a
    // view of another type fails here rather than on first use.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAuchorIdexNoticeAdapter.NoticeViewHolder target = this.target;
    // A second unbind call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsImg = null;
    target.tvTitle = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvFen = null;
    target.tvSecond = null;
  }
}
