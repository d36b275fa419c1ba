/*
 * Butter Knife binder for the member row holder. The constructor looks up each view by id under
 * the row's root and stores it in the holder's field of the same role, and unbind clears those
 * same fields. ViewHolder's constructor calls ButterKnife.bind, which creates this binder; unbind
 * can succeed once, after which the binder holds no holder.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshSpellMemberAdapter$ViewHolder_ViewBinding implements Unbinder {

   /**
    * Holder being filled. It is set by the constructor and nulled by unbind, so a non-null value
    * means the bindings are still live.
    */
   private FreshSpellMemberAdapter.ViewHolder target;

   /**
    * Each lookup searches the view tree under source. A missing id, or a view of a different
    * class, throws with the quoted field name in the message, so the layout must contain every id
    * listed here.
    */
   @UiThread
   public FreshSpellMemberAdapter$ViewHolder_ViewBinding(final FreshSpellMemberAdapter.ViewHolder target, View source) {
      this.target = target;

      target.tvSpellStatus = Utils.findRequiredViewAsType(source, R.id.tv_spell_status, "field 'tvSpellStatus'", TextView.class);
      target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
      target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
      target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
      target.tvWelfareName = Utils.findRequiredViewAsType(source, R.id.tv_welfare_name, "field 'tvWelfareName'", TextView.class);
      target.ivQrCord = Utils.findRequiredViewAsType(source, R.id.iv_qr_cord, "field 'ivQrCord'", ImageView.class);
      target.llWelfare = Utils.findRequiredViewAsType(source, R.id.ll_welfare, "field 'llWelfare'", LinearLayout.class);
      target.tvGroupInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_info, "field 'tvGroupInfo'", TextView.class);
      target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tvInvite'", TextView.class);
      target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
      target.llTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_time_container, "field 'llTimeContainer'", LinearLayout.class);
      target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.tvStrLeft = Utils.findRequiredViewAsType(source, R.id.tv_str_left, "field 'tvStrLeft'", TextView.class);
      target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
      target.tvDayColon = Utils.findRequiredViewAsType(source, R.id.tv_day_colon, "field 'tvDayColon'", TextView.class);
      target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
      target.tvHourColon = Utils.findRequiredViewAsType(source, R.id.tv_hour_colon, "field 'tvHourColon'", TextView.class);
      target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
      target.tvMinuteColon = Utils.findRequiredViewAsType(source, R.id.tv_minute_colon, "field 'tvMinuteColon'", TextView.class);
      target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
      target.tvStrFinish = Utils.findRequiredViewAsType(source, R.id.tv_str_finish, "field 'tvStrFinish'", TextView.class);
      target.tvGroupSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_group_success_time, "field 'tvGroupSuccessTime'", TextView.class);
      target.llSpellSpread = Utils.findRequiredViewAsType(source, R.id.ll_spell_spread, "field 'llSpellSpread'", LinearLayout.class);
      // This field takes the circle_spell_spread id rather than an id matching its own name, so
      // the layout and the holder must keep this exact pairing.
      target.ivSpellSpread = Utils.findRequiredViewAsType(source, R.id.circle_spell_spread, "field 'ivSpellSpread'", ImageView.class);
      target.tvSpellSpread = Utils.findRequiredViewAsType(source, R.id.tv_spell_spread, "field 'tvSpellSpread'", TextView.class);
   }

   /**
    * Releases the row's views from the holder so the holder no longer references them.
    */
   @Override
   @CallSuper
   public void unbind() {
      FreshSpellMemberAdapter.ViewHolder target = this.target;
      // A second call finds the target already null and throws, so each binder may be unbound at
      // most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Every field assigned in the constructor is reset here, and in the same order; a field
      // added to one list needs a matching line in the other.
      target.tvSpellStatus = null;
      target.llStatus = null;
      target.ivStatus = null;
      target.recyclerView = null;
      target.llContainer = null;
      target.tvWelfareName = null;
      target.ivQrCord = null;
      target.llWelfare = null;
      target.tvGroupInfo = null;
      target.tvInvite = null;
      target.tvBuy = null;
      target.llTimeContainer = null;
      target.tvTime = null;
      target.tvStrLeft = null;
      target.tvDay = null;
      target.tvDayColon = null;
      target.tvHour = null;
      target.tvHourColon = null;
      target.tvMinute = null;
      target.tvMinuteColon = null;
      target.tvSecond = null;
      target.tvStrFinish = null;
      target.tvGroupSuccessTime = null;
      target.llSpellSpread = null;
      target.ivSpellSpread = null;
      target.tvSpellSpread = null;
   }
}
