/*
 * Holds touch and auto-scroll flags in one shared, lazily created instance. InfiniteLoopViewPager
 * clears autoScroll and sets touching when a finger goes down, and reverses both on release.
 */
package com.wellebex.ui.loopviewpager;

/**
 * 记录了当前的触屏的状态。
 *
 *
 */
public class TouchState {

	public static TouchState instance;
	public boolean touching = false;
	public boolean autoScroll = true;

	public static TouchState getInstance() {
		if (instance == null) {
			instance = new TouchState();
		}
		return instance;
	}

	public boolean getTouching() {
		return touching;
	}

	public boolean getAutoScroll() {
		return autoScroll;
	}

	public void setTouching(boolean touching) {
		this.touching = touching;
	}

	public void setAutoScroll(boolean autoScroll) {
		this.autoScroll = autoScroll;
	}
}
