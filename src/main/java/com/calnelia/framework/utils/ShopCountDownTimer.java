/*
 * Forwards each CountDownTimer tick and the final finish to one listener; with no listener set,
 * both callbacks do nothing.
 */
package com.calnelia.framework.utils;

import android.os.CountDownTimer;

public class ShopCountDownTimer extends CountDownTimer {

    public OnTimeChangeListener mListener;

    public ShopCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // millisUntilFinished is passed unchanged as time, the milliseconds left; setting a
        // listener later replaces the earlier one.
        if (mListener != null) {
            mListener.onTimeChange(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }


    public interface OnTimeChangeListener {
        void onTimeChange(long time);

        void onFinish();
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.mListener = listener;
    }

}
