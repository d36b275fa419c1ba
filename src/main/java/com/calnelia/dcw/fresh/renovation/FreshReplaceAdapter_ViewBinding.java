/*
 * Connects FreshReplaceAdapter's annotated view fields to views in a layout and disconnects them
 * again. The constructor looks up each id in source and assigns the typed view to the matching
 * field of target. unbind clears all those fields and forgets the target, so it can run only once
 * per binding.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshReplaceAdapter_ViewBinding implements Unbinder {
    private FreshReplaceAdapter target;

    @UiThread
    public FreshReplaceAdapter_ViewBinding(FreshReplaceAdapter target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // source or the view has a different type.
        target.mTvMineAdress = Utils.findRequiredViewAsType(source, R.id.tv_mine_adress, "field 'mTvMineAdress'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mLlNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'mLlNamePhone'", LinearLayout.class);
        target.mTvNotEnable = Utils.findRequiredViewAsType(source, R.id.tv_not_enable, "field 'mTvNotEnable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshReplaceAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMineAdress = null;
        target.mTvName = null;
        target.mTvPhone = null;
        target.mLlNamePhone = null;
        target.mTvNotEnable = null;
    }
}
