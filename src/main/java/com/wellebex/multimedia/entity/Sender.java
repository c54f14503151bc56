/*
 * Holds a message sender's identity and display fields as a Serializable bean and copies them into
 * a ParamMap through toJson. The setters fill the fields one at a time. toJson reads them when it
 * is called, so its result reflects whatever was last set.
 */
package com.wellebex.multimedia.entity;

import com.wellebex.abs.param.ParamMap;

import java.io.Serializable;

public class Sender implements Serializable {
	/**
	 * Fixed stream version for Java serialization. Changing it makes previously serialized Sender
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = -8328137982965276636L;
	private String accId;
	private String creatorFlag;
	private Long docId;
	private String docMidiLevel;
	private String docName;
	private String headPhoto;
	private String hosName;
	private Integer uid;

	public String getAccId() {
		return accId;
	}

	public String getCreatorFlag() {
		return creatorFlag;
	}

	public Long getDocId() {
		return docId;
	}

	public String getDocMidiLevel() {
		return docMidiLevel;
	}

	public String getDocName() {
		return docName;
	}

	public String getHeadPhoto() {
		return headPhoto;
	}

	public String getHosName() {
		return hosName;
	}

	public Integer getUid() {
		return uid;
	}

	public void setAccId(String accId) {
		this.accId = accId;
	}

	public void setCreatorFlag(String creatorFlag) {
		this.creatorFlag = creatorFlag;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public void setDocMidiLevel(String docMidiLevel) {
		this.docMidiLevel = docMidiLevel;
	}

	public void setDocName(String docName) {
		this.docName = docName;
	}

	public void setHeadPhoto(String headPhoto) {
		this.headPhoto = headPhoto;
	}

	public void setHosName(String hosName) {
		this.hosName = hosName;
	}

	public void setUid(Integer uid) {
		this.uid = uid;
	}

	/**
	 * Builds a new ParamMap on each call, holding all eight fields under keys that match their
	 * field names. docId goes through the typed putLong call and uid through putInteger, while the
	 * six strings use plain put. Fields that were never set are passed to these calls as null.
	 */
	public ParamMap toJson() {
		ParamMap json = new ParamMap();
		json.putLong("docId", docId);
		json.put("docName", docName);
		json.put("headPhoto", headPhoto);
		json.put("hosName", hosName);
		json.putInteger("uid", uid);
		json.put("creatorFlag", creatorFlag);
		json.put("docMidiLevel", docMidiLevel);
		json.put("accId", accId);
		return json;
	}
}
