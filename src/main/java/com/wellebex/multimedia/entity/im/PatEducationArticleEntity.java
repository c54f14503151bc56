/*
 * A patient-education article card message. toJsonString puts the title, article id, page and
 * picture links, summary and sender role under "data", with event and classType on the outer
 * object. Unlike its siblings, it builds fastjson JSONObject instances instead of ParamMap, so the
 * output follows fastjson's serialization.
 */
package com.wellebex.multimedia.entity.im;

import com.alibaba.fastjson.JSONObject;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * @desc 患者教育 文章
 */
public class PatEducationArticleEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = -6867265213880882613L;

	private String title;

	private Long articleId;

	private String url;

	private String picUrl;

	private String summary;

	/**
	 * 发送角色
	 */
	private Integer sendRole;

	public PatEducationArticleEntity() {
		super();
	}

	public Long getArticleId() {
		return articleId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public Integer getSendRole() {
		return sendRole;
	}

	public String getSummary() {
		return summary;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setArticleId(Long articleId) {
		this.articleId = articleId;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public void setSendRole(Integer sendRole) {
		this.sendRole = sendRole;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toJsonString() {
		// data is added as a JSONObject, so it is written as a nested object and not as an escaped
		// string.
		JSONObject param = new JSONObject();
		param.put("event", event);
		param.put("classType", classType);

		JSONObject data = new JSONObject();
		data.put("title", title);
		data.put("articleId", articleId);
		data.put("url", url);
		data.put("picUrl", picUrl);
		data.put("summary", summary);
		// articleId and sendRole are boxed and put as-is. fastjson's default serialization leaves
		// out any key whose value is null.
		data.put("sendRole", sendRole);

		param.put("data", data);

		return param.toString();

	}
}
