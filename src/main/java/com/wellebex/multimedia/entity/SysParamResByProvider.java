/*
 * Carries one system parameter as four string properties: a code, a name, a remark and a value,
 * each with a plain getter and setter. The fields are protected, so subclasses and classes in this
 * package can read them without the accessors.
 */
package com.wellebex.multimedia.entity;

public class SysParamResByProvider {
    protected String paramCode;
    protected String paramName;
    protected String paramRemark;
    protected String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamRemark() {
        return paramRemark;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public void setParamRemark(String paramRemark) {
        this.paramRemark = paramRemark;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
