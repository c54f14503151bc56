/*
 * Implements the beacon provider as a singleton that scans for BLE advertisements and aggregates
 * them. getStatusCode stores the context and adapter that getLevel and getType2 later need.
 * getLevel clears the records, schedules the ScanTask watchdog, registers a Bluetooth state
 * receiver and starts an LE scan with BeaconScanner.scanCallback. Results return on the looper
 * thread into addRecord, which merges per key and, at most about once per second, flushes averaged
 * records to a listener or LocalizationHandler. getType2 undoes all three steps, and restartScan
 * chains getType2 and getLevel.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import app.device.info.DeviceInfoProvider;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.navigation.location.services.EvvaVioConfig;
import com.velsanix.navigation.location.services.main.offline.LocalizationHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("NewApi")
@TargetApi(5)
public class BeaconManager implements DeviceInfoProvider {
	private final static String TAG = "BeaconManager";
	private static BeaconManager instance = null;

	/**
	 * Time of the last flush, or 0 before any; the first record after start always flushes because
	 * now minus 0 exceeds the interval, and ScanTask treats 0 as no flush yet.
	 */
	long lastUpdateTime = 0;

	// minimum interval between two flushes of the collected records
	int updateIntervalMs = 1000;
	
	// recheck interval of the scan watchdog
	int scanDelayMs = 3000;
	
	// timeout is 20 seconds
	int timeoutMs = 20000;

	/**
	 * Keyed by the hex string of the whole scan record, so readings merge only when the record
	 * bytes are identical.
	 */
	private HashMap<String, BeaconMacRssRecord> records = new HashMap<String, BeaconMacRssRecord>();
	private Context context = null;
	private BluetoothAdapter bluetoothAdapter = null;
	
	
	public BeaconUpdateListener listener = null;

	public static BeaconManager getInstance() {
		if (instance == null) {
			instance = new BeaconManager();
		}

		return instance;
	}

	public boolean hasBleFeature(Context context) {
		PackageManager pm = context.getPackageManager();
		return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}

	public boolean isSdkSupported() {
		// JELLY_BEAN_MR2 is API 18, the level getLevel is annotated for because startLeScan needs
		// it.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	public boolean hasPermissions(Context context) {
		PackageManager pm = context.getPackageManager();

		// 检测是否具有某项权限
		int permissionBt = pm.checkPermission(
				android.Manifest.permission.BLUETOOTH, context.getPackageName());
		int permissionBtAdmin = pm.checkPermission(
				android.Manifest.permission.BLUETOOTH_ADMIN,
				context.getPackageName());

		// Both BLUETOOTH and BLUETOOTH_ADMIN must be granted for true.
		return permissionBt == PackageManager.PERMISSION_GRANTED
				&& permissionBtAdmin == PackageManager.PERMISSION_GRANTED;
	}

	@TargetApi(5)
	public boolean isBluetoothOn(Context context) {
		BluetoothManager bm = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		BluetoothAdapter ba = bm.getAdapter();

		int state = ba.getState();

		return state == BluetoothAdapter.STATE_ON;
	}

	@TargetApi(5)
	public boolean checkBluetoothEnabled(Context context) {
		BluetoothManager bm = (BluetoothManager) context
				.getSystemService(Context.BLUETOOTH_SERVICE);
		final BluetoothAdapter ba = bm.getAdapter();
		if (ba == null)
			// Device does not support Bluetooth
			return false;

		if (!ba.isEnabled()) {
			// Bluetooth is not enabled
			hasPermissions(context);
			return false;
		} else {
			// Bluetooth is enabled
			return true;
		}
	}

	private IntentFilter buildStateFilter() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		return filter;
	}

	@Override
	public boolean checkSupport(Context context) {
		if (!hasBleFeature(context)) {
			// this device does not support bluetooth low energy
			return false;
		}

		if (!isSdkSupported()) {
			// sdk does not support
			return false;
		}

		// A non-zero mapStrategy returns true after the feature and SDK checks without looking at
		// the adapter state.
		if(MapConfig.getInstance().mapStrategy != 0) {
			return true;
		}
		
		// Fails only when both the enabled check and the STATE_ON check fail.
		if (!checkBluetoothEnabled(context) && !isBluetoothOn(context)) {
			// bluetooth is disabled
			return false;
		}

		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public int getStatusCode(Context context) {
		// Must run before getLevel and getType2: they use the stored context for the receiver and
		// the stored adapter for the scan. Always returns 0.
		this.context = context;
		BluetoothManager bluetoothManager = 
			(BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
		
		this.bluetoothAdapter = bluetoothManager.getAdapter();

		return 0;
	}

	/**
	 * context must be an Activity, because it is cast before use.
	 */
	public void showDialog(Context context, String title, String simulate, String start) {
		if (context != null && 
				!(((Activity)context).isFinishing())) {
			NavModeDialog dialog = new NavModeDialog(context, title, simulate, start,
					new DialogCallback(this));
			dialog.show();
		}
	}

	@Override
	public boolean isEnabled() {
		return EvvaVioConfig.enableAutoStart;
	}

	@Override
	public String getDeviceId() {
		return TAG;
	}

	public void addRecord(BeaconMacRssRecord record) {
		String mac = record.mac;

		// A repeated key adds its rssi and one sample to the stored entry and takes the newer
		// timestamp; a new key stores the caller's object itself.
		if (records.containsKey(mac)) {
			BeaconMacRssRecord existing = records.get(mac);

			existing.rssi += record.rssi;
			existing.timestamp = record.timestamp;
			existing.count += 1;
		} else {
			records.put(mac, record);
		}

		long now = System.currentTimeMillis();

		if (now - lastUpdateTime > updateIntervalMs) {
			ArrayList<BeaconMacRssRecord> recordsArray = flushRecords();
			
			// With outputBleInfo set the list goes only to the listener and is lost when none is
			// registered; otherwise it goes to LocalizationHandler.
			if (MapConfig.getInstance().outputBleInfo) {
				if (listener != null) {
					listener.onBeaconUpdated(recordsArray);
				}
			} else {
				LocalizationHandler.putBeaconScanData(recordsArray);
			}
			lastUpdateTime = now;
		}
	}

	/**
	 * ScanHandler uses Handler's no-looper constructor, so it binds to the looper of the thread
	 * that first calls getInstance, and ScanTask runs on that thread.
	 */
	Handler handler = new ScanHandler(this);

	Runnable scanTask = new ScanTask(this);

	private BroadcastReceiver stateReceiver = new StateReceiver(this);

	@TargetApi(18)
	@Override
	public int getLevel() {
		// Each step has its own try, so a failure in one still lets the later steps run. Returns 0
		// when the scan started, 1 when startLeScan refused, 2 when the adapter is off or any
		// exception occurred, such as a null adapter before getStatusCode.
		try {
			records.clear();
			// The first watchdog check runs 200 ms after start and then reposts itself.
			handler.postDelayed(scanTask, 200);
		} catch (Exception e) {
		}

		try {
			context.registerReceiver(stateReceiver, buildStateFilter());
		} catch (Exception e) {
		}

		try {
			if (this.bluetoothAdapter.isEnabled()) {
				return this.bluetoothAdapter.startLeScan(BeaconScanner.scanCallback) ? 0 : 1;
			}
		} catch (Exception e) {
		}

		return 2;
	}

	@Override
	public int getType2() {
		if (this.bluetoothAdapter != null) {
			this.bluetoothAdapter.stopLeScan(BeaconScanner.scanCallback);
		}
		
		// Drops a pending watchdog run so it cannot restart the scan after stop.
		handler.removeCallbacks(scanTask);

		if (stateReceiver != null) {
			try {
				if (stateReceiver.isOrderedBroadcast()) {
					stateReceiver.abortBroadcast();
					
					context.unregisterReceiver(stateReceiver);
				} else {
					context.unregisterReceiver(stateReceiver);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return 0;
	}

	public ArrayList<BeaconMacRssRecord> flushRecords() {
		ArrayList<BeaconMacRssRecord> trs = new ArrayList<BeaconMacRssRecord>();

		Iterator<String> iter = records.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next();

			BeaconMacRssRecord rec = records.get(key);

			// Turns the summed rssi into the mean using integer division that truncates toward
			// zero: -70, -72 and -73 sum to -215, count 3, giving -71, and count becomes 1.
			if (0 != rec.count) {
				rec.rssi /= rec.count;
				rec.count = 1;
			} else {
				// Only a record with count 0, such as one built from a Parcel, is left out.
				continue;
			}
			
			trs.add(rec);
		}
		// The returned objects are the ones removed from the map, so later merges cannot change
		// them.
		records.clear();
		
		return trs;
	}

	public int restartScan() {
		int ret1 = getType2();

		int ret2 = getLevel();

		// getType2 always returns 0, so the result follows getLevel alone.
		return (ret2 == 0) && (ret1 == 0) ? 0 : 1;
	}
}
