/*
 * Receives Android sensor events as a SensorEventListener and offers static helpers that turn
 * long, int and float values into little-endian byte arrays, read them back, and join two byte
 * arrays. The listener callbacks, start, stop, the interval setter and the sensor queries are all
 * native, so the Java side holds the fields and the byte helpers. The conversion pairs undo each
 * other: bytes2Int reads the order getBytes(int) writes, and the float pair goes through the raw
 * IEEE 754 bits of the value.
 */
package com.belnezo.indoor.locating.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ali.fixHelper;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * 传感器监听
 */
class LocatingSensors implements SensorEventListener {
	static {
		fixHelper.fixfunc(new int[]{14450, 14451, 14452, 14453, 14454, 14455, 14456, 14457, 14458, 14459, 14460, 14461,
				14462, 14463, 14464, 14465, 14466, 14467});
	}
	/*
	* 进行运动检测的时间间隔
	*/
	private static int DETECT_ACTION_TIME = 5000;
	/*
	* 采集数据包的时间间隔
	*/
	private static final int COLLTIME = 1000;
	/**
	 * Static but not final, so any code in the class can reassign this interval at run time.
	 */
	private static final int MAX_OFFSET = 30;
	Context mContext;
	LocatingHandler mHandler;
	SensorManager mSensorManager;//传感器管理程序
	List<Sensor> sensor_list;
	int[] mSensorListNormal;
	int[] mSensorListFast;
	long lastTime;
	long lastTimeTemp;
	boolean mLoop;
	boolean isRunnable;
	ByteBuffer buffSensor;
	byte[] bfAccelerome;
	byte[] bfGyroscope;
	byte[] bfMagnetic;
	byte[] bfOrientation;
	private int iLastTurningAngle;
	public native void addSensorData(SensorEvent event, long tick);
	private boolean hasOrientation;
	private boolean hasGyroscope;
	private boolean isWalking;
	private long lastRefreshTime;
	private float[] lastPDRValues;
	private float[] mAcc;
	private float[] mMagnetic;//地磁传感器数据
	private float[] mLastValues;
	private float[] mLastDirections;
	private float[][] mLastExtremes;
	private float[] mLastDiff;
	native int getAzimuthInDeg();
	float mAngle;

	int mStepCount;
	private int mLastMatch;
	private float[] mScale;
	private float mYOffset;
	private float mLimit;
	int iSensorCount;
	double[][] dR;
	double dLd;
	double[][] dGmeans;
	public native int getSensorID(String sName);
	public native int getSensorAngle();
	native boolean isTurning();
	public native boolean hasOrientation();
	public native boolean hasGyroscope();
	public native boolean hasPressure();
	public native void readR();
	public native void readLd();
	public native void readGmeans();
	public native void readMatrx();
	LocatingSensors(Context context, LocatingHandler handler) {

	}
	//将long、float、int类型数据转换为byte数据
	public static byte[] getBytes(long data){
		// Writes little-endian, so byte 0 holds the low 8 bits. 0x0102030405060708L becomes
		// {8,7,6,5,4,3,2,1}.
		byte[] byteNum = new byte[8];
		for (int ix = 0; ix < 8; ix++) {
			// ix 0 shifts by 0 and ix 7 shifts by 56.
			int offset = ix * 8;
			byteNum[ix] = (byte) ((data >> offset) & 0xff);
		}
		return byteNum;
	}
	/**
	 * Because intBits is an int, this calls the 4-byte getBytes(int) and not the 8-byte long
	 * version. The result is the float's IEEE 754 bits in little-endian order, so 1.0f (bits
	 * 0x3F800000) becomes {0x00,0x00,(byte)0x80,0x3F}.
	 */
	public static byte[] getBytes(float data){
		int intBits =  Float.floatToIntBits(data);
		return getBytes(intBits);
	}
	/**
	 * Each mask-and-shift keeps one byte, lowest first. For example, 0x01020304 becomes {4,3,2,1}.
	 * The top byte is shifted arithmetically, which can fill in sign bits, but the cast to byte
	 * drops them.
	 */
	public static byte[] getBytes(int data){
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (data&0xff);
		bytes[1] = (byte) ((data&0xff00) >> 8);
		bytes[2] = (byte) ((data&0xff0000) >> 16);
		bytes[3] = (byte) ((data&0xff000000) >> 24);
		return bytes;
	}

	//将byte数据转换为long,int,float类型数据
	public static long bytes2Long(byte[] bytes){
		// Reads little-endian, the same order as getBytes(long). It needs at least 8 bytes:
		// extra bytes are ignored and fewer throw.
		return (((long) bytes[0] & 0xff) | ((long) bytes[1] & 0xff) << 8 | ((long) bytes[2] & 0xff) << 16
				| ((long) bytes[3] & 0xff) << 24 | ((long) bytes[4] & 0xff) << 32	| ((long) bytes[5] & 0xff) << 40
				| ((long) bytes[6] & 0xff) << 48 | ((long) bytes[7] & 0xff) << 56);
	}
	/**
	 * This reverses getBytes(int) and reads only bytes 0 to 3. Masking each byte with 0xff first
	 * stops a negative byte from sign-extending over the higher bits.
	 */
	public static int bytes2Int(byte[] bytes){
		return ((bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24);
	}
	/**
	 * This reverses getBytes(float): it rebuilds the int bits and then reads them as a float, so
	 * NaN payloads and -0.0f come back intact.
	 */
	public static float bytes2Float(byte[] bytes){
		return Float.intBitsToFloat(bytes2Int(bytes));
	}

	//将两个byte数组拼接在一起
	public static byte[] arrayCopy(byte[] buf1, byte[] buf2) {
		byte[] bufret = buf2;
		if (buf1 != null) {
			if (buf2 == null) {
				bufret = buf1;
			} else {
				int len1 = buf1.length;
				int len2 = buf2.length;
				bufret = new byte[len1 + len2];
				// The length checks skip arraycopy for empty inputs. Two empty arrays still give a
				// new zero-length array.
				if (len1 > 0)
					System.arraycopy(buf1, 0, bufret, 0, len1);
				if (len2 > 0)
					System.arraycopy(buf2, 0, bufret, len1, len2);
			}
		}
		return bufret;
	}
	@SuppressLint("NewApi")
	native boolean start();
	native boolean stop();
	public native void setDetectActionTime(int time);
	public native void onSensorChanged(SensorEvent event);
	public native void onAccuracyChanged(Sensor sensor, int accuracy);
}
