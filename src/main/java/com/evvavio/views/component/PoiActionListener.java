/*
 * Callback for a POI being selected or removed.
 */
package com.evvavio.views.component;

import com.evvavio.navi.PoiItem2;

public interface PoiActionListener {
    void onPoiSelected(PoiItem2 poi);

    void onPoiRemoved(PoiItem2 poi);
}
