/*
 * Animation curve that rises from 0 to 0.5 and falls back to 0. The first half is a parabola and
 * the second half is a circular arc.
 */
package com.evvavio.views;

import android.view.animation.Interpolator;

class ParabolicInterpolator implements Interpolator {

    final SelectPointFragment owner;

    ParabolicInterpolator(final SelectPointFragment owner) {
        this.owner = owner;
    }

    double parabola(final float input) {
        // For example, 0 gives 0, 0.25 gives 0.375 and 0.5 gives 0.5.
        if (input <= 0.5) {
            final double step = 0.5 - input;
            return 0.5 - 2.0 * step * step;
        } else {
            // For example, 0.75 gives 0.5 - sqrt(0.25 * 0.75), about 0.067, and 1 gives 0.
            return 0.5 - Math.sqrt((input - 0.5f) * (1.5f - input));
        }
    }

    @Override
    public float getInterpolation(final float input) {
        return (float) parabola(input);
    }
}
