/*
 * Sink that receives one LocationFix per call.
 */
package com.soldalix;

public abstract interface LocationConsumer {

    public abstract void onLocationFix(LocationFix fix);
}
