/*
 * Navigation-state listener that, on both start and stop, sets needsRefresh on the owner's host
 * before calling its refresh.
 */
package com.evvavio.views;

import com.evvavio.navi.NaviStateListener;

/**
 * 导航状态侦听
 *
 */
class MapRefreshListener implements NaviStateListener {

    private final SecondaryOverlayListener owner;

    MapRefreshListener(SecondaryOverlayListener owner) {
        this.owner = owner;
    }

    @Override
    public void onNaviStart() {
        owner.host.needsRefresh = true;
        owner.host.refresh();
    }

    @Override
    public void onNaviStop() {
        owner.host.needsRefresh = true;
        owner.host.refresh();
    }
}
