// Stand-in for the indoor positioning SDK's com.location.provider (not served; kept in the app's tree because
// it hands over the app's LocationFix): a fix from the provider.
package com.location.provider;

import com.soldalix.LocationFix;

public interface ProviderCallback {
    void onProviderReady(LocationFix loc);
}
