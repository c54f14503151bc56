/*
 * Holds the pay-status codes: NotPay maps to 0 and Paying to 1, read back through getCode.
 */
package com.wellebex.systemset.constants;

public class SystemsetConstants {

    /** Pay status of an online registration (OnlineRegDetailRes.payStatus). */
    public enum PayStatus {
        NotPay(0), Paying(1);

        private final int code;

        PayStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
