/*
 * Plain data holder for one consultation section entry. It has five nullable fields, each with a
 * getter and a setter and no other logic, so every value reads back exactly as last set, or null
 * if it was never set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 咨询科室分类展示结构
 *
 */
public class ConSectionRes {
    private Long fconSectId;//真实id
    private String fname;//名称
    private String tips;//说明
    private String imgUrl;//图片地址
    /**
     * Same Long type as fconSectId, so the two can be compared directly; both are boxed, so
     * compare them with equals rather than ==.
     */
    private Long fpid;//所属pid

    public Long getFconSectId() {
        return fconSectId;
    }

    public String getFname() {
        return fname;
    }

    public Long getFpid() {
        return fpid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setFconSectId(Long fconSectId) {
        this.fconSectId = fconSectId;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFpid(Long fpid) {
        this.fpid = fpid;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
