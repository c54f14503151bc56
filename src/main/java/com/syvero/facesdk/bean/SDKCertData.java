/*
 * Serializable holder that pairs string fields (tid, device id, cert code, password, cfs, cert)
 * with a nested SDKCert. Its accessors store and return values unchanged, with no checks.
 */
package com.syvero.facesdk.bean;

import java.io.Serializable;

public class SDKCertData implements Serializable {
    private String tid;
    private String deviceId;
    private String certCode;
    private String password;
    private String cfs;
    private String cert;
    /**
     * SDKCert is itself Serializable, so the nested object is written and read along with this
     * one.
     */
    private SDKCert sdkCert;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCfs() {
        return cfs;
    }

    public void setCfs(String cfs) {
        this.cfs = cfs;
    }

    public String getCert() {
        return cert;
    }

    public SDKCert getSDKCert() {
        return sdkCert;
    }

    public void setSdkCert(SDKCert sdkCert) {
        this.sdkCert = sdkCert;
    }
}
