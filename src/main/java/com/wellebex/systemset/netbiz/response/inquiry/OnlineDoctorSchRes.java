/*
 * Holds one service entry of a doctor as a name, an Integer status and a String type; it is the
 * element type of OnlineDoctorDetailRes.bizs.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class OnlineDoctorSchRes {

    //问诊类目名称
    private String docBizName;
    //问诊类目状态
    private Integer docBizStatus;

    //问诊类目类型
    private String docBizType;

    public String getDocBizName() {
        return docBizName;
    }

    /**
     * The status is a boxed Integer and is null until setDocBizStatus runs.
     */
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
