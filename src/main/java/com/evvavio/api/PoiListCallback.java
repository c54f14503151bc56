/*
 * Listener that receives a list of PoiRecord entries together with a source string.
 */
package com.evvavio.api;

import java.util.List;

public interface PoiListCallback {
    void onPoiList(List<PoiRecord> poiList, String source);
}
