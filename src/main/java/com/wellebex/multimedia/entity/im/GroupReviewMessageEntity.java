/*
 * Describes a review: its kind, a business type and id, the names and ids of two doctors, and the
 * result code in psCategory. toJsonString writes event and classType at the top level and all
 * eight fields under "data". The three Long ids go through putLong, the two Integers through
 * putInteger and the three Strings through put. It shares its base with the timeout message, but
 * it writes classType and leaves out title and showType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

public class GroupReviewMessageEntity extends SubBaseCustomMessageEntity implements Serializable {

	private String reviewType;
	private Integer bizType;
	private Long bizId;
	private String docName;
	/**
	 * docId and reviewDocId are separate Long ids, with docName and reviewDocName as their
	 * matching names. toJsonString writes all four, so swapping a pair in the setters swaps which
	 * doctor appears in which role.
	 */
	private Long reviewDocId;
	private String reviewDocName;
	private Long docId;
	private Integer psCategory; // 审方结果

	public Long getBizId() {
		return this.bizId;
	}

	public Integer getBizType() {
		return this.bizType;
	}

	public Long getDocId() {
		return this.docId;
	}

	public String getDocName() {
		return this.docName;
	}

	public Integer getPsCategory() {
		return this.psCategory;
	}

	public Long getReviewDocId() {
		return this.reviewDocId;
	}

	public String getReviewDocName() {
		return this.reviewDocName;
	}

	public String getReviewType() {
		return this.reviewType;
	}

	public void setBizId(Long bizId) {
		this.bizId = bizId;
	}

	public void setBizType(Integer bizType) {
		this.bizType = bizType;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setPsCategory(Integer psCategory) {
		this.psCategory = psCategory;
	}

	public void setReviewDocId(Long reviewDocId) {
		this.reviewDocId = reviewDocId;
	}

	public void setReviewDocName(String reviewDocName) {
		this.reviewDocName = reviewDocName;
	}

	public void setReviewType(String reviewType) {
		this.reviewType = reviewType;
	}

	@Override
	public String toJsonString() {
		ParamMap json = new ParamMap();
		json.put("event", event);
		json.put("classType", classType);
		ParamMap data = new ParamMap();
		data.put("reviewType", reviewType);
		data.putInteger("bizType", bizType);
		data.putLong("bizId", bizId);
		data.put("docName", docName);
		data.putLong("reviewDocId", reviewDocId);
		data.put("reviewDocName", reviewDocName);
		data.putLong("docId", docId);
		data.putInteger("psCategory", psCategory);
		json.put("data", data);
		return json.toString();
	}
}
