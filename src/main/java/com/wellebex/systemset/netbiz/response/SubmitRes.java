/*
 * Holds a result message and a result state as two plain Strings; no enum or check constrains
 * resultState, so callers must compare it as text.
 */
package com.wellebex.systemset.netbiz.response;

public class SubmitRes {
    private String resultMsg;

    private String resultState;

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultState() {
        return resultState;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setResultState(String resultState) {
        this.resultState = resultState;
    }
}
