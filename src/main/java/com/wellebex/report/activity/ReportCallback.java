/*
 * Declares a callback that receives a result code and a message.
 */
package com.wellebex.report.activity;

public interface ReportCallback {
    void onResult(String code,String msg);
}
