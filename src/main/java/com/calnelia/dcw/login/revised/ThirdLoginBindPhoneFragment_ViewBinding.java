/*
 * Binds ThirdLoginBindPhoneFragment's annotated fields to views in the given hierarchy and sends
 * clicks on the send, login and skip views to its onViewClicked. The agreement text and the check
 * box are bound as fields only. unbind clears the fields and listeners once; a second call throws.
 */
package com.calnelia.dcw.login.revised;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ThirdLoginBindPhoneFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state marks a binding that has been
     * cleared.
     */
    private ThirdLoginBindPhoneFragment target;

    /**
     * Only the three clickable views are kept, because unbind needs them to detach their
     * listeners.
     */
    private View viewTvSend;
    private View viewBtnLogin;
    private View viewTvSkip;

    @UiThread
    public ThirdLoginBindPhoneFragment_ViewBinding(final ThirdLoginBindPhoneFragment target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required: a missing id or a view of another type throws with the
        // quoted field name before the fragment can be used.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
        // double tap on send reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        viewTvSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mTvAgree and mCheckBox get no listener, so taps on them never reach onViewClicked.
        target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThirdLoginBindPhoneFragment target = this.target;
        // The check comes before anything is cleared, so calling unbind twice fails immediately.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSend = null;
        target.rlCode = null;
        target.btnLogin = null;
        target.tvSkip = null;
        target.mTvAgree = null;
        target.mCheckBox = null;

        // The saved views are still held in their own fields here, so their listeners can be
        // removed after the fragment's fields are nulled.
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewTvSkip.setOnClickListener(null);
        viewTvSkip = null;
    }
}
