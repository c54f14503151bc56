/*
 * Holds one report row returned by both requests in ReportListFragment and bound to one list row.
 * All eleven values are plain strings with matching accessors, so no date or id is parsed or
 * checked here.
 */
package com.wellebex.report.netbiz.response;

/**
 * <p>
 * desc:报告查询
 * <p>
 */

public class ReportCheckRes {

    /**
     * checkDate, observationDate and reportDate arrive as text in whatever format the server
     * sends, and nothing here converts them.
     */
    private String checkDate;
    private String data;
    private String examId;
    private String excuteDeptId;
    /**
     * ReportListFragment treats "0" as unread and hides the row's status image on click. Any other
     * value, including null, skips that step.
     */
    private String isRead;
    private String observationDate;
    private String reportDate;
    /**
     * sheetId and sheetSourceType are forwarded unchanged to the report detail screen when a row
     * is tapped.
     */
    private String sheetId;
    private String sheetName;
    private String sheetSourceType;
    private String showId;

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExcuteDeptId() {
        return excuteDeptId;
    }

    public void setExcuteDeptId(String excuteDeptId) {
        this.excuteDeptId = excuteDeptId;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getObservationDate() {
        return observationDate;
    }

    public void setObservationDate(String observationDate) {
        this.observationDate = observationDate;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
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

    public String getSheetSourceType() {
        return sheetSourceType;
    }

    public void setSheetSourceType(String sheetSourceType) {
        this.sheetSourceType = sheetSourceType;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }
}
