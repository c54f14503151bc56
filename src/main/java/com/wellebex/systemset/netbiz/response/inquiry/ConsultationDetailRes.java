/*
 * Detail view of one consultation, combining pricing and payment state, the patient's description
 * and uploaded record images, the doctor and hospital, timing, the remaining message quota and the
 * comment status. Every method is a plain getter or setter over a nullable field with no
 * computation, so display fields such as consStatusName or consTypeName must be filled alongside
 * their codes by whoever builds the object. Times here are Long values, whereas ConsFinishRes
 * keeps them as Strings.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import java.util.List;

/**
 *     咨询详情，用于返回页面
 */
public class ConsultationDetailRes {
    //咨询咨询单一业务id
    private Long consId;
    //科室分类名称
    private String consSectName;
    //实际支付金额
    private Double actuclPayAmount;
    //支付金额
    private Double consPrice;
    //咨询状态
    private String consStatus;
    //咨询状态名称
    private String consStatusName;
    //倒计时，秒，
    private Long payRemainTime;
    //支付状态 0-支付失败；1-已支付；2-待支付；3-待申款；-1免费；4待确认；5支付中；
    private Integer payStatus;
    //咨询类型：Consts.CON_TYPE_GRAPHIC_WORD（1，图文咨询）、Consts.CON_TYPE_TELEPHONE_CALL（2，电话咨询）、Consts.CON_TYPE_VIDEO_CALL（3，视频咨询）
    private String consType;
    /**
     * Set independently of consType, so update both together when either changes.
     */
    private String consTypeName;
    //患者病情描述
    private String patWords;
    //关联就诊人单一业务id
    private Long patId;
    //关联就诊人单一业务名称
    private String patName;
    //接诊医生id
    private Long docId;
    //接诊医生暗号
    private String docId32;
    //接诊医生名称
    private String docName;
    //头像地址
    private String headPhoto;
    //医院单一业务id
    private Long hosId;
    //医院名称
    private String hosName;
    //接诊医生职称
    private String mediLevelName;
    //医生回复消息的开始时间
    private Long docFirstReplyTime;
    /**
     * Long like the other times here; an unset value is null, which is different from the 0 that
     * startTime uses as a marker.
     */
    private Long createTime;
    // 0 表示已开始，或者已结束
    private Long startTime;
    //开始咨询后计算预期结束的时间，每次问诊的结束时间
    private Long expireTime;
    //咨询生成时的pc端Id
    private Long pcId;
    //渠道终端类型: Consts.TERMINAL_TYPE_APP(1), Consts.TERMINAL_TYPE_WECHAT(2),Consts.TERMINAL_TYPE_ALIPAY(3),Consts.TERMINAL_TYPE_SMS(4),Consts.TERMINAL_TYPE_DOC(5),Consts.TERMINAL_TYPE_DOC_PHONE(6),Consts.TERMINAL_TYPE_PC_DOC(7),Consts.TERMINAL_TYPE_SYS(8);
    private Integer terminalType;
    //咨询结束时间
    private Long finishTime;
    //显示咨询标题
    private String shownTitle;
    //剩余次数
    private Integer remainMsgCount;
    //咨询开关 0-关闭咨询 1-开启咨询
    private Integer consSwitch;
    //患者性别：1-男；2-女；3-未知；
    private Integer patSex;
    //患者年龄
    private String patAgeStr;
    //访问接口用患者id
    private String accessPatId;
    //患者手机号
    private String patPhoneNo;
    //上传病历URL
    private List<String> uploadPics;
    //评价类型 1：满意；2不满意
    private Integer commentType;
    //患者是否已评
    private Boolean commentFlag;
    //excMsg信息，为图文-加号异常服务；或者 为已取消、已完成、已取消服务是返回的简要信息
    private String excMsg;
    //服务开始时付费时的用户可购买次数
    private Integer consTimes;



    /**
     * accessPatId is a String kept apart from the Long patId; nothing here derives one from the
     * other.
     */
    public String getAccessPatId() {
        return accessPatId;
    }

    public Double getActuclPayAmount() {
        return actuclPayAmount;
    }

    /**
     * Boolean wrapper: null means the comment state was never set, which is distinct from false.
     */
    public Boolean getCommentFlag() {
        return commentFlag;
    }

    public Integer getCommentType() {
        return commentType;
    }

    public Long getConsId() {
        return consId;
    }

    public Double getConsPrice() {
        return consPrice;
    }

    public String getConsSectName() {
        return consSectName;
    }

    public String getConsStatus() {
        return consStatus;
    }

    public String getConsStatusName() {
        return consStatusName;
    }

    /**
     * consSwitch is an Integer code; no check limits it to the two values in the field comment.
     */
    public Integer getConsSwitch() {
        return consSwitch;
    }

    public Integer getConsTimes() {
        return consTimes;
    }

    public String getConsType() {
        return consType;
    }

    public String getConsTypeName() {
        return consTypeName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getDocFirstReplyTime() {
        return docFirstReplyTime;
    }

    public Long getDocId() {
        return docId;
    }

    /**
     * docId32 is a String kept alongside the Long docId; neither accessor converts between them.
     */
    public String getDocId32() {
        return docId32;
    }

    public String getDocName() {
        return docName;
    }

    public String getExcMsg() {
        return excMsg;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    /**
     * finishTime is a Long here, whereas ConsFinishRes.getFinishTime returns a String.
     */
    public Long getFinishTime() {
        return finishTime;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getHosName() {
        return hosName;
    }

    public String getMediLevelName() {
        return mediLevelName;
    }

    public String getPatAgeStr() {
        return patAgeStr;
    }

    public Long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatPhoneNo() {
        return patPhoneNo;
    }

    /**
     * Returns the raw sex code; null means unset, and setPatSex does not reject codes outside
     * those listed in the field comment.
     */
    public Integer getPatSex() {
        return patSex;
    }

    public String getPatWords() {
        return patWords;
    }

    /**
     * Seconds remaining as set by the caller; this object does not count down, so the value is
     * only as current as the moment it was filled.
     */
    public Long getPayRemainTime() {
        return payRemainTime;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public Long getPcId() {
        return pcId;
    }

    /**
     * Returns null when unset rather than 0, so callers must tell an unknown quota apart from a
     * used-up one.
     */
    public Integer getRemainMsgCount() {
        return remainMsgCount;
    }

    public String getShownTitle() {
        return shownTitle;
    }

    /**
     * Zero is a marker per the field comment, so callers must check for 0 and null before treating
     * this as an ordinary timestamp.
     */
    public Long getStartTime() {
        return startTime;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show up in this
     * object.
     */
    public List<String> getUploadPics() {
        return uploadPics;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public void setActuclPayAmount(Double actuclPayAmount) {
        this.actuclPayAmount = actuclPayAmount;
    }

    public void setCommentFlag(Boolean commentFlag) {
        this.commentFlag = commentFlag;
    }

    public void setCommentType(Integer commentType) {
        this.commentType = commentType;
    }

    public void setConsId(Long consId) {
        this.consId = consId;
    }

    public void setConsPrice(Double consPrice) {
        this.consPrice = consPrice;
    }

    public void setConsSectName(String consSectName) {
        this.consSectName = consSectName;
    }

    public void setConsStatus(String consStatus) {
        this.consStatus = consStatus;
    }

    public void setConsStatusName(String consStatusName) {
        this.consStatusName = consStatusName;
    }

    public void setConsSwitch(Integer consSwitch) {
        this.consSwitch = consSwitch;
    }

    public void setConsTimes(Integer consTimes) {
        this.consTimes = consTimes;
    }

    public void setConsType(String consType) {
        this.consType = consType;
    }

    public void setConsTypeName(String consTypeName) {
        this.consTypeName = consTypeName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDocFirstReplyTime(Long docFirstReplyTime) {
        this.docFirstReplyTime = docFirstReplyTime;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocId32(String docId32) {
        this.docId32 = docId32;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setExcMsg(String excMsg) {
        this.excMsg = excMsg;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setHosName(String hosName) {
        this.hosName = hosName;
    }

    public void setMediLevelName(String mediLevelName) {
        this.mediLevelName = mediLevelName;
    }

    public void setPatAgeStr(String patAgeStr) {
        this.patAgeStr = patAgeStr;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatPhoneNo(String patPhoneNo) {
        this.patPhoneNo = patPhoneNo;
    }

    public void setPatSex(Integer patSex) {
        this.patSex = patSex;
    }

    public void setPatWords(String patWords) {
        this.patWords = patWords;
    }

    /**
     * No range check: a negative or null remaining time is stored unchanged.
     */
    public void setPayRemainTime(Long payRemainTime) {
        this.payRemainTime = payRemainTime;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPcId(Long pcId) {
        this.pcId = pcId;
    }

    public void setRemainMsgCount(Integer remainMsgCount) {
        this.remainMsgCount = remainMsgCount;
    }

    public void setShownTitle(String shownTitle) {
        this.shownTitle = shownTitle;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to the caller's list are
     * visible through getUploadPics; null is stored as is.
     */
    public void setUploadPics(List<String> uploadPics) {
        this.uploadPics = uploadPics;
    }
}
