/*
 * Wraps a single notification text for a chat room and turns it into a message string.
 * toJsonString puts the text and the inherited showType into a data map beneath event and
 * classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 聊天室中的公共消息实体
 *
 */
public class CommonNoticeMessageEntity extends BaseCustomMessageEntity implements Serializable {
    private static final long serialVersionUID = -4174821478558946455L;
    private String notification; // 通知内容

	public CommonNoticeMessageEntity() {
	}

	public String getNotification() {
		return notification;
	}

	public void setNotification(String notification) {
		this.notification = notification;
	}

    /**
     * Writes whatever the inherited showType holds at call time alongside the notification. Like
     * event and classType, it is not set anywhere in this class.
     */
    @Override
    public String toJsonString() {
        ParamMap consNewJson = new ParamMap();
        consNewJson.put("event", event);
        consNewJson.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.put("notification", notification);
        jsonData.put("showType", showType);
        consNewJson.put("data", jsonData);

        return consNewJson.toString();
    }

	/**
	 * Sets only the notification. event, classType and showType stay at whatever the base class
	 * gives them.
	 */
	public CommonNoticeMessageEntity(String notification) {
		this.notification = notification;
	}
}
