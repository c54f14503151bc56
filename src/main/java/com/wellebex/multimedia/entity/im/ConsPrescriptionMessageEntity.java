package com.wellebex.multimedia.entity.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Prescription chat message. It is sent as JSON through toJsonString and can also be passed
 * between Android components as a Parcelable. The parcel holds only the fields declared here;
 * inherited fields such as event and classType are not written to it.
 */
public class ConsPrescriptionMessageEntity extends BaseCustomMessageEntity implements Serializable, Parcelable{

	private static final long serialVersionUID = 3616218054861290548L;
	public ConsPrescriptionMessageEntity(){}

	private String diagResult;
	private String patName;
	private String hosName;
	private Long batchNo;
	private String accessVisitId;
	private String accessCode;
    private Long pscriptId;
    private List<Long> pscriptIds;
	private String rp;
	private String dateStr;
	private Long cyId;
	private String cyNo;
	private String pushImType;
	private String sysImStr;
	private Integer psCategory;


	/**
	 * @return the accessCode
	 */
	public String getAccessCode() {
		return accessCode;
	}
	/**
	 * @return the accessVisitId
	 */
	public String getAccessVisitId() {
		return accessVisitId;
	}
	/**
	 * @return the batchNo
	 */
	public Long getBatchNo() {
		return batchNo;
	}
	/**
	 * @return the cyId
	 */
	public Long getCyId() {
		return cyId;
	}
	/**
	 * @return the cyNo
	 */
	public String getCyNo() {
		return cyNo;
	}
	/**
	 * @return the dateStr
	 */
	public String getDateStr() {
		return dateStr;
	}
	/**
	 * @return the diagResult
	 */
	public String getDiagResult() {
		return diagResult;
	}
	/**
	 * @return the hosName
	 */
	public String getHosName() {
		return hosName;
	}
	/**
	 * @return the patName
	 */
	@Override
	public String getPatName() {
		return patName;
	}
	/**
	 * @return the psCategory
	 */
	public Integer getPsCategory() {
		return psCategory;
	}
	/**
	 * @return the pscriptId
	 */
	public Long getPscriptId() {
		return pscriptId;}

	/**
	 * @return the pscriptIds
	 */
	public List<Long> getPscriptIds() {

		return pscriptIds;}
	/**
	 * @return the pushImType
	 */
	public String getPushImType() {
		return pushImType;
	}
	/**
	 * @return the rp
	 */
	public String getRp() {
		return rp;
	}

	/**
	 * @return the sysImStr
	 */
	public String getSysImStr() {
		return sysImStr;
	}



	/**
	 * @param accessCode the accessCode to set
	 */
	public void setAccessCode(String accessCode) {
		this.accessCode = accessCode;
	}

	/**
	 * @param accessVisitId the accessVisitId to set
	 */
	public void setAccessVisitId(String accessVisitId) {
		this.accessVisitId = accessVisitId;
	}

	/**
	 * @param batchNo the batchNo to set
	 */
	public void setBatchNo(Long batchNo) {
		this.batchNo = batchNo;
	}

	/**
	 * @param cyId the cyId to set
	 */
	public void setCyId(Long cyId) {
		this.cyId = cyId;
	}

	/**
	 * @param cyNo the cyNo to set
	 */
	public void setCyNo(String cyNo) {
		this.cyNo = cyNo;
	}

	/**
	 * @param dateStr the dateStr to set
	 */
	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	/**
	 * @param diagResult the diagResult to set
	 */
	public void setDiagResult(String diagResult) {
		this.diagResult = diagResult;
	}

	/**
	 * @param hosName the hosName to set
	 */
	public void setHosName(String hosName) {
		this.hosName = hosName;
	}

	/**
	 * @param patName the patName to set
	 */
	@Override
	public void setPatName(String patName) {
		this.patName = patName;
	}

	/**
	 * @param psCategory the psCategory to set
	 */
	public void setPsCategory(Integer psCategory) {
		this.psCategory = psCategory;
	}

	/**
	 * @param pscriptId the pscriptId to set
	 */
	public void setPscriptId(Long pscriptId) {
		this.pscriptId = pscriptId;
	}

	/**
	 * @param pscriptIds the pscriptIds to set
	 */
	public void setPscriptIds(List<Long> pscriptIds) {
		this.pscriptIds = pscriptIds;
	}

	/**
	 * @param pushImType the pushImType to set
	 */
	public void setPushImType(String pushImType) {
		this.pushImType = pushImType;
	}

	/**
	 * @param rp the rp to set
	 */
	public void setRp(String rp) {
		this.rp = rp;
	}

	/**
	 * @param sysImStr the sysImStr to set
	 */
	public void setSysImStr(String sysImStr) {
		this.sysImStr = sysImStr;
	}

	@Override
	public String toJsonString() {
		// JSON layout: event and classType at the top level, and every prescription field nested
		// under "data".
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		data.put("diagResult", diagResult);
		data.put("hosName", hosName);
		data.put("patName", patName);
		data.put("accessVisitId", accessVisitId);
		data.put("accessCode", accessCode);
		data.putLong("batchNo", batchNo);
		data.putLong("pscriptId", pscriptId);
		// The cast makes the call resolve to the put overload that takes Object, so the list goes
		// in as a single value.
		data.put("pscriptIds", (Object) pscriptIds);
		data.put("rp", rp);
		data.put("dateStr", dateStr);
		data.putLong("cyId", cyId);
		data.put("cyNo", cyNo);
		data.put("pushImType", pushImType);
		data.put("sysImStr", sysImStr);
		data.putInteger("psCategory", psCategory);

		obj.put("data", data);
		return obj.toString();
	}


	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel data carries no field names, only position. This write order must match the read
		// order in the Parcel constructor exactly. Adding, removing or reordering a field on one
		// side only shifts every later read onto the wrong value.
		dest.writeString(diagResult);
		dest.writeString(patName);
		dest.writeString(hosName);
		// writeValue is used for boxed numbers so a null survives the round trip; writeLong would
		// need an unboxed value and throw on null.
		dest.writeValue(batchNo);
		dest.writeString(accessVisitId);
		dest.writeString(accessCode);
		dest.writeValue(pscriptId);
		// A null pscriptIds goes through writeList as a negative length. The reader fills a fresh
		// ArrayList, so it comes back as an empty list rather than null.
		dest.writeList(pscriptIds);
		dest.writeString(rp);
		dest.writeString(dateStr);
		dest.writeValue(cyId);
		dest.writeString(cyNo);
		dest.writeString(pushImType);
		dest.writeString(sysImStr);
		dest.writeValue(psCategory);
	}

	public static final Creator<ConsPrescriptionMessageEntity> CREATOR = new Creator<ConsPrescriptionMessageEntity>() {
		@Override
		public ConsPrescriptionMessageEntity createFromParcel(Parcel source) {
			return new ConsPrescriptionMessageEntity(source);
		}

		@Override
		public ConsPrescriptionMessageEntity[] newArray(int size) {
			return new ConsPrescriptionMessageEntity[size];
		}
	};



	/**
	 * Rebuilds the entity in exactly the order writeToParcel used; keep both lists of steps in
	 * step.
	 */
	protected ConsPrescriptionMessageEntity(Parcel in) {
		this.diagResult = in.readString();
		this.patName = in.readString();
		this.hosName = in.readString();
		// readValue yields Object; the cast assumes the value at this position was written from a
		// Long or was null.
		this.batchNo = (Long) in.readValue(Long.class.getClassLoader());
		this.accessVisitId = in.readString();
		this.accessCode = in.readString();
		this.pscriptId = (Long) in.readValue(Long.class.getClassLoader());
		// readList only adds to an existing list, so the list has to be created before the read.
		pscriptIds = new ArrayList<>();
		in.readList(this.pscriptIds, Long.class.getClassLoader());
		this.rp = in.readString();
		this.dateStr = in.readString();
		this.cyId = (Long) in.readValue(Long.class.getClassLoader());
		this.cyNo = in.readString();
		this.pushImType = in.readString();
		this.sysImStr = in.readString();
		this.psCategory = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	/**
	 * Static accessor for the serialization constant.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}
