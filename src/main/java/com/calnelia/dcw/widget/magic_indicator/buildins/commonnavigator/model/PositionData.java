/*
 * Holds one title's pixel bounds and content span, with derived width and center.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins.commonnavigator.model;

/**
 * 一个标题在导航条中的位置（含文字内容的左右边界）
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        // Integer division drops the odd half: left 10 and right 15 give a center of 12.
        return mLeft + width() / 2;
    }
}
