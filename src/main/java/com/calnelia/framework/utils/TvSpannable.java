/*
 * A SpannableString that applies a text appearance style or a superscript span to the half-open
 * range [start, end) of its fixed text.
 */
package com.calnelia.framework.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.SuperscriptSpan;
import android.text.style.TextAppearanceSpan;

public class TvSpannable extends SpannableString {

    public TvSpannable(CharSequence source) {
        super(source);
    }

    /**
     * 设置文字样式
     *
     * @param textAppearance 样式资源
     */
    public void setText(Context context, int textAppearance, int start, int end) {
        setSpan(new TextAppearanceSpan(context, textAppearance), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 上标样式
     */
    public void setTextSub(int start, int end) {
        // Despite the method's name, the range is raised as superscript.
        setSpan(new SuperscriptSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

}
