/*
 * Holds one beacon reading (key string, summed or averaged rssi, sample count, last timestamp) and
 * can be sent through a Parcel. BeaconManager sums rssi and count per key and divides them on
 * flush.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.os.Parcel;
import android.os.Parcelable;

import com.velsanix.foundation.utils.HttpUtils2;

public class BeaconMacRssRecord implements Parcelable {
	
	public static final Parcelable.Creator<BeaconMacRssRecord> CREATOR = new BeaconRecordCreator();

	public String mac = null;
	public int rssi = 0;
	public int count = 0;
	public long timestamp = 0;
	
	/**
	 * Reads the fields in the exact order writeToParcel writes them; changing one order without
	 * the other corrupts every field after the change.
	 */
	BeaconMacRssRecord(Parcel src)
	{
		this.mac = src.readString();
		this.rssi = src.readInt();
		this.count = src.readInt();
		this.timestamp = src.readLong();
	}

	/**
	 * A fresh record counts as one sample stamped with the current time, so flushRecords can
	 * divide by count without a zero.
	 */
	BeaconMacRssRecord(String mac, int rssi) {
		this.mac = mac;
		this.rssi = rssi;

		this.count = 1;
		this.timestamp = System.currentTimeMillis();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	// major and minor are read as hex from fixed offsets of the scan record
	@Override
	public String toString() {
		// Needs mac to hold at least 58 characters, otherwise substring throws. Example: rssi -65
		// with hex "000A" and "0003" at those offsets gives "<date>;-65<10:3>" plus a newline.
		String dateStr = HttpUtils2.formatDate("MM-dd HH:mm:ss");
		
		String major16 = mac.substring(50, 54);
		
		String minor16 = mac.substring(54, 58);
		
		int major = Integer.parseInt(major16, 16);
		int minor = Integer.parseInt(minor16, 16);
		
		StringBuffer sb = new StringBuffer();
		
		sb.append(dateStr).append(";").append(this.rssi).append("<")
			.append(major).append(":").append(minor).append(">").append("\n");
		
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.mac);
		dest.writeInt(this.rssi);
		dest.writeInt(this.count);
		dest.writeLong(this.timestamp);
	}
}
