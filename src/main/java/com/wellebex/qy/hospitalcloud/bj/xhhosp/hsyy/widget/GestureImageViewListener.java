/*
 * Three hooks: a touch point, a position and a scale.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

public interface GestureImageViewListener {
    void onTouch(float x, float y);
    void onPosition(float x, float y);
    void onScale(float scale);
}
