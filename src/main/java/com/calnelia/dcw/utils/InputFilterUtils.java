/*
 * Supplies an InputFilter for text fields that removes emoji-like characters from typed or pasted
 * text.
 */
package com.calnelia.dcw.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤器
 */
public class InputFilterUtils {

    /**
     * 过滤掉输入中的emoji（代理对及常见符号区字符）
     */
    public static class FilterEmoji implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (isEmojiChar(c)) {
                    changed = true;
                } else {
                    kept.append(c);
                }
            }
            // Returning null tells the framework to keep the input unchanged. When anything is
            // removed, the kept characters come back as a plain String, which drops any spans in
            // the source.
            return changed ? kept.toString() : null;
        }

        private static boolean isEmojiChar(char c) {
            // Matches either half of a surrogate pair, which covers every character outside the
            // Basic Multilingual Plane. Also matches the Miscellaneous Symbols and Dingbats block
            // (2600–27BF), Miscellaneous Symbols and Arrows (2B00–2BFF), variation selector 16 and
            // the zero-width joiner.
            return Character.isSurrogate(c)
                    || (c >= 0x2600 && c <= 0x27BF)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || c == 0xFE0F || c == 0x200D;
        }
    }
}
