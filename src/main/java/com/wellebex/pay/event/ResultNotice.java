/*
 * Holds a timestamp, a code and a message in public fields, each set unchanged by the constructor.
 */
package com.wellebex.pay.event;

/**
 * 知会结果
 */
public class ResultNotice {
    public long timestamp;
    public String code;
    public String message;
    public ResultNotice(long timestamp, String code, String message) {
        this.timestamp = timestamp;
        this.code = code;
        this.message = message;
    }
}
