/*
 * Groups twelve lists of CaseHistoryEnum, one per option category such as sex, nation or province,
 * each with a plain getter and setter. No field is initialized, so each list stays null until its
 * setter runs. Nothing here ties the province, city and county lists to one another.
 */
package com.wellebex.systemset.netbiz.response.patient;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

import java.util.List;

public class ResourceListRes {
    /**
     * 人员类别
     */
    private List<CaseHistoryEnum> patTypeAllList;

    /**
     * 性别
     */
    private List<CaseHistoryEnum> sexList;

    /**
     * 证件类型
     */
    private List<CaseHistoryEnum> idTypeList;

    /**
     * 民族
     */
    private List<CaseHistoryEnum> nationList;

    /**
     * 国家
     */
    private List<CaseHistoryEnum> countryList;

    /**
     * 省
     */
    private List<CaseHistoryEnum> provinceList;

    /**
     * 市
     */
    private List<CaseHistoryEnum> cityList;

    /**
     * 县
     */
    private List<CaseHistoryEnum> countyList;

    /**
     * 关系
     */
    private List<CaseHistoryEnum> relationList;

    /**
     * 婚姻
     */
    private List<CaseHistoryEnum> marriageList;

    /**
     * 职业
     */
    private List<CaseHistoryEnum> professionList;

    /**
     * 入院原因
     */
    private List<CaseHistoryEnum> admReasonList;

    /**
     * Getters return the stored list itself, not a copy, and may return null; iterating the result
     * without a null check throws NullPointerException for any list that was never set.
     */
    public List<CaseHistoryEnum> getAdmReasonList() {
        return admReasonList;
    }

    public List<CaseHistoryEnum> getCityList() {
        return cityList;
    }

    public List<CaseHistoryEnum> getCountryList() {
        return countryList;
    }

    public List<CaseHistoryEnum> getCountyList() {
        return countyList;
    }

    public List<CaseHistoryEnum> getIdTypeList() {
        return idTypeList;
    }

    public List<CaseHistoryEnum> getMarriageList() {
        return marriageList;
    }

    public List<CaseHistoryEnum> getNationList() {
        return nationList;
    }

    public List<CaseHistoryEnum> getPatTypeAllList() {
        return patTypeAllList;
    }

    public List<CaseHistoryEnum> getProfessionList() {
        return professionList;
    }

    public List<CaseHistoryEnum> getProvinceList() {
        return provinceList;
    }

    public List<CaseHistoryEnum> getRelationList() {
        return relationList;
    }

    public List<CaseHistoryEnum> getSexList() {
        return sexList;
    }

    /**
     * Setters keep the caller's list reference, so later changes made through that reference show
     * up in what the getters return, and passing null clears the category.
     */
    public void setAdmReasonList(List<CaseHistoryEnum> admReasonList) {
        this.admReasonList = admReasonList;
    }

    public void setCityList(List<CaseHistoryEnum> cityList) {
        this.cityList = cityList;
    }

    public void setCountryList(List<CaseHistoryEnum> countryList) {
        this.countryList = countryList;
    }

    public void setCountyList(List<CaseHistoryEnum> countyList) {
        this.countyList = countyList;
    }

    public void setIdTypeList(List<CaseHistoryEnum> idTypeList) {
        this.idTypeList = idTypeList;
    }

    public void setMarriageList(List<CaseHistoryEnum> marriageList) {
        this.marriageList = marriageList;
    }

    public void setNationList(List<CaseHistoryEnum> nationList) {
        this.nationList = nationList;
    }

    public void setPatTypeAllList(List<CaseHistoryEnum> patTypeAllList) {
        this.patTypeAllList = patTypeAllList;
    }

    public void setProfessionList(List<CaseHistoryEnum> professionList) {
        this.professionList = professionList;
    }

    public void setProvinceList(List<CaseHistoryEnum> provinceList) {
        this.provinceList = provinceList;
    }

    public void setRelationList(List<CaseHistoryEnum> relationList) {
        this.relationList = relationList;
    }

    /**
     * Like every setter here, it does no validation; an empty list is stored as is and remains
     * distinct from null.
     */
    public void setSexList(List<CaseHistoryEnum> sexList) {
        this.sexList = sexList;
    }
}
