/*
 * Names the two dialog buttons that getActionButton can return.
 */
package com.wellebex.ui.materialdialogs;

public enum DialogAction {
    POSITIVE, NEGATIVE
}
