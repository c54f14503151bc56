/*
 * Copies each value of the loading animator into LoadingView.frame and invalidates the view, so
 * onDraw repaints with the highlight shifted one spoke.
 */
package com.velsanix.map.interfaces.view;

import android.animation.ValueAnimator;

class LoadingViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    LoadingViewUpdateListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.frame = (Integer) animation.getAnimatedValue();
        view.invalidate();
    }
}
