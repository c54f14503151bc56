/*
 * Holds the string fields that a slider verification returns. It has plain getters and setters
 * only, with no validation, and every field stays null until it is set.
 */
package com.wellebex.udb.entity;

/**
 * 滑动校验返回值
 */
public class JsSliderResultEntity {

    private String code;
    private String value;
    private String csessionid;
    private String captchaVerifyParam;
    private String sig;

    public String getCaptchaVerifyParam() {
        return captchaVerifyParam;
    }

    public String getCode() {
        return code;
    }

    public String getCsessionid() {
        return csessionid;
    }

    public String getSig() {
        return sig;
    }

    public String getValue() {
        return value;
    }

    public void setCaptchaVerifyParam(String captchaVerifyParam) {
        this.captchaVerifyParam = captchaVerifyParam;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
