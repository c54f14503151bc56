/*
 * Receives the index chosen for a POI result or start position.
 */
package com.evvavio.views.component;

public interface PoiSelectionListener {
    void onPoiItemSelected(int index);

    void onStartPositionSelected(int index);
}
