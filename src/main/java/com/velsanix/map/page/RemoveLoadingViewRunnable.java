/*
 * Removes a page's current loading view from its root view. It is run on the UI thread after page
 * init.
 */
package com.velsanix.map.page;

class RemoveLoadingViewRunnable implements Runnable {
    final CordovaPageFragment page;

    RemoveLoadingViewRunnable(CordovaPageFragment page) {
        this.page = page;
    }

    @Override
    public void run() {
        this.page.rootView.removeView(this.page.loadingView);
    }
}
