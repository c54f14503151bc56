/*
 * Serializes the notice that patient details were completed. toJsonString puts the inherited
 * classType and event at the top level and the single msg text under "data".
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 完善患者信息成功消息
 *
 */
public class ConsummatePatSuccessMessageEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -2098329314486144642L;

	private String msg;

	/**
	 * @return the msg
	 */
	public String getMsg() {
		return msg;
	}


	/**
	 * @param msg the msg to set
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}


	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		// classType is written before event here, the reverse of most sibling messages.
		obj.put("classType", classType);
		obj.put("event", event);
		ParamMap data = new ParamMap();
		data.put("msg", msg);
		obj.put("data", data);
		return obj.toString();
	}

}
