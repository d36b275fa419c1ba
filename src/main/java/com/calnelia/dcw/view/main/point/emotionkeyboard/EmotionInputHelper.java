/*
 * Turns taps in an emoji grid into edits of one EditText. getInstance returns one shared instance
 * and replaces the static Context on every call. setEditText must be called before any cell is
 * tapped, because the listener from createItemClickListener reads editText directly. A tap either
 * sends a delete key or inserts the emoji code and re-renders the whole text through
 * EmotionSpanBuilder, so codes show as images.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;

public class EmotionInputHelper {


    private static EmotionInputHelper instance = null;
    private EditText editText;
    private static Context context;

    /**
     * The instance is created once under double-checked locking, but the Context is stored on
     * every call, so the latest caller's Context is the one used for spans.
     */
    public static EmotionInputHelper getInstance(Context context) {
        EmotionInputHelper.context = context;
        if (instance == null) {
            synchronized (EmotionInputHelper.class) {
                if (instance == null) {
                    instance = new EmotionInputHelper();
                }
            }
        }
        return instance;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /**
     * 创建表情格子的点击监听器，最后一格为删除键
     *
     * @param emojiType 表情类型
     * @return 点击监听器
     */
    public AdapterView.OnItemClickListener createItemClickListener(final int emojiType) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                if (adapter instanceof EmojiAdapter) {
                    EmojiAdapter emojiAdapter = (EmojiAdapter) adapter;
                    // The last grid cell is the delete key, so the position is compared with the
                    // adapter's final index.
                    if (position == emojiAdapter.getCount() - 1) {
                        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                    } else {
                        String emoji = emojiAdapter.getEmoji(position);
                        int index = editText.getSelectionStart();
                        StringBuilder stringBuilder = new StringBuilder(editText.getText().toString());
                        // With text "ab", the cursor at 1 and emoji "[smile]", the text becomes
                        // "a[smile]b" and the cursor moves to 1 + 7 = 8, just after the code.
                        stringBuilder.insert(index, emoji);
                        editText.setText(EmotionSpanBuilder.buildEmotionSpannable(emojiType, context, editText, stringBuilder.toString()));
                        editText.setSelection(index + emoji.length());
                    }
                }
            }
        };
    }


}
