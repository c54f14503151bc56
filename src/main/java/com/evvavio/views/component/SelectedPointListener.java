/*
 * Reports a point item being chosen, and a point item being cleared.
 */
package com.evvavio.views.component;

import com.evvavio.navi.PoiItem2;

/**
 * Description :选择起始或者终点回调
 */
public interface SelectedPointListener {

    void onPointSelected(PoiItem2 poiItem);

    void onPointCleared(PoiItem2 poiItem2);
}
