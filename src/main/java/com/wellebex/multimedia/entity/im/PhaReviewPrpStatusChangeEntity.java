/*
 * Carries a pharmacist review result for a prescription as a custom chat message and renders it
 * through toJsonString. The outer map holds the inherited event and classType. The nested data map
 * holds the prescription id, review category, result text, the inherited showType and the content.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/***
 * 药品审方自定义消息
 */
public class PhaReviewPrpStatusChangeEntity extends BaseCustomMessageEntity {
	private String content;
	private Integer psCategory;// 审核类型
	private Long pscriptId;
	private String reviewResult;

	/**
	 * Overrides the base content accessors to use the content field declared here, which is the
	 * one toJsonString writes.
	 */
	@Override
	public String getContent() {
		return content;
	}

	public Integer getPsCategory() {
		return psCategory;
	}

	public Long getPscriptId() {
		return pscriptId;
	}

	public String getReviewResult() {
		return reviewResult;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	public void setPsCategory(Integer psCategory) {
		this.psCategory = psCategory;
	}

	public void setPscriptId(Long pscriptId) {
		this.pscriptId = pscriptId;
	}

	public void setReviewResult(String reviewResult) {
		this.reviewResult = reviewResult;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		ParamMap data = new ParamMap();
		// The boxed id and category go through the typed putLong and putInteger calls; the text
		// fields go through plain put.
		data.putLong("pscriptId", this.pscriptId);
		data.putInteger("psCategory", this.psCategory);
		data.put("reviewResult", this.reviewResult);
		data.put("showType", this.showType);
		data.put("content", this.content);
		map.put("data", data);
		return map.toString();
	}
}
