/*
 * Eases animation progress out along 1 - (1 - input)^(2 × power).
 */
package com.calnelia.dcw.widget.a;

import android.view.animation.Interpolator;

public class ScaleInterpolator implements Interpolator {

    private float power;

    public ScaleInterpolator(float power) {
        this.power = power;
    }

    @Override
    public float getInterpolation(float input) {
        if (power == 1) {
            return (float) (1.0 - (1.0 - input) * (1.0 - input));
        } else {
            // With power 1.5 the exponent is 3, so input 0.5 gives 1 - 0.125 = 0.875.
            return (float) (1.0 - Math.pow(1.0 - input, power * 2.0F));
        }
    }
}
