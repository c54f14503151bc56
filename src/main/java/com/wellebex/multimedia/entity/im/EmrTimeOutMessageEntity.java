/*
 * Serializes a timeout message whose top level holds only event and data, with no classType key.
 * GroupReviewMessageEntity, on the same base, does write classType. The data map holds this
 * class's ctId together with the inherited title and showType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

public class EmrTimeOutMessageEntity extends SubBaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 2887336801319666998L;

    private String ctId;

    public String getCtId() {
	return ctId;
    }

    public void setCtId(String ctId) {
	this.ctId = ctId;
    }

    @Override
    public String toJsonString() {
	ParamMap json = new ParamMap();
	json.put("event", event);
	ParamMap data = new ParamMap();
	data.put("ctId", ctId);
	data.put("title", getTitle());
	data.put("showType", showType);
	json.put("data", data);
	return json.toString();
    }
}
