/*
 * Input filter for money text: DigitsKeyListener limits typing to unsigned digits and a decimal
 * point, then filter caps the digits after the point at digits (2 unless setDigits changes it).
 */
package com.calnelia.framework.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    public MoneyValueFilter() {
        super(false, true);
    }

    /**
     * 最多小数位数
     */

    private int digits = 2;

    private static final String TAG = "MoneyValueFilter";
    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);


        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }


        int len = end - start;


        if (len == 0) {
            return source;
        }

        // A leading "." is turned into "0.".
        if (source.toString().equals(".") && dstart == 0)
            return "0.";


        int dlen = dest.length();

        // A point already before the insertion caps it: with "12.3" and digits 2, appending "4"
        // gives 4-3+1=2 and passes, while a further "5" gives 3 and is dropped.
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                return (dlen - (i + 1) + len > digits)
                        ? ""
                        : new SpannableStringBuilder(source, start, end);
            }
        }

        // An inserted point counts the text after it: typing "." at index 1 of "1234" leaves 3
        // decimals and is rejected.
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                if ((dlen - dend) + (end - (i + 1)) > digits) {
                    return "";
                } else
                    break;
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
