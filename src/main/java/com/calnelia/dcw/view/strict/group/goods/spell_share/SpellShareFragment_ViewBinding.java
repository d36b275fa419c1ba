/*
 * Binds the spell-share fragment's nine view fields from the fragment's root view by id, and nulls
 * them all on unbind. These are the list and its refresh layout, the qualification container with
 * its icon and title, the red packet area with its rules text, and the loading view. Any missing
 * id or mismatched view class fails the constructor with the field name in the message. Calling
 * unbind a second time throws, because the first call clears the fragment reference.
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
import com.calnelia.dcw.widget.loading.LoadingSpellNew;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpellShareFragment_ViewBinding implements Unbinder {
  private SpellShareFragment target;

  @UiThread
  public SpellShareFragment_ViewBinding(SpellShareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.llQualificationContainer = Utils.findRequiredViewAsType(source, R.id.ll_qualification_container, "field 'llQualificationContainer'", LinearLayout.class);
    target.rlQualification = Utils.findRequiredViewAsType(source, R.id.rl_qualification, "field 'rlQualification'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llRedPacket = Utils.findRequiredViewAsType(source, R.id.ll_red_packet, "field 'llRedPacket'", LinearLayout.class);
    target.tvRedPacketRules = Utils.findRequiredViewAsType(source, R.id.tv_red_packet_rules, "field 'tvRedPacketRules'", TextView.class);
    // The field mLoadingSpell is bound to the id loading, so renaming either side must keep this
    // pairing.
    target.mLoadingSpell = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingSpell'", LoadingSpellNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpellShareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets the check above detect a
    // repeat call.
    this.target = null;

    target.recyclerView = null;
    target.smartRefresh = null;
    target.llQualificationContainer = null;
    target.rlQualification = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.llRedPacket = null;
    target.tvRedPacketRules = null;
    target.mLoadingSpell = null;
  }
}
