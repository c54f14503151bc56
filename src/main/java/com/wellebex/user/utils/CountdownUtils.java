/*
 * Returns the milliseconds left before timeout measured from startTime, plus one, or zero once the
 * timeout has elapsed.
 */
package com.wellebex.user.utils;

public class CountdownUtils {
    public static long getRemainingMillis(long startTime, int timeout) {
        final long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime >= timeout) {
            return 0;
        } else {
            return timeout - elapsedTime + 1;
        }
    }
}
