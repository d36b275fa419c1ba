/*
 * Shows and hides a cancellable progress dialog that holds an AdhesionCircleLoader view.
 * showDialog and dismiss can be called directly or posted as SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages, which then run on the Looper this Handler was built on. The
 * context is held only weakly. The dialog is built lazily when first shown and dropped on dismiss,
 * so the next show builds a fresh one. A cancel by the user is passed on to the
 * ProgressCancelListener.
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

import com.calnelia.framework.R;
import com.calnelia.framework.log.ErrorLogger;
import com.calnelia.framework.progress.AdhesionCircleLoader;

import java.lang.ref.WeakReference;

/**
 * 作用描述:
 * <p>
 * 加载的弹窗
 */
public class LoadingDialog extends Handler {
    // 进度条消息类型
    public static final int SHOW_PROGRESS_DIALOG = 1;
    /**
     * Message codes read in handleMessage. They have the same values as in LogoLoadingDialog.
     */
    public static final int DISMISS_PROGRESS_DIALOG = 2;
    /**
     * A weak reference, so a pending dialog does not keep the Activity alive.
     */
    private final WeakReference<Context> reference;
    /**
     * Null whenever no dialog has been built or after a successful dismiss.
     */
    public Dialog load = null;
    private AdhesionCircleLoader mLoader;
    private Context context;

    private ProgressCancelListener mProgressCancelListener;
    /**
     * Passed to setCancelable and so controls the back key. Touching outside never cancels.
     */
    private boolean cancelable;

    public LoadingDialog(Context context, ProgressCancelListener progressCancelListener, boolean cancelable) {
        reference = new WeakReference<>(context);
        mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
    }

    /**
     * Builds the dialog once if needed, then shows it if it is not showing. isDestroyed needs API
     * 17, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void create() {
        try {
            if (load == null) {
                context = reference.get();
                load = new Dialog(context, R.style.dialog);
                View v = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
                mLoader = v.findViewById(R.id.loader);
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
                load.getWindow().setGravity(Gravity.CENTER);
            }
            // For an Activity context, the dialog is shown only while the Activity is neither
            // finishing nor destroyed, so no window is added to an Activity that is going away.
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
            // A NullPointerException raised while building or showing the dialog is logged and not
            // thrown.
            e.printStackTrace();
            ErrorLogger.logMessage("dialog content is null");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDialog() {
        create();
    }


    /**
     * Does nothing if the dialog is not showing or its Activity is destroyed. A built but hidden
     * dialog is kept and reused by the next show.
     */
    public void dismiss() {
        context = reference.get();
        if (load != null && load.isShowing() && !(context instanceof Activity && ((Activity) context).isDestroyed())) {
            if (mLoader != null) {
                mLoader.stopLoading();
            }
            load.dismiss();
            load = null;
        }
    }

    /**
     * Message codes other than the two constants are ignored.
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
