/*
 * Carries the outcome of a slider captcha: the constructor fixes the success flag and the token,
 * session id, sig and verify-token strings. The fields are final and only getters follow, so a
 * subscriber reads exactly the values passed at construction.
 */
package com.wellebex.udb.event;

/**
 * Result of the page's slider captcha, posted on the EventBus.
 */
public class SliderVerifyEvent {

    private final boolean success;
    private final String token;
    private final String sessionId;
    private final String sig;
    private final String verifyToken;

    public SliderVerifyEvent(boolean success, String code, String token, String sessionId, String sig, String verifyToken) {
        this.success = success;
        this.token = token;
        this.sessionId = sessionId;
        this.sig = sig;
        this.verifyToken = verifyToken;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSig() {
        return sig;
    }

    /** The captcha's verify parameter (captchaVerifyParam). */
    public String getVerifyToken() {
        return verifyToken;
    }
}
