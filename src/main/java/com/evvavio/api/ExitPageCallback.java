/*
 * Completion listener that MapNavigator.closeTopPageWithResult passes to MapState.updateLocation.
 * When the page reports onStop, it pops the navigator's stack and updates currentPage. It then
 * calls openPage with the stored page's stateName and finally forwards the stop params to the
 * caller's listener.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.mapstate.MapState;

import java.util.ArrayList;

class ExitPageCallback extends MapActionListener {

    final MapNavigator manager;
    private final MapState page;
    private final MapActionListener callback;

    ExitPageCallback(MapNavigator manager, MapState page, MapActionListener callback) {
        this.manager = manager;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onStop(MapParams params) {
        // Runs on the page being closed, before the stack is changed.
        page.onResume();
        ArrayList<MapState> pageStack = manager.pageStack;
        if (pageStack != null) {
            MapState page = null;
            // With two or more pages, removing the top exposes the previous page, which becomes
            // current. With exactly one page, the stack ends up empty and currentPage is set to
            // null.
            if (pageStack.size() > 1) {
                pageStack = manager.pageStack;
                pageStack.remove(pageStack.size() - 1);
                page = manager.pageStack.get(manager.pageStack.size() - 1);
            } else {
                pageStack = manager.pageStack;
                pageStack.remove(pageStack.size() - 1);
            }
            manager.currentPage = page;
        }
        manager.openPage(page.stateName);
        // The caller's listener is optional and runs last, after the stack and currentPage have
        // been updated.
        MapActionListener callback = this.callback;
        if (callback != null) {
            callback.onStop(params);
        }
    }
}
