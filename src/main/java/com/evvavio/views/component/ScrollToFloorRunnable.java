/*
 * Smoothly scrolls the floor list so item floorIndex starts at the top edge; index 3 with
 * itemHeight 40 targets 120. The selection is not changed here.
 */
package com.evvavio.views.component;

class ScrollToFloorRunnable implements Runnable {
    final IndoorFloorSwitchView view;
    private final int floorIndex;

    ScrollToFloorRunnable(IndoorFloorSwitchView view, int floorIndex) {
        this.view = view;
        this.floorIndex = floorIndex;
    }

    @Override
    public void run() {
        this.view.smoothScrollTo(0, this.floorIndex * this.view.itemHeight);
    }
}
