/*
 * A patient check-in notice with no payload of its own. Serializing it yields only the inherited
 * event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class PatCheckInNotifyMsgEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = -2420785620852600135L;

	public PatCheckInNotifyMsgEntity() {
		super();
	}

	@Override
	public String toJsonString()
	{
		ParamMap param = new ParamMap();
		param.put("event", event);
		// No data map is built, so the result holds exactly these two keys.
		param.put("classType", classType);

		return param.toString();
	}
}
