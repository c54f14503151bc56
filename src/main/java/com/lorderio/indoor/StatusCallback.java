/*
 * Callback stored by BaseLocationProvider.init; its single method receives an integer status code.
 */
package com.lorderio.indoor;

public interface StatusCallback {
    void onStatusChanged(int paramInt);
}
