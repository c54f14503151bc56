/*
 * Carries a queue position for a custom chat message as a count and a missed flag. toJsonString
 * renders them under a nested data map next to the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 排队状态自定义消息
 */
public class QueueStatusMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 7325960813719199826L;
	
	/**
	 * Both fields are primitives, so a message whose fields were never set still sends 0 and false
	 * rather than null.
	 */
	private int rangeCount;
	private boolean missFlag;
	
	public int getRangeCount() {
		return rangeCount;
	}
	public boolean isMissFlag() {
		return missFlag;
	}
	public void setMissFlag(boolean missFlag) {
		this.missFlag = missFlag;
	}
	public void setRangeCount(int rangeCount) {
		this.rangeCount = rangeCount;
	}
	
	@Override
	public String toJsonString() {
		ParamMap map=new ParamMap();
		map.put("event",this.event);
		map.put("classType",this.classType);
		ParamMap data=new ParamMap();
		data.put("rangeCount",this.rangeCount);
		data.put("missFlag",this.missFlag);
		map.put("data",data);
		return map.toString();
	}
}
