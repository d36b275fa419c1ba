/*
 * Shows a loading dialog that plays an animated GIF logo. It is driven by direct calls or by
 * SHOW_PROGRESS_DIALOG and DISMISS_PROGRESS_DIALOG messages on this Handler's Looper. The Context
 * is kept in a WeakReference. The dialog and its GifView are created on the first show, the
 * animation starts right away, and both are released on dismiss, so a later show builds and starts
 * everything again. A cancel goes to the ProgressCancelListener, which LoadingSubscriber uses to
 * unsubscribe.
 */
package com.calnelia.framework.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calnelia.framework.R;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.dcw.widget.gif.GifView;

import java.lang.ref.WeakReference;

/**
 * 作用描述:
 * <p>
 * 带 gif 动画的加载弹窗
 */
public class LogoLoadingDialog extends Handler {
    // 进度条消息类型
    public static final int SHOW_PROGRESS_DIALOG = 1;
    /**
     * These codes match LoadingDialog's values, so either class can handle the same messages.
     */
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    /**
     * Only a weak reference to the Context is held, so a waiting dialog does not keep its screen
     * in memory.
     */
    private final WeakReference<Context> reference;
    // 加载对话框
    private Dialog load = null;
    private GifView mLoader;
    private Context context;

    private ProgressCancelListener mProgressCancelListener;
    /**
     * Controls only the back key. Touches outside the dialog are always ignored.
     */
    private boolean cancelable;

    public LogoLoadingDialog(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        reference = new WeakReference<>(context);
        mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
    }


    /**
     * Builds the dialog on first use and shows it. The annotation covers the Activity.isDestroyed
     * check.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void create() {

        try {
            if (load == null) {

                context = reference.get();
                load = new Dialog(context, R.style.MyDialog);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_logo_progress, null);
                mLoader = v.findViewById(R.id.loader);
                // The GIF resource is set and played when the dialog is built, before it is first
                // shown.
                mLoader.setGifResource(R.raw.gif_logo_loading);
                mLoader.play();


                load.setCanceledOnTouchOutside(false);
                load.setCancelable(cancelable);
                load.setContentView(v);
                load.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mProgressCancelListener != null) {
                            mProgressCancelListener.onCancelProgress();
                        }
                    }
                });

                Window win = load.getWindow();

                win.setGravity(Gravity.CENTER);
                // The window is sized to its content rather than to the default dialog width.
                win.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
            // An Activity context shows the dialog only while it is neither finishing nor
            // destroyed. Any other context shows it without that check.
            if (!load.isShowing()) {
                if (context != null) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            load.show();
                        }
                    } else {
                        load.show();
                    }
                }

            }
        } catch (NullPointerException e) {
            // A NullPointerException during creation or show is logged instead of propagating.
            e.printStackTrace();
            ErrorLogger.logMessage("dialog content is null");
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDialog() {
        create();
    }


    /**
     * Skipped if nothing is showing or the Activity is destroyed. Otherwise the GIF is paused and
     * the dialog released.
     */
    public void dismiss() {
        context = reference.get();
        if (load != null && load.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {

            if (mLoader != null) {

                mLoader.pause();
            }
            load.dismiss();
            // Clearing the field makes the next showDialog build a new dialog and restart the GIF.
            load = null;
        }
    }

    /**
     * Unknown message codes fall through with no effect.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                showDialog();
                break;

            case DISMISS_PROGRESS_DIALOG:
                dismiss();
                break;
        }
    }
}
