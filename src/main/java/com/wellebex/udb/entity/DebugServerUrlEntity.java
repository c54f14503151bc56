/*
 * Pairs a server's display name with its URL string and has no logic beyond plain accessors.
 * toString prints both fields with quotes, which is useful when logging a chosen entry; null
 * fields print as null.
 */
package com.wellebex.udb.entity;

/**
 * 调试工具设置服务器地址对象
 */

public class DebugServerUrlEntity {

    //服务器名称
    private String serverName;

    //服务器地址
    private String serverUrl;

    public DebugServerUrlEntity() {
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public DebugServerUrlEntity(String serverName, String serverUrl) {
        this.serverName = serverName;
        this.serverUrl = serverUrl;
    }

    @Override
    public String toString() {
        return "DebugServerUrlEntity{" +
                "serverName='" + serverName + '\'' +
                ", serverUrl='" + serverUrl + '\'' +
                '}';
    }
}
