/*
 * Dismisses the given NavModeDialog, whatever option number is passed.
 */
package com.velsanix.foundation.utils;

public class DialogDismisser {

	 public void dismissDialog(NavModeDialog dialog, int optionNum) {
	        dialog.dismiss();
	    }
}
