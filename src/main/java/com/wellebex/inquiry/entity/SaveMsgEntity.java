/*
 * Plain data holder grouping order, patient, doctor and session identifiers with display names,
 * filled either field by field through setters or all at once by the full constructor.
 */
package com.wellebex.inquiry.entity;

public class SaveMsgEntity {
	private String orderIdStr;//订单号
	private long patId;//病人id
	private String docPic;//医生头像
	private String docName;//医生姓名
	private String consTypeName;//咨询类型名称
	private String patName;//病人姓名
	private String docSect;//科室
	private String classType;//门诊就诊类型
	private String sessionId;//会话id
	private long docId;//医生id
	private String dcbId;
	/**
	 * Leaves patId and docId at 0 and every string null until setters run.
	 */
	public SaveMsgEntity(){}
	/**
	 * Argument order differs from field order: consTypeName comes last, after dcbId. Nine of the
	 * eleven arguments are strings, so a swapped pair still compiles; match positions carefully.
	 */
	public SaveMsgEntity(String orderIdStr, long patId, String docPic,
			String docName, String patName, String docSect, String classType,
			String sessionId, long docId, String dcbId,String consTypeName) {
		this.orderIdStr = orderIdStr;
		this.patId = patId;
		this.docPic = docPic;
		this.docName = docName;
		this.patName = patName;
		this.docSect = docSect;
		this.classType = classType;
		this.sessionId = sessionId;
		this.docId = docId;
		this.dcbId = dcbId;
		this.consTypeName = consTypeName;
	}
	/**
	 * Getters and setters do no checks; values are stored and returned as given.
	 */
	public String getClassType() {
		return classType;
	}
	public String getConsTypeName() {
		return consTypeName;
	}
	public String getDcbId() {
		return dcbId;
	}
	public long getDocId() {
		return docId;
	}
	public String getDocName() {
		return docName;
	}
	public String getDocPic() {
		return docPic;
	}
	public String getDocSect() {
		return docSect;
	}
	public String getOrderIdStr() {
		return orderIdStr;
	}
	public long getPatId() {
		return patId;
	}
	public String getPatName() {
		return patName;
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setClassType(String classType) {
		this.classType = classType;
	}
	public void setConsTypeName(String consTypeName) {
		this.consTypeName = consTypeName;
	}
	public void setDcbId(String dcbId) {
		this.dcbId = dcbId;
	}
	public void setDocId(long docId) {
		this.docId = docId;
	}
	public void setDocName(String docName) {
		this.docName = docName;
	}
	public void setDocPic(String docPic) {
		this.docPic = docPic;
	}
	public void setDocSect(String docSect) {
		this.docSect = docSect;
	}
	public void setOrderIdStr(String orderIdStr) {
		this.orderIdStr = orderIdStr;
	}
	public void setPatId(long patId) {
		this.patId = patId;
	}
	public void setPatName(String patName) {
		this.patName = patName;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	
	
}
