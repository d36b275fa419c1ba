/*
 * Switches a text input between the system soft keyboard and an emoji panel, sizing the panel to
 * the last measured keyboard height. with creates the instance and fetches the input manager and
 * preferences; the set and bind methods then attach the panel, the content view and click handlers
 * on the edit text and emoji button. build must run last, since it sets the window's soft-input
 * mode and shows or hides the panel, which needs the panel and edit text already bound. During a
 * switch the content view's height is pinned and its weight restored about 200 ms later, so the
 * content does not jump while keyboard and panel trade places. The keyboard height is measured
 * from the visible window frame and saved to SharedPreferences for use when the keyboard is
 * closed.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 表情键盘: 在软键盘和表情面板之间切换, 表情面板高度与软键盘高度一致
 */
public class EmotionKeyboard {
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";

    private Activity activity;
    private InputMethodManager inputManager;
    private SharedPreferences sp;
    private View emotionLayout;
    private View contentView;
    private EditText editText;
    /**
     * Set in bindToEditText and read only by build to choose the starting state.
     */
    private boolean isEmotion;

    private EmotionKeyboard() {
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard emotionKeyboard = new EmotionKeyboard();
        emotionKeyboard.activity = activity;
        emotionKeyboard.inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        emotionKeyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return emotionKeyboard;
    }

    /**
     * 表情面板
     */
    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        this.emotionLayout = emotionLayout;
        return this;
    }

    /**
     * Alias of setEmotionLayout.
     */
    public EmotionKeyboard setEmotionView(View emotionView) {
        return setEmotionLayout(emotionView);
    }

    /**
     * 切换时锁定高度的内容布局
     */
    public EmotionKeyboard bindToLayout(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Alias of bindToLayout.
     */
    public EmotionKeyboard bindToContent(View contentView) {
        return bindToLayout(contentView);
    }

    /**
     * @param isEmotion 是否以表情面板打开
     * @param listener  点击输入框时的回调, 可为空
     */
    public EmotionKeyboard bindToEditText(EditText editText, boolean isEmotion, final View.OnClickListener listener) {
        this.editText = editText;
        this.isEmotion = isEmotion;
        // Focus is requested here so the soft keyboard opened later targets this field.
        editText.requestFocus();
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setEmotionLayout must have been called before the first tap, since emotionLayout
                // is dereferenced here.
                if (emotionLayout.isShown()) {
                    // Tapping the field while the panel is shown swaps the panel for the keyboard
                    // with the content height pinned; the caller's listener runs in either case.
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: panel shown goes back to the keyboard; keyboard shown is replaced
                // by the panel with the height pinned; with neither shown the panel simply opens,
                // as there is no swap to steady.
                if (emotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what
        // getSupportSoftInputHeight measures; STATE_HIDDEN keeps the keyboard closed when the
        // window opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isEmotion) {
            showEmotionLayout();
        } else {
            // true also opens the soft keyboard on start.
            hideEmotionLayout(true);
        }
        return this;
    }

    private void showEmotionLayout() {
        // Measured while the keyboard may still be open to get its live height; zero means it is
        // closed, so the saved or default height is used.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = getKeyBoardHeight();
        }
        // The keyboard is hidden before the panel takes its place at the same height.
        hideSoftInput();
        emotionLayout.getLayoutParams().height = softInputHeight;
        emotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        if (emotionLayout.isShown()) {
            emotionLayout.setVisibility(View.GONE);
        }
        if (showSoftInput) {
            showSoftInput();
        }
    }

    /**
     * Only a child of a LinearLayout is pinned; other views are left alone. Fixing its current
     * pixel height and zeroing its weight stops it from resizing while the keyboard and panel
     * swap.
     */
    private void lockContentHeight() {
        if (contentView == null || !(contentView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        params.height = contentView.getHeight();
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        // After 200 ms the weight goes back to 1 while the locked height value stays; posting on
        // editText runs it on the UI thread, so editText must be bound.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (contentView != null && contentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) contentView.getLayoutParams()).weight = 1.0F;
                }
            }
        }, 200L);
    }

    private void showSoftInput() {
        editText.requestFocus();
        // The show call is posted so it runs on a later pass of the UI loop, after the focus
        // request.
        editText.post(new Runnable() {
            @Override
            public void run() {
                inputManager.showSoftInput(editText, 0);
            }
        });
    }

    private void hideSoftInput() {
        // Uses the edit text's window token, so the field must be attached to a window.
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * 当前软键盘高度, 并记录下来供表情面板使用
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        // Example: root height 2000 px and visible-frame bottom 1100 give 900 px; on API 17+ with
        // a 100 px navigation bar this becomes 800 px.
        int softInputHeight = screenHeight - r.bottom;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealMetrics exists only from API 17, which is why the navigation-bar subtraction
            // is gated on it.
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            softInputHeight = 0;
        }
        // Only positive heights are saved, so measuring with the keyboard closed never overwrites
        // the stored height.
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The gap between the real display height and the usable height is taken as the navigation
        // bar; if real is not larger the result is 0.
        return realHeight > usableHeight ? realHeight - usableHeight : 0;
    }

    /**
     * 记录的软键盘高度, 未记录过时为 270dp
     */
    public int getKeyBoardHeight() {
        // Example: density 3.0 gives 270 * 3 + 0.5 = 810.5, cast to 810 px; the 0.5 rounds to the
        // nearest pixel.
        int defaultHeight = (int) (270 * activity.getResources().getDisplayMetrics().density + 0.5F);
        return sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, defaultHeight);
    }

    /**
     * Alias of getKeyBoardHeight.
     */
    public int getKeyboardHeight() {
        return getKeyBoardHeight();
    }
}
