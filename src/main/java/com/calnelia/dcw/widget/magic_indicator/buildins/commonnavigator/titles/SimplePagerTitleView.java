/*
 * Single-line, centered text title that switches at once between two colors on selection and
 * ignores scroll progress; subclasses reuse its colors for blending.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.calnelia.dcw.widget.magic_indicator.buildins.UIUtil;
import com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 文字标题：选中时用选中色，未选中时用普通色
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both are 0 until the setters run; protected so subclasses can blend between them.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        // 10dp horizontal padding and no vertical padding by default; setSpacing later replaces
        // the horizontal part.
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        // Long titles stay on one line and are cut with an ellipsis at the end.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    /**
     * 标题左右两侧的间距（像素）
     */
    public void setSpacing(int spacing) {
        // Keeps the current top and bottom padding and sets both sides to the given pixel value.
        setPadding(spacing, getPaddingTop(), spacing, getPaddingBottom());
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        // The setters do not repaint; new colors show only at the next selection change.
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }
}
