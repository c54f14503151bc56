/*
 * Carries the access token and the refresh token as two strings; the snake_case field and accessor
 * names are used as they stand, and either value is null until set.
 */
package com.wellebex.udb.response.user;

/** Tokens returned by the token refresh. */
public class UserAccessTokenRes {
    private String access_token;
    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }
}
