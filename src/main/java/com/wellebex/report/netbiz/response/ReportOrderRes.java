/*
 * Holds one report entry as four strings: accessSheetId, sheetId, sheetName and reportTime. They
 * are set and read through plain accessors. reportTime stays text, and nothing here checks or
 * converts any value.
 */
package com.wellebex.report.netbiz.response;

/**
 * <p>
 * desc：电医报告查询实体
 * <p>
 */

public class ReportOrderRes {

    private String accessSheetId;
    private String reportTime;
    private String sheetId;
    private String sheetName;

    public String getAccessSheetId() {
        return accessSheetId;
    }

    public void setAccessSheetId(String accessSheetId) {
        this.accessSheetId = accessSheetId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
