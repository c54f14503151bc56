/*
 * Holds a service description: its name, tag, intro and time text, the docId it belongs to, and
 * its list of DocServiceItemRes entries. Every accessor is plain, with no logic.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

public class DocServiceDetailRes {

    private String bizIntro;
    /**
     * getBizItems returns, and setBizItems keeps, this same list reference, so changes made
     * through either are shared; a null list is stored as is.
     */
    private List<DocServiceItemRes> bizItems;
    private Long docId;
    private String bizName;
    private String bizTag;
    private String bizTime;
    public String getBizIntro() {
        return bizIntro;
    }

    public List<DocServiceItemRes> getBizItems() {
        return bizItems;
    }

    public String getBizName() {
        return bizName;
    }

    public String getBizTag() {
        return bizTag;
    }

    public String getBizTime() {
        return bizTime;
    }

    public Long getDocId() {
        return docId;
    }

    public void setBizIntro(String bizIntro) {
        this.bizIntro = bizIntro;
    }

    public void setBizItems(List<DocServiceItemRes> bizItems) {
        this.bizItems = bizItems;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setBizTag(String bizTag) {
        this.bizTag = bizTag;
    }

    public void setBizTime(String bizTime) {
        this.bizTime = bizTime;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }
}
