/*
 * Forwards a prepared parameter set to the analytics manager as one event named "Buried".
 */
package com.wellebex.bridge.analytics;

import com.wellebex.analytics.HsAnalyticsManager;

import model.Params;

public class BuriedReporter {

    public static void reportBuried(Params params){
        HsAnalyticsManager.getInstance().trackEvent("Buried",params);
    }
}
