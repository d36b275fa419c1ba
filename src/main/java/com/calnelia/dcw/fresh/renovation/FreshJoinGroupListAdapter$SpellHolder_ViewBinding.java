/*
 * Attaches the ten views of a SpellHolder row to its fields and detaches them again. The
 * constructor looks up each view by id in the source view, checks its type and stores it in the
 * matching holder field. unbind nulls the holder reference first and then every field, so a second
 * unbind fails instead of clearing twice.
 */
package com.calnelia.dcw.fresh.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class FreshJoinGroupListAdapter$SpellHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It becomes null once unbind has run, and that is how a
     * repeated unbind is detected.
     */
    private FreshJoinGroupListAdapter.SpellHolder target;

    @UiThread
    public FreshJoinGroupListAdapter$SpellHolder_ViewBinding(FreshJoinGroupListAdapter.SpellHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type; the quoted text names the field in that failure.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
        target.mTvTospellNum = Utils.findRequiredViewAsType(source, R.id.tv_tospell_num, "field 'mTvTospellNum'", TextView.class);
        target.mTvSubNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_num, "field 'mTvSubNum'", TextView.class);
        target.mLlSubNum = Utils.findRequiredViewAsType(source, R.id.ll_sub_num, "field 'mLlSubNum'", LinearLayout.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
        target.tvSubStatus = Utils.findRequiredViewAsType(source, R.id.tv_sub_status, "field 'tvSubStatus'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLlTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FreshJoinGroupListAdapter.SpellHolder target = this.target;
        // A second call throws IllegalStateException, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvUserName = null;
        target.mLlLeft = null;
        target.mTvTospellNum = null;
        target.mTvSubNum = null;
        target.mLlSubNum = null;
        target.tvSub = null;
        target.tvSubStatus = null;
        target.mTvStatus = null;
        target.mLlTop = null;
    }
}
