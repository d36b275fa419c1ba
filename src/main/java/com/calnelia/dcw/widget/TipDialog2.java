/*
 * Builds a title-less confirm dialog in code: a message above two equal-width buttons, grey on the
 * left and purple on the right. Each button dismisses the dialog and then calls the matching
 * listener method, if a listener is set by the time of the tap.
 */
package com.calnelia.dcw.widget;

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
 * 提示对话框：一段提示文字，左边“取消”、右边“确定”两个按钮，点击任一按钮关闭对话框并回调
 */
public class TipDialog2 extends Dialog {
    private TipDialogListener listener;

    public TipDialog2(Context context, Object message) {
        super(context);
        // Window features must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView tvMessage = new TextView(context);
        tvMessage.setGravity(Gravity.CENTER);
        tvMessage.setTextColor(Color.parseColor("#333333"));
        tvMessage.setTextSize(15);
        tvMessage.setPadding(padding, padding, padding, padding);
        // Any object is shown through String.valueOf; null shows as empty text.
        tvMessage.setText(message == null ? "" : String.valueOf(message));
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvLeft = createButton(context, "取消", Color.parseColor("#999999"));
        TextView tvRight = createButton(context, "确定", Color.parseColor("#734bd8"));
        // Zero width with weight 1 on each button splits the row into two equal halves, each 45dp
        // high.
        buttons.addView(tvLeft, new LinearLayout.LayoutParams(0, dp(context, 45), 1));
        buttons.addView(tvRight, new LinearLayout.LayoutParams(0, dp(context, 45), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvLeft.setOnClickListener(this::onLeftClick);
        tvRight.setOnClickListener(this::onRightClick);
        setContentView(root);
    }

    private static int dp(Context context, int dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 45dp at density 2.75 is
        // 123.75 + 0.5, giving 124.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    private void onLeftClick(View v) {
        // The dialog is dismissed before the callback runs; with no listener set, the tap only
        // closes it.
        dismiss();
        if (listener != null) {
            listener.clickLeft();
        }
    }

    private void onRightClick(View v) {
        dismiss();
        if (listener != null) {
            listener.clickRight();
        }
    }

    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    public interface TipDialogListener {
        void clickLeft();

        void clickRight();
    }
}
