/*
 * Runs a countdown on a verification-code button. startTime disables the button, optionally sets a
 * start text, recolors it and starts the timer. Each tick shows the remaining whole seconds, and
 * onFinish restores a resend text, the theme color and clickability. setSendSmsCodeInfo must be
 * called before startTime for its texts to take effect.
 */
package com.calnelia.dcw.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.calnelia.dcw.R;
import com.calnelia.framework.log.ErrorLogger;

/**
 * 计时时间工具类
 */

public class CodeTimeCount extends CountDownTimer {
    private Context context;
    private TextView btn;
    private String mReSend;
    /**
     * Shown when startTime runs; mReSend is shown in onFinish; both are optional and come from
     * setSendSmsCodeInfo.
     */
    private String mGetCodeTip;

    public CodeTimeCount(long millisInFuture, long countDownInterval, TextView btn, Context context) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.context = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // millisUntilFinished is the remaining milliseconds, divided as integers, so 59999 ms
            // shows 59. The string resource must take one integer argument.
            btn.setText(String.format(context.getString(R.string.get_ver_code_again), millisUntilFinished / 1000));
        } catch (Exception e) {
            ErrorLogger.logException(this, e);
        }
    }

    public void setSendSmsCodeInfo(String getCodeTip, String reSend) {
        this.mGetCodeTip = getCodeTip;
        this.mReSend = reSend;
    }

    @Override
    public void onFinish() {
        // An empty resend text falls back to the default code-request string.
        if (!TextUtils.isEmpty(mReSend))
            btn.setText(mReSend);
        else
            btn.setText(context.getString(R.string.get_vail_code));
        btn.setTextColor(context.getResources().getColor(R.color.app_theme_text_color));
        btn.setClickable(true);
    }


    public void startTime() {
        // The timer still starts when btn is null; only the button styling is skipped.
        if (btn != null) {
            btn.setClickable(false);
            if (!TextUtils.isEmpty(mGetCodeTip))
                btn.setText(mGetCodeTip);
            btn.setTextColor(context.getResources().getColor(R.color.text_accent));
        }
        start();
    }

}
