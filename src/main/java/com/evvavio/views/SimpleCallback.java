/*
 * One-method callback; TrackingResetCallback implements it by setting tracking mode to none.
 */
package com.evvavio.views;

/**
 * 追踪模式重置
 *
 */
public interface SimpleCallback {
    void onTrackingReset();
}
