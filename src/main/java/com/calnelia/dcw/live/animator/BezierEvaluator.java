/*
 * Computes points on a cubic Bézier curve for an Android value animator. The two control points
 * are fixed when the evaluator is built, start and end come from the animator on each frame, and
 * each call returns a new GiftPoin.
 */
package com.calnelia.dcw.live.animator;

import android.animation.TypeEvaluator;

import com.calnelia.dcw.bean.live.GiftPoin;

public class BezierEvaluator implements TypeEvaluator<GiftPoin> {

    private GiftPoin pointF1, pointF2;

    public BezierEvaluator(GiftPoin ponit1, GiftPoin ponit2) {
        pointF1 = ponit1;
        pointF2 = ponit2;
    }

    @Override
    public GiftPoin evaluate(float t, GiftPoin startValue, GiftPoin endValue) {
        float oneMinusT = 1.0f - t;
        GiftPoin point = new GiftPoin();

        // The four weights always sum to 1, so t = 0 gives exactly startValue and t = 1 gives
        // exactly endValue.
        point.x = oneMinusT * oneMinusT * oneMinusT * (startValue.x)
                + 3 * oneMinusT * oneMinusT * t * (pointF1.x)
                + 3 * oneMinusT * t * t * (pointF2.x)
                + t * t * t * (endValue.x);

        point.y = oneMinusT * oneMinusT * oneMinusT * (startValue.y)
                + 3 * oneMinusT * oneMinusT * t * (pointF1.y)
                + 3 * oneMinusT * t * t * (pointF2.y)
                + t * t * t * (endValue.y);


        return point;
    }
}
