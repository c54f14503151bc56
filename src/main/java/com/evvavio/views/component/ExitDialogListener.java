/*
 * Bridges the dismiss callback of a navigation-mode dialog to its owning NaviExitDialog, which is
 * notified only when exit is confirmed.
 */
package com.evvavio.views.component;

import com.velsanix.foundation.utils.DialogDismisser;
import com.velsanix.foundation.utils.NavModeDialog;

class ExitDialogListener extends DialogDismisser {
    ExitDialogListener(NaviExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void dismissDialog(NavModeDialog dialog, int button) {
        // Base dismissal handling runs for every button, before the confirm check.
        super.dismissDialog(dialog, button);
        // 1: the confirm button was pressed
        if (button == 1) {
            this.owner.onExitConfirmed();
        }

    }

    final NaviExitDialog owner;
}
