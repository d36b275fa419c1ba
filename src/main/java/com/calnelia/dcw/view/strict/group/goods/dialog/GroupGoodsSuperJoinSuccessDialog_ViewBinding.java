/*
 * Wires GroupGoodsSuperJoinSuccessDialog to its layout: finds the share text, reward text and
 * cancel icon by id, and routes clicks on the share and cancel views to the dialog's
 * onViewClicked. unbind clears those fields and detaches both listeners.
 */
package com.calnelia.dcw.view.strict.group.goods.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnelia.dcw.R;

public class GroupGoodsSuperJoinSuccessDialog_ViewBinding implements Unbinder {
    private GroupGoodsSuperJoinSuccessDialog target;

    /**
     * The clickable views are kept here, apart from the target, so unbind can remove their
     * listeners after the target's fields are nulled.
     */
    private View shareView;
    private View cancelView;

    @UiThread
    public GroupGoodsSuperJoinSuccessDialog_ViewBinding(final GroupGoodsSuperJoinSuccessDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onViewClicked'");
        target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
        shareView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one's reset has
        // run, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same method; it tells the buttons apart by v.getId().
                target.onViewClicked(v);
            }
        });
        target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
        target.mIvCancle = Utils.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
        cancelView = view;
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
        GroupGoodsSuperJoinSuccessDialog target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvShare = null;
        target.mTvReward = null;
        target.mIvCancle = null;

        // Removing the listeners drops their references to the old target held by the views.
        shareView.setOnClickListener(null);
        shareView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
