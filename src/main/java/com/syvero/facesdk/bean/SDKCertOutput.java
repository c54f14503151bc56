/*
 * Serializable pair of a certificate code and a long effectiveTime, which stays 0 until set; the
 * accessors store and return values unchanged.
 */
package com.syvero.facesdk.bean;

import java.io.Serializable;

public class SDKCertOutput implements Serializable {
    private String certCode;
    private long effectiveTime;

    public String getCertCode() {
        return certCode;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }
}
