/*
 * Callback for navigation instruction text changes and the finished signal.
 */
package com.evvavio.overlay;

public interface NavigationListener {
    void onNavigationFinished();

    void onInstructionChanged(String tip);
}
