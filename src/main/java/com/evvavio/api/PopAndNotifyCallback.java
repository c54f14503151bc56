/*
 * Completes a page pop. The page is resumed, the top entry is dropped from the navigator's stack
 * and the new top becomes the current page. The incoming result is then forwarded to the wrapped
 * listener on the same call.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.mapstate.MapState;

import java.util.ArrayList;

class PopAndNotifyCallback extends MapActionListener {
    final MapNavigator manager;
    private final MapState page;
    private final MapActionListener callback;

    PopAndNotifyCallback(MapNavigator manager,
                         MapState page, MapActionListener callback) {
        this.manager = manager;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public void onStop(MapParams result) {
        page.onResume();
        ArrayList<MapState> stack = manager.pageStack;
        // At least one page always stays on the stack, and with one entry or none, currentPage is
        // left as it was.
        if (stack != null && stack.size() > 1) {
            stack.remove(stack.size() - 1);
            manager.currentPage = stack.get(stack.size() - 1);
        }
        if (callback != null) {
            callback.onStop(result);
        }
    }
}
