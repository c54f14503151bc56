/*
 * Single-method callback that receives the Animation passed to onAnimationEnd.
 */
package app.chatui;

import android.view.animation.Animation;

public interface AnimationEndListener {
    void onAnimationEnd(Animation animation);
}
