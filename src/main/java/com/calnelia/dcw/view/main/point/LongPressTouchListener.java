/*
 * Counts ACTION_DOWN events and, 600 ms after a press, reports one press as a single click and two
 * as a double click through LongPressCallback. Each down posts its own delayed task; whichever
 * task runs first dispatches, clears every pending task and resets pressCount.
 */
package com.calnelia.dcw.view.main.point;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

public class LongPressTouchListener implements View.OnTouchListener {

    private LongPressCallback callback;
    private int pressCount = 0;
    private int longPressDelay = 600;
    private ClickHandler handler;

    public LongPressTouchListener(LongPressCallback mLongPressCallback) {
        callback = mLongPressCallback;
        handler = new ClickHandler();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressCount++;
            handler.postDelayed(new DelayedAction() {
                @Override
                public void run() {
                    // Three or more downs before the first task runs report nothing but still
                    // reset the count.
                    if (pressCount == 1) {
                        callback.onSingleClick();
                    } else if (pressCount == 2) {
                        callback.onDoubleClick();
                    }
                    handler.removeCallbacksAndMessages(null);
                    pressCount = 0;
                }
            }, longPressDelay);
        }
        // Returning false leaves the event to the view's own touch handling.
        return false;
    }

    public interface LongPressCallback {
        void onSingleClick();
        void onDoubleClick();
    }

    /**
     * Created in the constructor, so the delayed tasks run on the looper of the thread that built
     * the listener.
     */
    public static class ClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public static class DelayedAction implements Runnable{

        @Override
        public void run() {

        }
    }
}
