/*
 * A non-instantiable class that declares no members.
 */
package com.wellebex.analytics;

public final class AnalyticsUtils {

    private AnalyticsUtils() {
    }

}
