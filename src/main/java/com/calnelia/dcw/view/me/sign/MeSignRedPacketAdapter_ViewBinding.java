/*
 * Binds three views from a row's root view into fields of MeSignRedPacketAdapter and clears them
 * again on unbind. The constructor looks each view up by resource id and fails if one is absent;
 * unbind nulls the fields and may run only once per binding.
 */
package com.calnelia.dcw.view.me.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class MeSignRedPacketAdapter_ViewBinding implements Unbinder {
    private MeSignRedPacketAdapter target;

    @UiThread
    public MeSignRedPacketAdapter_ViewBinding(MeSignRedPacketAdapter target, View source) {
        this.target = target;

        target.mIvRedPacket = Utils.findRequiredViewAsType(source, R.id.iv_red_packet, "field 'mIvRedPacket'", ImageView.class);
        // mView is looked up without a type check, so any View under this id is accepted.
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeSignRedPacketAdapter target = this.target;
        // The target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvRedPacket = null;
        target.mView = null;
        target.mTvDay = null;
    }
}
