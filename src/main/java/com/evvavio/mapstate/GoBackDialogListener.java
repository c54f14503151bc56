package com.evvavio.mapstate;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;
import com.evvavio.api.MapNavigator;

class GoBackDialogListener extends DialogDismisser {
  /**
   * Construct an instance of {@code GoBackDialogListener}.
   *
   * @param state a reference to the enclosing {@code MainMapState} object
   * @param goBack whether to force the current window to be closed
   */
  GoBackDialogListener(MainMapState state, boolean goBack) {
    super();

    forceGoBack = goBack;
    owner = state;
  }

  final MainMapState owner;
  private final boolean forceGoBack;

  @Override
  public void dismissDialog(NavModeDialog dlg, int which) {
    // The base dismissal runs first for every button.
    super.dismissDialog(dlg, which);

    // Only button 0 closes the top page; any other button just dismisses the dialog.
    if (which == 0) {
      MapNavigator.getInstance().closeTopPage(forceGoBack, null);
    }
  }
}
