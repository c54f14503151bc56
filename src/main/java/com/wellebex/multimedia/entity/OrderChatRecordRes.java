/*
 * Groups a doctor's id, name and head photo, a patient's id and name, and the list of ChatMsgRes
 * messages for one order. It has plain getters and setters and no checks.
 */
package com.wellebex.multimedia.entity;

import java.util.List;

public class OrderChatRecordRes {

    private String docHeadPhoto;
    private Long docId;
    private String docName;
    /**
     * Starts null rather than empty. getOrderChatMsgs returns the held list itself, so changes
     * made through it change this object's messages.
     */
    private List<ChatMsgRes> orderChatMsgs;
    private Long patId;
    private String patName;

    public OrderChatRecordRes() {
    }

    public String getDocHeadPhoto() {
        return docHeadPhoto;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public List<ChatMsgRes> getOrderChatMsgs() {
        return orderChatMsgs;
    }

    public Long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public void setDocHeadPhoto(String docHeadPhoto) {
        this.docHeadPhoto = docHeadPhoto;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setOrderChatMsgs(List<ChatMsgRes> orderChatMsgs) {
        this.orderChatMsgs = orderChatMsgs;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }
}
