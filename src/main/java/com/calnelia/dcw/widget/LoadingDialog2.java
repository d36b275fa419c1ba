/*
 * Progress dialog with a 0 to 100 horizontal bar or a spinner; it ignores outside touches but can
 * be cancelled with back, and it resets progress to 0 on dismiss or cancel so a reused instance
 * starts empty.
 */
package com.calnelia.dcw.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog2 extends ProgressDialog {
    public LoadingDialog2(Context context) {
        super(context);
        setMessage("加载中...");
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public LoadingDialog2(Context context, String message) {
        super(context);
        setMessage(message);
        setMax(100);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * This constructor uses the spinner style and sets no maximum.
     */
    public LoadingDialog2(Context context, String message, int progressStyle) {
        super(context);
        setMessage(message);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setProgress(0);
    }

    @Override
    public void cancel() {
        super.cancel();
        setProgress(0);
    }
}
