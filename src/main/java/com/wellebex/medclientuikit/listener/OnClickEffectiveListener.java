package com.wellebex.medclientuikit.listener;

import android.view.View;

/**
 * A click listener that drops the second click of a fast double click. It keeps its own stamp, apart from
 * ToolUtils.isFastDoubleClick, which many of its bodies check again.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
	private static long lastClickTime;

	public abstract void onClickEffective(View v);

	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		if (!fast) onClickEffective(v);
	}
}
