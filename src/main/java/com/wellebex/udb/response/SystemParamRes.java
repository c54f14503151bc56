/*
 * Pairs a parameter code with its string value; both stay null until set, and nothing here checks
 * either of them.
 */
package com.wellebex.udb.response;

/** One system parameter by code. */
public class SystemParamRes {
    private String paramCode;
    private String paramValue;

    public String getParamCode() {
        return paramCode;
    }

    public void setParamCode(String paramCode) {
        this.paramCode = paramCode;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }
}
