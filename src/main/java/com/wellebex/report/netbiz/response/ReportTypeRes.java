/*
 * Describes one report category by id, code, name, numeric type and creation and update times.
 * These are stored through plain getters and setters without validation.
 */
package com.wellebex.report.netbiz.response;

/**
 * <p>
 * desc：电医种类
 * <p>
 */

public class ReportTypeRes {

    /**
     * createTime and updateTime stay strings, and nothing here parses or orders them.
     */
    private String createTime;
    /**
     * reportCode, reportId and reportType are boxed, so each may be null when absent and must be
     * checked before unboxing.
     */
    private Integer reportCode;
    private Long reportId;
    private String reportName;
    private Integer reportType;
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getReportCode() {
        return reportCode;
    }

    public void setReportCode(Integer reportCode) {
        this.reportCode = reportCode;
    }

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
