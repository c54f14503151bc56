/*
 * Describes one selectable debug server whose address is either a ready string or protocol, host,
 * port and path parts. getServer prefers the stored string and otherwise builds one from the parts
 * and stores it, so later changes to the parts have no effect until the string is cleared.
 * setHostPort builds the address straight from its arguments, and the copy constructor takes the
 * built address from its source.
 */
package com.wellebex.udb.entity;

import android.text.TextUtils;

/**
 * 底层配置实体类
 */
public class DebugConfigEntity {

    /**
     * Starts as true; the four-argument and seven-argument constructors, setIsServer and
     * setServer(boolean) all overwrite it.
     */
    private boolean isServer = true;
    private String title;
    private String name;
    //协议：http/https
    private String protocal;
    //主机ip
    private String host;
    //端口
    private int port;
    //路径
    private String path;
    //服务器地址
    private String server;

    public DebugConfigEntity() {
    }


    public String getHost() {
        return host;
    }

    public boolean getIsServer() {
        return isServer;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public String getProtocal() {
        return protocal;
    }

    //优先判断server字段，如果server为空才使用其他字段组装服务器地址
    public String getServer() {
        if (server == null || server.isEmpty()) {
            if (protocal != null) {
                StringBuilder sb = new StringBuilder(protocal.trim() + "://" + host.trim());
                sb.append(":").append(port);
                if (!TextUtils.isEmpty(path)) {
                    sb.append(path);
                }
                server = sb.toString();
            }
        }
        return server;
    }

    public String getTitle() {
        return title;
    }

    public boolean isServer() {
        return isServer;
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Builds the address from the given host and port plus the stored protocal and path, and
     * writes only server; the host and port fields stay unchanged, and any Throwable leaves server
     * as it was.
     */
    public void setHostPort(String host, int port) {
        try {
            StringBuilder sb = new StringBuilder(protocal.trim() + "://" + host.trim());
            sb.append(":").append(port);
            if (!TextUtils.isEmpty(path)) {
                sb.append(path);
            }
            server = sb.toString();
        } catch (Throwable e) {
        }
    }

    public void setIsServer(boolean isServer) {
        this.isServer = isServer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setProtocal(String protocal) {
        this.protocal = protocal;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Despite its name, this overload sets isServer, not the address string.
     */
    public void setServer(boolean isServer) {
        this.isServer = isServer;
    }

    /**
     * Calling entity.getServer() may build the address and store it inside the source object as
     * well.
     */
    public DebugConfigEntity(DebugConfigEntity entity) {
        this.isServer = entity.isServer;
        this.title = entity.getTitle();
        this.name = entity.getName();
        this.protocal = entity.getProtocal();
        this.host = entity.getHost();
        this.port = entity.getPort();
        this.path = entity.getPath();
        this.server = entity.getServer();
    }

    /**
     * Leaves protocal, host and path null and port zero, so getServer returns the given server
     * unless it is null or empty.
     */
    public DebugConfigEntity(boolean isServer, String title, String name, String server) {
        this.isServer = isServer;
        this.title = title;
        this.name = name;
        this.server = server;
    }

    public DebugConfigEntity(boolean isServer, String title, String name, String protocal, String host, String path, int port) {
        this.isServer = isServer;
        this.title = title;
        this.name = name;
        this.protocal = protocal;
        this.host = host;
        this.path = path;
        this.port = port;
    }

}
