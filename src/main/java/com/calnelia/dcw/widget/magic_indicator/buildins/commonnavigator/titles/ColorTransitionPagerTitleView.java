/*
 * Text title whose color blends between the normal and selected colors inherited from
 * SimplePagerTitleView as the pager scrolls. Selection and deselection here only switch text size,
 * when one is set, and do not set the color.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles;

import android.content.Context;

import com.calnelia.dcw.widget.magic_indicator.buildins.ArgbEvaluatorHolder;

/**
 * 两种颜色之间渐变过渡的文字标题，可分别设置选中与未选中的字号
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    /**
     * A size of 0, the default, keeps the current text size.
     */
    private int mSelectedSize;
    private int mNormalSize;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mSelectedSize > 0) {
            setTextSize(mSelectedSize);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mNormalSize > 0) {
            setTextSize(mNormalSize);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 0 keeps the selected color and 1 reaches the normal color; onEnter runs the
        // reverse blend.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    /**
     * 选中时的字号（sp）
     */
    public void setSelectedSize(int selectedSize) {
        // Values above 0 are applied as sp through TextView.setTextSize at the next selection
        // change; 0 or less turns the switch off.
        mSelectedSize = selectedSize;
    }

    /**
     * 未选中时的字号（sp）
     */
    public void setNormalSize(int normalSize) {
        mNormalSize = normalSize;
    }
}
