/*
 * Receives the two button taps of a PermissionDialog.
 */
package com.wellebex.base.permission

interface PermissionDialogListener {
    fun onNegativeClick(dialog: PermissionDialog)
    fun onPositiveClick(dialog: PermissionDialog)
}
