/*
 * Carries a temporary OSS credential set: an access key id, a secret, a security token and an
 * expiration value, each with a plain getter and setter. Nothing here checks or derives any value.
 */
package com.wellebex.bridge.netbiz.response;

/**
 * @Desc    Oss临时授权信息
 */
public class OssStsRes {
    /**
     * sts临时AK
     */
    private String stsAccessKeyId;

    /**
     * sts临时SK
     */
    private String stsAccessKeySecret;

    /**
     * securityToken临时TOKEN
     */
    private String stsSecurityToken;

    /**
     * 过期时间
     */
    private Long stsExpirationTime;

    public String getStsAccessKeyId() {
        return stsAccessKeyId;
    }

    public String getStsAccessKeySecret() {
        return stsAccessKeySecret;
    }

    /**
     * The value is a boxed Long, so it is null when never set, and unboxing that null to a long
     * would throw.
     */
    public Long getStsExpirationTime() {
        return stsExpirationTime;
    }

    public String getStsSecurityToken() {
        return stsSecurityToken;
    }

    public void setStsAccessKeyId(String stsAccessKeyId) {
        this.stsAccessKeyId = stsAccessKeyId;
    }

    public void setStsAccessKeySecret(String stsAccessKeySecret) {
        this.stsAccessKeySecret = stsAccessKeySecret;
    }

    public void setStsExpirationTime(Long stsExpirationTime) {
        this.stsExpirationTime = stsExpirationTime;
    }

    public void setStsSecurityToken(String stsSecurityToken) {
        this.stsSecurityToken = stsSecurityToken;
    }
}
