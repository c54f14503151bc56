/*
 * Forwards item clicks to onDebouncedItemClick, dropping any that follow the last click by more
 * than 0 and under 500 ms.
 */
package com.wellebex.core.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * @ 描述 ：防抖动按键处理,请用onDebouncedItemClick方法取代onItemClick
 */
public abstract class DebouncedItemClickListener implements AdapterView.OnItemClickListener {

	private static long lastClickTime;

	private boolean isRapidClick() {
		long currentTime = System.currentTimeMillis();
		long elapsedTime = currentTime - lastClickTime;
		// Dropped clicks also move the mark: clicks at 1000, 1300 and 1700 ms pass only the first,
		// since the gaps are 300 and 400.
		lastClickTime = currentTime;
		if (elapsedTime > 0 && elapsedTime < 500) {
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (isRapidClick()) {
			return;
		}
		onDebouncedItemClick(parent, view, position, id);
	}

	public abstract void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id);
}
