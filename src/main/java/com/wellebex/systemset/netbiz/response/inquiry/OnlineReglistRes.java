/*
 * Carries one row of the consultation list, as held by OnlineRecordlistPageRes: business id and
 * type, doctor, patient, schedule, payment, video, comment and registration state. Most getters
 * return fields as stored, but four apply defaults on read: cancelFlag and patWordFlag become
 * false, patSign becomes 0, and sectId becomes 0L when null. Setters store exactly what they
 * receive, so the defaults never reach the fields themselves.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 线上问诊列表实体.用于输出
 *
 */
public class OnlineReglistRes {
	
	/**
	 * 唯一id
	 */
	private Long  bizId;
	
	/**
	 * 类型 0 线下 1图片问诊 2电话问诊 3视频问诊
	 */
	private String bizType;
	
	/**
	 * 问诊类型名称
	 */
	private String bizTypeName;
	
	/**
	 * 取消按钮标志，1激活，0不激活
	 */
	private Boolean cancelFlag;
	
	/**
	 * 评价标志，1为可以评价，0不可评价
	 */
	private Boolean commentFlag;
	
	/**
	 * 1 评论视频，2，评论图文
	 */
	private Integer commentType;
	
	/**
	 * 状态描述
	 */
	private String consStatus;
	
	/**
	 * 创建时间
	 */
	private Long createTime;
	
	/**
	 * 科室名称
	 */
	private String deptName;
	
	/**
	 * 医生id
	 */
	private Long docId;
	
	/**
	 * 医生id的MD5加密
	 */
	private String docId32;
	/**
	 * 医生名称
	 */
	private String docName;
	
	/**
	 * 预约时间， 例如 2018-09-01
	 */
	private String expectTime;
	
	/**
	 * 医院Id
	 */
	private Long hosId;
	
	/**
	 * 视频状态，
	 * -1未确认|-2无效状态|1请求视频|2接受视频|3拒绝视频|4取消视频|5开始视频|6视频中|7结束视频
	 */
	private Integer oltStatus;
	
	/**
	 * 就诊人名称
	 */
	private String patName;
	
	/**
	 * 风险标志
	 */
	private Integer patSign;
	
	/**
	 * 是否填写过诊前资料 0没填的，1填过
	 */
	private Boolean patWordFlag;
	
	/**
	 * 患者问诊内容
	 */
	private String patWords;
	
	/**
	 * 支付剩余时间 30 1 0
	 */
	private Integer payCountDown;
	
	/**
	 * 支付状态，int,0未支付/1支付中/2已支付/3取消支付/4免费
	 */
	private Integer payStatus;
	
	/**
	 * 挂号费
	 */
	private Double regPrice;
	
	/**
	 * 挂号状态，int,0预约中/1取消/2完成
	 */
	private Integer regStatus;
	
	/**
	 * 排班结束时间
	 */
	private String schEndTime;
	
	/**
	 * 排班开始时间
	 */
	private String schStartTime;
	
	/**
	 * 排班状态
	 */
	private Integer schState;
	
	/**
	 * 科室Id
	 */
	private Long sectId;

	public Long getBizId() {
		return bizId;
	}

	/**
	 * bizType is a String even though its codes are numbers, so compare it as text. bizTypeName is
	 * set separately and is not derived from it here.
	 */
	public String getBizType() {
		return bizType;
	}

	public String getBizTypeName() {
		return bizTypeName;
	}

	public Boolean getCancelFlag() {
		// Never returns null: a null flag reads as false, and otherwise the stored value is
		// returned.
		return cancelFlag == null ? false : cancelFlag;
	}

	public Boolean getCommentFlag() {
		// No default is applied, unlike getCancelFlag, so null reaches the caller.
		return commentFlag;
	}

	public Integer getCommentType() {
		return commentType;
	}

	public String getConsStatus() {
		return consStatus;
	}

	/**
	 * Long here, while OnlineRegRes keeps createTime as a String.
	 */
	public Long getCreateTime() {
		return createTime;
	}

	public String getDeptName() {
		return deptName;
	}

	public Long getDocId() {
		return docId;
	}

	/**
	 * docId32 is stored independently of docId; setting one does not update the other.
	 */
	public String getDocId32() {
		return docId32;
	}

	public String getDocName() {
		return docName;
	}

	public String getExpectTime() {
		return expectTime;
	}

	public Long getHosId() {
		return hosId;
	}

	public Integer getOltStatus() {
		return oltStatus;
	}

	public String getPatName() {
		return patName;
	}

	public Integer getPatSign() {
		// Null reads as 0, so callers cannot tell an unset value from an explicit 0.
		return patSign == null ? 0 : patSign;
	}

	public Boolean getPatWordFlag() {
		// Null reads as false, the same rule as getCancelFlag.
		return patWordFlag == null ? false : patWordFlag;
	}

	public String getPatWords() {
		return patWords;
	}

	public Integer getPayCountDown() {
		return payCountDown;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	/**
	 * The fee is named regPrice here but regFee in OnlineRegDetailRes and OnlineRegRes, so
	 * field-by-field copying by name would leave it unset.
	 */
	public Double getRegPrice() {
		return regPrice;
	}

	public Integer getRegStatus() {
		return regStatus;
	}

	public String getSchEndTime() {
		return schEndTime;
	}

	public String getSchStartTime() {
		return schStartTime;
	}

	public Integer getSchState() {
		return schState;
	}

	public Long getSectId() {
		// Null reads as 0L, so a missing department id cannot be told apart from a department id
		// of 0. For example, a row built without setSectId reports 0.
		return sectId == null ? 0L : sectId;
	}

	public void setBizId(Long bizId) {
		this.bizId = bizId;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setBizTypeName(String bizTypeName) {
		this.bizTypeName = bizTypeName;
	}

	/**
	 * Stores null as given; only the getter turns it into false.
	 */
	public void setCancelFlag(Boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public void setCommentFlag(Boolean commentFlag) {
		this.commentFlag = commentFlag;
	}

	public void setCommentType(Integer commentType) {
		this.commentType = commentType;
	}

	public void setConsStatus(String consStatus) {
		this.consStatus = consStatus;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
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

	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public void setOltStatus(Integer oltStatus) {
		this.oltStatus = oltStatus;
	}

	public void setPatName(String patName) {
		this.patName = patName;
	}

	/**
	 * A null stored here later reads as 0 through getPatSign.
	 */
	public void setPatSign(Integer patSign) {
		this.patSign = patSign;
	}

	public void setPatWordFlag(Boolean patWordFlag) {
		this.patWordFlag = patWordFlag;
	}

	public void setPatWords(String patWords) {
		this.patWords = patWords;
	}

	public void setPayCountDown(Integer payCountDown) {
		this.payCountDown = payCountDown;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public void setRegPrice(Double regPrice) {
		this.regPrice = regPrice;
	}

	public void setRegStatus(Integer regStatus) {
		this.regStatus = regStatus;
	}

	public void setSchEndTime(String schEndTime) {
		this.schEndTime = schEndTime;
	}

	public void setSchStartTime(String schStartTime) {
		this.schStartTime = schStartTime;
	}

	public void setSchState(Integer schState) {
		this.schState = schState;
	}

	/**
	 * A null stored here later reads as 0L through getSectId.
	 */
	public void setSectId(Long sectId) {
		this.sectId = sectId;
	}

	 
}
