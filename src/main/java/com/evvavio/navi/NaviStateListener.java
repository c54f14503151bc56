/*
 * Callback that receives navigation start and stop events from NaviController.
 */
package com.evvavio.navi;

public interface NaviStateListener {
    void onNaviStart();

    void onNaviStop();
}
