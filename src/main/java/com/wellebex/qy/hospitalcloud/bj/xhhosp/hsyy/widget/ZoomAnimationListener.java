/*
 * Receives a scale with an x, y point, plus a completion signal.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

public interface ZoomAnimationListener {
    void onZoom(float scale, float x, float y);
    void onComplete();
}
