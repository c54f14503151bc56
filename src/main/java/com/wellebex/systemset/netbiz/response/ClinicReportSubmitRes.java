/*
 * Carries the single tip text returned after an outpatient report is submitted.
 */
package com.wellebex.systemset.netbiz.response;

/**
 * 门诊报告提交结果
 */
public class ClinicReportSubmitRes {
    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
