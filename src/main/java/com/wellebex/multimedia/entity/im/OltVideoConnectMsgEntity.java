/*
 * An online video connection message. toJsonString places the registration id regId, butTag, the
 * notification text and the inherited showType into "data", with event and classType outside it.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class OltVideoConnectMsgEntity extends BaseCustomMessageEntity  implements Serializable{

	/**
	 * regId is a boxed Long, null until setRegId is called, and it is written with putLong.
	 */
	private Long regId;//挂号Id
	
	private String butTag;
	
	private String notification;//通知

	public String getButTag() {
		return butTag;
	}

	public String getNotification() {
		return notification;
	}

	public Long getRegId() {
		return regId;
	}

	public void setButTag(String butTag) {
		this.butTag = butTag;
	}

	public void setNotification(String notification) {
		this.notification = notification;
	}

	public void setRegId(Long regId) {
		this.regId = regId;
	}
	
	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		
		ParamMap data = new ParamMap();
		data.putLong("regId", regId);
		data.put("butTag", butTag);
		data.put("notification", notification);
		// showType comes from the base class, not from this one.
		data.put("showType", showType);
		
		param.put("data", data);		
		
		return param.toString();
	}
}
