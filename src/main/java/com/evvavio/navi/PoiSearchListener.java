/*
 * Callback for POI searches: matches found, or none.
 */
package com.evvavio.navi;

import java.util.List;

public interface PoiSearchListener {
	public void onResults(List<PoiItem2> results);
	public void onNoResult();
}
