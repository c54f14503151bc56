/*
 * Snapshot of a consultation as it stands at its end, with finishTime and endType, grouping
 * payment, patient, doctor, hospital, section and timing details in one flat object. Every field
 * is a nullable wrapper or String behind a plain getter and setter pair, with no derived values or
 * checks, so the object holds exactly what its builder sets. Unlike ConsultationDetailRes, all
 * times here are Strings, so values copied between the two classes need conversion.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class ConsFinishRes {
    /**
     * Held as a String, not a Long timestamp; its format is whatever the caller writes, since the
     * setter stores it unchanged.
     */
    private String finishTime;
    //实际支付金额
    private Double actuclPayAmount;
    //支付状态 0-支付失败；1-已支付；2-待支付；3-待申款；-1免费；4待确认；5支付中；
    private Integer payStatus;
    /**
     * Boxed Long, so compare two ids with equals; == compares references once values fall outside
     * the small range Long.valueOf caches.
     */
    private Long consId;
    //咨询类型：Consts.CON_TYPE_GRAPHIC_WORD（1，图文咨询）、Consts.CON_TYPE_TELEPHONE_CALL（2，电话咨询）、Consts.CON_TYPE_VIDEO_CALL（3，视频咨询）
    private String consType;
    /**
     * Display text paired with consType; the two are set independently, so nothing keeps them in
     * agreement.
     */
    private String consTypeName;
    //患者病情描述
    private String patWords;
    //关联就诊人单一业务id
    private Long patId;
    //关联就诊人单一业务名称
    private String patName;
    //科室分类名称
    private String sectName;
    //科室分类单一业务id
    private Long sectId;
    //接诊医生id
    private Long docId;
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
    //咨询开始时间
    private String startTime;
    /**
     * createTime and expireTime are Strings like startTime and finishTime; sorting them as text
     * matches time order only if every writer uses the same fixed-width format.
     */
    private String createTime;
    private String expireTime;
    //是否需要新贱康复，0不需要，1-需要
    private String needLikeFlag;
    //是否已建立康复，0-未建立；1-已建立
    private String likeFlag;
    //咨询状态
    private String consStatus;
    //支付金额
    private Double consPrice;
    //渠道终端类型: Consts.TERMINAL_TYPE_APP(1), Consts.TERMINAL_TYPE_WECHAT(2),Consts.TERMINAL_TYPE_ALIPAY(3),Consts.TERMINAL_TYPE_SMS(4),Consts.TERMINAL_TYPE_DOC(5),Consts.TERMINAL_TYPE_DOC_PHONE(6),Consts.TERMINAL_TYPE_PC_DOC(7),Consts.TERMINAL_TYPE_SYS(8);
    private Integer terminalType;
    /**
     * Display text for consStatus, set separately and not derived from it.
     */
    private String consStatusName;
    /**
     * Free-form extra message; no accessor logic restricts when it is filled.
     */
    private String excMsg;
    //结束类型：医生主动结束、超时结束、患者主动结束
    private String endType;

    /**
     * Returns the stored Double as is; null means no amount was set, which differs from 0.0.
     */
    public Double getActuclPayAmount() {
        return actuclPayAmount;
    }

    public Long getConsId() {
        return consId;
    }

    public Double getConsPrice() {
        return consPrice;
    }

    public String getConsStatus() {
        return consStatus;
    }

    public String getConsStatusName() {
        return consStatusName;
    }

    public String getConsType() {
        return consType;
    }

    public String getConsTypeName() {
        return consTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getDocId() {
        return docId;
    }

    public String getDocName() {
        return docName;
    }

    public String getEndType() {
        return endType;
    }

    public String getExcMsg() {
        return excMsg;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFinishTime() {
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

    public String getLikeFlag() {
        return likeFlag;
    }

    public String getMediLevelName() {
        return mediLevelName;
    }

    public String getNeedLikeFlag() {
        return needLikeFlag;
    }

    public Long getPatId() {
        return patId;
    }

    public String getPatName() {
        return patName;
    }

    public String getPatWords() {
        return patWords;
    }

    /**
     * Integer, so a missing status is null and must be checked before comparing it with an int
     * code such as 1.
     */
    public Integer getPayStatus() {
        return payStatus;
    }

    public Long getSectId() {
        return sectId;
    }

    public String getSectName() {
        return sectName;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getTerminalType() {
        return terminalType;
    }

    public void setActuclPayAmount(Double actuclPayAmount) {
        this.actuclPayAmount = actuclPayAmount;
    }

    public void setConsId(Long consId) {
        this.consId = consId;
    }

    public void setConsPrice(Double consPrice) {
        this.consPrice = consPrice;
    }

    public void setConsStatus(String consStatus) {
        this.consStatus = consStatus;
    }

    public void setConsStatusName(String consStatusName) {
        this.consStatusName = consStatusName;
    }

    public void setConsType(String consType) {
        this.consType = consType;
    }

    public void setConsTypeName(String consTypeName) {
        this.consTypeName = consTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDocId(Long docId) {
        this.docId = docId;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public void setEndType(String endType) {
        this.endType = endType;
    }

    public void setExcMsg(String excMsg) {
        this.excMsg = excMsg;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFinishTime(String finishTime) {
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

    public void setLikeFlag(String likeFlag) {
        this.likeFlag = likeFlag;
    }

    public void setMediLevelName(String mediLevelName) {
        this.mediLevelName = mediLevelName;
    }

    /**
     * Stored as a String flag, so callers compare it against the text "0" or "1", not the numbers.
     */
    public void setNeedLikeFlag(String needLikeFlag) {
        this.needLikeFlag = needLikeFlag;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public void setPatWords(String patWords) {
        this.patWords = patWords;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * No check that the value is one of the terminal codes in the field comment; any Integer,
     * including null, is accepted.
     */
    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }
}
