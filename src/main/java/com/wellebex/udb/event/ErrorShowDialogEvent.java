/*
 * Event object holding one error message string, given at construction and replaceable through its
 * setter.
 */
package com.wellebex.udb.event;

/**
 * 错误提示事件
 *
 * @Title: ErrorShowDialogEvent.java
 */
public class ErrorShowDialogEvent {
    private String message;

    public ErrorShowDialogEvent(String message) {
        super();
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
