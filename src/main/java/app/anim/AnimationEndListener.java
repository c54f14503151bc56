/*
 * Single-method callback interface that receives an Android Animation.
 */
package app.anim;

import android.view.animation.Animation;

public interface AnimationEndListener {
    void onAnimationEnd(Animation animation);
}
