/*
 * Builds the triage push message that lists recommended doctors. toJsonString puts the title, ids
 * and coupon flag into a nested "data" ParamMap. When the list has entries, it also turns each
 * doctor into text through that doctor's own toJsonString and joins them into one bracketed string
 * under "docs". The top level carries the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.core.util.ListUtils;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 分诊推送消息
 */
public class TriageMessageEntity extends BaseCustomMessageEntity implements Serializable {
	
    private static final long serialVersionUID = -1679019684569523269L;

    /**
     * 会诊单ID
     */
    private Long consId;

    /**
     * 是否优惠券提示
     */
	private boolean couponTips;
	
	/**
	 * 分诊医生集合
	 */
	private List<TriageDoctorEntity> docs;
	
	/**
	 * 消息标题
	 */
	private String title;
	
	/**
	 * 分诊单ID
	 */
	private Long triageId;

	public Long getConsId() {
		return consId;
	}

	public List<TriageDoctorEntity> getDocs() {
		return docs;
	}

	public String getTitle() {
		return title;
	}

	public Long getTriageId() {
		return triageId;
	}

	public boolean isCouponTips() {
		return couponTips;
	}

	public void setConsId(Long consId) {
		this.consId = consId;
	}

	public void setCouponTips(boolean couponTips) {
		this.couponTips = couponTips;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show up in the next
	 * toJsonString call.
	 */
	public void setDocs(List<TriageDoctorEntity> docs) {
		this.docs = docs;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTriageId(Long triageId) {
		this.triageId = triageId;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		
		ParamMap data = new ParamMap();
		data.put("title", this.title);
		data.putLong("triageId", this.triageId);
		data.putLong("consId", this.consId);
		// When ListUtils reports docs as empty, no docs key is written into data at all.
		if(!ListUtils.isEmpty(docs)) {
			// Each doctor adds its own toJsonString(), separated by commas. The bracketed text is
			// handed to data.put as a single String.
			StringBuffer sb = new StringBuffer("[");
			for(TriageDoctorEntity doc : docs) {
				sb.append(doc.toJsonString());
				sb.append(",");
			}
			// The loop leaves a comma after the last doctor, and cutting one character drops it:
			// with doctors A and B, "[A,B," becomes "[A,B]".
			sb.setLength(sb.length() - 1);
			sb.append("]");
			data.put("docs", sb.toString());
		}
		// couponTips is put unconditionally, so it is sent whether true or false.
		data.put("couponTips", this.couponTips);
		map.put("data", data);
		return map.toString();
	}
}
