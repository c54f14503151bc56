/*
 * Runnable posted by NavigationTimerFragment's timeout; when it fires, it calls the owner's
 * onNavigationFinished.
 */
package com.evvavio.views;

class DelayedFinishRunnable implements Runnable {
    final NavigationTimerFragment owner;
    DelayedFinishRunnable(NavigationTimerFragment owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        owner.onNavigationFinished();
    }
}
