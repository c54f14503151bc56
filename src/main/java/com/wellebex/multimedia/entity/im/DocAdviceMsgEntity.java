/*
 * Serializes a doctor-advice message that carries only the inherited event and classType. The
 * "data" map is always empty.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class DocAdviceMsgEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = 7548699535221388149L;


	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		// data is attached empty so the output keeps the same event, classType and data shape as
		// sibling messages.
		obj.put("data", data);
		return obj.toString();
	}

}
