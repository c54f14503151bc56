/*
 * Nested enums that each tie a constant to a fixed int or string code read through a getter, and
 * most also expose a setter. Compare and store the codes through the getters, not ordinal(),
 * because in several of these enums the declaration order differs from the code order. The outer
 * class holds only the nested enums and has no state or methods of its own.
 */
package com.wellebex.bridge.enums;

public class OnlineRegStatusEnums {
    /**
     * 就诊状态
     */
    public enum PatSign {
        /**
         * Declared in code order, so ordinal() happens to equal getPatSign() here: UNSTART 0,
         * START 1, OVER 2.
         */
        UNSTART(0), START(1), OVER(2);

        private int patSign;

        private PatSign(int patSign) {
            this.patSign = patSign;
        }

        public int getPatSign() {
            return patSign;
        }

    }

    /**
     * 号源状态 0:  未开始 1: 进行中 2: 已结束
     */
    public enum SchStatus {
        /**
         * Declaration order is not code order: UNSTART.ordinal() is 2 but getSchStatus() returns
         * 0, so do not rely on ordinal or reorder assuming it.
         */
        START(1), OVER(2), UNSTART(0);

        private int schStatus;

        private SchStatus(int schStatus) {
            this.schStatus = schStatus;
        }

        public int getSchStatus() {
            return schStatus;
        }

        /**
         * Enum constants are single shared instances, so this changes the code that every caller
         * sees for that constant until the process ends; the same holds for the other setters in
         * this file.
         */
        public void setSchStatus(int schStatus) {
            this.schStatus = schStatus;
        }
    }

    /**
     * 0未开始  1 进行中  2结束 3异常 4超时
     */
    public enum OltStatus {
        /**
         * Codes run 0 to 4 in declaration order, with BACK carrying 4.
         */
        NoOLT(0), OLTING(1), OLT_FINISH(2), EXC_CLOSE(3), BACK(4);

        private int oltStatus;

        private OltStatus(int oltStatus) {
            this.oltStatus = oltStatus;
        }

        public int getOltStatus() {
            return oltStatus;
        }

        public void setOltStatus(int oltStatus) {
            this.oltStatus = oltStatus;
        }
    }

    /**
     * 0	待支付
     * 1	支付中
     * 2	已支付待接诊(已预约)
     * 3	支付失败
     * 4	退款中（用户申请退款）
     * 5	已退款
     * 6	退款失败
     * 20	待就诊
     */
    public enum OrderStatus {
        /**
         * Codes 0 to 6 are contiguous, then WaitPat jumps to 20, so WaitPat.ordinal() is 7 while
         * getOrderStatus() is 20.
         */
        NoPay(0), Paying(1), Payed(2), PayFail(3), Backmoning(4), BackmonSuccess(5), BackmonFail(6), WaitPat(20);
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

    /**
     * 1	已预约
     * 2	自动退号（超时未来取号）
     * 3	用户申请退号
     * 4	支付超时
     * 5	已更换号源
     * 6	退号（挂号后退号）
     * 7	已报到(检查入场)
     * 9	窗口退号
     * 12	对接失败
     * 13  用户取消
     * 14  医生取消排班
     */


    public enum RegStatus {
        /**
         * Codes start at 1 and skip 8, 10 and 11, so no constant's code equals its ordinal:
         * RegSuccess is ordinal 0 with code 1, WinBacknum is ordinal 7 with code 9, and DocCancle
         * is ordinal 10 with code 14.
         */
        RegSuccess(1), AutoBacknum(2), BackNum(3), PayTimeout(4), InsteadNum(5), BackSuc(6), CheckIn(7), WinBacknum(9), ButtFail(12), UserCancel(13), DocCancle(14);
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
     * NEW：新建
     * WAITING_CONS：待接诊
     * PAY_OVERTIME：已退款,支付超时
     * CONSULTING：就诊中
     * PAY_FAILED：已退款,支付失败
     * FINISH：已结束
     * USER_CANCELED：用户退款
     * EXPIRED：预约超时未就诊
     * EXC_CLOSE：异常关闭
     * INVALID：已失效
     */

    public enum InternetTreamentStatus {
        /**
         * Each status string equals the constant's name, so valueOf(getStatus()) yields the same
         * constant.
         */
        NEW("NEW"), WAITING_CONS("WAITING_CONS"), PAY_OVERTIME("PAY_OVERTIME"), CONSULTING("CONSULTING"), PAY_FAILED("PAY_FAILED"), FINISH("FINISH"), USER_CANCELED("USER_CANCELED"), EXPIRED("EXPIRED"), EXC_CLOSE("EXC_CLOSE"), INVALID("INVALID");
        private String status;

        private InternetTreamentStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Maps constants to display text; PayedNeedsure and Waiting carry the same text, so the text
     * alone cannot tell those two constants apart.
     */
    public enum RegisterStatusValue {
        /**
         * 待支付
         */
        NoPay("待支付"),
        /**
         * 支付失败
         */
        PayFailed("支付失败"),
        /**
         * 已取消
         */
        UserCancel("已取消"),

        /*
          预约确认中
         */
        RegConfirming("预约确认中"),
        /**
         * 待接诊
         */
        PayedNeedsure("待接诊"),

        /**
         * 已预约
         */
        RegSuccess("已预约"),
        /**
         * 退款中
         */
        BackMoning("退款中"),
        /**
         * 已退款
         */
        BackmonSuccess("已退款"),
        /**
         * 退款失败
         */
        BackmonFail("退款失败"),
        /**
         * 已退号
         */
        BackNoSuccess("已退号"),
        /**
         * 支付超时
         */
        PayTimeout("支付超时"),
        /**
         * 已结束
         */
        OrderFinish("已结束"),
        /**
         * 超时结束
         */
        OverTimeFinish("超时结束"),
        /**
         * 待接诊
         */
        Waiting("待接诊"),
        /**
         * 就诊中
         */
        Visiting("就诊中"),
        /**
         * 未报到
         */
        NoCheckIn("未报到"),
        /**
         * 已过就诊时间
         */
        OutOltTime("已过就诊时间"),
        /**
         * 已报到，等待医生出诊
         */
        WaitDoc("已报到，等待医生出诊"),
        /**
         * 待退号
         */
        WaitBack("待退号"),
        /**
         * 已预约未支付
         */
        WaitPay("已预约未支付");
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
