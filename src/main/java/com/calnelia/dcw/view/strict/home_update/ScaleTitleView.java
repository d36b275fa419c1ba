/*
 * Pager indicator title that scales itself between full size and minScale as pages scroll, on top
 * of the parent's colour transition. It uses 16sp when selected and 18sp when not, with narrower
 * padding than the larger variant and a wider left inset on the first title.
 */
package com.calnelia.dcw.view.strict.home_update;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTitleView extends ColorTransitionPagerTitleView {

    /**
     * Scale reached once a title is fully entered, and the starting scale of a title being left.
     */
    private float minScale = 0.75f;
    private int position = 0;

    public ScaleTitleView(Context context, int position) {
        super(context);
        this.position = position;
        init(context);
    }

    private void init(Context mContext) {
        setGravity(Gravity.CENTER);
        int space = UIUtil.dip2px(mContext, 4);
        int leftSpace = UIUtil.dip2px(mContext, 8);
        // Only the title at position 0 gets an 8dp left inset; every other title uses 4dp on both
        // sides.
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
        // The scale rises linearly from minScale to 1 over the leave. With 0.75, a leavePercent of
        // 0.6 gives 0.75 + 0.25 * 0.6 = 0.9.
        setScaleX(minScale + (1 - minScale) * leavePercent);
        setScaleY(minScale + (1 - minScale) * leavePercent);
    }


    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale falls linearly from 1 to minScale over the enter. With 0.75, an enterPercent
        // of 0.6 gives 1 - 0.25 * 0.6 = 0.85.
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
        setTextSize(16);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(18);
    }
}
