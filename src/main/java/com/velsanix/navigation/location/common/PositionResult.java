/*
 * Holds one localisation fix: position, heading, accuracy, zone, floor and building ids, rotation
 * and translation terms, a geofence event, sensor values and a debug string.
 * LocationEvaluator.getLocalizationResult fills it field by field. toString renders a timestamped
 * trace line.
 */
package com.velsanix.navigation.location.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsanix.foundation.utils.HttpUtils2;

import java.util.ArrayList;

public class PositionResult implements Parcelable {
    public int flag = 0;
    public int status;
    public long timestamp;
    public int sequence;
    public int buildingId;
    public int floorId;
    public int zoneId;

    public double positionX;
    public double positionY;
    public double positionZ;
    public float heading;
    public float accuracy;
    public int quality;

    public double rotationX = 0.0;
    public double rotationY = 0.0;
    public double translationX = 0.0;
    public double translationY = 0.0;
    public int stateCode = 0;

    public int geofenceEvent = 0;
    public String geofenceName;

    public String label;
    public double confidence = 0.0;
    public boolean valid = false;
    public int reserved;

    /**
     * Starts as an empty list, so values can be appended without a null check.
     */
    public ArrayList<Double> sensorValues = new ArrayList<Double> ();

    public String debugInfo;

    // from the indoor fix: inside a building, offsets, speed and altitude
    public boolean indoor;
    public double northOffset;
    public double eastOffset;
    public double speed;
    public double altitude;

    public PositionResult() {
    }

    /**
     * Sets only position, heading and zone. Every other field keeps its default of 0, false, null
     * or the empty list.
     */
    public PositionResult(double x, double y, double z, float heading, int zoneId) {
        positionX = x;
        positionY = y;
        positionZ = z;
        this.heading = heading;
        this.zoneId = zoneId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }


    @Override
    public String toString() {
        // Begins with the current time from HttpUtils2.formatDate, then lists position, rotation
        // and translation. %f prints six decimals, so 1.5 becomes 1.500000.
        String traceString = HttpUtils2.formatDate("MM-dd HH:mm:ss") + " [";

        traceString += "X=" + String.format("%f", this.positionX);
        traceString += ",Y=" + String.format("%f", this.positionY);
        traceString += ",Z=" + String.format("%f", this.positionZ);

        traceString += ",RX=" + String.format("%f", this.rotationX);
        traceString += ",RY=" + String.format("%f", this.rotationY);
        traceString += ",TX=" + String.format("%f", this.translationX);
        traceString += ",TY=" + String.format("%f", this.translationY);
        // Heading is appended with float's own string form rather than %f, so 90 shows as 90.0,
        // and a newline ends the line.
        traceString += ",a=" + heading + "]\n";

        return traceString;
    }
}
