/*
 * Parcelable creator that Android uses to rebuild LocatingResult objects from a Parcel and to
 * allocate typed arrays. LocatingResult.CREATOR holds an instance.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

class LocatingResult$1 implements Parcelable.Creator<LocatingResult> {

	static {
		fixHelper.fixfunc(new int[]{21963, 21964, 21965, 21966, 21967});
	}

	LocatingResult$1() {

	}

	@Override
	public native LocatingResult createFromParcel(Parcel source);

	@Override
	public native LocatingResult[] newArray(int size);
}
