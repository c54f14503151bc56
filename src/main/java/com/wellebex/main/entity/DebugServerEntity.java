/*
 * Holds seven server address strings as a plain bean with one getter and one setter per field.
 * Nothing here sets defaults, so every address is null until its setter is called. Nothing
 * validates the values, so any string is stored exactly as given.
 */
package com.wellebex.main.entity;

/**
 * 调试地址实体类
 */
public class DebugServerEntity {

    /**
     * 日志地址
     */
    private String logServer;

    /**
     * 在线地址
     */
    private String onlineRestServer;

    /**
     * 支付地址
     */
    private String payServer;

    /**
     * 推送地址
     */
    private String pushServer;

    /**
     * REST手机端地址
     */
    private String restServer;

    /**
     * UDB认证地址
     */
    private String udbAuthServer;

    /**
     * UDB地址
     */
    private String udbServer;

    /**
     * Each getter returns the stored reference as is, so callers must handle null and must check
     * the format of an address themselves.
     */
    public String getLogServer() {
        return logServer;
    }

    public String getOnlineRestServer() {
        return onlineRestServer;
    }

    public String getPayServer() {
        return payServer;
    }

    public String getPushServer() {
        return pushServer;
    }

    public String getRestServer() {
        return restServer;
    }

    public String getUdbAuthServer() {
        return udbAuthServer;
    }

    public String getUdbServer() {
        return udbServer;
    }

    /**
     * Setters accept null or empty strings without complaint, and a later call overwrites the
     * earlier value.
     */
    public void setLogServer(String logServer) {
        this.logServer = logServer;
    }

    public void setOnlineRestServer(String onlineRestServer) {
        this.onlineRestServer = onlineRestServer;
    }

    public void setPayServer(String payServer) {
        this.payServer = payServer;
    }

    public void setPushServer(String pushServer) {
        this.pushServer = pushServer;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    public void setUdbAuthServer(String udbAuthServer) {
        this.udbAuthServer = udbAuthServer;
    }

    public void setUdbServer(String udbServer) {
        this.udbServer = udbServer;
    }
}
