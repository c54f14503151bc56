/*
 * Holds the four values of a scan result, three strings and a Long, each stored and returned as
 * given. resId is a boxed Long, so it is null until set, and callers that unbox it must check for
 * null first.
 */
package com.wellebex.systemset.netbiz.response.main;

public class ScanResultRes {
    /**
     * 页面Id
     */
    private String pageCode;

    /**
     * 二维码类型
     */
    private String qrType;

    /**
     * 二维码URL
     */
    private String qrUrl;

    /**
     * 流水ID
     */
    private Long resId;

    public String getPageCode() {
        return pageCode;
    }

    public String getQrType() {
        return qrType;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public Long getResId() {
        return resId;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public void setQrType(String qrType) {
        this.qrType = qrType;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public void setResId(Long resId) {
        this.resId = resId;
    }
}
