/*
 * Loads a view animation from a resource once and plays it on views on request, forwarding only
 * the end event to an optional listener.
 */
package com.wellebex.avchat.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.anim.AnimationEndListener;

public class AnimationPlayer {

    private Animation animation;

    public AnimationPlayer(Context context, int animResource, final AnimationEndListener listener) {
        animation = AnimationUtils.loadAnimation(context, animResource);
        if (animation != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The listener may be null, in which case the end of the animation goes
                    // unreported.
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void startAnimation(View view) {
        // The same Animation object and its listener are reused for every view passed in.
        view.startAnimation(animation);
    }
}
