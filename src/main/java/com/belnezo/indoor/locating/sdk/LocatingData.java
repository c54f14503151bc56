/*
 * Per-building locating data handling, holding a LocatingServer, a LocatingDataSource, a path and
 * download state. Four operations, covering version checking, version loading, data loading and
 * downloading, take a building string and a LocatingHandler, and three of them also take a
 * scan-info list. Each returns 0 as written. Two nested Parcelable types carry a building's header
 * fields with a byte payload, and a long-keyed map of per-MAC byte data.
 */
package com.belnezo.indoor.locating.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;

class LocatingData extends LocatingHandler{
	LocatingServer mServer;
	LocatingDataSource mDataSource;
	String mLastBuilding;
	LocatingBuildingData mBuildingData;
	int mDownloadCount;
	String mPath;
	boolean isDownloading;

	LocatingData(String path, LocatingServer server, LocatingDataSource dataSource) {
		mPath = path;
		mServer = server;
		mDataSource = dataSource;
	}

	// 核查版本
	int checkDataVersion(String building, ArrayList<LocatingInfo.ScanInfo> infolist, LocatingHandler handler) {
		return 0;
	}
	
	// 读取版本文件
	int loadDataVersion(String building, ArrayList<LocatingInfo.ScanInfo> infolist, LocatingHandler handler) {
		return 0;
	}

	// 读取数据
	int loadData(String building, ArrayList<LocatingInfo.ScanInfo> infolist, LocatingHandler handler) {
		return 0;
	}
	
	// 下载地图数据
	int downloadData(String building, LocatingHandler handler) {
		return 0;
	}
	
	static class LocatingBuildingData implements Parcelable {
		String mBid;
		int mLength;
		int mCount;
		int mOnline;
		int mAlgorithm;
		int mVersion;
		byte[] mData;
		/**
		 * LongSparseArray takes primitive long keys, the same type as LocatingMacData.mMac, so no
		 * Long boxing is needed.
		 */
		LongSparseArray<LocatingMacData> mMacMap;

		LocatingBuildingData(String bid) {
			mBid = bid;
		}

		LocatingBuildingData(Parcel in) {
		}

		void decode(byte[] data) {
		}

		@Override
		public int describeContents() {
			// Returning zero tells Parcel that the contents include no file descriptors.
			return 0;
		}
		
		 @Override
        public void writeToParcel(Parcel outData, int flags) {
        }			

		/**
		 * Android finds a Parcelable's creator through a public static field named CREATOR, so
		 * renaming this field breaks unparcelling.
		 */
		public static Parcelable.Creator<LocatingBuildingData> CREATOR = new LocatingData$LocatingBuildingData$1();
	};
	public static class LocatingMacData implements Parcelable {
		long mMac;
		int mLength;
		byte[] mData;

		LocatingMacData(long mac) {
			mMac = mac;
		}

		/**
		 * Stores the array reference as given, so later writes to data show through mData.
		 */
		LocatingMacData(long mac, byte[] data) {
			mMac = mac;
			mData = data;
		}

		LocatingMacData(Parcel in) {
		}

		@Override
		public int describeContents() {
			return 0;
		}
		
		 @Override
        public void writeToParcel(Parcel outData, int flags) {
        }	

		/**
		 * Android's Parcel looks up this static CREATOR field by name when reading a
		 * LocatingMacData.
		 */
		public static Parcelable.Creator<LocatingMacData> CREATOR = new LocatingData$LocatingMacData$1();
	};

}
