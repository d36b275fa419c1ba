/*
 * Supplies the cells for one emoji grid page: one cell per key, followed by a final delete cell.
 * Each cell is a square ImageView of the given size, with its image looked up from the key and the
 * emoji set.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.calnelia.dcw.R;

import java.util.List;

public class EmojiAdapter extends BaseAdapter {
    private List<String> emojis;
    private Context context;
    private int emojiSize;
    private int emojiSet; //如果需要多表情，这个变量会有用

    public EmojiAdapter(Context context, List<String> emojis, int emojiSize, int emojiSet) {
        this.context = context;
        this.emojis = emojis;
        this.emojiSize = emojiSize;
        this.emojiSet = emojiSet;
    }

    @Override
    public int getCount() {
        // A 20-key page yields 21 cells.
        return emojis.size() + 1;
    }

    public String getEmoji(int position) {
        return emojis.get(position);
    }

    //position = getCount() - 1时，该项为一个表情删除按钮
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is built on every call and convertView is never reused.
        ImageView ivEmoji = new ImageView(context);
        // The padding is an eighth of the size on each side. For size 113 that is 14 px, leaving
        // 85 px for the image.
        ivEmoji.setPadding(emojiSize / 8, emojiSize / 8, emojiSize / 8, emojiSize / 8);
        ivEmoji.setLayoutParams(new AbsListView.LayoutParams(emojiSize, emojiSize));
        if (position == getCount() - 1) {
            ivEmoji.setImageResource(R.drawable.compose_emotion_delete);
        } else {
            String emoji = emojis.get(position);
            ivEmoji.setImageResource(EmojiResources.getEmojiResId(emojiSet, emoji));
        }
        return ivEmoji;
    }

    @Override
    public Object getItem(int position) {
        return getEmoji(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
