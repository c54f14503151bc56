/*
 * Forwards touch events to onDebouncedTouch, dropping an ACTION_DOWN that arrives within 500 ms of
 * the previous one on any instance.
 */
package com.wellebex.core.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * @ 描述 ：防抖动按键处理,请用onDebouncedTouch方法取代onTouch方法
 */
public abstract class DebouncedTouchListener implements View.OnTouchListener {
	/**
	 * Static and shared by all instances. Only ACTION_DOWN events update it.
	 */
	private static long lastClickTime;

	private boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long elapsedTime = currentTime - lastClickTime;
		lastClickTime = currentTime;
		if (elapsedTime > 0 && elapsedTime < 500) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// A dropped down event returns false, so it is not consumed; move and up events are always
		// forwarded.
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isRapidClick()) {
			return false;
		}
		onDebouncedTouch(v, event);
		return true;
	}

	public abstract boolean onDebouncedTouch(View v, MotionEvent event);
}
