/*
 * Groups two report enums that each wrap an int code: ReportModuleSrcType for where a report comes
 * from and ReportType for its kind. ReportType can also map a code back to its constant,
 * optionally swapping the JCReport and JYReport codes first.
 */
package com.wellebex.multimedia.enums;

public class ChatMsgEnums {

    public enum ReportModuleSrcType {
        /*在线诊疗检验报告*/
        OnlineTreat(1),
        /*健康云-我的云盘*/
        MyCloudDisk(2),
        /*健康云-院内云盘*/
        HosCloudDisk(3);

        private int code;

        ReportModuleSrcType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public enum ReportType {

        /**
         * 检查
         */
        JCReport(1),
        /**
         * 检验
         */
        JYReport(2),
        /**
         * 慢病
         */
        MHReport(3);

        private int code;

        ReportType(int reportCode) {
            this.code = reportCode;
        }

        public int getCode() {
            return code;
        }

        /**
         * A plain lookup with no swapping, so code 1 returns JCReport.
         */
        public static ReportType getReportTypeByCode(int reportCode) {
            return getReportTypeByCode(reportCode, false);
        }

        /**
         * 根据报告类型code获取到报告类型枚举，isExchangeCode为true时互换JC与JY的code
         *
         * @return 匹配的报告类型，没有匹配时为null
         */
        public static ReportType getReportTypeByCode(int reportCode, boolean isExchangeCode) {
            // With isExchangeCode true, code 1 is looked up as 2 and returns JYReport, and code 2
            // returns JCReport. Code 3 (MHReport), or any other code, passes through unchanged.
            if (isExchangeCode) {
                if (reportCode == JCReport.code) {
                    reportCode = JYReport.code;
                } else if (reportCode == JYReport.code) {
                    reportCode = JCReport.code;
                }
            }
            for (ReportType reportType : ReportType.values()) {
                if (reportType.getCode() == reportCode)
                    return reportType;
            }
            // Reached for any code outside 1 to 3 once the optional swap is done, for example 0 or
            // 4.
            return null;
        }
    }


}
