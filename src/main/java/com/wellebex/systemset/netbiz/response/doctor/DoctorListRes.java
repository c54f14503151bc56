/*
 * Holds one row of a doctor list as a mutable bean of thirteen private fields with paired getters
 * and setters and no other behaviour. The default constructor leaves all fields null.
 */
package com.wellebex.systemset.netbiz.response.doctor;

/**
 * 医生列表
 */
public class DoctorListRes {

    /**
     * 医生id
     */
    private String docId;

    /**
     * 科室id
     */
    private Long sectId;

    /**
     * 科室名称
     */
    private String sectName;

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
     */
    private String sex;

    /**
     * 医师学历
     */
    private String eduLevel;

    /**
     * 医师等级
     */
    private String mediLevel;

    /**
     * 职务
     */
    private String title;

    /**
     * 展示职称
     */
    private String titleShown;

    /**
     * 头像URL
     */
    private String headPhoto;

    /**
     * 形象照URL
     */
    private String bodyPhoto;

    /**
     * 是否专家
     */
    private Integer isExpert;

    /**
     * 收藏标志
     */
    private String usStoreupFlag;

    /**
     * isExpert is a boxed Integer, so comparing it with == against an int unboxes it and throws
     * NullPointerException when it was never set. No constant in this class fixes which numbers it
     * may take.
     */
    public Integer getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(Integer isExpert) {
        this.isExpert = isExpert;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * sectId is a Long, unlike the String department IDs in the department beans. Moving a value
     * between them needs an explicit conversion, and Long.parseLong throws on a non-numeric
     * string.
     */
    public Long getSectId() {
        return sectId;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public String getSectName() {
        return sectName;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getMediLevel() {
        return mediLevel;
    }

    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleShown() {
        return titleShown;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }

    /**
     * headPhoto and bodyPhoto are plain Strings, and nothing here checks that they hold a URL.
     */
    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getBodyPhoto() {
        return bodyPhoto;
    }

    public void setBodyPhoto(String bodyPhoto) {
        this.bodyPhoto = bodyPhoto;
    }

	/**
	 * usStoreupFlag is a String, not a boolean, so callers must compare it by value with equals.
	 * Its allowed values are not fixed in this class.
	 */
	public String getUsStoreupFlag() {
		return usStoreupFlag;
	}

	public void setUsStoreupFlag(String usStoreupFlag) {
		this.usStoreupFlag = usStoreupFlag;
	}
}
