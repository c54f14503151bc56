/*
 * Travel modes with fixed integer codes 0 to 6. PageManager.updateTripMode compares MapConfig's
 * tripModes entries against these codes, for example walk's 2.
 */
package com.velsanix.map.interfaces;

public enum TripMode {
        TripModeTypeDrive(0),
        TripModeTypeBus(1),
        TripModeTypeWalk(2),
        TripModeTypeIndoor(3),
        TripModeTypeTaxi(4),
        TripModeTypeSubway(5),
        TripModeTypeAB(6);

        private int code;

        TripMode(int code) {
          this.code = code;
        }

        public int getCode() {
          return code;
        }
}
