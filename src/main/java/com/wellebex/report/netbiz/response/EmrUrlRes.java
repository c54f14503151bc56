/*
 * Carries three strings from a unified login response: a check-in URL, an access token and a
 * redirect URL. They are set and read with no validation or defaults, so any of them may be null.
 */
package com.wellebex.report.netbiz.response;

/**
 * <p/>
 * desc：获取emr统一登录地址返回信息
 * <p/>
 */
public class EmrUrlRes {

    private String checkInUrl;
    private String accessToken;
    private String redirectUrl;

    public String getCheckInUrl() {
        return checkInUrl;
    }

    public void setCheckInUrl(String checkInUrl) {
        this.checkInUrl = checkInUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
