/*
 * Polls the floor list's scroll position. While it is still moving, the new position is saved and
 * view.scrollChecker is posted again after checkDelay. Once two reads match, the list snaps to the
 * nearest item boundary and the selection is updated.
 */
package com.evvavio.views.component;

class ScrollSnapRunnable implements Runnable {
    final IndoorFloorSwitchView view;

    ScrollSnapRunnable(IndoorFloorSwitchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        int scrollY = this.view.getScrollY();
        if (this.view.lastScrollY - scrollY == 0) {
            // scrolling has stopped: snap to the nearest item
            int remainder = this.view.lastScrollY % this.view.itemHeight;
            int index = this.view.lastScrollY / this.view.itemHeight;
            if (remainder == 0) {
                this.view.selectedIndex = index + this.view.indexOffset;
                this.view.notifyIndexChanged();
            } else if (remainder > this.view.itemHeight / 2) {
                this.view.post(new ScrollForwardRunnable(this, remainder, index));
            } else {
                this.view.post(new ScrollBackwardRunnable(this, remainder, index));
            }
        } else {
            this.view.lastScrollY = this.view.getScrollY();
            this.view.postDelayed(this.view.scrollChecker, this.view.checkDelay);
        }
    }
}
