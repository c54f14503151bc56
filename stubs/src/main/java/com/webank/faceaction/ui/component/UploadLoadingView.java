package com.webank.faceaction.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the WeBank SDK upload progress (not served): a horizontal bar that runs up to a
 * fraction and, on finish, fills and then calls back.
 */
public class UploadLoadingView extends ProgressBar {
    public interface Callback {
        void onResult();
    }

    public interface LoadingCallback {
        void onLoadingEnd();
    }

    public UploadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startProgress(int durationMs, float fraction) {
        ValueAnimator animator = ValueAnimator.ofInt(0, (int) (fraction * 100));
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void finishLoading(int durationMs, Callback callback) {
        setProgress(100);
        postDelayed(callback::onResult, durationMs);
    }

    public void finishLoading(int durationMs, LoadingCallback callback) {
        setProgress(100);
        postDelayed(callback::onLoadingEnd, durationMs);
    }
}
