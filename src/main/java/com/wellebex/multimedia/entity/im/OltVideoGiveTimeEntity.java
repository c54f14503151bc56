/*
 * Carries an amount of granted time as a custom IM message. Only giveTime lives in data; patient
 * and order ids are taken from the base class.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class OltVideoGiveTimeEntity extends BaseCustomMessageEntity implements Serializable{
	
	/**
	 * This is a primitive int, so a message that was never given a time serializes it as 0.
	 */
	private int giveTime;

	public int getGiveTime() {
		return giveTime;
	}

	public void setGiveTime(int giveTime) {
		this.giveTime = giveTime;
	}
	
	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		// Unlike the other entities in this package, this one puts the inherited patId and orderId
		// on the outer map beside event and classType. As a result, only giveTime ends up inside
		// data.
		param.put("patId", patId);
		param.put("orderId", orderId);
		
		ParamMap data = new ParamMap();
		data.put("giveTime", giveTime);
		
		param.put("data", data);		
		
		return param.toString();
		
	}
}
