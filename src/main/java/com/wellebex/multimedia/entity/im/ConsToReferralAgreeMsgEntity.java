package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity;

import java.io.Serializable;

/**
 * Message sent when a referral from a consultation is agreed. Its title is inherited from
 * SubBaseCustomMessageEntity.
 */
public class ConsToReferralAgreeMsgEntity extends SubBaseCustomMessageEntity implements Serializable{

	private static final long serialVersionUID = 6088250912837451234L;
	/**
	 * 转诊方式Id
	 */
	private Long rtId;
	/**
	 * 转诊申请描述
	 */
	private String referralDesc;
	/**
	 * 患者诊断
	 */
	private String diagnosis;
	/**
	 * 转诊服务产品
	 */
	private String prdCode;
	/**
	 * @return the diagnosis
	 */
	public String getDiagnosis() {
		return diagnosis;
	}
	/**
	 * @return the prdCode
	 */
	public String getPrdCode() {
		return prdCode;
	}
	/**
	 * @return the referralDesc
	 */
	public String getReferralDesc() {
		return referralDesc;
	}
	/**
	 * @return the rtId
	 */
	public Long getRtId() {
		return rtId;
	}
	/**
	 * @param diagnosis the diagnosis to set
	 */
	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}
	/**
	 * @param prdCode the prdCode to set
	 */
	public void setPrdCode(String prdCode) {
		this.prdCode = prdCode;
	}
	/**
	 * @param referralDesc the referralDesc to set
	 */
	public void setReferralDesc(String referralDesc) {
		this.referralDesc = referralDesc;
	}
	/**
	 * @param rtId the rtId to set
	 */
	public void setRtId(Long rtId) {
		this.rtId = rtId;
	}

	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		// The title is taken from the base class getter; this class declares no title field of its
		// own.
		data.put("title", this.getTitle());
		// rtId is the only numeric field and uses putLong; the other fields go in as text.
		data.putLong("rtId", rtId);
		data.put("diagnosis", diagnosis);
		data.put("referralDesc", referralDesc);
		data.put("prdCode", prdCode);
		obj.put("data", data);
		return obj.toString();
	}


}
