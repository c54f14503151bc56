/*
 * Serializable subclass of LatLonPoint that adds only a constructor taking latitude, then
 * longitude.
 */
package com.evvavio.utlis;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class DXLatLonPoint extends LatLonPoint implements Serializable {
    private static final long serialVersionUID = 5237979599888114036L;

    public DXLatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
