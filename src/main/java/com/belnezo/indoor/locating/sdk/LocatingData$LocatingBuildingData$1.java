/*
 * Parcel creator for LocatingBuildingData. Both createFromParcel and newArray return null, so
 * unparcelling this type yields null.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;

class LocatingData$LocatingBuildingData$1 implements Parcelable.Creator<LocatingData.LocatingBuildingData> {
    LocatingData$LocatingBuildingData$1() {
    }

    @Override
    public LocatingData.LocatingBuildingData createFromParcel(Parcel in) {
        return null;
    }

    @Override
    public LocatingData.LocatingBuildingData[] newArray(int size) {
        return null;
    }
}
