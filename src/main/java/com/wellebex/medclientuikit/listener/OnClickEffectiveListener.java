package com.wellebex.medclientuikit.listener;

import android.view.View;

/** A click listener that drops the second click of a fast double click. */
public abstract class OnClickEffectiveListener implements View.OnClickListener {

	public abstract void onClickEffective(View v);

	private long lastClick;

	/** Drops a tap within half a second of this view's last one (its own stamp: handlers check ToolUtils' too). */
	@Override
	public void onClick(View v) {
		long now = System.currentTimeMillis();
		if (now - lastClick >= 500) onClickEffective(v);
		lastClick = now;
	}
}
