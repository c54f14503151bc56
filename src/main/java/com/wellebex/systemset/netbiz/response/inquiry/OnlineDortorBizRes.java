/*
 * Holds one consultation type of a doctor as a name, an Integer status and a String code; it is
 * the element type of OnlineDortorlistRes.bizs. Its fields match OnlineDoctorSchRes one for one,
 * yet the two are distinct types and cannot stand in for each other.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class OnlineDortorBizRes {
    //问诊类型名称
    private String docBizName;

    //问诊类型状态
    private Integer docBizStatus;

    //问诊类型编码
    private String docBizType;

    public String getDocBizName() {
        return docBizName;
    }

    public Integer getDocBizStatus() {
        return docBizStatus;
    }

    public String getDocBizType() {
        return docBizType;
    }

    public void setDocBizName(String docBizName) {
        this.docBizName = docBizName;
    }

    public void setDocBizStatus(Integer docBizStatus) {
        this.docBizStatus = docBizStatus;
    }

    public void setDocBizType(String docBizType) {
        this.docBizType = docBizType;
    }
}
