/*
 * Looks up, in the inflated layout, each view that the fragment's @BindView fields name and
 * assigns it, then clears those fields again on unbind. The constructor uses
 * findRequiredViewAsType, so a missing id or a view of the wrong class fails at bind time, with
 * the quoted field name in the error message.
 */
package com.calnelia.dcw.view.main.point;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoMainFragment_ViewBinding implements Unbinder {
  private VideoMainFragment target;

  @UiThread
  public VideoMainFragment_ViewBinding(VideoMainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mRlActive = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'mRlActive'", RelativeLayout.class);
    target.mUnreadMsgNumber = Utils.findRequiredViewAsType(source, R.id.unread_msg_number, "field 'mUnreadMsgNumber'", TextView.class);
    target.mLlGoodsListMain = Utils.findRequiredViewAsType(source, R.id.ll_goods_list_main, "field 'mLlGoodsListMain'", FrameLayout.class);
    target.mLlRedPoint = Utils.findRequiredViewAsType(source, R.id.ll_red_point, "field 'mLlRedPoint'", LinearLayout.class);
    target.mImageButton = Utils.findRequiredViewAsType(source, R.id.fab_person_center, "field 'mImageButton'", ImageView.class);
    target.mViewTop = Utils.findRequiredViewAsType(source, R.id.view_top, "field 'mViewTop'", ImageView.class);
  }

  /**
   * Drops the fragment reference first, so a second call throws IllegalStateException. It then
   * nulls every bound field, so the fragment holds no views once its layout is torn down.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefresh = null;
    target.mTvActive = null;
    target.mIvDelete = null;
    target.mRlActive = null;
    target.mUnreadMsgNumber = null;
    target.mLlGoodsListMain = null;
    target.mLlRedPoint = null;
    target.mImageButton = null;
    target.mViewTop = null;
  }
}
