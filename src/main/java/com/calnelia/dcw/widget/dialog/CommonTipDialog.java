/*
 * Builds a white, vertical dialog layout in code, with a title, a message and a row of buttons,
 * and connects the two button clicks to two optional listeners. The views exist from construction
 * and the listeners are read only at click time, so the chained setters work before or after
 * show(). These listeners are reached only through the two buttons; closing the dialog any other
 * way calls neither.
 */
package com.calnelia.dcw.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tip dialog with a title ("提示"), a message and a confirm button, plus a cancel button unless
 * the style is {@link #STYLE_CONFIRM_ONLY}. Either button closes the dialog and calls its
 * listener. Setters return the dialog so calls can be chained before show().
 */
public class CommonTipDialog extends Dialog {
    public static final int STYLE_CONFIRM_ONLY = 0;
    public static final int STYLE_CONFIRM_CANCEL = 1;

    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvCancel;
    private OnConfirmListener onConfirmListener;
    private OnCancelListener onCancelListener;

    public CommonTipDialog(Context context) {
        super(context);
        // This must come before the setContentView call at the end of the constructor, because the
        // window refuses feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, scaled by screen density and truncated. For example, density 2.75 gives
        // 55 px of padding here, and a 123 px button row below (45 × 2.75 = 123.75).
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        // The title has no bottom padding, so the gap above the message comes only from the
        // message's own top padding.
        tvTitle.setPadding(padding, padding, padding, 0);
        tvTitle.setText("提示");
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvContent = new TextView(context);
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setTextSize(15);
        tvContent.setTextColor(Color.parseColor("#666666"));
        tvContent.setPadding(padding, padding, padding, padding);
        root.addView(tvContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        tvCancel = new TextView(context);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextSize(15);
        tvCancel.setTextColor(Color.parseColor("#999999"));
        tvCancel.setText("取消");
        TextView tvConfirm = new TextView(context);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setTextSize(15);
        tvConfirm.setTextColor(Color.parseColor("#734bd8"));
        tvConfirm.setText("确定");
        int height = (int) (45 * density);
        // Zero width with weight 1 splits the row evenly between the two buttons. When cancel is
        // GONE it takes no share, and confirm fills the whole row.
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so a listener never needs to close
            // it itself.
            dismiss();
            if (onCancelListener != null) {
                onCancelListener.onCancelClick();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirmClick();
            }
        });
        setContentView(root);
    }

    public CommonTipDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    /**
     * @param visibility View.VISIBLE / View.GONE ...
     */
    public CommonTipDialog setTitleVisibility(int visibility) {
        tvTitle.setVisibility(visibility);
        return this;
    }

    /**
     * {@link #STYLE_CONFIRM_ONLY} hides the cancel button; {@link #STYLE_CONFIRM_CANCEL} (the
     * default) shows both.
     */
    public CommonTipDialog setStyle(int style) {
        // Any value other than STYLE_CONFIRM_ONLY shows the cancel button, not just
        // STYLE_CONFIRM_CANCEL.
        tvCancel.setVisibility(style == STYLE_CONFIRM_ONLY ? View.GONE : View.VISIBLE);
        return this;
    }

    public CommonTipDialog setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public CommonTipDialog setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public interface OnConfirmListener {
        void onConfirmClick();
    }

    public interface OnCancelListener {
        void onCancelClick();
    }
}
