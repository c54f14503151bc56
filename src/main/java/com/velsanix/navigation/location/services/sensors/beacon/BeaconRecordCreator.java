/*
 * Creates BeaconMacRssRecord instances and arrays for Parcel unmarshalling; createFromParcel
 * delegates to the package-private Parcel constructor, and newArray to createArray.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Parcel;
import android.os.Parcelable;

class BeaconRecordCreator implements Parcelable.Creator<BeaconMacRssRecord> {

	@Override
	public BeaconMacRssRecord[] newArray(int size) {
		return createArray(size);
	}

	public BeaconMacRssRecord create(Parcel src) {
		return new BeaconMacRssRecord(src);
	}

	public BeaconMacRssRecord[] createArray(int size) {
		return new BeaconMacRssRecord[size];
	}

	@Override
	public BeaconMacRssRecord createFromParcel(Parcel src) {
		return create(src);
	}
}
