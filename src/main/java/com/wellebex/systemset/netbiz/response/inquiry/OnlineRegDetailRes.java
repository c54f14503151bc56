/*
 * Describes one online registration or consultation in detail for a response: doctor, hospital,
 * patient, schedule slot, payment, video and comment state. Most accessors read or write one field
 * as stored, but a few getters fill gaps. getAdmitDate falls back to the expected time when
 * admitDate is empty, and cancelFlag, patWordFlag and patSign come back as false or 0 instead of
 * null. Setters store exactly what they get, so those defaults apply only on read, and a stored
 * null looks the same to callers as a stored false or 0.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

import com.wellebex.core.util.StringUtils2;

/**
 * Field types differ from OnlineRegRes for the same names: createTime and docFirstReplyTime are
 * Long values here but Strings there, so values cannot be copied between the two without
 * conversion.
 */
public class OnlineRegDetailRes {

	/**
	 * 模拟就诊卡id
	 */
	private String accessPatId;

	/**
	 * 就诊时间
	 */
	private String admitDate;

	/**
	 * 取消按钮标志，1激活，0不激活
	 */
	private Boolean cancelFlag;

	/**
	 * 订单取消时间
	 */
	private Long cancleTime;

	/**
	 * 评价标志，1为可以评价，0不可评价
	 */
	private Boolean commentFlag;

	/**
	 * 1 评论视频，2，评论图文
	 */
	private Integer commentType;

	/**
	 * 订单总额
	 */
	private Double costTotal;

	/**
	 * 医保费用
	 */
	private Double costYiBao;

	/**
	 * 订单创建时间
	 */
	private Long createTime;

	/**
	 * 排班日期类型，1未来七天内 2下周七天
	 */
	private Integer dayType;

	/**
	 * 科室名称
	 */
	private String deptName;

	/**
	 * 医生首次回复时间
	 */
	private Long docFirstReplyTime;

	/**
	 * 医生id
	 */
	private Long docId;

	/**
	 * 医生id，MD5加密
	 */
	private String docId32;

	/**
	 * 医生姓名
	 */
	private String docName;

	/**
	 * 预约结束时间
	 */
	private String expectEtime;

	/**
	 * 预约开始时间
	 */
	private String expectStime;

	/**
	 * 预约时间， 例如 2018-09-01
	 */
	private String expectTime;

	/**
	 * 问诊结束原因
	 */
	private String finishReason;

	/**
	 * 医生照片url
	 */
	private String headPhoto;

	/**
	 * 医院Id
	 */
	private Long hosId;

	/**
	 * 证件号（模拟就诊卡号）
	 */
	private String idCardNo;

	/**
	 * 证件类型（默认传 1）
	 */
	private Integer idCardType;

	/**
	 * A plain String with no default; getInHos returns it unchanged, including null.
	 */
	private String inHos;

	/**
	 * 是否医保，1是，0否
	 */
	private String isYiBao;

	/**
	 * 医生级别名称
	 */
	private String mediLevelName;

	/**
	 * 视频状态，
	 * -1未确认|-2无效状态|1请求视频|2接受视频|3拒绝视频|4取消视频|5开始视频|6视频中|7结束视频
	 */
	private Integer oltStatus;

	/**
	 * 视频开关0关/1开
	 */
	private Integer oltSwitch;

	/**
	 * 申请视频次数
	 */
	private Integer oltTimes;

	/**
	 * 就诊人id
	 */
	private Long patId;

	/**
	 * 就诊人名称
	 */
	private String patName;

	/**
	 * 是否上传诊前资料标识，1.是，0.否
	 */
	private Integer patSign;

	/**
	 * 是否填写过诊前资料 0没填的，1填过
	 */
	private Boolean patWordFlag;

	/**
	 * 患者病情描述
	 */
	private String patWords;

	/**
	 * 支付剩余时间 30 1 0
	 */
	private Integer payCountDown;

	/**
	 * 支付过期时间
	 */
	private Long payExpireTime;

	/**
	 * 支付状态，int,0未支付/1支付中/2已支付/3取消支付/4免费
	 */
	private Integer payStatus;

	/**
	 * 排版id
	 */
	private Long pcId;

	/**
	 * 手机号，视频咨询必选参数
	 */
	private String phoneNo;

	/**
	 * 挂号费
	 */
	private Double regFee;

	/**
	 * 预约id,
	 */
	private Long regId;

	/**
	 * 挂号状态，int,-1.未预约/0预约中/1取消/2完成（-1是专科医联体可签约时使用，非线上状态）
	 */
	private Integer regStatus;

	/**
	 * 是否再开标识，1开/0关
	 */
	private Integer reopen;

	/**
	 * 排序值
	 */
	private Integer resNo;

	/**
	 * 结束时间
	 */
	private String schEndTime;

	/**
	 * 开始时间
	 */
	private String schStartTime;

	/**
	 * 排班状态
	 */
	private Integer schState;

	/**
	 * 排班科室名称
	 */
	private String sectName;

	/**
	 * 流水号
	 */
	private String signalId;

	/**
	 * 排班标题+子标题
	 */
	private String titleShown;

	/**
	 * 医保自付说明
	 */
	private String yibaoZeroDes;

	public String getAccessPatId() {
		return accessPatId;
	}

	public String getAdmitDate() {
		// StringUtils2.isEmpty decides when the fallback is used, so what counts as empty follows
		// that helper, not this class.
		if (StringUtils2.isEmpty(admitDate)) {
			// Falls back through getExpectTime rather than the field, so a change to that getter
			// also changes this result. For example, with admitDate null and expectTime set, this
			// returns expectTime; with both unset it returns null.
			return getExpectTime();
		}
		return admitDate;
	}

	public Boolean getCancelFlag() {
		// The conditional unboxes only a non-null flag and then boxes the result again, so this
		// never returns null: null reads as false, and TRUE reads as true.
		return cancelFlag == null ? false : cancelFlag;
	}

	public Long getCancleTime() {
		return cancleTime;
	}

	/**
	 * Unlike getCancelFlag, no default is applied here, so callers may get null and must not unbox
	 * it blindly.
	 */
	public Boolean getCommentFlag() {
		return commentFlag;
	}

	public Integer getCommentType() {
		return commentType;
	}

	/**
	 * costTotal, costYiBao and regFee are separate fields. This class never derives one from the
	 * others, so each must be set by whoever fills the object.
	 */
	public Double getCostTotal() {
		return costTotal;
	}

	public Double getCostYiBao() {
		return costYiBao;
	}

	/**
	 * Kept as a Long, as are cancleTime, payExpireTime and docFirstReplyTime; this class fixes no
	 * unit for them.
	 */
	public Long getCreateTime() {
		return createTime;
	}

	public Integer getDayType() {
		return dayType;
	}

	public String getDeptName() {
		return deptName;
	}

	public Long getDocFirstReplyTime() {
		return docFirstReplyTime;
	}

	/**
	 * docId and docId32 are set independently. Nothing here keeps docId32 in step with docId, so
	 * changing one means setting the other too.
	 */
	public Long getDocId() {
		return docId;
	}

	public String getDocId32() {
		return docId32;
	}

	public String getDocName() {
		return docName;
	}

	public String getExpectEtime() {
		return expectEtime;
	}

	public String getExpectStime() {
		return expectStime;
	}

	/**
	 * Also serves as the fallback for getAdmitDate when admitDate is empty.
	 */
	public String getExpectTime() {
		return expectTime;
	}

	public String getFinishReason() {
		return finishReason;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public Long getHosId() {
		return hosId;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public Integer getIdCardType() {
		return idCardType;
	}

	public String getInHos() {
		return inHos;
	}

	/**
	 * A String flag here, while most other flags in this class are Integer or Boolean, so compare
	 * it as text.
	 */
	public String getIsYiBao() {
		return isYiBao;
	}

	public String getMediLevelName() {
		return mediLevelName;
	}

	public Integer getOltStatus() {
		return oltStatus;
	}

	public Integer getOltSwitch() {
		return oltSwitch;
	}

	public Integer getOltTimes() {
		return oltTimes;
	}

	public Long getPatId() {
		return patId;
	}

	public String getPatName() {
		return patName;
	}

	public Integer getPatSign() {
		// Null reads as 0, so an unset patSign cannot be told apart from an explicit 0 once read.
		return patSign == null ? 0 : patSign;
	}

	public Boolean getPatWordFlag() {
		// Follows the same null-to-false rule as getCancelFlag: an unset patWordFlag reads as
		// false.
		return patWordFlag == null ? false : patWordFlag;
	}

	public String getPatWords() {
		return patWords;
	}

	/**
	 * Returned as stored, without a default. Unlike patSign, a null countdown reaches the caller
	 * as null.
	 */
	public Integer getPayCountDown() {
		return payCountDown;
	}

	public Long getPayExpireTime() {
		return payExpireTime;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public Long getPcId() {
		return pcId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public Double getRegFee() {
		return regFee;
	}

	public Long getRegId() {
		return regId;
	}

	/**
	 * No default or range check is applied; a null regStatus is returned as null, and -1 is passed
	 * through like any other code.
	 */
	public Integer getRegStatus() {
		return regStatus;
	}

	public Integer getReopen() {
		return reopen;
	}

	public Integer getResNo() {
		return resNo;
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

	public String getSectName() {
		return sectName;
	}

	public String getSignalId() {
		return signalId;
	}

	public String getTitleShown() {
		return titleShown;
	}

	public String getYibaoZeroDes() {
		return yibaoZeroDes;
	}

	public void setAccessPatId(String accessPatId) {
		this.accessPatId = accessPatId;
	}

	/**
	 * Storing null, or a value StringUtils2 treats as empty, does not clear what getAdmitDate
	 * reports; it switches to the expected time instead.
	 */
	public void setAdmitDate(String admitDate) {
		this.admitDate = admitDate;
	}

	/**
	 * Null is stored as given; only getCancelFlag turns it into false.
	 */
	public void setCancelFlag(Boolean cancelFlag) {
		this.cancelFlag = cancelFlag;
	}

	public void setCancleTime(Long cancleTime) {
		this.cancleTime = cancleTime;
	}

	public void setCommentFlag(Boolean commentFlag) {
		this.commentFlag = commentFlag;
	}

	public void setCommentType(Integer commentType) {
		this.commentType = commentType;
	}

	public void setCostTotal(Double costTotal) {
		this.costTotal = costTotal;
	}

	public void setCostYiBao(Double costYiBao) {
		this.costYiBao = costYiBao;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public void setDayType(Integer dayType) {
		this.dayType = dayType;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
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

	public void setExpectEtime(String expectEtime) {
		this.expectEtime = expectEtime;
	}

	public void setExpectStime(String expectStime) {
		this.expectStime = expectStime;
	}

	/**
	 * Changing the expected time also changes getAdmitDate whenever admitDate is empty.
	 */
	public void setExpectTime(String expectTime) {
		this.expectTime = expectTime;
	}

	public void setFinishReason(String finishReason) {
		this.finishReason = finishReason;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public void setIdCardType(Integer idCardType) {
		this.idCardType = idCardType;
	}

	public void setInHos(String inHos) {
		this.inHos = inHos;
	}

	public void setIsYiBao(String isYiBao) {
		this.isYiBao = isYiBao;
	}

	public void setMediLevelName(String mediLevelName) {
		this.mediLevelName = mediLevelName;
	}

	public void setOltStatus(Integer oltStatus) {
		this.oltStatus = oltStatus;
	}

	public void setOltSwitch(Integer oltSwitch) {
		this.oltSwitch = oltSwitch;
	}

	public void setOltTimes(Integer oltTimes) {
		this.oltTimes = oltTimes;
	}

	public void setPatId(Long patId) {
		this.patId = patId;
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

	/**
	 * A null stored here later reads as false through getPatWordFlag.
	 */
	public void setPatWordFlag(Boolean patWordFlag) {
		this.patWordFlag = patWordFlag;
	}

	public void setPatWords(String patWords) {
		this.patWords = patWords;
	}

	public void setPayCountDown(Integer payCountDown) {
		this.payCountDown = payCountDown;
	}

	public void setPayExpireTime(Long payExpireTime) {
		this.payExpireTime = payExpireTime;
	}

	public void setPayStatus(Integer payStatus) {
		this.payStatus = payStatus;
	}

	public void setPcId(Long pcId) {
		this.pcId = pcId;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setRegFee(Double regFee) {
		this.regFee = regFee;
	}

	public void setRegId(Long regId) {
		this.regId = regId;
	}

	public void setRegStatus(Integer regStatus) {
		this.regStatus = regStatus;
	}

	public void setReopen(Integer reopen) {
		this.reopen = reopen;
	}

	public void setResNo(Integer resNo) {
		this.resNo = resNo;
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

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

	public void setSignalId(String signalId) {
		this.signalId = signalId;
	}

	public void setTitleShown(String titleShown) {
		this.titleShown = titleShown;
	}

	public void setYibaoZeroDes(String yibaoZeroDes) {
		this.yibaoZeroDes = yibaoZeroDes;
	}

}
