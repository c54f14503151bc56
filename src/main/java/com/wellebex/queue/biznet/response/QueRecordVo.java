package com.wellebex.queue.biznet.response;

/**
 * 排队记录: one number of a queue (the one being seen, the patient's own, or the one to be reminded at).
 */
public class QueRecordVo {

    /* 排队号 */
    private String num;

    /* 显示号码, "0" before the queue starts */
    private String showNum;

    /* 就诊人姓名 */
    private String patName;

    /* 就诊时间 */
    private String time;

    /* 排队状态描述 */
    private String queueStatusDesc;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getShowNum() {
        return showNum;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQueueStatusDesc() {
        return queueStatusDesc;
    }

    public void setQueueStatusDesc(String queueStatusDesc) {
        this.queueStatusDesc = queueStatusDesc;
    }
}
