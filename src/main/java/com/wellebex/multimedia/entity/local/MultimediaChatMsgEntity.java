/*
 * Wraps a message payload of any type T with two labels: where it came from and which case within
 * that source it is. T is unbounded, so the payload need not be a BaseCustomMessageEntity. No
 * check ties the two labels to each other or to the payload.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.contants.MessageDetailType;
import com.wellebex.multimedia.contants.MessageSourceType;

public class MultimediaChatMsgEntity<T> {

    /*此消息的来源是什么？*/
    private MessageSourceType messageSourceType;
    /*来源是属于哪一种情况？*/
    private MessageDetailType messageDetailType;

    /**
     * Typed as T, so getMessageInfo needs no cast. With the no-argument constructor, this field
     * and both labels start null.
     */
    private T messageInfo;

    public MultimediaChatMsgEntity() {
    }

    public MessageDetailType getMessageDetailType() {
        return messageDetailType;
    }

    public T getMessageInfo() {
        return messageInfo;
    }

    public MessageSourceType getMessageSourceType() {
        return messageSourceType;
    }

    public void setMessageDetailType(MessageDetailType messageDetailType) {
        this.messageDetailType = messageDetailType;
    }

    public void setMessageInfo(T messageInfo) {
        this.messageInfo = messageInfo;
    }

    public void setMessageSourceType(MessageSourceType messageSourceType) {
        this.messageSourceType = messageSourceType;
    }

    public MultimediaChatMsgEntity(MessageSourceType messageSourceType, MessageDetailType messageDetailType, T messageInfo) {
        this.messageSourceType = messageSourceType;
        this.messageDetailType = messageDetailType;
        this.messageInfo = messageInfo;
    }
}
