/*
 * Butter Knife binding for ForgetPwdLastFragment. The constructor takes the two password fields
 * and the commit button from the fragment's root, stores them on the fragment and routes button
 * clicks to onViewClicked, which submits the new password. unbind undoes this, and it may run only
 * once.
 */
package com.calnelia.dcw.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class ForgetPwdLastFragment_ViewBinding implements Unbinder {
    private ForgetPwdLastFragment target;

    private View btnCommitView;

    @UiThread
    public ForgetPwdLastFragment_ViewBinding(ForgetPwdLastFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.etPwdAgain = Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'etPwdAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        // The debouncing listener ignores further clicks until its posted reset runs, so a fast
        // double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdLastFragment target = this.target;
        // target also marks whether the binding is live, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPwd = null;
        target.etPwdAgain = null;
        target.btnCommit = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
