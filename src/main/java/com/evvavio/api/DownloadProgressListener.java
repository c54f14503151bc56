/*
 * Dismisses a navigation-mode dialog through the base behaviour and, when the chosen index is 0,
 * pops the current map page.
 */
package com.evvavio.api;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;

class DownloadProgressListener extends DialogDismisser {
	final AppContext manager;

	DownloadProgressListener(AppContext manager) {
		this.manager = manager;
	}

	@Override
	public void dismissDialog(NavModeDialog dialog, int which) {
		super.dismissDialog(dialog, which);
		// Dismissal always runs first, and any other index only closes the dialog.
		if (which == 0) {
			MapNavigator.getInstance().popPage();
		}
	}
}
