/*
 * Carries a visit report or prescription notice as a custom IM message, built on
 * SubBaseCustomMessageEntity. Setters fill the visit, patient ID card, hospital, prescription, IM
 * routing and billing fields. toJsonString copies these into "data" together with the inherited
 * title, patId and patName, so those three must be set on the superclass side first. event and
 * classType sit on the outer map.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

public class OpenReportMessageEntity extends SubBaseCustomMessageEntity implements Serializable{
	private static final long serialVersionUID = 7019039879619469735L;

	private Long osId; //就诊Id
	
	private String diagnoses; //主诊断
	
	private String createTime; //就诊时间
	
	private Long pcId;
	
	/**
	 * patCardType is a boxed Integer, so a card type that was never set stays null rather than
	 * becoming 0.
	 */
	private Integer patCardType; //患者证件类型
	
	private String patCardNo; //患者证件号
	
	private Long hosId; //医院Id
	
	private String hosName; //医院名称
	
	private String cyNo; //处方编号
	
	private String pushImType; //IM推送类型
	
	private String sysImStr; //IM系统
	
	private Long cyId; //处方Id
	
	private String feeModuleType; //计费模块
	
	private String yzType; //医嘱类型
	
	public OpenReportMessageEntity() {
		super();
	}
	
	public String getCreateTime() {
		return createTime;
	}

	public Long getCyId() {
		return cyId;
	}

	public String getCyNo() {
		return cyNo;
	}

	public String getDiagnoses() {
		return diagnoses;
	}

	public String getFeeModuleType() {
		return feeModuleType;
	}

	public Long getHosId() {
		return hosId;
	}

	public String getHosName() {
		return hosName;
	}

	public Long getOsId() {
		return osId;
	}

	public String getPatCardNo() {
		return patCardNo;
	}

	public Integer getPatCardType() {
		return patCardType;
	}

	public Long getPcId() {
		return pcId;
	}

	public String getPushImType() {
		return pushImType;
	}

	public String getSysImStr() {
		return sysImStr;
	}

	public String getYzType() {
		return yzType;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCyId(Long cyId) {
		this.cyId = cyId;
	}

	public void setCyNo(String cyNo) {
		this.cyNo = cyNo;
	}

	public void setDiagnoses(String diagnoses) {
		this.diagnoses = diagnoses;
	}

	public void setFeeModuleType(String feeModuleType) {
		this.feeModuleType = feeModuleType;
	}

	public void setHosId(Long hosId) {
		this.hosId = hosId;
	}

	public void setHosName(String hosName) {
		this.hosName = hosName;
	}

	public void setOsId(Long osId) {
		this.osId = osId;
	}

	public void setPatCardNo(String patCardNo) {
		this.patCardNo = patCardNo;
	}

	public void setPatCardType(Integer patCardType) {
		this.patCardType = patCardType;
	}

	public void setPcId(Long pcId) {
		this.pcId = pcId;
	}

	public void setPushImType(String pushImType) {
		this.pushImType = pushImType;
	}

	public void setSysImStr(String sysImStr) {
		this.sysImStr = sysImStr;
	}

	public void setYzType(String yzType) {
		this.yzType = yzType;
	}

	@Override
	public String toJsonString() {
		ParamMap param = new ParamMap();
		param.put("event", event);
		param.put("classType", classType);
		
		// The data map gets 17 keys in this fixed order. Boxed Long and Integer fields use
		// putLong/putInteger, and strings use put.
		ParamMap data = new ParamMap();
		// title is read through the inherited getTitle() rather than from a field, so whatever
		// that method returns is what gets sent.
		data.put("title", this.getTitle());
		data.put("diagnoses", diagnoses);
		data.put("createTime", createTime);
		data.putLong("osId", osId);
		// patId and patName are not declared in this class. They are inherited from the superclass
		// chain.
		data.put("patId", patId);
		data.put("patName", patName);
		data.putLong("pcId", pcId);
		data.putInteger("patCardType", patCardType);
		data.put("patCardNo", patCardNo);
		data.putLong("hosId", hosId);
		data.put("hosName", hosName);
		data.put("cyNo", cyNo);
		data.put("pushImType", pushImType);
		data.put("sysImStr", sysImStr);
		data.putLong("cyId", cyId);
		data.put("feeModuleType", feeModuleType);
		data.put("yzType", yzType);
		
		param.put("data", data);
		
		return param.toString();
	}
}
