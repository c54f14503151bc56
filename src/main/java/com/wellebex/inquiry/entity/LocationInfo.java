/*
 * An immutable place holder that is written to a parcel as two doubles followed by a string, and
 * read back in that same order.
 */
package com.wellebex.inquiry.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A place sent in the consult chat, handed to the map screen as an intent extra. */
public class LocationInfo implements Parcelable {
    private final double latitude;
    private final double longitude;
    private final String address;

    public LocationInfo(double latitude, double longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order latitude, longitude, address must match the order in which createFromParcel
        // reads.
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(address);
    }

    public static final Creator<LocationInfo> CREATOR = new Creator<LocationInfo>() {
        @Override
        public LocationInfo createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the first readDouble is latitude and
            // the second is longitude.
            return new LocationInfo(in.readDouble(), in.readDouble(), in.readString());
        }

        @Override
        public LocationInfo[] newArray(int size) {
            return new LocationInfo[size];
        }
    };
}
