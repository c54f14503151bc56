/*
 * Serializes a request to complete patient details. The outer object is a fastjson JSONObject, and
 * the inherited patId goes inside a ParamMap stored under "data".
 */
package com.wellebex.multimedia.entity.im;

import com.alibaba.fastjson.JSONObject;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 完善患者信息消息
 *
 */
public class ConsummatePatMessageEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = 3305737299707101125L;

	@Override
	public String toJsonString() {
		// Unlike the sibling messages, the outer container is a fastjson JSONObject, and the
		// nested ParamMap is put into it as a value.
		JSONObject obj = new JSONObject();
		obj.put("classType", classType);
		obj.put("event", event);
		ParamMap data = new ParamMap();
		// patId is inherited and is the only payload key.
		data.put("patId", patId);
		obj.put("data", data);
		return obj.toString();
	}

}
