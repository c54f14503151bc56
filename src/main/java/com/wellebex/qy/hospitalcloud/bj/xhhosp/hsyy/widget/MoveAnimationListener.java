/*
 * A single hook that receives an x and y offset per move step.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

public interface MoveAnimationListener {
    void onMove(float offsetX, float offsetY);
}
