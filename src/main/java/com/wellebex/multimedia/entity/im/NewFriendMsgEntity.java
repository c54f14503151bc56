/*
 * A new-friend notice with a title, abstract text and push text. toJson returns these three in a
 * flat map. toJsonString wraps the same three under "data", beside event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class NewFriendMsgEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = -5706513668696746937L;

	private String title;// 主标题

	private String abstractxt;// 摘要

	private String push;// 推送通知

	/**
	 * The body is empty, but the superclass no-arg constructor still runs implicitly.
	 */
	public NewFriendMsgEntity() {

	}

	public String getAbstractxt() {
		return abstractxt;
	}

	public String getPush() {
		return push;
	}

	public String getTitle() {
		return title;
	}

	public void setAbstractxt(String abstractxt) {
		this.abstractxt = abstractxt;
	}

	public void setPush(String push) {
		this.push = push;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns only this class's three fields, without event, classType or a "data" wrapper. Each
	 * call builds a new map.
	 */
	public ParamMap toJson() {
		ParamMap param = new ParamMap();
		param.put("title", title);
		param.put("abstractxt", abstractxt);
		param.put("push", push);
		return param;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);

		ParamMap data = new ParamMap();
		data.put("title", title);
		data.put("abstractxt", abstractxt);
		data.put("push", push);

		param.put("data", data);

		return param.toString();
	}
}
