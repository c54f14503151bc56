/*
 * Static bridge to the LocationEvaluator engine. The life-cycle calls pass the engine's int codes
 * back unchanged. The put methods pack samples into bytes and number them with two counters shared
 * by all callers, and updatePositionResult forwards a ready result to the LocationManager2
 * singleton.
 */
package com.velsanix.navigation.location.services.main.offline;

import com.google.flatbuffers.FlatBufferBuilder;
import com.velsanix.navigation.location.manager.LocationManager2;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;

import java.nio.charset.Charset;
import java.util.List;

import flatbuffer.schema.RecordBatch;
import flatbuffer.schema.RecordEntry;
import flatbuffer.schema.Vec3;

/**
 * Java side of the offline localization engine (LocationEvaluator): its life cycle, the sensor and
 * beacon samples handed to it, and the polled position passed on to LocationManager2.
 */
public class LocalizationHandler {
	/**
	 * Sequence numbers start at 0 and are only ever incremented, so no life-cycle call here resets
	 * them.
	 */
	private static int sensorCounter = 0;
	private static int beaconCounter = 0;

	public static int initialize(String rootDir) {
		// Registers the LocationManager2 singleton with the engine along with the data folder.
		return LocationEvaluator.initialize(LocationManager2.getInstance(), rootDir);
	}

	public static int launch() {
		return LocationEvaluator.launch("");
	}

	public static int start() {
		return LocationEvaluator.start();
	}

	public static int stop() {
		return LocationEvaluator.stop();
	}

	public static int relocation() {
		return LocationEvaluator.relocation();
	}

	public static int shutdown() {
		return LocationEvaluator.shutdown();
	}

	public static int destory() {
		return LocationEvaluator.destory();
	}

	/** 取引擎最新定位结果交给 LocationManager2 */
	public static void updateLocationPosition() {
		// A result is fetched only when this call returns 0.
		if (LocationEvaluator.updatePositionResult() == 0) {
			// Passes the number of the latest beacon batch sent.
			LocationManager2.getInstance().notifyResult(LocationEvaluator.getLocalizationResult(beaconCounter));
		}
	}

	/** 一次传感器读数 (x, y, z) 打包为只含一条记录的 RecordBatch */
	public static void putSensorData(float[] values, int type) {
		long now = System.currentTimeMillis();
		FlatBufferBuilder builder = new FlatBufferBuilder(64);
		// Missing components are filled with 0: a pressure reading [1013.2] becomes (1013.2, 0,
		// 0). values must hold at least one element.
		int vec = Vec3.createVec3(builder, values[0], values.length > 1 ? values[1] : 0f, values.length > 2 ? values[2] : 0f);
		int entry = RecordEntry.createRecordEntry(builder, now, vec);
		int entries = RecordBatch.createEntriesVector(builder, new int[]{entry});
		// The batch and its single entry share the same timestamp, and the count is fixed at 1.
		RecordBatch.finishRecordBatchBuffer(builder, RecordBatch.createRecordBatch(builder, now, 1, entries));
		// Pre-increment, so the first sample sent is numbered 1.
		LocationEvaluator.putSensorData(type, ++sensorCounter, builder.sizedByteArray());
	}

	/** 一批蓝牙扫描结果, 每行 "mac,平均rssi,次数,时间" */
	public static void putBeaconScanData(List<BeaconMacRssRecord> records) {
		StringBuilder sb = new StringBuilder();
		for (BeaconMacRssRecord r : records) {
			// With a total of -150 over 2 readings this gives -75; a count of 0 writes the raw
			// value to avoid dividing by zero.
			sb.append(r.mac).append(',').append(r.count == 0 ? r.rssi : r.rssi / r.count)
					.append(',').append(r.count).append(',').append(r.timestamp).append('\n');
		}
		// An empty list still sends an empty buffer and uses up a batch number.
		LocationEvaluator.putBeaconScan(++beaconCounter, sb.toString().getBytes(Charset.forName("UTF-8")));
	}
}
