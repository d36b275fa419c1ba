/*
 * Builds confirmation dialogs with a title, optional body text, and close and confirm buttons, and
 * reports button clicks to one ConfirmDialogListener. Every show variant inflates a fresh view and
 * puts fixed default texts where a string is empty. Each variant then creates a new AlertDialog
 * that replaces the dialog field, so dismiss and the cancel setters reach only the most recent
 * one. Most variants route both buttons through the shared onClick, which tells them apart by view
 * id; the image variant uses other ids and so attaches its own listeners.
 */
package com.calnelia.dcw.widget.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.framework.widget.GrayscaleHelper;

/**
 * 一个确认操作的提示框
 */
public class ConfirmDialogHelper implements View.OnClickListener {
    /**
     * Used for every inflation and every AlertDialog.Builder, so it must be a context that can
     * host a dialog window, such as an Activity.
     */
    private Context context;
    /**
     * Hold the buttons of the latest dialog from a variant that assigns them; the image and
     * title-colour variants use local buttons instead, so these fields keep pointing at an earlier
     * dialog's buttons, or stay null.
     */
    private TextView closeButton;
    private TextView confirmButton;
    private AlertDialog dialog;
    private ConfirmDialogListener listener;

    public ConfirmDialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Passes false for ignoreStyle, so grayscale follows only the global switch.
     */
    public void show(String title, String content, String confirmText, String closeText) {
        showWithStyle(false, title, content, confirmText, closeText);
    }


    /**
     * ignoreStyle is handed to applyGrayscale as its force flag: true applies grayscale even when
     * the global switch is off, and false leaves it to the switch.
     */
    public void showWithStyle(boolean ignoreStyle, String title, String content, String confirmText, String closeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_confirm, null);

        applyGrayscale(ignoreStyle, contentView);

        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
        closeButton = (TextView) contentView.findViewById(R.id.close);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        // An empty or null title shows the default title text, while empty content hides the body
        // view altogether.
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }

        // Empty or null button texts fall back to the default confirm and close labels, so neither
        // button is left without a label.
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(confirmText);
        }

        if (TextUtils.isEmpty(closeText)) {
            closeButton.setText("取消");
        } else {
            closeButton.setText(closeText);
        }


        // Both buttons share this object's onClick, which dispatches on R.id.close and
        // R.id.confirm.
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        builder.setView(contentView);
        // create() builds a new dialog on each call and overwrites the field; a dialog from an
        // earlier call that is still showing is not dismissed here.
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Uses the standard confirm layout with grayscale left to the global switch.
     */
    public void showHidingClose(String title, String content, String confirmText, String closeText, boolean hideClose) {
        showWithOptions(title, content, confirmText, closeText, hideClose, false);
    }


    public void showWithOptions(String title, String content, String confirmText, String closeText, boolean hideClose, boolean ignoreStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_confirm, null);

        applyGrayscale(ignoreStyle, contentView);

        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
        closeButton = (TextView) contentView.findViewById(R.id.close);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(confirmText);
        }

        // With hideClose true the close button is set to GONE and closeText is ignored; it keeps
        // its listener but receives no clicks while GONE.
        if (hideClose) {
            closeButton.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(closeText)) {
                closeButton.setText("取消");
            } else {
                closeButton.setText(closeText);
            }

        }

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        builder.setView(contentView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Same as showAutoHideOptions with grayscale left to the global switch.
     */
    public void showAutoHide(String title, String content, String confirmText, String closeText) {
        showAutoHideOptions(title, content, confirmText, closeText, false);
    }

    /**
     * 两个按钮都没有的时候，能够自动隐藏
     */
    public void showAutoHideOptions(String title, String content, String confirmText, String closeText, boolean ignoreStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_confirm, null);

        applyGrayscale(ignoreStyle, contentView);

        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
        closeButton = (TextView) contentView.findViewById(R.id.close);
        confirmButton = (TextView) contentView.findViewById(R.id.confirm);
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }

        // A button whose text is empty or null is hidden; the default label is still set but never
        // seen. Example: confirmText "" and closeText null hide both buttons, leaving only title
        // and body.
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("确定");
            confirmButton.setVisibility(View.GONE);
        } else {
            confirmButton.setText(confirmText);
        }

        if (TextUtils.isEmpty(closeText)) {
            closeButton.setText("取消");
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setText(closeText);
        }

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        builder.setView(contentView);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Uses the caller's layout, which must contain tv_title, tv_content, tv_close, tv_confirm and
     * iv_pic of the matching view types.
     */
    public void showWithImage(String title, String content, String confirmText, String closeText, int image, int layout) {
        showWithImageAndLayout(title, content, confirmText, closeText, image, layout, false);
    }

    public void showWithImageAndLayout(String title, String content, String confirmText, String closeText,
                                       int image, int layout, boolean ignoreStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(layout, null);

        applyGrayscale(ignoreStyle, contentView);
        TextView titleView = (TextView) contentView.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.tv_content);
        // These local buttons shadow the fields, so setConfirmTextColor does not reach this
        // dialog's confirm button.
        TextView closeButton = (TextView) contentView.findViewById(R.id.tv_close);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_pic);
        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(confirmText);
        }

        if (TextUtils.isEmpty(closeText)) {
            closeButton.setText("取消");
        } else {
            closeButton.setText(closeText);
        }

        // 0 stands for no image and hides the image view; any other value is set as a drawable
        // resource id.
        if (image == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(image);
        }

        // Anonymous listeners are needed because the shared onClick only matches R.id.close and
        // R.id.confirm, and these buttons carry tv_close and tv_confirm.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });

        builder.setView(contentView);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Colours the confirm button held in the field: after a variant that assigns it, this is the
     * current dialog's button; before any such variant the field is null and nothing happens.
     */
    public void setConfirmTextColor(int color) {
        if (confirmButton != null) {
            confirmButton.setTextColor(color);
        }
    }

    public void showWithTitleColor(String title, String content, String confirmText, String closeText, int titleColor) {
        showWithTitleColorOptions(title, content, confirmText, closeText, titleColor, false);
    }


    public void showWithTitleColorOptions(String title, String content, String confirmText, String closeText, int titleColor, boolean ignoreStyle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_confirm, null);

        applyGrayscale(ignoreStyle, contentView);

        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        TextView contentTextView = (TextView) contentView.findViewById(R.id.content);
        // Local buttons again, so the closeButton and confirmButton fields still refer to whatever
        // an earlier variant stored.
        TextView closeButton = (TextView) contentView.findViewById(R.id.close);
        TextView confirmButton = (TextView) contentView.findViewById(R.id.confirm);

        // titleColor is a colour value passed to setTextColor, not a resource id, and it is
        // applied whatever the title text turns out to be.
        titleView.setTextColor(titleColor);

        if (TextUtils.isEmpty(title)) {
            titleView.setText("提示");
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            contentTextView.setVisibility(View.GONE);
        } else {
            contentTextView.setText(content);
        }

        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("确定");
        } else {
            confirmButton.setText(confirmText);
        }

        if (TextUtils.isEmpty(closeText)) {
            closeButton.setText("取消");
        } else {
            closeButton.setText(closeText);
        }

        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        builder.setView(contentView);
        dialog = builder.create();
        dialog.show();
    }

    // Applied when forced by the caller or when the global switch is on
    private void applyGrayscale(boolean force, View view) {
        if (force || GrayscaleHelper.isEnabled()) {
            GrayscaleHelper.applyGrayscale(null, view);
        }
    }


    /**
     * 设置是否在点击外面时候能关闭
     */
    public void setCancelableOnTouchOutside(boolean cancelable) {
        // A no-op before the first show, and not remembered: the next show variant creates a
        // dialog with default settings, so call this after showing.
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }

    }


    /**
     * 设置是否可以取消（返回键和点击外面）
     */
    public void setCancelable(boolean cancelable) {
        // Like setCancelableOnTouchOutside, this reaches only the latest dialog shown.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * No-op before the first show. dialog is null until then.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Other ids fall through without calling the listener, and with no listener set a click is
        // ignored; the dialog itself is not dismissed here, so the listener must close it when
        // needed.
        switch (v.getId()) {
            case R.id.close:
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
            case R.id.confirm:
                if (listener != null) {
                    listener.onConfirmClick();
                }
                break;
        }
    }

    /**
     * Can be set before or after a show, since clicks read the field at click time.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }


    /**
     * onCloseClick comes from the close button and onConfirmClick from the confirm button, in
     * every show variant.
     */
    public interface ConfirmDialogListener {
        void onCloseClick();

        void onConfirmClick();
    }
}
