/*
 * Callback stored by BaseLocationProvider.init; its single method receives a LocationFix.
 */
package com.lorderio.indoor;

import com.soldalix.LocationFix;

public interface PatientDetailPresenter {
    void onProviderReady(LocationFix locationFix);
}
