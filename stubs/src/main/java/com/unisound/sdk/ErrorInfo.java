// Stand-in for the Unisound speech SDK's error value (SDK not served): a code with its message.
package com.unisound.sdk;

public class ErrorInfo {
    private final int errorCode;
    private final String errorMessage;

    public ErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
