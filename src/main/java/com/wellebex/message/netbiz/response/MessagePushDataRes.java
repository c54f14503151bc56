package com.wellebex.message.netbiz.response;

/**
 * Plain holder for one pushed message. Every field has a getter and a setter, and neither does any
 * checking.
 */
public class MessagePushDataRes {

    /**
     * ringType is private while the other fields are protected, so subclasses reach it only
     * through its accessors.
     */
    private int ringType;

    protected String title;

    protected String showTime;

    protected int taskType;

    protected long sendTime;

    protected String msgContent;

    protected String imgUrl;

    protected String httpsUrl;

    protected String usId;

    protected int userType;

    protected String psTempId;

    /**
     * Explicitly 0, the same as the Java default. The other ints also start at 0 and the strings
     * at null.
     */
    protected int status = 0;

    public String getHttpsUrl() {
        return httpsUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getPsTempId() {
        return psTempId;
    }

    public int getRingType() {
        return ringType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getShowTime() {
        return showTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getUsId() {
        return usId;
    }

    public int getUserType() {
        return userType;
    }

    public void setHttpsUrl(String httpsUrl) {
        this.httpsUrl = httpsUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setPsTempId(String psTempId) {
        this.psTempId = psTempId;
    }

    public void setRingType(int ringType) {
        this.ringType = ringType;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsId(String usId) {
        this.usId = usId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

}
