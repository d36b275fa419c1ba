/*
 * Maps emoji text tokens such as "[微笑]" to drawable resource ids for one emoji type. The table is
 * a LinkedHashMap filled once in the static block, so iterating it yields insertion order, which
 * decides how the emoji are paged. Any type other than EMOJI_TYPE_NORMAL gets the empty map.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import com.calnelia.dcw.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表情资源: 表情文字 (如 "[微笑]") 与表情图片的对应关系, 按插入顺序分页展示
 */
public class EmojiResources {
    /**
     * 表情类型: 评论表情
     */
    public static final int EMOJI_TYPE_NORMAL = 1;

    private static final Map<String, Integer> EMOJI_MAP = new LinkedHashMap<>();
    /**
     * Returned for unknown types so callers can iterate without a null check; nothing in this
     * class ever puts into it.
     */
    private static final Map<String, Integer> EMPTY_MAP = new LinkedHashMap<>();

    static {
        EMOJI_MAP.put("[微笑]", R.drawable.emoji_00);
        EMOJI_MAP.put("[撇嘴]", R.drawable.emoji_01);
        EMOJI_MAP.put("[色]", R.drawable.emoji_02);
        EMOJI_MAP.put("[发呆]", R.drawable.emoji_03);
        EMOJI_MAP.put("[得意]", R.drawable.emoji_04);
        EMOJI_MAP.put("[流泪]", R.drawable.emoji_05);
        EMOJI_MAP.put("[害羞]", R.drawable.emoji_06);
        EMOJI_MAP.put("[闭嘴]", R.drawable.emoji_07);
        EMOJI_MAP.put("[睡]", R.drawable.emoji_08);
        EMOJI_MAP.put("[大哭]", R.drawable.emoji_09);
        EMOJI_MAP.put("[尴尬]", R.drawable.emoji_10);
        EMOJI_MAP.put("[发怒]", R.drawable.emoji_11);
        EMOJI_MAP.put("[调皮]", R.drawable.emoji_12);
        EMOJI_MAP.put("[呲牙]", R.drawable.emoji_13);
        EMOJI_MAP.put("[惊讶]", R.drawable.emoji_14);
        EMOJI_MAP.put("[难过]", R.drawable.emoji_15);
        EMOJI_MAP.put("[酷]", R.drawable.emoji_16);
        EMOJI_MAP.put("[冷汗]", R.drawable.emoji_17);
        EMOJI_MAP.put("[抓狂]", R.drawable.emoji_18);
        EMOJI_MAP.put("[吐]", R.drawable.emoji_19);
    }

    public static Map<String, Integer> getEmojiMap(int emojiType) {
        // Both maps are returned by reference, so a caller that modifies the result changes the
        // shared table for every later caller.
        return emojiType == EMOJI_TYPE_NORMAL ? EMOJI_MAP : EMPTY_MAP;
    }

    /**
     * @return 表情图片资源, 没有对应表情时为 null
     */
    public static Integer getEmojiResId(int emojiType, String emojiName) {
        // Lookup is by the exact token, brackets included; "微笑" without brackets, or any type but
        // EMOJI_TYPE_NORMAL, gives null.
        return getEmojiMap(emojiType).get(emojiName);
    }
}
