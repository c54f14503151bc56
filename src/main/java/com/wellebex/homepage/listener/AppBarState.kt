/*
 * The three app bar states the offset listener reports.
 */
package com.wellebex.homepage.listener

enum class AppBarState {
    EXPANDED,
    COLLAPSED,
    IDLE
}
