/*
 * Carries the outcome of ending a treatment, a success flag and an error text. toJsonString puts
 * the inherited event and classType into an outer ParamMap, puts result and excMsg into a nested
 * ParamMap under "data", and returns the outer map's toString().
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 诊断结束回复消息
 */
public class TreatmentEndingResponseEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -3832213482296275595L;

	/**
	 * 错误信息
	 */
	private String excMsg;

	/**
	 * 操作是否成功
	 */
	private boolean result;

	public String getExcMsg() {
		return excMsg;
	}

	public boolean isResult() {
		return result;
	}

	public void setExcMsg(String excMsg) {
		this.excMsg = excMsg;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
	/**
	 * Both data entries are put whatever result holds, so excMsg is sent as stored even when
	 * result is true.
	 */
	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		
		ParamMap data =new ParamMap();
		data.put("result", this.result);
		data.put("excMsg", this.excMsg);
		map.put("data", data);
		return map.toString();
	}
	
}
