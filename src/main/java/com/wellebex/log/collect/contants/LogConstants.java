/*
 * Holds the shared names and limits for log collection: the log folder name, the intent extra key
 * that carries a pending file's path, a 1024 * 1024 byte size limit, the server's logType and
 * logTopic parameter names and their values, and the header names for upload requests.
 */
package com.wellebex.log.collect.contants;

/**
 * Every field is a static final String or long with a constant initializer, so other modules
 * compile the values in directly and must be rebuilt when one changes.
 */
public class LogConstants {
    /**
     * 日志文件夹名字
     */
    public static final String logName = "hsyuntaiLog";

    /**
     * 日志待上传标识
     */
    public static final String filePath = "filePath";
    /**
     * 日志文件大小 1MB
     */
    public static final long maxFileSize = 1024 * 1024;

    /**
     * 服务器接口logType参数
     */
    public static final String logTypeCrash = "logTypeCrash";
    public static final String logTypeBiz = "logTypeBiz";
    /**
     * 文件内容类型
     */
    public static final String contentType = "Content-Type";

    /**
     * 服务器接口日志类型类型参数
     */
    public static final String logType = "logType";
    /**
     * 服务器接口日志标记类型参数
     */
    public static final String logTopic = "logTopic";
    /**
     * 文件编码
     */
    public static final String encoding = "unicode";

    /*-------------------------以下内容为接口请求头参数------------------------------------------------------*/
    public static final String clientId = "clientId";
    public static final String prdCode = "prdCode";
    public static final String osVersion = "osVersion";
    public static final String appVersion = "appVersion";
    public static final String appName = "appName";
    public static final String deviceName = "deviceName";
    public static final String deviceType = "deviceType";
    /**
     * The field is named monitorIp but the key sent is the string value "monitorIP", so renaming
     * the field does not change the key.
     */
    public static final String monitorIp = "monitorIP";
    public static final String browserName = "browserName";
    public static final String browserVersion = "browserVersion";
    public static final String pageId = "pageId";
    public static final String timestamp = "timestamp";
    public static final String userId = "userId";
    public static final String phoneNumber = "phoneNumber";
    public static final String userAgent = "userAgent";
    public static final String terminalType = "terminalType";
    public static final String terminalTypeName = "terminalTypeName";

}
