/*
 * Map state that adds nothing and keeps all of MapState's default behaviour.
 */
package com.evvavio.mapstate;

public class PlainMapState extends MapState {
    public PlainMapState() {
    }
}
