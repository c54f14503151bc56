/*
 * Wraps a MapActionListener so that on stop the given state resumes, the navigator's top page is
 * popped and its current page updated, and the data is then passed to the wrapped listener.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.mapstate.MapState;

import java.util.ArrayList;

class StatePopCallback extends MapActionListener {
    private final MapActionListener callback;
    final MapNavigator stateManager;
    private final MapState state;

    StatePopCallback(MapNavigator navigator, MapState state, MapActionListener callback) {
        this.stateManager = navigator;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public void onStop(MapParams data) {
        this.state.onResume();
        // A single page is never popped; e.g. stack [A,B,C] becomes [A,B] with B current.
        if (this.stateManager.pageStack != null && this.stateManager.pageStack.size() > 1) {
            ArrayList<MapState> stack = this.stateManager.pageStack;
            stack.remove(stack.size() - 1);
            this.stateManager.currentPage = stack.get(stack.size() - 1);
        }
        if (this.callback != null) {
            this.callback.onStop(data);
        }
    }
}
