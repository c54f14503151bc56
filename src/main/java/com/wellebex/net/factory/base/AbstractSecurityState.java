/*
 * Holds one request's security flags and token. Subclasses pair them with their own encrypt and
 * decrypt rules. All flags start false and the token starts null.
 * WellebexSecurityIntercept.shouldIntercept reads the verified flag and the token together.
 */
package com.wellebex.net.factory.base;

public abstract class AbstractSecurityState {
    protected boolean encrypted;
    protected boolean signed;
    protected boolean compressed;
    protected boolean verified;
    protected String token;
    public String getToken() {
        return token;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public boolean isSigned() {
        return signed;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Subclasses define how post data is changed before sending and how received data is turned
     * back into text.
     */
    public abstract String encrypt(String postdata);
    public abstract String decrypt(String data);
}
