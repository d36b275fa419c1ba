/*
 * Keeps single-line text inside the view's width by lowering the text size one pixel at a time,
 * starting from the size read at construction and stopping at 8sp. Text changes and width changes
 * both call refitText. refitText measures with a copy of the view's paint, so the trial sizes
 * never reach the drawn text until the final size is set.
 */
package com.calnelia.dcw.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Single-line text that shrinks its text size until the text fits the available width (never
 * below 8sp, never above the size set in the layout).
 */
public class AutoFitTextView extends AppCompatTextView {
    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        // Size from the layout or the default, in pixels. Every fit starts here, so the text can
        // grow back after it has been shrunk.
        maxTextSize = getTextSize();
    }

    private void refitText(String text, int textWidth) {
        // Before the first layout the width is 0, so a text change at that point is skipped and
        // onSizeChanged fits the text later.
        if (textWidth <= 0 || text == null) {
            return;
        }
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
        float trySize = maxTextSize;
        testPaint.set(getPaint());
        testPaint.setTextSize(trySize);
        // Steps down by 1px while the text is too wide. E.g. text at 48px measuring 260px with
        // 200px available shrinks until it fits or reaches the 8sp floor.
        while (trySize > minTextSize && testPaint.measureText(text) > availableWidth) {
            trySize -= 1;
            testPaint.setTextSize(trySize);
        }
        // The final size is in pixels and is never below the floor, even when the last step went
        // under it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(trySize, minTextSize));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
