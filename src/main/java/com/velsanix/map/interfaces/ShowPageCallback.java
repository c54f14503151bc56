/*
 * Deferred push used by openPage. When the pop it is attached to reports back, onStop pushes the
 * stored page name and params, ignoring the data it receives.
 */
package com.velsanix.map.interfaces;

class ShowPageCallback extends MapActionListener {
    final PageManager pageManager;
    private final String pageName;
    private final MapParams params;

    ShowPageCallback(PageManager manager, String pageName, MapParams params) {

        this.pageManager = manager;
        this.pageName = pageName;
        this.params = params;
    }

    @Override
    public void onStop(MapParams data) {
        pageManager.pushPage(pageName, params);
    }
}
