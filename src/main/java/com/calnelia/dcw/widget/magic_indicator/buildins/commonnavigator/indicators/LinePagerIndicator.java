/*
 * Draws one rounded bar under the titles that slides and stretches from the current title to the
 * next as the pager scrolls. onPositionDataProvide must supply title positions first. Each
 * onPageScrolled then picks left and right edges for both titles by mode and blends them with
 * separate start and end interpolators. It may also blend the paint color between per-page colors,
 * then stores the result in mLineRect and invalidates so onDraw paints it. Selection and
 * scroll-state callbacks do nothing.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calnelia.dcw.widget.magic_indicator.buildins.ArgbEvaluatorHolder;
import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

/**
 * 直线指示器，随页面滑动在标题之间移动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * 直线宽度 = 标题宽度 - 2 * xOffset
     */
    public static final int MODE_MATCH_EDGE = 0;
    /**
     * 直线宽度 = 标题内容宽度 - 2 * xOffset
     */
    public static final int MODE_WRAP_CONTENT = 1;
    /**
     * 直线宽度 = lineWidth
     */
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the three MODE_ constants, enforced by setMode; the default 0 is MODE_MATCH_EDGE.
     */
    private int mMode;
    /**
     * The left edge follows mStartInterpolator and the right edge follows mEndInterpolator, so
     * different curves make the bar stretch and contract mid-scroll rather than slide rigidly.
     */
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    /**
     * Distance in pixels of the bar's bottom from the view's bottom edge.
     */
    private float mYOffset;
    private float mLineHeight;
    /**
     * Inset from each side of the title, or of its content, in the two edge-based modes;
     * MODE_EXACTLY does not read it.
     */
    private float mXOffset;
    /**
     * Fixed bar width, read only in MODE_EXACTLY.
     */
    private float mLineWidth;
    private float mRoundRadius;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositionDataList;
    /**
     * Per-page colors cycled by page index; null or empty leaves the paint color untouched.
     */
    private List<Integer> mColors;
    /**
     * Filled only by onPageScrolled and drawn as-is by onDraw, so it stays empty until the first
     * scroll callback.
     */
    private final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        // Default height of 3dp and width of 10dp, converted to pixels for this display.
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // mRoundRadius of 0, the default, draws square corners.
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without position data there is nothing to measure, so the bar keeps its last rect.
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (mColors != null && mColors.size() > 0) {
            // Math.abs plus modulo keeps the index in range and cycles the colors: with 3 colors,
            // position 4 uses color 1 and position 5 uses color 2.
            int currentColor = mColors.get(Math.abs(position) % mColors.size());
            int nextColor = mColors.get(Math.abs(position + 1) % mColors.size());
            // positionOffset 0 yields currentColor and 1 yields nextColor.
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor));
        }
        PositionData current = getPosition(position);
        // position + 1 may be past the last title; getPosition then builds a virtual slot.
        PositionData next = getPosition(position + 1);

        float leftX;
        float nextLeftX;
        float rightX;
        float nextRightX;
        if (mMode == MODE_MATCH_EDGE) {
            leftX = current.mLeft + mXOffset;
            nextLeftX = next.mLeft + mXOffset;
            rightX = current.mRight - mXOffset;
            nextRightX = next.mRight - mXOffset;
        } else if (mMode == MODE_WRAP_CONTENT) {
            leftX = current.mContentLeft + mXOffset;
            nextLeftX = next.mContentLeft + mXOffset;
            rightX = current.mContentRight - mXOffset;
            nextRightX = next.mContentRight - mXOffset;
        } else {
            // MODE_EXACTLY centers an mLineWidth bar in each title: a title spanning 100..200 with
            // width 40 gives edges 130 and 170.
            leftX = current.mLeft + (current.width() - mLineWidth) / 2;
            nextLeftX = next.mLeft + (next.width() - mLineWidth) / 2;
            rightX = current.mLeft + (current.width() + mLineWidth) / 2;
            nextRightX = next.mLeft + (next.width() + mLineWidth) / 2;
        }
        // Each edge moves from the current title toward the next: with linear interpolators, leftX
        // 10, nextLeftX 110 and offset 0.25 put the left edge at 35.
        mLineRect.left = leftX + (nextLeftX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        mLineRect.right = rightX + (nextRightX - rightX) * mEndInterpolator.getInterpolation(positionOffset);
        // The bar sits at the bottom of this view, raised by mYOffset.
        mLineRect.top = getHeight() - mLineHeight - mYOffset;
        mLineRect.bottom = getHeight() - mYOffset;
        invalidate();
    }

    /**
     * Returns the real entry for in-range indexes; otherwise builds a virtual title by shifting
     * the first or last entry by whole title widths.
     */
    private PositionData getPosition(int index) {
        if (index >= 0 && index < mPositionDataList.size()) {
            return mPositionDataList.get(index);
        }
        // 越界时按相邻标题的宽度推算一个虚拟位置
        PositionData result = new PositionData();
        PositionData reference = index < 0 ? mPositionDataList.get(0) : mPositionDataList.get(mPositionDataList.size() - 1);
        // offset counts slots past the edge: with 5 titles, index 6 gives 2 and index -1 gives -1,
        // so a last title spanning 400..500 yields 600..700 for index 6.
        int offset = index < 0 ? index : index - mPositionDataList.size() + 1;
        int shift = offset * reference.width();
        result.mLeft = reference.mLeft + shift;
        result.mTop = reference.mTop;
        result.mRight = reference.mRight + shift;
        result.mBottom = reference.mBottom;
        result.mContentLeft = reference.mContentLeft + shift;
        result.mContentRight = reference.mContentRight + shift;
        return result;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // The list is kept by reference and read on every scroll callback.
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        // Any other value throws IllegalArgumentException and leaves the mode unchanged.
        if (mode == MODE_EXACTLY || mode == MODE_MATCH_EDGE || mode == MODE_WRAP_CONTENT) {
            mMode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // null falls back to a linear interpolator, so onPageScrolled always has one to call.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array in a fixed-size list; the first color is applied
        // at once so the bar is colored before any scroll.
        mColors = Arrays.asList(colors);
        if (!mColors.isEmpty()) {
            mPaint.setColor(mColors.get(0));
        }
    }

    /**
     * Returns the live paint, so outside changes apply on the next draw, though onPageScrolled
     * overwrites its color while mColors is non-empty.
     */
    public Paint getPaint() {
        return mPaint;
    }
}
