/*
 * Serializes a diary-card message. toJsonString writes the inherited event and classType at the
 * top level, then the card title, link, creation time text and card id under "data". A caller
 * fills the fields through the setters first.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing members changes that derived id.
 */
public class DiaryCardEntity extends BaseCustomMessageEntity implements Serializable {

	private String wjTitle;
    private String linkUrl;
    /**
     * Kept as preformatted text and written to the JSON unchanged, with no date parsing.
     */
    private String createTime;
    private Long diaryCardId;

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * @return the diaryCardId
	 */
	public Long getDiaryCardId() {
		return diaryCardId;
	}

	/**
	 * @return the linkUrl
	 */
	public String getLinkUrl() {
		return linkUrl;
	}

	public String getWjTitle() {
		return wjTitle;
	}

	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @param diaryCardId the diaryCardId to set
	 */
	public void setDiaryCardId(Long diaryCardId) {
		this.diaryCardId = diaryCardId;
	}

	/**
	 * @param linkUrl the linkUrl to set
	 */
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setWjTitle(String wjTitle) {
		this.wjTitle = wjTitle;
	}

	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		data.put("wjTitle", wjTitle);
		data.put("linkUrl", linkUrl);
		data.put("createTime", createTime);
		// The id is the only Long in this payload, so it is the only value written with putLong.
		data.putLong("diaryCardId", diaryCardId);
		obj.put("data", data);
		return obj.toString();
	}

}
