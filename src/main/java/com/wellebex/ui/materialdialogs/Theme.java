/*
 * Two colour themes, light and dark, for the material dialogs.
 */
package com.wellebex.ui.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
