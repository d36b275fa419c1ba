/*
 * Wires RegisterFragment to its layout with ButterKnife: the constructor finds each required view
 * in the source hierarchy by id, casts it, stores it in the fragment's fields, and routes clicks
 * on four of those views to the fragment's onViewClicked. unbind reverses this by nulling the
 * fragment fields and detaching the listeners, and it may run only once per binding.
 */
package com.calnelia.dcw.login.revised;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null target is how a second unbind is detected.
     */
    private RegisterFragment target;

    /**
     * Kept so unbind can detach each clickable view's listener after the fragment's fields are
     * cleared.
     */
    private View viewIvShow;
    private View viewTvSend;
    private View viewBtnNext;
    private View viewTvAgree;

    @UiThread
    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the
        // id is missing or the view has another type, so the layout must contain every id used
        // below.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // Clickable views are looked up once, then both cast into the field and given a listener;
        // the description names the field and the method for the error message.
        view = Utils.findRequiredView(source, R.id.iv_show, "field 'ivShow' and method 'onViewClicked'");
        target.ivShow = Utils.castView(view, R.id.iv_show, "field 'ivShow'", ImageView.class);
        viewIvShow = view;
        // ButterKnife's debouncing listener drops further clicks until its posted re-enable runs,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views share one handler, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.rlPwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rlPwd'", RelativeLayout.class);
        target.etRecommendPhone = Utils.findRequiredViewAsType(source, R.id.et_recommend_phone, "field 'etRecommendPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        viewTvAgree = view;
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
        RegisterFragment target = this.target;
        // target is cleared before any field, so a repeated call fails here instead of touching
        // views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPwd = null;
        target.ivShow = null;
        target.rlPwd = null;
        target.etRecommendPhone = null;
        target.etCode = null;
        target.tvSend = null;
        target.rlCode = null;
        target.btnNext = null;
        target.tvAgree = null;

        // Removing the listeners means the views no longer reach the fragment through the
        // anonymous listener classes.
        viewIvShow.setOnClickListener(null);
        viewIvShow = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
    }
}
