/*
 * A signal-only message with no payload fields. toJsonString emits just the inherited event and
 * classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class PastNumMessageEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = 1062517072600668735L;

	public PastNumMessageEntity() {
		super();
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		// No "data" key is added, unlike the entities in this package that carry a payload.
		param.put("classType", classType);
		
		return param.toString();
	}
}
