/*
 * Acts as a static bridge to the native localisation engine, and most methods pass straight
 * through to a matching native method. getLocalizationResult builds a FlatBuffers VitalSigns
 * record with fixed values and hands its bytes to native code to fill in. It then parses the bytes
 * back and copies each record field onto a PositionResult. Geofence state in mIsEnterGeofence and
 * mLastGeofenceName carries over between its calls.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.os.SystemClock;

import app.vitals.schema.VitalSigns;

import com.google.flatbuffers.FlatBufferBuilder;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.EvvaVioConfig;

import java.nio.ByteBuffer;

public class LocationEvaluator {
	public final static String TAG = "LocationEvaluator";

	static {
		// Loads the library named in EvvaVioConfig once, when the class is initialised, before any
		// native method here can run.
		try {
			System.loadLibrary(EvvaVioConfig.libraryName);
		} catch(Exception e) {
			e.toString();
		}
	}
	

	public static int initialize(Object parent, String rootDir){
		return initializeJni(parent, rootDir);
	}
	public native static int initializeJni(Object parent, String rootDir); 

	public static int destory(){
		return finalizeJni();
	}
	public native static int finalizeJni(); 

	public static int createConfigOptions(String ownerName, String rootPath){
		return createConfigOptionsJni(ownerName, rootPath);
	}
	public native static int createConfigOptionsJni(String ownerName, String rootPath); 

	public static int setConfigOptionsBool(String ownerName, String fileName, boolean value){
		// Booleans travel as 32-bit integers: true as 1 and false as 0.
		return setConfigOptionsInteger32Jni(ownerName, fileName, value ? 1 : 0);
	}

	public static int setConfigOptionsInteger32(String ownerName, String fileName, int value){
		return setConfigOptionsInteger32Jni(ownerName, fileName, value);
	}
	public native static int setConfigOptionsInteger32Jni(String ownerName, String fileName, int value);

	public static int setConfigOptionsFloat64(String ownerName, String fileName, double value){
		return setConfigOptionsFloat64Jni(ownerName, fileName, value);
	}
	public native static int setConfigOptionsFloat64Jni(String ownerName, String fileName, double value); 

	public static int setConfigOptionsText(String ownerName, String fileName, String value){
		return setConfigOptionsTextJni(ownerName, fileName, value);
	}
	
	public native static int setConfigOptionsTextJni(String ownerName, String fileName, String value); 

	public static void setConfigFilePath(String path){
		setConfigFilePathJni(path);
	}
	public native static int setConfigFilePathJni(String configFilePath); 
	
	public static int launch(String configuration){
		return launchJni(configuration);
	}
	public native static int launchJni(String configuration); 
	
	public static int shutdown(){
		return shutdownJni();
	}
	public native static int shutdownJni(); 

	public static int start(){
		return startJni();
	}
	public native static int startJni(); 

	public static int stop(){
		return stopJni();
	}
	public native static int stopJni(); 

	public static int relocation(){
		return relocationJni();
	}
	public native static int relocationJni(); 

	public static int setDeviceConfig(String ownerName, String fileName){
		return setDeviceConfigJni(ownerName, fileName);
	}
    public native static int setDeviceConfigJni(String ownerName, String fileName);
	
	public static int updatePositionResult(){
		return updatePositionResultJni();
	}
    public native static int updatePositionResultJni();
	
	public static String getPositionResult(int sequenceNumber){
		return getPositionResultJni(sequenceNumber);
	}
	public native static String getPositionResultJni(int sequenceNumber); 
	
	public static PositionResult getLocalizationResult(int beaconSequence) {
		PositionResult rlt = new PositionResult();
		// The initial size of 1 only seeds the builder, whose buffer grows as fields are added.
		// forceDefaults makes it write fields even when they equal schema defaults, so every field
		// is present in the bytes.
		FlatBufferBuilder builder = new FlatBufferBuilder(1);

		builder.forceDefaults(true);
		long timestamp = SystemClock.uptimeMillis();

		// 300 zero samples reserve the vector. The loop below reads sleepMinutes() * 3 of them.
		double[] samples = new double[300];

		int sample = VitalSigns.createSamplesVector(builder, samples);

		// ByteBuffer.allocate gives 256 zero bytes, which become the note string's reserved space.
		int note = builder.createString(ByteBuffer.allocate(256));

		int offset = VitalSigns.createVitals(builder,
			timestamp, 128.0, 0.0, 128.0f, 0, 128, 0, 128.0f, 0.0f, 128,
			0, 128, 0, 128.0, 0.0, 128.0, 0.0, 128, 0, 128.0,
			sample, 0, note);
		VitalSigns.finishVitalsBuffer(builder, offset);

		java.nio.ByteBuffer buffer = builder.dataBuffer();

		// offset() is the size of the finished data, and dataBuffer()'s position marks its start,
		// so get copies exactly the finished record.
		byte[] data = new byte[builder.offset()];
		buffer.get(data, 0, builder.offset());

		int sequenceNumber = beaconSequence;
		// The native call writes into data in place. Its int result is ignored, and the array is
		// parsed either way.
		getLocalizationResultJni(sequenceNumber, data);

		VitalSigns vitals = VitalSigns.getRootVitals(java.nio.ByteBuffer.wrap(data));

		rlt.positionX = vitals.weight();
		rlt.positionY = vitals.height();
		rlt.positionZ = vitals.bmi();
		rlt.heading = vitals.bodyTemp();
		rlt.accuracy = vitals.speed();
		rlt.zoneId = vitals.diastolic();
		rlt.status = vitals.steps();
		rlt.floorId = vitals.systolic();
		rlt.buildingId = vitals.heartRate();
		rlt.sequence = vitals.level();
		rlt.timestamp = vitals.recordId();
		rlt.rotationX = vitals.glucose();
		rlt.rotationY = vitals.cholesterol();
		rlt.translationX = vitals.hemoglobin();
		rlt.translationY = vitals.lactate();
		rlt.stateCode = vitals.mood();

		{
			int event = 0;
			// For stage 4, a non-empty note raises event 4 when not yet inside, and when inside
			// only if the name differs from the last one. Notes "A", "A", "B" therefore give
			// events for A and B only.
			if (vitals.stage() == 4) {
				if ((mIsEnterGeofence == false) ?
						("".equals(vitals.note()) == false) :
						!("".equals(vitals.note()) == true || vitals.note().equals(mLastGeofenceName) == true))
				{
					event = 4;
					rlt.geofenceEvent = event;
					rlt.geofenceName = vitals.note();

					mLastGeofenceName = vitals.note();
					mIsEnterGeofence = true;
				}
			}
			else if (vitals.stage() == 5) {
				// Stage 5 reports event 5 with the remembered name only if a name is stored. The
				// state is reset either way, so a second stage 5 in a row gives no event.
				if ("".equals(mLastGeofenceName) == false) {
					event = 5;
					rlt.geofenceEvent = event;
					rlt.geofenceName = mLastGeofenceName;
				}
				mLastGeofenceName = "";
				mIsEnterGeofence = false;
			}
		}

		rlt.confidence = vitals.distance();
		rlt.quality = vitals.count();

		// Three values are copied per count, so sleepMinutes 4 copies samples 0 to 11, each boxed
		// into sensorValues.
		int count = (vitals.sleepMinutes() * 3);
		for (int i = 0; i < count; ++i) {
			rlt.sensorValues.add(vitals.samples(i));
		}

		rlt.debugInfo = String.format("%d <%f %f %f> <%f %f> ac %d w %d <%f %f> <%f %f> <%d %d>",
				mCount++,
				rlt.positionX, rlt.positionY, rlt.positionZ,
				rlt.heading, rlt.accuracy, rlt.zoneId, rlt.status,
				rlt.rotationX, rlt.rotationY,
				rlt.translationX, rlt.translationY,
				rlt.stateCode, rlt.geofenceEvent);
		return rlt;
	}
	
	static int mCount = 0;
	public native static int getLocalizationResultJni(int sequenceNumber, byte[] result);
	public native static int getLocalizationResultJniByteBuffer(ByteBuffer result);

	public static void putSensorData(int type, int counter, byte[] buffer){
		putSensorDataJni(type, counter, buffer);
	}
	public native static int putSensorDataJni(int type, int counter, byte[] buffer); 
	
	public static void putBeaconScan(int counter, byte[] buffer){
		putBeaconScanJni(counter, buffer);
	}
	public native static int putBeaconScanJni(int counter, byte[] buffer); 
	
	public static void setPositionRequest(String jsonRequest){
		setPositionRequestJni(jsonRequest);
	}
	public native static void setPositionRequestJni(String jsonRequest); 
	
	public static int getLocationState(){
		return getLocationStateJni();
	}
	public native static int getLocationStateJni(); 

	public static int startRouteMatch(String routeInfo){
		return startRouteMatchJni(routeInfo);
	}
	public native static int startRouteMatchJni(String routeInfo);

	public static int stopRouteMatch(){
		return stopRouteMatchJni();
	}
	public native static int stopRouteMatchJni();

	/**
	 * Kept across calls of getLocalizationResult. The name starts empty, so a stage 5 before any
	 * stage 4 yields no event.
	 */
	static boolean mIsEnterGeofence = false;
	static String mLastGeofenceName = "";

	/**
	 * Asks the native side instead of reading mLastGeofenceName, so the two values can differ.
	 */
	public static String getLastGeofenceName() {
		return getLastGeofenceNameJni();
	}
	public native static String getLastGeofenceNameJni();

	public static int matchLocationPoint(double x, double y, double z, double h) {
		return matchLocationPointJni(x, y, z, h);
	}
	public native static int matchLocationPointJni(double x, double y, double z, double h);
}
