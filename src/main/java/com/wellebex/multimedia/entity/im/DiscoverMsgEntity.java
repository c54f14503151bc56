package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * Card for discovered or subscribed content, carrying title, summary and a cover image.
 */
public class DiscoverMsgEntity extends BaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = -8856966227403821240L;
	/**
	 * type is a boxed Integer, so it may be unset. It is sent through putInteger without
	 * interpretation.
	 */
	private Integer type;
	private Long subscribeContentId;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 文章摘要
	 */
	private String summary;
	/**
	 * 封面图片地址
	 */
	private String coverUrl;


	/**
	 * @return the coverUrl
	 */
	public String getCoverUrl() {
		return coverUrl;
	}
	/**
	 * @return the subscribeContentId
	 */
	public Long getSubscribeContentId() {
		return subscribeContentId;
	}
	/**
	 * @return the summary
	 */
	public String getSummary() {
		return summary;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the type
	 */
	public Integer getType() {
		return type;
	}
	/**
	 * @param coverUrl the coverUrl to set
	 */
	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}
	/**
	 * @param subscribeContentId the subscribeContentId to set
	 */
	public void setSubscribeContentId(Long subscribeContentId) {
		this.subscribeContentId = subscribeContentId;
	}
	/**
	 * @param summary the summary to set
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(Integer type) {
		this.type = type;
	}
	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		// The numeric fields use the typed put methods; title, summary and coverUrl go in as plain
		// text.
		data.putInteger("type", type);
		data.putLong("subscribeContentId", subscribeContentId);
		data.put("title", title);
		data.put("summary", summary);
		data.put("coverUrl", coverUrl);
		obj.put("data", data);
		return obj.toString();
	}


}
