/*
 * Blends two ARGB colours channel by channel, moving from start toward end by the given fraction.
 */
package com.calnelia.dcw.widget.magic_indicator.buildins;

/**
 * 两个颜色之间按比例取中间色
 */
public class ArgbEvaluatorHolder {

    public static int eval(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xff;
        int startR = (startValue >> 16) & 0xff;
        int startG = (startValue >> 8) & 0xff;
        int startB = startValue & 0xff;
        int endA = (endValue >> 24) & 0xff;
        int endR = (endValue >> 16) & 0xff;
        int endG = (endValue >> 8) & 0xff;
        int endB = endValue & 0xff;
        // Each channel is start + (int)(fraction × difference), truncated toward zero. For
        // example, fraction 0.5 from 0xFF000000 to 0xFFFFFFFF gives 127 per colour channel, which
        // is 0xFF7F7F7F.
        int currentA = (startA + (int) (fraction * (endA - startA))) << 24;
        int currentR = (startR + (int) (fraction * (endR - startR))) << 16;
        int currentG = (startG + (int) (fraction * (endG - startG))) << 8;
        int currentB = startB + (int) (fraction * (endB - startB));
        return currentA | currentR | currentG | currentB;
    }
}
