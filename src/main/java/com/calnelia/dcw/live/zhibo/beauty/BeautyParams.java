/*
 * Plain mutable holder for a beauty style and three level settings.
 */
package com.calnelia.dcw.live.zhibo.beauty;

public class BeautyParams {
    public int mBeautyStyle;
    public int mBeautyLevel;
    public int mWhiteLevel;
    public int mRuddyLevel;
}
