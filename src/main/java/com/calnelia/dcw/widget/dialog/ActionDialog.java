/*
 * Shows a dialog around an inflated or caller-supplied view whose buttons, title and subtitle are
 * found by configured view ids. The nested Builder writes straight into one ActionDialog's private
 * fields, and build() shows it at once. show() binds the configured views and routes both buttons
 * to the listener. It then swaps any showing dialog for a new AlertDialog around the same content
 * view, which showAgain() and dismiss() act on.
 */
package com.calnelia.dcw.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnelia.framework.widget.GrayscaleHelper;

public class ActionDialog {
    private Context context;


    private View contentView;
    private AlertDialog dialog;

    private TextView secondButton;
    private TextView firstButton;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * A view id of -1 means the element was never configured, and show() leaves that view
     * untouched; each id is paired with the text set alongside it.
     */
    private int secondButtonId = -1;
    private String secondButtonText;
    private int firstButtonId = -1;
    private String firstButtonText;
    private int titleId = -1;
    private String titleText;
    private int subtitleId = -1;
    private String subtitleText;

    /**
     * layoutId and a supplied contentView exclude each other: each Builder setter clears the
     * other, and -1 marks the layout as replaced by a supplied view.
     */
    private int layoutId;
    private boolean cancelable = true;

    /**
     * Read when a button is clicked, not when show() runs, so a listener set after show() still
     * receives clicks; with null, clicks do nothing.
     */
    public ActionDialogListener listener;

    public ActionDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // Inflates only when no view exists yet, so repeated show() calls reuse one view;
        // grayscale is applied only to a view inflated here, never to one passed to
        // setContentView.
        if (contentView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(layoutId, null);
            if (GrayscaleHelper.isEnabled()) {
                GrayscaleHelper.applyGrayscale(null, contentView);
            }
        }

        if (firstButtonId != -1) {
            // The id must name a TextView in the content view; every show() resets its text and
            // replaces its click listener.
            firstButton = (TextView) contentView.findViewById(firstButtonId);
            firstButton.setText(firstButtonText);
            firstButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFirstClick();
                    }
                }
            });
        }

        if (secondButtonId != -1) {
            secondButton = (TextView) contentView.findViewById(secondButtonId);
            secondButton.setText(secondButtonText);
            secondButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSecondClick();
                    }
                }
            });
        }

        if (titleId != -1) {
            titleView = (TextView) contentView.findViewById(titleId);
            // An empty or null title falls back to the fixed default text, while an empty subtitle
            // below hides its view instead.
            if (TextUtils.isEmpty(titleText)) {
                titleView.setText("提示");
            } else {
                titleView.setText(titleText);
            }
        }
        if (subtitleId != -1) {
            subtitleView = (TextView) contentView.findViewById(subtitleId);
            if (TextUtils.isEmpty(subtitleText)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(subtitleText);
            }
        }


        // A still-showing dialog is dismissed before the field is overwritten by the new one
        // created below.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // A view can have only one parent, and the reused content view is still attached to the
        // previous dialog; adding it again without this removal throws IllegalStateException.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(contentView);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }


    /**
     * Reshows the last dialog from show() without rebinding views or texts, so show() must have
     * run first.
     */
    public void showAgain() {
        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        return false;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }


    public interface ActionDialogListener {
        void onSecondClick();

        void onFirstClick();
    }

    public static class Builder {
        private ActionDialog dialog;


        public Builder(Context context) {
            dialog = new ActionDialog(context);
        }

        public Builder setLayoutId(int layoutId) {
            dialog.layoutId = layoutId;
            dialog.contentView = null;
            return this;
        }

        /**
         * 自定义显示的View
         */
        public Builder setContentView(View contentView) {
            dialog.contentView = contentView;
            dialog.layoutId = -1;
            return this;
        }

        /**
         * 设置特殊功能的按钮
         *
         * @param buttonId   按钮的id
         * @param buttonText 按钮的文字
         */
        public Builder setSecondButton(int buttonId, String buttonText) {
            dialog.secondButtonId = buttonId;
            dialog.secondButtonText = buttonText;
            return this;
        }

        /**
         * 设置功能键
         *
         * @param buttonId   按钮ID
         * @param buttonText 键的文字
         */
        public Builder setFirstButton(int buttonId, String buttonText) {
            dialog.firstButtonId = buttonId;
            dialog.firstButtonText = buttonText;
            return this;
        }

        /**
         * 设置标题
         *
         * @param titleId   标题的id
         * @param titleText 标题的文字
         */
        public Builder setTitle(int titleId, String titleText) {
            dialog.titleId = titleId;
            dialog.titleText = titleText;
            return this;
        }

        /**
         * 设置子标题，默认不显示
         *
         * @param subtitleId   子标题Id
         * @param subtitleText 子标题的文字
         */
        public Builder setSubtitle(int subtitleId, String subtitleText) {
            dialog.subtitleId = subtitleId;
            dialog.subtitleText = subtitleText;
            return this;
        }

        /**
         * 是否允许外面点击，默认可以
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        /**
         * Shows before returning, so the caller receives an already visible dialog; a later setter
         * on this Builder only takes effect at the next show().
         */
        public ActionDialog build() {
            dialog.show();
            return dialog;
        }
    }
}
