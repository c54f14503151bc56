/*
 * Mutable value object for one position: coordinates, floor, motion, heading, indoor flag, fix and
 * location types, and the geofence place event. It is filled either from a PositionResult or field
 * by field. The manager stamps and keeps the same instances it hands to listeners.
 */
package com.soldalix;

import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.navigation.location.common.PositionResult;

public class LocationFix {

	public double timestamp;
	public double easting;
	public double northing;
	public double altitude = 0;
	public double accuracy;
	public int floorId = 0;// 楼层号
	public double speed = 0;
	public float bearing;
	public double northOffset = 0;
	public double eastOffset = 0;
	public int indoorFlag = 0;
	public int fixType;
	public int locationType;
	public int quality;
	public String placeName;
	public String buildingId;

	
	public LocationFix(){
		reset();
	}
	

	/**
	 * Maps result fields by position. positionX and positionY become easting and northing, and
	 * positionZ is truncated to the floor. quality becomes fixType, confidence the timestamp,
	 * stateCode the locationType, and geofenceEvent and geofenceName the place event. accuracy and
	 * indoorFlag keep their defaults.
	 */
	public LocationFix(PositionResult model) {
		northing = model.positionY;//获取纬度
		easting = model.positionX;//获取经度

		floorId = (int) model.positionZ; // 楼层号

		northOffset = model.rotationX;
		eastOffset = model.rotationY;

		speed = model.translationX;//获取速度
		altitude = model.translationY;// 海拔高度
		
		fixType = model.quality;
		timestamp = model.confidence ;  //获取获取定位时间戳
		bearing = (float)model.heading;    // 角度
		locationType = model.stateCode;    //定位结果来源
		quality = model.geofenceEvent;
		placeName = model.geofenceName;
		
		if(model.label != null){
			buildingId = model.label;
		}else{
			// Without a label, the building id falls back to this fixed code.
			buildingId = "010";
		}
	}
	
	/**
	 * Zeros every numeric field except accuracy and sets the strings to empty; the manager calls
	 * it on lastFix in stopLocation.
	 */
	public void reset(){
		northing = 0;
		easting = 0;// 经度
		easting = 0;
		floorId = 0;// 楼层号
		 	
		northOffset = 0;
		eastOffset = 0;
		
		speed = 0;
		altitude = 0;// 海拔
		indoorFlag = 0;

		fixType = 0;
		timestamp = 0;
		bearing = 0;
		locationType = 0;
		quality = 0;
		placeName = "";
		buildingId = "";
	}
	
	public void setEasting(double lng) {
		this.easting = lng;
	}

	public void setNorthing(double lat) {
		this.northing = lat;
	}

	public void setFixType(int fixType) {
		this.fixType = fixType;
	}

	/**
	 * Copies every field except accuracy and indoorFlag, which keep this object's values.
	 */
	public void copyFrom(LocationFix loc) {
		this.northing = loc.northing;
		this.easting = loc.easting;
		this.floorId = loc.floorId;
		this.northOffset = loc.northOffset;
		this.eastOffset = loc.eastOffset;
		this.speed = loc.speed;
		this.altitude = loc.altitude;
		this.fixType = loc.fixType;
		this.timestamp = loc.timestamp;
		this.bearing = loc.bearing;
		this.locationType = loc.locationType;
		this.quality = loc.quality;
		this.placeName = loc.placeName;
		this.buildingId = loc.buildingId;
	}
	
	public void setBuildingId(String id){
		this.buildingId = id;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setIndoorFlag(boolean isInside) {
		this.indoorFlag = isInside ? 1 : 0;
	}
	
	public void setIndoorFlag(int flag) {
		this.indoorFlag = flag;
	}
	
	public void setPlaceName(String name){
		this.placeName = name;
	}
	
	public boolean isIndoor(){
		return this.indoorFlag == 1;
	}
	
	@Override
	public String toString() {
		StringBuilder location = new StringBuilder();
		location.append(HttpUtils2.formatDate("MM-dd HH:mm:ss"));
		location.append("[");
		location.append(String.format("%f", easting)).append(",");
		location.append(String.format("%f", northing)).append(",");
		location.append(floorId).append(",");
		location.append(indoorFlag).append(",");
		location.append(fixType);
		location.append("]");
		location.append("\n");
		
		return location.toString();
	}
	
	/**
	 * 根据经纬度和楼层号判断是否是同一位置
	 * */
	public boolean isSameLocation(LocationFix loc){

		// %5f sets a minimum width, not a precision, so coordinates are compared at the default
		// six decimals; floors must match exactly.
		String Easting1  = String.format("%5f", this.easting);
		String Northing1  = String.format("%5f", this.northing);
		String FloorId1 = String.format("%d", this.floorId);
		
		String Easting2  = String.format("%5f", loc.easting);
		String Northing2  = String.format("%5f", loc.northing);
		String FloorId2 = String.format("%d", loc.floorId);
		
		return Easting1.equals(Easting2) && FloorId1.equals(FloorId2) && Northing1.equals(Northing2) ? true : false;
	}

    public int getFixType() {
        return fixType;
    }

    public double getEasting() {
        return this.easting;
    }

    public double getNorthing() {
        return this.northing;
    }

	public int getIndoorFlag() {
		return indoorFlag;
	}

	public int getQuality() {
		return quality;
	}

	public String getPlaceName() {
		return placeName;
	}

	public String getBuildingId() {
		return buildingId;
	}
	
	
}
