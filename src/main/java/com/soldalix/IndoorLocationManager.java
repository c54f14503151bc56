/*
 * Turns position results from a BLE provider or a location session into LocationFix objects and
 * decides for each whether the user is indoors. The decision uses a strategy chosen in MapConfig,
 * followed by a sliding-window vote with hysteresis. Accepted fixes become lastFix and go to the
 * one registered IndoorLocationListener, along with mode switches, geofence place events and
 * status codes. Start paths seed lastFix from the map center. A successful enable starts a
 * repeating FlushTask that ships pendingData, a text buffer of visited positions, over UDP. All of
 * this state lives in one lazily created shared instance.
 */
package com.soldalix;

import android.content.Intent;
import android.os.Handler;

import com.location.provider.BleLocator;
import com.location.provider.EnableCallback;
import com.location.provider.LocationProvider;
import com.location.provider.ProviderCallback;
import com.location.provider.ProviderStatusCallback;
import com.velsanix.foundation.utils.FloorInfo;
import com.velsanix.foundation.utils.GeoMath;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.foundation.utils.NaviConfig;
import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.geofence.GeofenceManager;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;
import com.velsanix.navigation.location.services.sensors.imu.ImuManager;

import java.util.ArrayList;
import java.util.List;

public class IndoorLocationManager implements EnableCallback, ProviderCallback, ProviderStatusCallback, PositionListener {

	public static String TAG = "DXIntegratedLocationManager";
	
	public static int MODE_OUTDOOR;
	public static int MODE_INDOOR= 0;
	public static int NO_STATE= -1;
	
	private static IndoorLocationManager instance;
	public GeofenceManager locationClient ;
	public IndoorLocationListener listener = null;
	
	private int windowSize = 20;// 滑动过滤窗大小
	private float onThreshold = 0.4f;// 退出室内判定门限
	private float offThreshold = 0.6f;// 进入室内判定门限
	private String lastPlaceName;
	
	/**
	 * Holds up to windowSize votes as 0 or 1, oldest first; stopLocation clears it, so a new start
	 * votes from scratch.
	 */
	private ArrayList<Integer> recentFlags = new ArrayList<Integer>(); // 标志队列
	public boolean started = false;// 启动定位
	public boolean paused = false;// 定位状态
	public int currentState = NO_STATE;
	private boolean inIndoor = false;
	protected long lastFixTime = 0;
	/**
	 * Set by shouldAccept from locationType 1 fixes; while it is true, a type-100 fix keeps the
	 * current indoor state whatever its distance.
	 */
	private boolean recentFix = false;
	StatusCallback pendingCallback = null;
	public LocationFix lastFix = new LocationFix();
	
	/**
	 * Upload buffer of records in the form lng,lat,floor,millis,count|, appended by mergeWithLast
	 * and emptied by sendPendingData.
	 */
	StringBuffer pendingData = new StringBuffer();
	public String buildingId = "";

	
	private PositionListener positionListener = null;
	
	private BleLocator provider = BleLocator.getInstance();
	
	private LocationProvider session = null;
	
	List<Integer> sampleHistory = new ArrayList<Integer>(); 
	int historySize = 50;
	Handler handler = new LocationHandler(this);
	Runnable flushRunnable = new FlushTask(this);
	
	private float updateAverage(boolean value) {
		float value1 = 0 ;
		int size = sampleHistory.size();
		if(size == 0) {
			for(int i = 0; i < historySize; i++)
				sampleHistory.add(value ? 1:0);
		} else {
			sampleHistory.add(value ? 1:0);          
			sampleHistory.remove(historySize);
			
		}
		
		for(int i = 0; i < historySize; i++){
			value1 = sampleHistory.get(i) + value1;
			value1 = value1/historySize;
		}

		return value1;
	}
	
	
	
	public static IndoorLocationManager getInstance(){
		if(instance == null) {
			instance = new IndoorLocationManager();
		}
		return instance;
	}
	
	/**
	 * Pushes one vote into the window, then derives the state from the window mean with
	 * hysteresis, so one stray vote cannot flip the mode.
	 */
	private boolean updateIndoorState(boolean value){
		boolean on;
		// 根据当前状态值判断下一状态值
		if (recentFlags.size() == windowSize) {
			// 移动数据并插入最新的值
			for (int i = 1; i < windowSize; i++) {
				recentFlags.set(i - 1, recentFlags.get(i));
			}
			recentFlags.set(windowSize - 1, value == true ? 1 : 0);
		} else {
			recentFlags.add(value == true ? 1 : 0);
		}
		// 求平均值
		float sum = 0;
		for (int i = 0; i < recentFlags.size(); i++) {
			sum = sum + recentFlags.get(i);
		}
		// Before the window fills, the mean covers only the votes so far: a first true vote gives
		// p = 1.0 and reports indoor.
		float p = sum / recentFlags.size();
		// Example with 20 votes, 10 of them true, so p = 0.5: indoor stays indoor because 0.5 >
		// 0.4, and outdoor stays outdoor because 0.5 is not above 0.6.
		if (inIndoor) {
			on = p > onThreshold ? true : false;
		} else {
			on = p > offThreshold ? true : false;
		}
		return on;
	}
	
	private void processLocation(LocationFix fix) {
		handleLocation(fix);
	}
	
	/**
	 * Filters the fix, gets an indoor vote from the MapConfig strategy (0 or 1), updates the
	 * window, reports any mode change, then forwards the fix if shouldNotify accepts it.
	 */
	private void handleLocation(LocationFix fix) {
		// Fixes with either coordinate below 5 are dropped before any state or listener is
		// touched.
		if(fix.easting < 5 || fix.northing < 5){
			return;
		}
		int mapStrategy = MapConfig.getInstance().mapStrategy;

		boolean likely = true;
		if(mapStrategy == 0){
			likely = shouldAccept(fix);
		}else if(mapStrategy == 1){
			// Under strategy 1, a type-100 fix only feeds map matching with the IMU heading; it
			// casts no vote and reaches no listener.
			if(fix.getFixType() == 100){
				fix.bearing = ImuManager.azimuth;
				LocationEvaluator.matchLocationPoint(fix.easting, fix.northing, fix.floorId, fix.bearing);
				return;
			}else{
				likely = shouldAcceptIndoor(fix);
			}
			
		}else{
			System.out.println("不存在的判定策略!");
			return;
		}
		
		
		
		
		// 判断当前状态
		boolean on =  updateIndoorState(likely);  

		// Runs before inIndoor is updated, so under strategy 1 the fix is first stamped with the
		// old state; the block below restamps it when the state flips.
		boolean proceed = shouldNotify(mapStrategy,on,fix);
		if(inIndoor != on){

			int oldx = inIndoor ?  1:0;
			int newx = on ? 1:0;
			inIndoor = on;
			fix.indoorFlag = newx;
			if(listener != null){
				listener.onModeChanged(oldx, newx);
			}

		}
		if(proceed){// 不需要判定室内外，或条件满足
			if(listener != null){
				listener.onLocationUpdate(lastFix);
			}
		}
	}
	
	
	@Override
	public void onPositionResult(PositionResult ret){
		// Takes the same path as provider fixes, but without the outdoorEnabled gate that
		// onProviderReady applies.
		LocationFix fix = new LocationFix(ret);
		processLocation(fix);
	}
	
	public void setPositionListener(PositionListener listener){
		positionListener = listener;
	}
	
	public void setListener(IndoorLocationListener listener){
		this.listener = listener;
	}
	
	/**
	 * Ignored once started; otherwise starts BLE positioning for the building, seeds lastFix with
	 * the map center and city code, and sets started.
	 */
	public void startIndoor(String buildingId){
		if(started){
			return;
		}
		provider.startPositioning(buildingId);
		
		lastFix.easting = MapConfig.getInstance().center.lng;
		lastFix.northing = MapConfig.getInstance().center.lat;
		lastFix.buildingId = MapConfig.getInstance().cityCode;
		started = true;
	}
	
	/**
	 * 暂停定位
     *
	 * */
	public void pauseLocation(){
		if (session != null) {
			session.stop();
			paused = true;
		}
	}
	
	/**
	 * 停止定位
	 * 
	 *  
     */
	public void stopLocation() {
		// Acts only when started: it resets lastFix in place, stops the provider and clears the
		// vote state, so the next start begins outdoor.
		if(started){
			this.lastFix.reset();
			provider.stopPositioning();
			started = false;
			inIndoor = false;
			recentFix = false;
			recentFlags.clear();
		}
	}
	
	/** 
	 * 继续定位
	 * 
	 * */
	public void resumeLocation(){
		if (session != null ) {
			paused = false;
			session.start();
		}
	}
	

	
	/**
	 *  销毁定位会话
	 *  
	 *  */
	public void finishSession(){
		if (session != null) {
			session.stop();
		}
	}
	
	
	
	
	/**
	 * 启动定位服务
	 * */
	public void loadBuilding(String buildingId){
		// Seeds lastFix the same way as startIndoor but leaves started unset; only startIndoor and
		// onEnableResult set it.
		if(started){
			return;
		}
		provider.start(buildingId);
		this.lastFix.easting = MapConfig.getInstance().center.lng;
		this.lastFix.northing = MapConfig.getInstance().center.lat;
		this.lastFix.buildingId = MapConfig.getInstance().cityCode;
	}
	
	/**
	 * 启动定位服务
	 * */
	public void loadBuildingWithCallback(String buildingId, EnableCallback callback){
		if(started){
			return;
		}
		provider.startWithBluetoothCheck(buildingId,false,callback);
		this.lastFix.easting = MapConfig.getInstance().center.lng;
		this.lastFix.northing = MapConfig.getInstance().center.lat;
		this.lastFix.buildingId = MapConfig.getInstance().cityCode;
	}
	
	
	/**
	 * 释放会话对象
	 * 
	 * */
	public void clearSession(){
		session = null;
	}
	
	/**
	 * 定位状态变化回调
	 * 
	 * */
	@Override
	public void onStatusChanged(int code) {
		// Code 0 sets paused and reports onStart; codes 1 and 2 are forwarded as status codes; any
		// other code is ignored.
		if(code == 0){
			paused = true;
			if(listener != null){
				listener.onStart();
			}
		}else if(code == 1){
			if(listener == null)
				return;
			listener.onStatusCode(code);
			
		}else if(code == 2){
			if(listener == null)
				return;
			listener.onStatusCode(code);
		}
		
	}

	
	
	/**
	 * 定位结果回调
	 * */
	@Override
	public void onProviderReady(LocationFix loc) {
		if(MapConfig.getInstance().outdoorEnabled == false){
			return;
		}
		
		processLocation(loc);
	}
	
	// 启动定位服务
	@Override
	public void onEnableResult(int code) {
		// Code 0 starts the flush timer, seeds lastFix from the map center, sets started and
		// reports onStart; codes 6 and 7 are forwarded; others are dropped.
		if(code == 0){
			handler.postDelayed(flushRunnable, NaviConfig.CACHE_EXPIRE_MS);
			lastFix.easting = MapConfig.getInstance().center.lng;
			lastFix.northing = MapConfig.getInstance().center.lat;
			lastFix.buildingId = MapConfig.getInstance().cityCode;
			started = true;
			
			if(listener != null){
				listener.onStart();
			}
		}else if(code == 6){
			if(listener == null)
				return;
			listener.onStatusCode(code);
		}
		else if(code == 7){
			if(listener == null)
				return;
			listener.onStatusCode(code);
		}
		
	}
	
	/**
	 * Records the previous position in pendingData and returns the fix to keep: result when it
	 * matches lastFix and the buffer is non-empty, otherwise lastFix.
	 */
	public LocationFix mergeWithLast(LocationFix result,LocationFix lastFix){
		
		//格式化经纬度和楼层号
		String easting = String.format("%.5f", result.easting);
		String northing = String.format("%.5f", result.northing);
		String floorId = String.format("%d", result.floorId);
		
		String lastEasting = String.format("%.5f", lastFix.easting);
		String lastNorthing = String.format("%.5f", lastFix.northing);
		String lastFloorId = String.format("%d", lastFix.floorId);
		
		int length = pendingData.length();
		// A match needs lng and lat equal at five decimals and the same floor; an empty buffer
		// always takes the append branch.
		if(length > 0 && easting.equals(lastEasting) && northing.equals(lastNorthing) && floorId.equals(lastFloorId)){
			// 合并数据
			if(length > 30){
				try {
					int val = Integer.valueOf(pendingData.substring(pendingData.lastIndexOf(",") + 1, pendingData.lastIndexOf("|")));
					pendingData.replace(pendingData.lastIndexOf(",") + 1, pendingData.lastIndexOf("|"), (val + 1) + "");
				} catch (NumberFormatException e) {
			
					e.printStackTrace();
				}
			}
		}else{
			pendingData.append(lastEasting+",");	  
			pendingData.append(lastNorthing+",");
			pendingData.append(lastFloorId+",");
			pendingData.append(System.currentTimeMillis()+",");
			pendingData.append("1");
			pendingData.append("|");
			result = lastFix;
		}
		
		if(pendingData.length() > NaviConfig.DEFAULT_PAGE_SIZE){
			//如果客户端保存的缓冲数据待发送的缓冲数据达到指定大小后
			//就将缓冲数据发送给服务程序
			flushPending();//将仍在等待发送缓冲区中的数据发送
			
			// Removing the queued flush before reposting keeps a single self-reposting FlushTask
			// chain, and puts the next timed flush a full CACHE_EXPIRE_MS away.
			handler.removeCallbacks(flushRunnable);
			handler.postDelayed(flushRunnable,NaviConfig.CACHE_EXPIRE_MS);//重新定时发送缓冲数据
		}
		
		return result;
	}
	
    /**
     * Decides whether handleLocation forwards the fix, making it lastFix when it does. Strategy 0
     * needs the fix type to agree with the state: type 100 when outdoor, any other type when
     * indoor. Strategy 1 always passes, and other strategies never do.
     */
    boolean shouldNotify(int strategy,boolean inIndoorArea,LocationFix fix){
       
        if(strategy == 0){
			if((fix.getFixType() == 100 && !inIndoorArea)||
					(fix.getFixType() != 100 && inIndoorArea)){
	            this.lastFix = fix;
	            fix.setIndoorFlag(inIndoorArea);
				return true;
			}
		}else if(strategy == 1){
            this.lastFix = fix;
            // Uses the inIndoor field, not the inIndoorArea argument.
            fix.setIndoorFlag(inIndoor);
			return true;
		}
		
		return false;
    }
	
    //启动定位服务
	public void startLocationService(final StatusCallback callback){
		
		// The result reaches pendingCallback through LocationResultCallback, so pendingCallback
		// must already be set, as startPositioning does.
		provider.startWithBluetoothCheck("",true,new LocationResultCallback(this));
		
	}
		
	/**
	 * Indoor vote for strategy 0; always true when outdoor is disabled. Type-100 fixes vote by
	 * distance. Other fixes also raise geofence place events, then vote true while recent and
	 * otherwise by the floor polygon.
	 */
	public boolean shouldAccept(LocationFix fix){
		if(MapConfig.getInstance().outdoorEnabled == false) {
			return true;
		}
		
		boolean flag = true;
		if(fix.getFixType() == 100){
			 GeoPoint center = MapConfig.getInstance().center;
				double dist = GeoMath.distanceMeters(center.lng, center.lat, fix.easting, fix.northing);// 经纬度之间的距离 
				// Margin beyond the building: dist 120, range 100 and accuracy 30 give -10, so the
				// fix counts as near and keeps the current state.
				double vx = (dist - MapConfig.getInstance().range) - fix.accuracy;
				return (vx <= 0 || recentFix) ? inIndoor : false;
		}else{
			long ts = System.currentTimeMillis();    
			if(fix.getFixType() == 3){ // 记录最新的定位时间戳
				lastFixTime = ts;
			}
			if(fix.quality  == 4){
				String place = fix.getPlaceName();
				if(place == null)
					place = "";
				// Entering a different place first exits the previous non-empty one; lastPlaceName
				// then tracks the current place.
				if(lastPlaceName != null && !"".equals(lastPlaceName) && !lastPlaceName.equals(place)){
					if(listener != null){
						listener.onPlaceExit(lastPlaceName);
					}
				}
				if(listener != null){
					listener.onPlaceEnter(place);
				}
				lastPlaceName = place;
			}else if(fix.quality == 5){// 离开
				String place = fix.getPlaceName();
				if(place == null)
					place = "";
				if(listener != null){
					listener.onPlaceExit(place);
				}
				
				lastPlaceName = "";
			}
			
			if(fix.locationType == 1){
				// A locationType 1 fix is recent when its timestamp is less than 15000 behind
				// currentTimeMillis, or when its fix type is above 1; other location types clear
				// recentFix.
				boolean alive =  (ts - fix.timestamp < 15 * 1000) ? true : false;
				recentFix = alive || fix.getFixType() > 1;
			}else{
				recentFix = false;
			}
			
			if(recentFix){// 有近期定位点，则使用该定位点更新，不需要区分室内外状态
				return true;
			}else{                
				flag = false;
				// Floors are keyed by floorId as a string; an unknown floor votes outdoor.
				FloorInfo floor = (FloorInfo)MapConfig.getInstance().floorsByIndex.get(String.valueOf(fix.floorId));
				if(floor != null){
					GeoPoint ft = new GeoPoint();
					ft.lng = fix.easting;
					ft.lat = fix.northing;
					//判断经纬度是否位于多边形内部
					flag = floor.contains(ft); // 室内多边形决定
				}
				if(flag == true){
					return true;
				}else{
					return false;
				}
			}
		}
	}
	
	/**
	 * Indoor vote for strategy 1; true when outdoor is disabled. A type-100 fix farther than range
	 * plus accuracy from the center votes outdoor; any remaining fix counts as inside only if its
	 * floor polygon contains it.
	 */
	public boolean shouldAcceptIndoor(LocationFix fix){
		if(MapConfig.getInstance().outdoorEnabled == false) {
			return true;
		}
		boolean flag = true;
		if(fix.getFixType() == 100){
			 GeoPoint center = MapConfig.getInstance().center;
				double dist = GeoMath.distanceMeters(center.lng, center.lat, fix.easting, fix.northing);// 经纬度之间的距离 
				double vx = (dist - MapConfig.getInstance().range) - fix.accuracy;
				if(!(vx <= 0)){
					return false;
				}
			
		}
		flag = false;
		FloorInfo floor = (FloorInfo)MapConfig.getInstance().floorsByIndex.get(String.valueOf(fix.floorId));
		if(floor != null){
			GeoPoint ft = new GeoPoint();
			ft.lng = fix.easting;
			ft.lat = fix.northing;
			//判断经纬度是否位于多边形内部
			flag = floor.contains(ft); // 室内多边形决定
		}
		if(flag == true){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Stores callback as pendingCallback, then either reconfigures the session (outdoor enabled)
	 * or starts the provider service directly; the outcome arrives later through pendingCallback.
	 */
	public void startPositioning(final StatusCallback callback){

		pendingCallback = callback;
		boolean hasOutdoor = MapConfig.getInstance().outdoorEnabled;
		int flag = 0;
		if(hasOutdoor){
			flag = 1;//使用室外
			if(session == null){
				// Outdoor mode needs a session from setSession; without one the result is code 1.
				pendingCallback.onResultCode(1);
				return;
			}
		}
		boolean hasIndoor = MapConfig.getInstance().indoorAmapEnabled;
        hasIndoor = !hasIndoor;
        if(flag != 0){
        	session.onConfigChanged(true,new LocationStartCallback(this,hasIndoor));
        }else{
        	// With outdoor off and indoorAmapEnabled on, nothing starts and this call reports no
        	// code.
        	if (hasIndoor) {
        		startLocationService(pendingCallback);
			}
        	
        }
        
	}

	
	public String getBuildingId() {
		return buildingId;
	}
	
	
	public void registerProvider(){
		this.provider.init(this, this);
	}
	
	//获取当前状态
	public boolean isIndoor() {
		if(MapConfig.getInstance().outdoorEnabled == false)
			inIndoor = true;
		return inIndoor;
	}
	
	/**
	 * 启动定位服务,并设置建筑物ID
	 * */
	public void startIndoorWithBuilding(String id) {
		
		if(id == null || id.equals("")) {
			return ;
		}
		
		startIndoor(id);
		pauseLocation();
	}

	 public void onActivityResult(int requestCode, int resultCode, Intent data){
		 if(session != null){
			 session.onActivityResult(requestCode, resultCode, data);
		 }
		 if(provider != null) {
			 provider.onActivityResult(requestCode, resultCode, data);
		 }
		
	 }
	
	/**
	 * Forwards the fix only when its type agrees with the current state, stamping that state on
	 * it; a fix that disagrees is dropped.
	 */
	void handleFixUpdate(LocationFix fix){
		// 如不处于状态变迁带范围内，直接跟踪当前状态
		if (fix.getFixType() == 100 && inIndoor == false) {// 室外
			this.lastFix = fix;
			fix.setIndoorFlag(false);
			
			if(listener != null){
				listener.onLocationUpdate(fix);
			}
			return;
		}else if (fix.getFixType() != 100 && inIndoor == true) {
			this.lastFix =  fix;
			fix.setIndoorFlag(true);
			
			if(listener != null){
				listener.onLocationUpdate(fix);
			}
			return;
		}
	}
	
	void updateFix(LocationFix fix){
		// 如不处于状态变迁带范围内，直接跟踪当前状态
		lastFix = fix;
		fix.setIndoorFlag(this.inIndoor);
		if(listener != null){
			listener.onLocationUpdate(fix);
		}
		
	}


	public void setSession(LocationProvider locationProvider) {
		this.session = locationProvider;
		session.init(this, this);
	}
	
	
	public void flushPending(){
		sendPendingData(NaviConfig.statusText,0);
	}
	
	
	/**
	 * Sends "host|port|data" built from the buffer; nothing happens when the buffer or host is
	 * empty.
	 */
	public void sendPendingData(String host,int port){
		
		try {
			
			if (pendingData.length() <= 0 || host.length() <= 0) {
				return;
			}
			
			StringBuffer sb = new StringBuffer();
			sb.append(host);
			sb.append("|");
			sb.append(port);
			sb.append("|");
			sb.append(pendingData);
			
			// The buffer is emptied before the retry-limit check, so records leave it whether or
			// not a datagram is sent.
			pendingData.setLength(0);
			if(SdkConfig.getInstance().getRetryLimit() < 10){
				return;
			}
			sendUdp(SdkConfig.getInstance().getSdkBuild(), SdkConfig.getInstance().getTimeoutSeconds(), NaviConfig.RETRY_DELAY_MS,sb.toString().getBytes(), false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	public void sendUdp(final String host, final int port, final int timeout,final byte[] data,final boolean flag){
		new UdpSender(this, timeout, data, host, port, flag).start();
	}
}
