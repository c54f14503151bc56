/*
 * Forwards a click to the owner's listener together with the given dialog; while the owner has no
 * listener, a click does nothing.
 */
package com.velsanix.foundation.utils;

import android.view.View;

/** The dialog's simulate button: reports option 0. */
class SimulateClickListener implements View.OnClickListener {
	/**
	 * owner supplies the listener, and dialog is the object reported to it.
	 */
	private final NavModeDialog owner;
	private final NavModeDialog dialog;

	SimulateClickListener(NavModeDialog owner, NavModeDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if (owner.listener != null) {
			owner.listener.dismissDialog(dialog, 0);
		}
	}
}
