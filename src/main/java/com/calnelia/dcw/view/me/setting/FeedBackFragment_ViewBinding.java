/*
 * Fills FeedBackFragment's view fields from a root view and routes clicks from five views, the
 * confirm button and the four category labels, to the fragment's single click method. unbind nulls
 * the fragment's fields and removes the listeners. Only a two-argument constructor exists, so the
 * caller must pass the root view that holds these ids. The edit text is bound as a field only and
 * gets no listener.
 */
package com.calnelia.dcw.view.me.setting;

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

public class FeedBackFragment_ViewBinding implements Unbinder {
    private FeedBackFragment target;

    /**
     * The five clickable views are kept here so unbind can clear their listeners after the
     * fragment's fields are nulled.
     */
    private View viewConfirm;
    private View viewFunction;
    private View viewNewFunction;
    private View viewExperience;
    private View viewOther;

    @UiThread
    public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
        this.target = target;

        View view;
        // If the id is missing, the lookup fails with this description, which names the field and
        // the handler.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'click'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", Button.class);
        viewConfirm = view;
        // All five listeners call the same click method, and the fragment's switch on the view id
        // tells them apart. Debouncing drops extra clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.function, "field 'mFunction' and method 'click'");
        target.mFunction = Utils.castView(view, R.id.function, "field 'mFunction'", TextView.class);
        viewFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_function, "field 'mNewFunction' and method 'click'");
        target.mNewFunction = Utils.castView(view, R.id.new_function, "field 'mNewFunction'", TextView.class);
        viewNewFunction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.experience, "field 'mExperience' and method 'click'");
        target.mExperience = Utils.castView(view, R.id.experience, "field 'mExperience'", TextView.class);
        viewExperience = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.other, "field 'mOther' and method 'click'");
        target.mOther = Utils.castView(view, R.id.other, "field 'mOther'", TextView.class);
        viewOther = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The edit text is looked up by type only and has no listener, so it needs no view field
        // here.
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'mEditText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConfirm = null;
        target.mFunction = null;
        target.mNewFunction = null;
        target.mExperience = null;
        target.mOther = null;
        target.mEditText = null;

        // Each listener captures the fragment, so they are cleared to stop the views keeping it
        // reachable.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewFunction.setOnClickListener(null);
        viewFunction = null;
        viewNewFunction.setOnClickListener(null);
        viewNewFunction = null;
        viewExperience.setOnClickListener(null);
        viewExperience = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
    }
}
