/*
 * Runnable queued by NaviController.beginNavi that starts the navigation engine with strategy 1 on
 * the handler's thread.
 */
package com.evvavio.navi;

class StartNaviTask implements Runnable {
    final NaviController controller;

    StartNaviTask(NaviController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.naviManager.naviEngine.startNavi(1);
        controller.handler.removeCallbacks(this);
    }
}
