/*
 * Serializes a message about deleting or rebuilding an electronic medical record. toJsonString
 * writes the inherited event and classType at the top level. It writes three strings under "data":
 * the delete flag and separate prompt texts for the doctor and the patient.
 */
package com.wellebex.multimedia.entity.im;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

import java.io.Serializable;

/**
 * 删除或重建电子病历
 *
 */
public class DeleteOrResetPatMessageEntity extends BaseCustomMessageEntity implements Serializable {

	private static final long serialVersionUID = -3842403595620193299L;
	/**
	 * 0不删除1删除
	 */
	private String delete;
	/**
	 * 医生提示内容
	 */
	private String docContent;
	/**
	 * 患者提示内容
	 */
	private String userContent;

	public String getDelete() {
		return delete;
	}

	/**
	 * @return the docContent
	 */
	public String getDocContent() {
		return docContent;
	}

	/**
	 * @return the userContent
	 */
	public String getUserContent() {
		return userContent;
	}

	public void setDelete(String delete) {
		this.delete = delete;
	}

	/**
	 * @param docContent
	 *            the docContent to set
	 */
	public void setDocContent(String docContent) {
		this.docContent = docContent;
	}

	/**
	 * @param userContent
	 *            the userContent to set
	 */
	public void setUserContent(String userContent) {
		this.userContent = userContent;
	}

	@Override
	public String toJsonString() {
		ParamMap obj = new ParamMap();
		obj.put("event", event);
		obj.put("classType", classType);
		ParamMap data = new ParamMap();

		// The delete flag is written exactly as set. Nothing here checks that it is one of the two
		// documented values.
		data.put("delete", delete);
		data.put("docContent", docContent);
		data.put("userContent", userContent);
		obj.put("data", data);
		return obj.toString();
	}

}
