/*
 * Carries a refusal of a group audio/video call as a custom IM message. Callers fill roomNo, key,
 * the sending party currentDoc and mediaType through the setters. toJsonString then nests these
 * four under "data", next to the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.Sender;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class GroupVideoRefuseMsgEntity extends BaseCustomMessageEntity implements Serializable {
	private static final long serialVersionUID = 3979321449327618280L;

	private String roomNo;			// 音视频房间号

	private String key;					// 音视频uuid

	private Sender currentDoc;

	/**
	 * This is a primitive int, so a message whose media type was never set serializes it as 0.
	 */
	private int mediaType;			// 媒体类型

	public GroupVideoRefuseMsgEntity() {
		super();
	}

	public Sender getCurrentDoc() {
		return currentDoc;
	}

	public String getKey() {
		return key;
	}

	public int getMediaType() {
		return mediaType;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setCurrentDoc(Sender currentDoc) {
		this.currentDoc = currentDoc;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);

		ParamMap data = new ParamMap();
		data.put("roomNo", roomNo);
		data.put("key", key);
		// currentDoc must be set before serializing, because its toJson() is called directly and a
		// null currentDoc throws NullPointerException here.
		data.put("currentDoc", currentDoc.toJson());
		data.put("mediaType", mediaType);

		param.put("data", data);

		// 去掉嵌套 JSON 中的转义反斜杠
		String json = param.toString().replaceAll("\\\\", "");

		// The regex "\\\\" matches one literal backslash, so every backslash is removed from the
		// output. That includes any inside roomNo, key or currentDoc values, not only the escapes
		// produced by nesting.
		return json;
	}
}
