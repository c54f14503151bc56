/*
 * Setters fill twelve string fields, and toString prints each one, with unset ones as null:
 * setting only logLevel to INFO gives logLevel=INFO,actionName=null,…,extParam4=null.
 */
package com.dtf.face.config;

/** Stand-in for the DTF face SDK log record (not served): toString gives the fields as key=value, comma-joined. */
public class RecordBase {
    private String logLevel, actionName, sessionId, phoneType, osVersion, netType, language, screenMetrix,
            extParam1, extParam2, extParam3, extParam4;

    public void setLogLevel(String v) { logLevel = v; }
    public void setActionName(String v) { actionName = v; }
    public void setSessionId(String v) { sessionId = v; }
    public void setPhoneType(String v) { phoneType = v; }
    public void setOsVersion(String v) { osVersion = v; }
    public void setNetType(String v) { netType = v; }
    public void setLanguage(String v) { language = v; }
    public void setScreenMetrix(String v) { screenMetrix = v; }
    public void setExtParam1(String v) { extParam1 = v; }
    public void setExtParma2(String v) { extParam2 = v; }
    public void setExtParam3(String v) { extParam3 = v; }
    public void setExtParam4(String v) { extParam4 = v; }

    @Override
    public String toString() {
        return "logLevel=" + logLevel + ",actionName=" + actionName + ",sessionId=" + sessionId + ",phoneType=" + phoneType
                + ",osVersion=" + osVersion + ",netType=" + netType + ",language=" + language + ",screenMetrix=" + screenMetrix
                + ",extParam1=" + extParam1 + ",extParam2=" + extParam2 + ",extParam3=" + extParam3 + ",extParam4=" + extParam4;
    }
}
