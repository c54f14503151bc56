/*
 * Keeps per-session settings for a map navigation component, such as a token, an activity id and
 * simulation and auto-navigation flags, which arrive through simple setters and are stored in
 * package-visible fields. It also defines path-name constants and data-state codes as statics. A
 * static initializer sets SEPARATOR and the state codes when the class loads. copyOf copies a
 * range of a byte array into a new array padded with zeros.
 */
package com.belnezo.navi;

import android.app.Activity;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;

public class Navigation {	
	static{initStaticFields();}
	/**
	 * 存放地图数据的路径层级
	 */
	public final static String ROOT_PATH = "daxi";
	public final static String DATA_PATH = "map_data";
	public final static String INFO_FILE_NAME = "info";
	public final static String TEMP_DIR_NAME = "_temp";
	public final static String SUFFIX = ".zip";
	
	/**
	 * Null only until the class loads; the static initializer then sets it to File.separator,
	 * which is "/" on Android.
	 */
	public static String SEPARATOR = null;
	String mPhoneNumber;
	String mUserID;
	String naviActivityClass;
	String mUserName;
	String mToken;
	int mActivityId;
	
	Activity mActivity;
	/**
	 * These boxed Booleans stay null until their setters run, so unboxing one before then throws
	 * NullPointerException.
	 */
	Boolean mIsSimulate;
	Boolean mAutoNavigation;
	public String mBDID;
	Boolean mIsWebRes;
	
	/**
	 * initStaticFields sets these to -1, 2, 1 and 0 in declaration order. They are not final, so
	 * any class can reassign them.
	 */
	public static int DATA_NOT_EXIST;
	public static  int DATA_UPDATING;
	public static  int DATA_UPDATE_FROM_SERVER;
	public static  int DATA_LOAD_FROM_LOCAL;

	static void initStaticFields() {
		SEPARATOR = File.separator;
		DATA_NOT_EXIST = -1;
		DATA_UPDATING = 2;
		DATA_UPDATE_FROM_SERVER = 1;
		DATA_LOAD_FROM_LOCAL = 0;
	}
	
    String strMapDataVerServer;
    String strMapDataServer;

	public Navigation() {
	}
	
	public void Initialize(Activity activity, String bd_id, String token, String phone_no, String map_data_url, Handler hand) {	
		
	}

	public void ShowMainPage() {
	}
	
	public void ShowSearchPage(String strBdId) {
	}
	
	public void StartNavigation(String strBdId) {
	}
	
	public void ShowMapPage(String strBdId) {
	}

	public void setActivityId(int activityId){
		mActivityId = activityId;
	}
	
	public void setIsSimulate(Boolean bIsSimulate) {
		mIsSimulate = bIsSimulate;
	}
	
	public void setIsWebRes(Boolean bIsWebRes) {
		mIsWebRes = bIsWebRes;
	}
	
	public void setAutoNavigation(Boolean bAutoNavigation) {
		mAutoNavigation = bAutoNavigation;
	}
	
	public void ShowRoute(String strBdId) {	
	}

	public String getMapDataVersion(String bd_id, String token, String phone_no) {
		return null;
		
	}
	
	public void updateMapData(String bd_id, Handler mainThreadHandler) {

	}
	public Boolean downloadMapData(String bd_id, String token, String phone_no){return false;}	
	
	boolean createDirAndFile(String path, String strFilename){
		return false;
	}
	
	boolean writeFile(String path, String strFilename, String strBody) throws IOException {
		return false;
		
	}
	
	String getStreamContent(String content) throws IOException {
		return null;
		
	}
	
	String getStreamContent(HttpURLConnection conn) throws IOException {
		return null;
		
	}
	
	/**
	 * Returns a new array of length to - from that holds original[from..to). When to runs past the
	 * end, only the available bytes are copied and the rest stay zero. For example, length 5 with
	 * from 2 and to 8 gives a length-6 array with 3 copied bytes and 3 zeros. If to < from, it
	 * throws NegativeArraySizeException; if from > original.length, System.arraycopy throws
	 * IndexOutOfBoundsException.
	 */
	public byte[] copyOf(byte[] original, int from, int to) {
		byte[] newBytes  = new byte[to - from];
		System.arraycopy(original, from, newBytes, 0, to - from > original.length - from ? original.length - from : to - from);
		return newBytes;
	}
	/**
	 * Same as copyOf(original, 0, newLength): a smaller newLength truncates the array and a larger
	 * one pads it with zeros.
	 */
	public byte[] copyOf(byte[] original, int newLength){
		return copyOf(original, 0, newLength);
    	
    }
	public void setToken(String strPhoneToken) {
		mToken = strPhoneToken;		
	}
	
	public void deleteFiles(File file){
		
	}
	
	
}
