/*
 * Binds each view field of SpellMemberAdapter.ViewHolder to the child of the given source view
 * with the matching id, and clears those fields again on unbind. The constructor runs every lookup
 * at once through ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or
 * has another type, naming the field in its message. unbind() may run only once per binding: it
 * drops its own target reference first, so a second call throws. ButterKnife.bind in the
 * ViewHolder constructor creates this binding.
 */
package com.calnelia.dcw.view.strict.group.goods.spell_share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class SpellMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind(); null afterwards marks the binding as cleared.
     */
    private SpellMemberAdapter.ViewHolder target;

    @UiThread
    public SpellMemberAdapter$ViewHolder_ViewBinding(SpellMemberAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source, which is the inflated item_spell_share_member root passed
        // by the holder, so every id below must exist in that layout.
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
        // The id here is circle_spell_spread while the field is ivSpellSpread, so a layout change
        // must keep this id rather than one named after the field.
        target.ivSpellSpread = Utils.findRequiredViewAsType(source, R.id.circle_spell_spread, "field 'ivSpellSpread'", ImageView.class);
        target.tvSpellSpread = Utils.findRequiredViewAsType(source, R.id.tv_spell_spread, "field 'tvSpellSpread'", TextView.class);
        target.tvNewComerJoinDiscounts = Utils.findRequiredViewAsType(source, R.id.tv_newcomer_join_discounts, "field 'tvNewComerJoinDiscounts'", TextView.class);
        target.rlReduceMoney = Utils.findRequiredViewAsType(source, R.id.rl_reduce_money, "field 'rlReduceMoney'", RelativeLayout.class);
        target.tvReduceMoney = Utils.findRequiredViewAsType(source, R.id.tv_reduce_money, "field 'tvReduceMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below can
        // still reach the holder.
        SpellMemberAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the exception above instead of
        // nulling again.
        this.target = null;

        // Nulls every field the constructor set, one for one, so the holder keeps no reference to
        // the item views after unbinding.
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
        target.tvNewComerJoinDiscounts = null;
        target.rlReduceMoney = null;
        target.tvReduceMoney = null;
    }
}
