/*
 * Runnable that a station popup posts to the UI thread to show a percentage such as "(40%)" in its
 * message view.
 */
package com.evvavio.dialog;

class ProgressUpdater implements Runnable {
    final StationLoadingPopup owner;
    private final int progress;

    ProgressUpdater(StationLoadingPopup owner, int progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public void run() {
        owner.messageView.setText("(" + progress + "%)");
    }
}
