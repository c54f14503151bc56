package com.belnezo.indoor.locating.sdk;

/** One Wi-Fi/BLE scan batch; ScanInfo is one scanned access point or beacon. */
public class LocatingInfo {
	public static class ScanInfo {
	}
}
