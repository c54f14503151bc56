/*
 * Splits an Alipay-style result text on ';' and keeps the braced values of the resultStatus, memo
 * and result keys. Unknown keys, malformed parts and a null text leave the fields null.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.payutil;

/** An Alipay result text "resultStatus={9000};memo={...};result={...}" split into its parts. */
public class Result {
    public String resultStatus;
    public String memo;
    public String result;

    public Result(String text) {
        if (text == null) {
            return;
        }
        for (String part : text.split(";")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            // For example, "memo={ok}" gives the key "memo" and the value "ok". A ';' inside a
            // value splits it, so neither piece matches and that field stays null.
            String key = part.substring(0, eq).trim(), value = part.substring(eq + 2, part.length() - 1);
            if (key.equals("resultStatus")) resultStatus = value;
            else if (key.equals("memo")) memo = value;
            else if (key.equals("result")) result = value;
        }
    }
}
