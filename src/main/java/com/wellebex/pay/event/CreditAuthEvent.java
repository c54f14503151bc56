/*
 * Reports a credit authorization result as one of three statuses, together with a message, a
 * timestamp and the response object.
 */
package com.wellebex.pay.event;

import com.wellebex.pay.entity.CreditUserAuthHosRes;

public class CreditAuthEvent {
    public enum CreditAuthStatus{
        CANCEL,FAIL,SUCCESS
    }
    public CreditAuthStatus status;
    public String message;
    public long timestamp;
    public CreditUserAuthHosRes response;

    /**
     * Stores each argument as given, with no null checks; every field stays public and can be
     * reassigned later.
     */
    public CreditAuthEvent(CreditAuthStatus status, String message, long timestamp, CreditUserAuthHosRes response) {
        this.status = status;
        this.timestamp = timestamp;
        this.message = message;
        this.response =response;
    }
}
