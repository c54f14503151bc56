/*
 * Wraps a RecvAddrRes so it can travel inside an Android Parcel. It writes and reads its single
 * root field in matching order.
 */
package com.wellebex.systemset.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;

public class AddressEvent implements Parcelable {

    public RecvAddrRes root;

    public AddressEvent(RecvAddrRes root) {
        this.root = root;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // RecvAddrRes must itself be Parcelable. The Parcel constructor reads it back using that
        // class's loader.
        dest.writeParcelable(this.root, flags);
    }

    protected AddressEvent(Parcel in) {
        this.root = in.readParcelable(RecvAddrRes.class.getClassLoader());
    }

    /**
     * Android calls CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AddressEvent> CREATOR = new Creator<AddressEvent>() {
        @Override
        public AddressEvent createFromParcel(Parcel source) {
            return new AddressEvent(source);
        }

        @Override
        public AddressEvent[] newArray(int size) {
            return new AddressEvent[size];
        }
    };

}
