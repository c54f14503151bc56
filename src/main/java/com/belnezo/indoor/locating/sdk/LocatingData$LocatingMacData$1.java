/*
 * Parcel creator for LocatingMacData. createFromParcel and newArray both return null, so reading
 * one from a Parcel gives null.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;

class LocatingData$LocatingMacData$1 implements Parcelable.Creator<LocatingData.LocatingMacData> {
    LocatingData$LocatingMacData$1() {
    }

    @Override
    public LocatingData.LocatingMacData createFromParcel(Parcel in) {
        return null;
    }

    @Override
    public LocatingData.LocatingMacData[] newArray(int size) {
        return null;
    }
}
