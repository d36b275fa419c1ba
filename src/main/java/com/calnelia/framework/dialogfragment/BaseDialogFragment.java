/*
 * Base for dialog fragments with no title bar and a transparent window background. Subclasses
 * supply the layout and bind its views through the two abstract methods, both called from
 * onCreateView. onStart then reads the overridable hooks to set outside-touch cancelling, size,
 * dim, gravity and animation on the window. Because onStart runs on every start of the fragment,
 * these window settings are reapplied each time.
 */
package com.calnelia.framework.dialogfragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述:无标题、透明背景的弹窗基类; 子类给出布局和窗口参数
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog exists, for the no-title style to take effect;
        // theme 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog or no window, for example when showsDialog is false, the window setup is
        // skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own background show as the
        // dialog's shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Values of 0 or less fall back to WRAP_CONTENT, e.g. a subclass returning 600 gets a
        // window 600px wide.
        params.width = getDialogWidth() > 0 ? getDialogWidth() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = getDialogHeight() > 0 ? getDialogHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        // The fraction, from 0 to 1, by which content behind the dialog is darkened; 0 leaves it
        // undimmed.
        params.dimAmount = getDimAmount();
        params.gravity = getGravity();
        window.setAttributes(params);
        // 0 means no custom animation, so the window keeps the animations of its theme.
        if (getDialogAnimationRes() != 0) {
            window.setWindowAnimations(getDialogAnimationRes());
        }
    }

    protected abstract int getLayoutRes();

    protected abstract void bindView(View view);

    /**
     * 像素宽度, 不大于0时自适应
     */
    protected int getDialogWidth() {
        return 0;
    }

    /**
     * 像素高度, 不大于0时自适应
     */
    protected int getDialogHeight() {
        return 0;
    }

    protected float getDimAmount() {
        return 0.2f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isCancelableOutside() {
        return true;
    }

    protected int getDialogAnimationRes() {
        return 0;
    }
}
