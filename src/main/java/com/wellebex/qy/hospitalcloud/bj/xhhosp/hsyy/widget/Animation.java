package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget;

/**
 * A stepwise animation: the caller keeps calling update with the view and a time value until it
 * returns false.
 */
public interface Animation {
    /**
     * Updates next step of animation.
     *
     * @param view
     *            View which should be animated
     * @param time
     *            Current time in milliseconds
     * @return Return true, if animation continues or false, if animation is
     *         finished
     */
    boolean update(GestureImageView view, long time);
}
