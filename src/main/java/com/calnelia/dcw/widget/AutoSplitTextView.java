/*
 * A TextView that, once it has an exact size, rewrites its own text with line breaks so each line
 * fits the width inside its padding. onMeasure calls splitTextByWidth, sets the result as the text
 * and then measures normally.
 */
package com.calnelia.dcw.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 具备自适应宽度的TextView
 */
public class AutoSplitTextView extends TextView {

    private boolean autoSplitEnabled = true;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoSplitEnabled(boolean enabled) {
        autoSplitEnabled = enabled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = getText().toString();
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Skipped on the first measure, before the view has a width and height, and whenever
        // either dimension is not fixed.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY
                && getWidth() > 0 && getHeight() > 0 && autoSplitEnabled) {
            String newText = splitTextByWidth(this);
            if (!TextUtils.isEmpty(newText)) {
                setText(newText);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 根据TextView的显示宽度，智能的将textView中的字符串插入换行符。
     */
    private String splitTextByWidth(TextView textView) {
        String text = textView.getText().toString();
        Paint textPaint = textView.getPaint();
        float viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();

        // Existing line breaks are kept by handling each paragraph separately. split drops
        // trailing empty pieces. Empty text gives one empty paragraph whose result is empty, which
        // onMeasure skips.
        String[] paragraphs = text.replaceAll("\r", "").split("\n");
        StringBuilder sb = new StringBuilder();
        for (String paragraph : paragraphs) {
            if (textPaint.measureText(paragraph) <= viewWidth) {
                sb.append(paragraph);
            } else {
                float measureWidth = 0;
                for (int i=0; i!=paragraph.length(); i++) {
                    char ch = paragraph.charAt(i);
                    measureWidth += textPaint.measureText(String.valueOf(ch));
                    // A line always takes at least one character, even one wider than the view.
                    // Single-character widths are summed: at 30 px each with 100 px of room, abcd
                    // gives abc, then after the break i-- re-reads d onto a new line.
                    if (measureWidth <= viewWidth || sb.length() == 0 || sb.charAt(sb.length() - 1) == '\n') {
                        sb.append(ch);
                    } else {
                        sb.append("\n");
                        measureWidth = 0;
                        i--;
                    }
                }
            }
            sb.append("\n");
        }

        // Every paragraph got a trailing newline; the last one is removed unless the source text
        // ended with one.
        if (!text.endsWith("\n")) {
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
}
