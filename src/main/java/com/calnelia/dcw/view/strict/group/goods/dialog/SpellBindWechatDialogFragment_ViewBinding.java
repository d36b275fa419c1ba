/*
 * Connects the fragment's four ButterKnife view fields to the inflated layout and routes clicks on
 * the bind, share and cancel views to onViewClicked. The constructor does every lookup at once;
 * unbind undoes them and may run only once.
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

public class SpellBindWechatDialogFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private SpellBindWechatDialogFragment target;

    /**
     * Kept so unbind can remove the click listeners set on these views.
     */
    private View tvBindView;
    private View tvShareView;
    private View ivCancelView;

    @UiThread
    public SpellBindWechatDialogFragment_ViewBinding(final SpellBindWechatDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, so the layout must contain every bound view.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        tvBindView = view;
        // The debounced listener passes the clicked view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a field only; it gets no click listener.
        target.tvSuperReward = Utils.findRequiredViewAsType(source, R.id.tv_super_reward, "field 'tvSuperReward'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
        target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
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
        SpellBindWechatDialogFragment target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBind = null;
        target.tvSuperReward = null;
        target.tvShare = null;
        target.ivCancel = null;

        // Listeners are detached so the views no longer reference the fragment.
        tvBindView.setOnClickListener(null);
        tvBindView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
    }
}
