/*
 * Draws a row of page dots for the emoji pager, one per page, with one dot shown as selected.
 * setCount rebuilds the dots and selects the first. updateSelection moves the selected look
 * between indices and reads the list that setCount creates, so setCount must be called first.
 */
package com.calnelia.dcw.view.main.point.emotionkeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calnelia.dcw.R;
import com.calnelia.framework.utils.SysUtils;

import java.util.ArrayList;

public class EmojiIndicatorView extends LinearLayout {
    /**
     * These are in dp and are converted to px once in the constructor, so changing them afterward
     * does not affect pointSize or pointMargin.
     */
    private int pointSizeDp = 6;
    private int pointMarginDp = 15;
    private int pointSize;
    private int pointMargin;

    private ArrayList<View> indicatorViews;
    private Context context;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pointSize = SysUtils.dip2px(context,pointSizeDp);
        pointMargin = SysUtils.dip2px(context,pointMarginDp);
    }

    public void setCount(int num) {
        // Replacing the list and removing old views lets setCount be called again without leaving
        // stale dots.
        indicatorViews = new ArrayList<>();
        removeAllViews();
        for (int i = 0; i < num; i++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LayoutParams(pointSize, pointSize);
            // Only dots after the first get a left margin, so the spacing sits between dots and
            // not before the row.
            if (i != 0) {
                params.leftMargin = pointMargin;
            }
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
            } else {
                view.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
            }
            indicatorViews.add(view);
            addView(view);
        }
    }

    public void updateSelection(int preIndex, int index) {
        if (preIndex < 0 || index < 0 || index == preIndex) {
            preIndex = 0;
            index = 0;
        }
        View preView = indicatorViews.get(preIndex);
        View view = indicatorViews.get(index);
        // The new dot is painted selected before the previous dot is reset to normal.
        view.setBackgroundResource(R.drawable.shape_bg_indicator_point_select);
        preView.setBackgroundResource(R.drawable.shape_bg_indicator_point_nomal);
    }
}
