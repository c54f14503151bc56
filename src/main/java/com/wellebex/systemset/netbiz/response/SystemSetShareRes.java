/*
 * Holds the share settings as five string properties: title, content, URL, shareCode and logo.
 * Each has its own getter and setter with no checks. Nothing links the properties, so setting one
 * leaves the others as they were, and reading a property that was never set gives null.
 */
package com.wellebex.systemset.netbiz.response;

/**
 * 分享配置
 */
public class SystemSetShareRes {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /** image url of the share */
    private String shareCode;
    private String logo;

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
