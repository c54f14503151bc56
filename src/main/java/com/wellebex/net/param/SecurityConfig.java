/*
 * A plain settings object for message security. It holds an on/off switch, separate flags for
 * signing requests, encrypting bodies and verifying responses, plus a key and the algorithm to
 * use.
 */
package com.wellebex.net.param;

/**
 * Security 加密配置
 */
public class SecurityConfig {
    /**
     * 加密算法类型
     */
    public enum SecurityAlgorithm {
        NONE, DES, AES, BASE64,RSA
    }
    /**
     * 是否开启报文加密和签名
     */
    private boolean enabled;
    // 是否对 请求进行 签名
    private boolean signRequest = false;
    // 是否对 请求 报文体进行 加密
    private boolean encryptBody = false ;
    // 是否要对 响应 进行 校验
    protected boolean verifyResponse;
    // 加密 密钥
    private String key;
    // 加密 算法
    private SecurityAlgorithm algorithm = SecurityAlgorithm.NONE;

    /**
     * Leaves everything off: all flags false, key null and algorithm NONE.
     */
    public SecurityConfig() {}

    /**
     * Sets only signing, encryption, key and algorithm. enabled and verifyResponse stay false
     * until their setters are called.
     */
    public SecurityConfig(boolean signRequest, boolean encryptBody, String key,
                          SecurityAlgorithm algorithm ) {
        this.signRequest = signRequest;
        this.encryptBody = encryptBody;
        this.key = key;
        this.algorithm = algorithm;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isEncryptBody() {
        return encryptBody;
    }

    public boolean isVerifyResponse() {
        return verifyResponse;
    }

    public boolean isSignRequest() {
        return signRequest;
    }

    public SecurityAlgorithm getAlgorithm() {
        return algorithm;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    public void setAlgorithm( SecurityAlgorithm algorithm ) {
        this.algorithm = algorithm;
    }

    public void setEncryptBody( boolean encryptBody ) {
        this.encryptBody = encryptBody;
    }

    public void setVerifyResponse( boolean verifyResponse ) {
        this.verifyResponse = verifyResponse;
    }

    public void setSignRequest( boolean signRequest ) {
        this.signRequest = signRequest;
    }

    public void setKey( String key ) {
        this.key = key;
    }
}
