/*
 * Parcelable creator for LocatingBuildingsResult, which rebuilds instances from a Parcel and
 * allocates arrays. Its instance is stored in LocatingBuildingsResult.CREATOR when that class
 * initializes.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

class LocatingResult$LocatingBuildingsResult$1 implements Parcelable.Creator<LocatingResult.LocatingBuildingsResult> {

	static {
		fixHelper.fixfunc(new int[]{6171, 6172, 6173, 6174, 6175});
	}

	@Override
	public native LocatingResult.LocatingBuildingsResult createFromParcel(Parcel source);

	@Override
	public native LocatingResult.LocatingBuildingsResult[] newArray(int size);

	LocatingResult$LocatingBuildingsResult$1() {
	}
}
