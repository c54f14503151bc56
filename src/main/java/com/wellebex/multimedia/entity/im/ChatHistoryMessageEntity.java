/*
 * Packs a chat-record body, two title strings and an original consultation id into a message
 * string. toJsonString places these four values in a data map beneath the inherited event and
 * classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.OrderChatRecordRes;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 聊天记录消息实体
 */
public class ChatHistoryMessageEntity extends BaseCustomMessageEntity implements Serializable{
    private static final long serialVersionUID = 7287751318371273801L;
	/**
	 * Put into the data map as the OrderChatRecordRes object itself through the generic put. How
	 * it is rendered in the final string is therefore up to ParamMap's handling of arbitrary
	 * objects.
	 */
	private OrderChatRecordRes body; // 聊天记录 body
    private String docTitle;  // 被邀请医生title
    private Long oriConsId; // 原会诊单id
    private String userTitle; // 邀请会诊医生title

    public OrderChatRecordRes getBody() {
        return body;
    }
    public String getDocTitle() {
        return docTitle;
    }
    public Long getOriConsId() {
        return oriConsId;
    }
    public String getUserTitle() {
        return userTitle;
    }
    public void setBody(OrderChatRecordRes body) {
        this.body = body;
    }
    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }
    public void setOriConsId(Long oriConsId) {
        this.oriConsId = oriConsId;
    }
    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     * oriConsId goes through putLong, while the two titles and the body use plain put. A null body
     * or id is handed to those calls as is. The returned string is the outer map's toString.
     */
    @Override
    public String toJsonString() {
        ParamMap json = new ParamMap();
        json.put("event", event);
        json.put("classType", classType);

        ParamMap jsonData = new ParamMap();
        jsonData.put("userTitle", userTitle);
        jsonData.put("docTitle", docTitle);
        jsonData.putLong("oriConsId", oriConsId);
        jsonData.put("body", body);

        json.put("data", jsonData);
        return json.toString();
    }
}
