/*
 * Immutable event object carrying one token string fixed at construction.
 */
package com.wellebex.udb.event;

public class WxMiniFaceVerifyEvent {

    private final String token;


    public WxMiniFaceVerifyEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
