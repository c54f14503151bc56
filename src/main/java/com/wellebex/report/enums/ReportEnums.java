/*
 * Groups the ReportType enum, which maps three report kinds to the integer codes 1, 2 and 3
 * returned by getCode.
 */
package com.wellebex.report.enums;

public class ReportEnums {

    public ReportEnums() {
    }

    public enum ReportType {
        Validate(1),
        Check(2),
        ReportOrder(3);

        private int code;

        ReportType(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

}
