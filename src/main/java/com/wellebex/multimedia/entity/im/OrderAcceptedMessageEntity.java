/*
 * Signals that an order was accepted. toJsonString wraps the single consId under "data", with the
 * inherited event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class OrderAcceptedMessageEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 9004761319170399784L;
	
	/**
	 * consId is a boxed Long, null until setConsId is called, and it is written with putLong.
	 */
	private Long consId;

	public OrderAcceptedMessageEntity() {
		super();
	}
	
	public Long getConsId() {
		return consId;
	}

	public void setConsId(Long consId) {
		this.consId = consId;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		
		ParamMap data = new ParamMap();
		data.putLong("consId", consId);
		
		param.put("data", data);		
		
		return param.toString();
	}
}
