/*
 * Holds XMPP login details (user name, password and resource) with a flag that records whether the
 * stored password is encrypted.
 */
package com.wellebex.push.entity;

public class XmppLoginConfig {

    private String userName;

    private String userPsw;

    private String resource;

    private boolean isEncrypted;

    public XmppLoginConfig(String userName, String userPsw, String resource) {
        this.userName = userName;
        this.userPsw = userPsw;
        this.resource = resource;
        // New configs always start with the plain password and the flag cleared.
        this.isEncrypted = false;
    }

    public String getResource() {
        return resource;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPsw() {
        return userPsw;
    }

    public boolean isEncrypted(){
        return isEncrypted;
    }

    /**
     * 设置用户名密码加密标志
     * @param userPsw 加密后的密码
     * @param isEncrypted 是否加密
     */
    public void setEncrypted(String userPsw, boolean isEncrypted){
        // Replaces the stored password, so getUserPsw returns the value passed here from then on.
        this.userPsw = userPsw;
        this.isEncrypted = isEncrypted;
    }
}
