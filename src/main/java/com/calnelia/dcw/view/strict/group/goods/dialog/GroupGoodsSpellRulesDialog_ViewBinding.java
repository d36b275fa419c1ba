/*
 * Binds the five views of GroupGoodsSpellRulesDialog by resource id as soon as the binding is
 * constructed, and hands them back to null on unbind.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsSpellRulesDialog_ViewBinding implements Unbinder {
    private GroupGoodsSpellRulesDialog target;

    @UiThread
    public GroupGoodsSpellRulesDialog_ViewBinding(GroupGoodsSpellRulesDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, so the layout must contain all five ids with these types.
        target.mIvRules = Utils.findRequiredViewAsType(source, R.id.iv_rules, "field 'mIvRules'", ImageView.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", LinearLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mNestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'mNestedscrollview'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupGoodsSpellRulesDialog target = this.target;
        // unbind works once per binding; a second call finds target already null and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what makes the repeat-call check above work
        // even if a later line fails.
        this.target = null;

        target.mIvRules = null;
        target.mRlTop = null;
        target.mLlBottom = null;
        target.mRecyclerView = null;
        target.mNestedscrollview = null;
    }
}
