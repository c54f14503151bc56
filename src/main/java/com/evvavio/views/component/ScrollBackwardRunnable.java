/*
 * Snaps the floor list back to the item boundary at or above lastScrollY. It scrolls up by offset,
 * the distance past that boundary, stores index plus indexOffset as the selection, and notifies.
 * With itemHeight 40 and lastScrollY 100, offset 20 scrolls to 80.
 */
package com.evvavio.views.component;

class ScrollBackwardRunnable implements Runnable {
    final ScrollSnapRunnable owner;
    private final int offset;
    private final int index;

    ScrollBackwardRunnable(ScrollSnapRunnable owner, int offset, int index) {
        this.owner = owner;
        this.offset = offset;
        this.index = index;
    }

    @Override
    public void run() {
        this.owner.view.smoothScrollTo(0, this.owner.view.lastScrollY - this.offset);
        this.owner.view.selectedIndex = this.index + this.owner.view.indexOffset;
        this.owner.view.notifyIndexChanged();
    }

}
