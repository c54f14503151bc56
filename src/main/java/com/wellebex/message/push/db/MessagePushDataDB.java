/*
 * Local database record for a pushed message: it adds an integer key marked with the @Id
 * annotation to the fields inherited from the network response type, and a second constructor
 * builds a record from a received response.
 */
package com.wellebex.message.push.db;

import com.wellebex.core.db.annotation.Id;
import com.wellebex.message.netbiz.response.MessagePushDataRes;

/**
 * 消息推送表
 * 
 */
public class MessagePushDataDB extends MessagePushDataRes {

	@Id
	private int localId;

	public int getLocalId() {
		return localId;
	}

	public void setLocalId(int localId) {
		this.localId = localId;
	}

	public MessagePushDataDB() {
		super();
	}

	/**
	 * 构造
	 * 
	 * @param res
	 */
	public MessagePushDataDB(MessagePushDataRes res) {
		// The implicit super() runs first, then eleven fields are copied from the response;
		// localId stays 0 here, and a null response throws NullPointerException on the first
		// getter.
		this.psTempId = res.getPsTempId();
		this.usId = res.getUsId();
		this.userType = res.getUserType();
		this.title = res.getTitle();
		this.msgContent = res.getMsgContent();
		this.sendTime = res.getSendTime();
		this.showTime = res.getShowTime();
		this.taskType = res.getTaskType();
		this.httpsUrl = res.getHttpsUrl();
		this.imgUrl = res.getImgUrl();
		this.status = res.getStatus();
	}
}
