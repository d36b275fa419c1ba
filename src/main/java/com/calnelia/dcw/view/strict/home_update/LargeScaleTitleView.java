/*
 * Pager indicator title that scales itself as it is entered or left, on top of the parent's colour
 * transition. It switches between 20sp when selected and 22sp when not, and the first title gets
 * its own left padding.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class LargeScaleTitleView extends ColorTransitionPagerTitleView {
    /**
     * The scale reached at the end of onEnter and held at the start of onLeave; 1 is full size.
     */
    private float minScale = 0.75f;
    private int position = 0;

    public LargeScaleTitleView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context mContext) {
        setGravity(Gravity.CENTER);
        int space = UIUtil.dip2px(mContext, 10);
        int leftSpace = UIUtil.dip2px(mContext, 10);
        // Position 0 takes leftSpace on its left edge; here both spacings are 10dp.
        if (position == 0) {
            setPadding(leftSpace, 0, space, 0);
        } else {
            setPadding(space, 0, space, 0);
        }
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The title grows from minScale back to 1 as leavePercent goes from 0 to 1. With 0.75, a
        // leavePercent of 0.4 gives 0.75 + 0.25 * 0.4 = 0.85.
        setScaleX(minScale + (1 - minScale) * leavePercent);
        setScaleY(minScale + (1 - minScale) * leavePercent);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The title shrinks from 1 to minScale as enterPercent goes from 0 to 1. With 0.75, an
        // enterPercent of 0.4 gives 1 - 0.25 * 0.4 = 0.9.
        setScaleX(1 + (minScale - 1) * enterPercent);
        setScaleY(1 + (minScale - 1) * enterPercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(20);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(22);
    }

}
