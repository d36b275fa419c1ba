/*
 * Shows a fixed confirmation message above two equal-width buttons, all built in code on a white
 * background, and reports the user's choice through one listener that has a method for each
 * button. Each button dismisses the dialog first and then calls the listener if one is set. With
 * no listener set, both buttons only close the dialog.
 */
package com.calnelia.dcw.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to confirm an operation: "确定" calls onConfirm, "取消" calls onCancel; both close
 * the dialog.
 */
public class ConfirmOperationDialog extends Dialog {
    private ConfirmListener confirmListener;

    public ConfirmOperationDialog(Activity activity) {
        super(activity);
        // This has to come before the setContentView call at the end of the constructor, or the
        // window refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvMessage = new TextView(activity);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextSize(15);
        tvMessage.setTextColor(Color.parseColor("#333333"));
        tvMessage.setPadding(padding, padding, padding, padding);
        tvMessage.setText("确定执行该操作吗?");
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        TextView tvCancel = new TextView(activity);
        tvCancel.setGravity(Gravity.CENTER);
        // Neither button sets a text size, so both keep the TextView default.
        tvCancel.setTextColor(Color.parseColor("#999999"));
        tvCancel.setText("取消");
        TextView tvConfirm = new TextView(activity);
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setTextColor(Color.parseColor("#734bd8"));
        tvConfirm.setText("确定");
        // 45 dp converted to pixels and truncated, for example 90 px at density 2.
        int height = (int) (45 * density);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, height, 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, height, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvCancel.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        });
        setContentView(root);
    }

    /**
     * The field is read when a button is clicked, so the listener can be set or replaced after
     * show(). Passing null turns both buttons into plain close buttons.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
