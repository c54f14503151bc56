/*
 * Immutable holder of one liveness error code, as the failure callback receives it.
 */
package cn.lansatec.libproject.entity;

public class ErrorInfo {
    private final int errorCode;

    public ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
