/*
 * Butter Knife binding for ForgetPwdFirstFragment. The constructor finds the two input fields and
 * the two clickable views under the fragment's root and assigns them to the fragment. Clicks on
 * tv_get_code and btn_next both go to the fragment's single onViewClicked(View), which tells them
 * apart by id. unbind clears every field and detaches both listeners.
 */
package com.calnelia.dcw.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ForgetPwdFirstFragment_ViewBinding implements Unbinder {
    private ForgetPwdFirstFragment target;

    private View tvGetCodeView;
    private View btnNextView;

    @UiThread
    public ForgetPwdFirstFragment_ViewBinding(ForgetPwdFirstFragment target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Both clickable views pass the clicked view through, so onViewClicked can switch on its
        // id.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a quick
        // double tap on the label sends one click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdFirstFragment target = this.target;
        // Called twice, unbind fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.btnNext = null;

        // Each listener captures the fragment, so removing it stops the views from holding a
        // reference back to the fragment.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
