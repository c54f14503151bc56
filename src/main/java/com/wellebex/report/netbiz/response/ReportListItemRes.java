/*
 * Holds one entry of the list carried in ReportPageListRes.pathologicalReportList. Its fields are
 * private and reached through plain getters and setters that apply no checks.
 */
package com.wellebex.report.netbiz.response;

/**
 * <p>
 * desc：病理报告
 * <p>
 */
public class ReportListItemRes {

    private String accessPatId;
    private String applyDate;
    /**
     * idCardNo and patName keep the patient's document number and name exactly as received, with
     * no masking or formatting here.
     */
    private String idCardNo;
    /**
     * patId is a boxed Long, unlike the string identifiers. It stays null when unset, so unboxing
     * it without a check throws NullPointerException.
     */
    private Long patId;
    private String patName;
    private String pathId;
    private String reportDate;
    private String reportId;
    /**
     * reportStatus and reportType are strings, so any comparison against codes must be a string
     * comparison. This class defines no allowed values.
     */
    private String reportStatus;
    private String reportText;
    private String reportType;

    public String getAccessPatId() {
        return accessPatId;
    }

    public void setAccessPatId(String accessPatId) {
        this.accessPatId = accessPatId;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public Long getPatId() {
        return patId;
    }

    public void setPatId(Long patId) {
        this.patId = patId;
    }

    public String getPatName() {
        return patName;
    }

    public void setPatName(String patName) {
        this.patName = patName;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportStatus() {
        return reportStatus;
    }

    public void setReportStatus(String reportStatus) {
        this.reportStatus = reportStatus;
    }

    public String getReportText() {
        return reportText;
    }

    public void setReportText(String reportText) {
        this.reportText = reportText;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }
}
