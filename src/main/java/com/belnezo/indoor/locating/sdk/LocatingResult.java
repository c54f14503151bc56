/*
 * Holds one locating fix: x and y as doubles, z as an int, t as a long, r, w and a as floats, and
 * d as an int. It is Parcelable for Message transport and Comparable for ordering. encocde and
 * decode define the byte layout LocatingJni uses to pass result lists to and from native code. The
 * nested LocatingBuildingsResult carries a building id with level, count and percent.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.belnezo.indoor.library.MapLog;
import com.belnezo.indoor.library.MapUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class LocatingResult implements Parcelable, Comparable<LocatingResult> {

	static public class LocatingBuildingsResult implements Parcelable {
		String bid;
		int level;
		int count;
		int percent;

		public static Parcelable.Creator<LocatingBuildingsResult> CREATOR;

		/**
		 * Runs from the nested class's static block after fixfunc, so CREATOR is non-null once the
		 * class has initialized.
		 */
		static void __clinit__() {
			CREATOR = new LocatingResult$LocatingBuildingsResult$1();
		}

		LocatingBuildingsResult() {

		}

		LocatingBuildingsResult(Parcel in) {

		}

		@Override
		public native String toString();

		@Override
		public native int describeContents();

		@Override
		public native void writeToParcel(Parcel dest, int flags);

		static {
			fixHelper.fixfunc(new int[]{12853, 12854, 12855, 12856, 12857});
			__clinit__();
		}
	}

	public static Parcelable.Creator<LocatingResult> CREATOR;
	/**
	 * The field types fix the 44-byte record size in encocde: 8 + 8 + 4 + 8 + 4 + 4 + 4 + 4.
	 */
	public double x;
	public double y;
	public int z;
	public long t;
	public float r;
	public float w;
	public float a;
	public int d;

	/**
	 * Called by the static block after fixfunc, which sets CREATOR during class initialization.
	 */
	static void __clinit__() {
		CREATOR = new LocatingResult$1();
	}

	LocatingResult() {

	}

	LocatingResult(Parcel in) {

	}

	@Override
	public native LocatingResult clone();

	@Override
	public native String toString();

	public native String toJson();

	@Override
	public native int describeContents();

	@Override
	public native void writeToParcel(Parcel dest, int flags);

	// Layout: count, then 44 bytes per result (x, y, z, t, r, w, a, d)
	static byte[] encocde(ArrayList<LocatingResult> resultlist) {
		// ByteBuffer is big-endian by default, so decode must read with the same order. Three
		// results need 3 * 44 + 4 = 136 bytes, and an empty list gives 4 bytes holding 0. A null
		// list throws at size().
		ByteBuffer buffer = ByteBuffer.allocate(resultlist.size() * 44 + 4);
		buffer.putInt(resultlist.size());
		for (LocatingResult result : resultlist) {
			buffer.putDouble(result.x);
			buffer.putDouble(result.y);
			buffer.putInt(result.z);
			buffer.putLong(result.t);
			buffer.putFloat(result.r);
			buffer.putFloat(result.w);
			buffer.putFloat(result.a);
			buffer.putInt(result.d);
		}
		// After the loop, position equals the allocated size, because every byte slot has been
		// written.
		return MapUtils.copyOf(buffer.array(), buffer.position());
	}

	/**
	 * Reads fields in exactly the order encocde writes them. A null buffer or a non-positive count
	 * yields an empty list.
	 */
	static ArrayList<LocatingResult> decode(byte buf[]) {
		ArrayList<LocatingResult> resultlist = new ArrayList<LocatingResult>();
		if (buf != null) {
			try {
				ByteBuffer buffer = ByteBuffer.wrap(buf);
				int count = buffer.getInt();
				// If the buffer is shorter than count records, a read throws
				// BufferUnderflowException, which is caught below. Results already added are kept,
				// and a partly read record is dropped because add happens only after all eight
				// fields. For example, a 92-byte buffer claiming count 3 returns 2 results.
				for (int i = 0; i < count; i++) {
					LocatingResult result = new LocatingResult();
					result.x = buffer.getDouble();
					result.y = buffer.getDouble();
					result.z = buffer.getInt();
					result.t = buffer.getLong();
					result.r = buffer.getFloat();
					result.w = buffer.getFloat();
					result.a = buffer.getFloat();
					result.d = buffer.getInt();
					resultlist.add(result);
					MapLog.logd("" + result);
				}
			} catch (Throwable throwable) {
				MapLog.logd(throwable);
			}
		}
		return resultlist;
	}

	@Override
	public native int compareTo(LocatingResult another);

	static {
		fixHelper.fixfunc(new int[]{21033, 21034, 21035, 21036, 21037, 21038, 21039, 21040, 21041, 21042});
		__clinit__();
	}
}
