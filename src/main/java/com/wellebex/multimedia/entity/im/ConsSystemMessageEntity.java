/*
 * Builds the JSON string for a system notice about a consultation. toJsonString puts the inherited
 * event and classType at the top level. It puts the operating doctor id and the two inherited
 * recipient texts, read through getToMe and getToOther, under "data".
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.OtherSubBaseCustomMessageEntity;

import java.io.Serializable;

public class ConsSystemMessageEntity extends OtherSubBaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = -2053723199270575682L;
	private Long operDocId;


	/**
	 * @return the operDocId
	 */
	public Long getOperDocId() {
		return operDocId;
	}

	/**
	 * @param operDocId the operDocId to set
	 */
	public void setOperDocId(Long operDocId) {
		this.operDocId = operDocId;
	}

	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		data.putLong("operDocId", operDocId);
		// Reads through the superclass getters, so any logic in those getters applies to the value
		// written.
		data.put("toMe", this.getToMe());
		data.put("toOther", this.getToOther());
		obj.put("data", data);
		return obj.toString();
	}


}
