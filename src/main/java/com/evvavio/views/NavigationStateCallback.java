/*
 * Navigation state listener for a SearchFragment. On start, it first updates the owner's dialog
 * progress. On both start and stop, it tells MapNavigator that navigation finished, then finishes
 * the owner's navigation when bit value 2 of routeState is set.
 */
package com.evvavio.views;

import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviStateListener;

class NavigationStateCallback implements NaviStateListener {
    final SearchFragment owner;
    NavigationStateCallback(SearchFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onNaviStart() {
        owner.updateDialogProgress();

        MapNavigator.getInstance().notifyNavigationFinished();
        // Tests bit value 2: a routeState of 3 or 2 finishes navigation, while 1 or 0 does not.
        if ((owner.routeState&2) != 0) {
            owner.finishNavigation();
        }
    }

    @Override
    public void onNaviStop() {
        MapNavigator.getInstance().notifyNavigationFinished();
        if ((owner.routeState&2) != 0) {
            owner.finishNavigation();
        }

    }
}
