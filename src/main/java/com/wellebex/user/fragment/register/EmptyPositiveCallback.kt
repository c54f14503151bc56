/*
 * Gives MaterialDialog a button callback whose positive-button handler takes no action at all.
 */
package com.wellebex.user.fragment.register

import com.wellebex.ui.materialdialogs.MaterialDialog

internal class EmptyPositiveCallback : MaterialDialog.ButtonCallback() {
    override fun onPositive(dialog: MaterialDialog) {
    }
}
