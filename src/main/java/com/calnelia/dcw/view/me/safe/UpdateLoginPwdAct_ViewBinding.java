/*
 * Binds UpdateLoginPwdAct's phone label, password field and two clickable text views into the
 * activity's fields, and sends clicks on the forget-password and next views to its onViewClicked.
 * The one-argument constructor hands the window's decor view to the two-argument one, which does
 * all the lookups. unbind reverses everything and may run only once per binding. The clickable
 * views are also kept in this object's own fields, so their listeners can still be removed after
 * the activity's fields are nulled.
 */
package com.calnelia.dcw.view.me.safe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class UpdateLoginPwdAct_ViewBinding implements Unbinder {
    private UpdateLoginPwdAct target;

    /**
     * Kept apart from target's fields so that unbind can still reach these views to detach their
     * listeners.
     */
    private View viewTvForgetPwd;
    private View viewTvNext;

    @UiThread
    public UpdateLoginPwdAct_ViewBinding(UpdateLoginPwdAct target) {
        // The decor view is the window's root, so any id in the activity's content can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPwdAct_ViewBinding(final UpdateLoginPwdAct target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // A missing id makes the lookup fail with this description in the error, which names both
        // the field and the handler that need the view.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        viewTvForgetPwd = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        viewTvNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLoginPwdAct target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.etPwd = null;
        target.tvForgetPwd = null;
        target.tvNext = null;

        // Listeners are removed because each anonymous listener holds the activity, and the view
        // would otherwise keep it reachable.
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;
        viewTvNext.setOnClickListener(null);
        viewTvNext = null;
    }
}
