/*
 * Carries a payment-success notice for a custom chat message, holding only a merged prescription
 * id. toJsonString writes the inherited event and classType at the top level and the id, through
 * putLong, under a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 双向管道的支付成功自定义消息
 */
public class PrescriptionPaySuccessMessageEntity extends
		BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = -7619241471727445324L;
	private Long pscriptId;// 处方合并id

	public Long getPscriptId() {
		return pscriptId;
	}

	public void setPscriptId(Long pscriptId) {
		this.pscriptId = pscriptId;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		data.putLong("pscriptId", this.pscriptId);
		map.put("data", data);
		return map.toString();
	}
}
