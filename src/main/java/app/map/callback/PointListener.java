/*
 * Receives a PointF together with the floor id and building id it is tied to.
 */
package app.map.callback;

import android.graphics.PointF;

public interface PointListener {
    void onPoint(String floorId, String buildingId, PointF point);
}
