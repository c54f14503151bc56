/*
 * Receives each fling step's move and the end of the fling.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

public interface FlingAnimationListener {
    void onMove(float moveX, float moveY);
    void onComplete();
}
