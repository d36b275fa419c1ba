package com.calnelia.dcw.widget.textview;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text struck through by a line (an old price next to the current one).
 */
public class ElideTextView extends AppCompatTextView {

    public ElideTextView(Context context) {
        this(context, null);
    }

    public ElideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
