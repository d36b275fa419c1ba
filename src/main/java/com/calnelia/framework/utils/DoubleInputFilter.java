/*
 * Android input filter for money amounts. For each edit it builds the text as it would read
 * afterwards, and rejects the edit if that text would have a second dot or more than two digits
 * after the dot. A dot typed at the very start is replaced by "0.".
 */
package com.calnelia.framework.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 描述:金额输入: 小数点后最多两位, 以"."开头时补0
 */
public class DoubleInputFilter implements InputFilter {

    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (".".equals(source.toString()) && dstart == 0) {
            return "0.";
        }
        int dot = result.indexOf('.');
        // Returning "" drops the typed text and returning null keeps it. For example, "12.3"
        // followed by "4" gives "12.34", which is kept; a further "5" would give "12.345", three
        // decimals, which is dropped.
        if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length() - dot - 1 > DECIMAL_DIGITS)) {
            return "";
        }
        return null;
    }
}
