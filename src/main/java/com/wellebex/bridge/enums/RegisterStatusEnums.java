/*
 * Another set of status enums shaped like OnlineRegStatusEnums, mapping constants to int or string
 * codes with getters and setters, but with different code assignments, so values from one set must
 * not be read with the other. Calling an enum setter changes the shared constant for the whole
 * process.
 */
package com.wellebex.bridge.enums;

public class RegisterStatusEnums {
    /**
     * 0	待支付
     * 1	支付中
     * 2	已支付待接诊(已预约)
     * 3	支付失败
     * 4	退款中（用户申请退款）
     * 5	已退款
     * 6	退款失败
     */
    public enum OrderStatus {
        /**
         * Same codes 0 to 6 as OnlineRegStatusEnums.OrderStatus, without a constant for code 20.
         */
        NoPay(0), Paying(1), Payed(2), PayFail(3), Backmoning(4), BackmonSuccess(5), BackmonFail(6);
        private int orderStatus;

        private OrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }


    public enum RegStatus {
        /**
         * Shared names carry different codes than in OnlineRegStatusEnums.RegStatus: PayTimeout is
         * 10 here and 4 there, and InsteadNum is 12 here and 5 there.
         */
        RegSuccess(1), AutoBacknum(2), BackNum(3), PayTimeout(10), InsteadNum(12), WinBacknum(13), RepeatReg(14),
        /**
         * The only negative codes: RegingNeedSure is -1 and Regfail is -2, so checks on these
         * codes cannot assume positive values.
         */
        RegingNeedSure(-1),
        Regfail(-2);
        private int patStatus;

        private RegStatus(int patStatus) {
            this.patStatus = patStatus;
        }

        public int getPatStatus() {
            return patStatus;
        }

        public void setPatStatus(int patStatus) {
            this.patStatus = patStatus;
        }

    }

    /**
     * Display text per constant; names such as NoPay and RegSuccess also appear in
     * OnlineRegStatusEnums.RegisterStatusValue but map to different text there.
     */
    public enum RegisterStatusValue {
        BackmonFail("退款失败"),
        /**
         * 未支付
         */
        NoPay("未支付"),
        /**
         * 已付款待确认
         */
        PayedNeedsure("已付款 待确认"),
        /**
         * 已挂号
         */
        RegSuccess("已挂号"),
        /**
         * 已超时
         */
        RegTimeout("已超时"),
        /**
         * 确认失败，退款中
         */
        SurefailBackmon("确认失败，退款中"),
        /**
         * 无号退款
         */
        NonumBackmon("无号退款"),
        /**
         * 已取消
         */
        RegCancel("已取消"),
        /**
         * 已退号 待退款
         */
        BacknumneedBackmon("已退号，待退款"),
        /**
         * 已退款
         */
        BackmonSuccess("已退款"),
        /**
         * 超时支付，退款中
         */
        PayTimeoutBackmoning("超时支付，退款中"),
        /**
         * 超时支付
         */
        PayTimeout("超时支付"),
        /**
         * 已换号,退费中
         */
        InsteadNumBackmon("已换号，退费中"),
        /**
         * 已换号
         */
        InsteadNum("已换号"),
        /**
         * 窗口退号，退款中
         */
        WinBacknumBackmoning("窗口退号，退款中"),
        /**
         * 窗口退号
         */
        WinBacknum("窗口退号"),
        /**
         * 重复挂号，退款中
         */
        RepeatRegBackmoning("重复挂号，退款中"),
        /**
         * 重复挂号，挂号失败
         */
        RepeatRegRegfail("重复挂号，挂号失败"),
        /**
         * 预约中，待确认
         */
        RegingNeedsure("预约中，待确认"),
        /**
         * 挂号失败
         */
        RegRegfail("挂号失败");

        private String regStatusVal;

        private RegisterStatusValue(String regStatusVal) {
            this.regStatusVal = regStatusVal;
        }

        public String getRegStatusVal() {
            return regStatusVal;
        }

        public void setRegStatusVal(String regStatusVal) {
            this.regStatusVal = regStatusVal;
        }
    }

}
