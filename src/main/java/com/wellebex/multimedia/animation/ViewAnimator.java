/*
 * Loads an animation resource once in the constructor and replays it on any view passed to playOn.
 * Only the end event reaches the AnimationEndListener; start and repeat events are ignored.
 */
package com.wellebex.multimedia.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.chatui.AnimationEndListener;

public class ViewAnimator {
    private Animation animation;

    public ViewAnimator(Context context, int id, final AnimationEndListener l) {
        animation = AnimationUtils.loadAnimation(context, id);
        // The listener is attached only when an animation was loaded.
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A null listener is allowed; in that case the end event is dropped.
                    if (l != null) l.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void playOn(View v) {
        // 播放动画
        v.startAnimation(animation);
    }
}
