/*
 * Detects the soft keyboard by watching layout passes of a root view. The constructor registers
 * the object as a global layout listener, and each pass compares the root view's height with the
 * window's visible frame. A gap larger than 200 dp counts as a keyboard. Only changes of state
 * reach the registered KeyboardListeners, so keyboardShown holds the last reported state and
 * keyboardHeight holds the gap measured when the keyboard last appeared.
 */
package com.calnelia.dcw.view.main.point;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;

    private boolean keyboardShown;

    private int keyboardHeight;

    private Context context;

    private final List<KeyboardListener> listeners = new LinkedList<>();

    /**
     * Every other constructor delegates here, so every instance is registered on rootView's
     * observer from construction on.
     */
    private KeyboardVisibilityListener(View rootView, boolean keyboardShown) {
        this.rootView = rootView;
        this.keyboardShown = keyboardShown;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public KeyboardVisibilityListener(View rootView, Context context) {
        this(rootView, false);

        this.context = context;

    }

    private KeyboardVisibilityListener(View rootView) {
        this(rootView, false);
    }

    /**
     * Watches the activity's content view; the listener stays registered for the activity's life.
     */
    public static KeyboardVisibilityListener attach(Activity activity, KeyboardListener listener) {
        KeyboardVisibilityListener visibilityListener = new KeyboardVisibilityListener(activity.findViewById(android.R.id.content), activity);
        visibilityListener.addListener(listener);
        return visibilityListener;
    }

    @Override
    public void onGlobalLayout() {

        Rect r = new Rect();

        rootView.getWindowVisibleDisplayFrame(r);

        int screenHeight = rootView.getRootView().getHeight();
        // Worked example: a root height of 2340 px with a visible frame from 0 to 1500 gives 840
        // px; 200 dp at density 3 is 600 px, so this counts as shown.
        int keypadHeight = screenHeight - (r.bottom - r.top);



        // Each branch fires only on a change of state, and a gap exactly equal to the threshold
        // triggers neither.
        if (!keyboardShown && (keypadHeight > dpToPx(context, 200))) {
            keyboardShown = true;
            notifyKeyboardShown(keypadHeight);
        } else if (keyboardShown && (keypadHeight < dpToPx(context, 200))) {
            keyboardShown = false;
            notifyKeyboardHidden();
        }
    }

    /**
     * Overrides the tracked state without notifying anyone; the next layout pass compares against
     * it, so setting true while the gap is large suppresses the shown callback.
     */
    public void setKeyboardShown(boolean newShown) {
        keyboardShown = newShown;
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    private void notifyKeyboardShown(int keypadHeight) {
        keyboardHeight = keypadHeight;

        for (KeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keypadHeight);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (KeyboardListener listener : listeners) {
            // Passes the height stored when the keyboard was last shown, not a fresh measurement.
            if (listener != null) {
                listener.onKeyboardHidden(keyboardHeight);
            }
        }
    }

    private static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    public interface KeyboardListener {
        void onKeyboardShown(int keypadHeight);
        void onKeyboardHidden(int keypadHeight);
    }
}
