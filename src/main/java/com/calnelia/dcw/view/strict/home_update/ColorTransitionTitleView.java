/*
 * Title view for a pager indicator that blends its text colour between the parent's normal and
 * selected colours while pages scroll, and keeps a fixed 14sp text size whether selected or not.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;

import com.calnelia.dcw.widget.magic_indicator.buildins.ArgbEvaluatorHolder;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 渐变色的指示器title
 */
public class ColorTransitionTitleView extends ColorTransitionPagerTitleView {
    public ColorTransitionTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(14);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(14);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // At leavePercent 0 the colour is still the selected one, at 1 it is the normal one, and
        // at 0.5 it is an even blend.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Runs the blend the other way: at enterPercent 0 the colour is the normal one, and at 1
        // it is the selected one.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }
}
