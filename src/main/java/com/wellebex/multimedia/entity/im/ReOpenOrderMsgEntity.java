/*
 * Holds a user's form of address, a doctor's form of address and a message body, and turns them
 * into a JSON envelope for a custom chat message. Callers fill the three fields through the
 * setters and then call toJsonString, which nests them under a data key beside the inherited event
 * and classType.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

public class ReOpenOrderMsgEntity extends BaseCustomMessageEntity implements Serializable {

    private static final long serialVersionUID = 4618368497782327226L;
    // 用户称呼
    private String userTitle;
    // 医生称呼
    private String docTitle;
    // 消息正文
    private String content;

    /**
     * Reads this class's own private content field, which hides the content field inherited from
     * the base class; setContent and toJsonString use this same copy, not the inherited one.
     */
    @Override
    public String getContent() {
        return content;
    }

    public String getDocTitle() {
        return docTitle;
    }


    public String getUserTitle() {
        return userTitle;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }


    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }


    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
    }

    /**
     <pre>
     转为 JSON 字符串
     </pre>
     */
    @SuppressWarnings("deprecation")
    @Override
    public String toJsonString() {
        ParamMap jsonMessage = new ParamMap();
        jsonMessage.put("event", event);
        jsonMessage.put("classType", classType);
        ParamMap msgData = new ParamMap();
        msgData.put("userTitle", this.userTitle);
        msgData.put("docTitle", this.docTitle);
        msgData.put("content", this.content);
        jsonMessage.put("data", msgData);
        return jsonMessage.toString();
    }

}
