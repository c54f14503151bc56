/*
 * Carries one doctor entry for a list response: doctor and hospital ids, names, photo and
 * department name. Every accessor reads or writes one field directly, with no defaults or checks,
 * so an unset field reads back as null.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class OnlineMyDortorListRes {

	/**
	 * 医生id
	 */
	private Long docId;

	/**
	 * 医生姓名
	 */
	private String docName;

	/**
	 * 医生照片
	 */
	private String headPhoto;

	/**
	 * 医院Id
	 */
	private Long hosId;

	/**
	 * 医院名称
	 */
	private String hosName;

	/**
	 * 科室名称
	 */
	private String sectName;

	/**
	 * The id is a boxed Long, so an absent id stays null rather than becoming zero.
	 */
	public Long getDocId() {
		return docId;
	}

	public String getDocName() {
		return docName;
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

	public String getSectName() {
		return sectName;
	}

	public void setDocId(Long docId) {
		this.docId = docId;
	}

	public void setDocName(String docName) {
		this.docName = docName;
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

	public void setSectName(String sectName) {
		this.sectName = sectName;
	}

}
