/*
 * Describes one doctor profile: identity and photos, hospital and department ids, qualifications,
 * rating, expertise text, a stored-up flag, and the doctor's schedule as a list of DoctorSchRes.
 * The accessors pass values through unchanged. The hospital and department ids are Long, the score
 * is a Double and the expert marker is an Integer, so each of these can be null and must be
 * checked before unboxing.
 */
package com.wellebex.systemset.netbiz.response;

import java.util.List;

public class MyDortorRes {

    /**
     * 综合评分
     */
    private Double avgScore;

    /**
     * 半身照
     */
    private String bodyPhoto;

    /**
     * 医生id
     */
    private String docId;

    /**
     * 医生排班情况列表
     */
    private List<DoctorSchRes> dsList;

    /**
     * 学历
     */
    private String eduLevel;

    /**
     * 擅长
     */
    private String goodAt;

    /**
     * 头像
     */
    private String headPhoto;

    /**
     * 所属医院
     */
    private Long hosId;

    /**
     * 医生状态
     */
    private String ihState;

    /**
     * 是否专家
     */
    private Integer isExpert;

    /**
     * 医生级别
     */
    private String mediLevel;

    /**
     * 姓名
     */
    private String name;

    /**
     * 简历
     */
    private String resume;

    /**
     * 科室
     */
    private Long sectId;

    /**
     * 科室名称
     */
    private String sectName;

    /**
     * 性别
     */
    private String sex;

    /**
     * 专长
     */
    private String specialId;

    /**
     * 职称
     */
    private String title;

    /**
     * 展示级别
     */
    private String titleShown;

    /**
     * 是否已经收藏该医生
     */
    private String usStoreupFlag;

    /**
     * avgScore is stored as given; nothing here rounds it or averages anything to produce it.
     */
    public Double getAvgScore() {
        return avgScore;
    }

    public String getBodyPhoto() {
        return bodyPhoto;
    }

    /**
     * docId is a String while hosId and sectId are Long, so comparing ids across these types needs
     * an explicit conversion.
     */
    public String getDocId() {
        return docId;
    }

    /**
     * Returns the list reference itself, not a copy. It is null when no schedule was set, so
     * iterate over it only after a null check.
     */
    public List<DoctorSchRes> getDsList() {
        return dsList;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Long getHosId() {
        return hosId;
    }

    public String getIhState() {
        return ihState;
    }

    /**
     * isExpert is an Integer rather than a boolean, so a caller compares its numeric value, and a
     * null has to be handled before unboxing.
     */
    public Integer getIsExpert() {
        return isExpert;
    }

    public String getMediLevel() {
        return mediLevel;
    }

    public String getName() {
        return name;
    }

    public String getResume() {
        return resume;
    }

    public Long getSectId() {
        return sectId;
    }

    public String getSectName() {
        return sectName;
    }

    public String getSex() {
        return sex;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleShown() {
        return titleShown;
    }

    /**
     * The stored-up flag is a String, and this class does not interpret its values.
     */
    public String getUsStoreupFlag() {
        return usStoreupFlag;
    }

    public void setAvgScore(Double avgScore) {
        this.avgScore = avgScore;
    }

    public void setBodyPhoto(String bodyPhoto) {
        this.bodyPhoto = bodyPhoto;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Stores the given list reference, so later changes to that list show up through getDsList.
     */
    public void setDsList(List<DoctorSchRes> dsList) {
        this.dsList = dsList;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setHosId(Long hosId) {
        this.hosId = hosId;
    }

    public void setIhState(String ihState) {
        this.ihState = ihState;
    }

    public void setIsExpert(Integer isExpert) {
        this.isExpert = isExpert;
    }

    public void setMediLevel(String mediLevel) {
        this.mediLevel = mediLevel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public void setSectId(Long sectId) {
        this.sectId = sectId;
    }

    public void setSectName(String sectName) {
        this.sectName = sectName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleShown(String titleShown) {
        this.titleShown = titleShown;
    }

    public void setUsStoreupFlag(String usStoreupFlag) {
        this.usStoreupFlag = usStoreupFlag;
    }
}
