/*
 * Carries a prompt asking for patient details to be completed, made of a title, a reminder text
 * and a link, and renders it with toJsonString. The inherited event and classType sit at the top
 * level, and the three fields sit under a nested data map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/***
 * 完善患者信息自定义消息
 */
public class PreChatConsummatePatEntity extends BaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 4235878989401168829L;

	private String title;
	private String url;
	private String reminder;

	public String getReminder() {
		return reminder;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setReminder(String reminder) {
		this.reminder = reminder;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toJsonString() {
		ParamMap map = new ParamMap();
		map.put("event", this.event);
		map.put("classType", this.classType);
		// The three fields are written as title, reminder, url, which is not their declaration
		// order.
		ParamMap data = new ParamMap();
		data.put("title", this.title);
		data.put("reminder", this.reminder);
		data.put("url", this.url);
		map.put("data", data);
		return map.toString();
	}
}
