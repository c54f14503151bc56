/*
 * Snaps forward to the next item boundary. The target is lastScrollY - remainder + itemHeight, and
 * the selection becomes quotient + indexOffset + 1. With itemHeight 40 and lastScrollY 110,
 * remainder 30 and quotient 2 give a scroll to 120 and index 3 plus indexOffset.
 */
package com.evvavio.views.component;

class ScrollForwardRunnable implements Runnable {
    final ScrollSnapRunnable owner;
    private final int remainder;
    private final int quotient;

    ScrollForwardRunnable(ScrollSnapRunnable owner, int remainder, int quotient) {
        this.owner = owner;
        this.remainder = remainder;
        this.quotient = quotient;
    }

    @Override
    public void run() {
        this.owner.view.smoothScrollTo(0, this.owner.view.lastScrollY - this.remainder + this.owner.view.itemHeight);
        this.owner.view.selectedIndex = this.quotient + this.owner.view.indexOffset + 1;
        this.owner.view.notifyIndexChanged();
    }

}
