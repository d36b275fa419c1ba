/*
 * Lets a listener take over the delete key of an edit text. Hardware key presses reach onKeyDown,
 * and soft-keyboard input goes through a wrapped InputConnection. Both call handleDelete, which
 * runs the listener and reports the event as consumed, or returns false so normal deletion runs
 * when no listener is set.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * EditText that hands the delete key to a listener instead of deleting itself (so mentions can be
 * removed as a whole). Without a listener the key deletes normally.
 */
public class DelEventEditText extends AppCompatEditText {
    private DelKeyEventListener delKeyEventListener;

    public DelEventEditText(Context context) {
        super(context);
    }

    public DelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DelEventEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelKeyEventListener(DelKeyEventListener delKeyEventListener) {
        this.delKeyEventListener = delKeyEventListener;
    }

    /**
     * Returns true only when a listener ran, which tells the caller to swallow the event.
     */
    private boolean handleDelete() {
        if (delKeyEventListener == null) {
            return false;
        }
        delKeyEventListener.onDeleteClick();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && handleDelete()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps the connection the input method will use, so soft-keyboard deletes are caught
        // before they change the text.
        InputConnection target = super.onCreateInputConnection(outAttrs);
        if (target == null) {
            return null;
        }
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Only the key-down is intercepted, so each press calls the listener once; the
                // matching key-up passes through.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL && handleDelete()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // 软键盘的删除键多以删除一个字符的方式送达
                if (beforeLength == 1 && afterLength == 0 && handleDelete()) {
                    return true;
                }
                // Multi-character or forward deletions, such as removing a selection, still go
                // through unchanged.
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface DelKeyEventListener {
        void onDeleteClick();
    }
}
