/*
 * Carries an account id and its token as two strings, each read and written through a plain getter
 * and setter.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

public class IMAccountRes {
    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
