/*
 * Groups four enums that describe online consultation state: the consultation status, its business
 * status, how a consultation ended and how internet treatment is shown. Three of them carry a
 * public field holding the value. ConsEndType carries none, so its name() is its only string form.
 */
package com.wellebex.systemset.enums;

public class OnlineChatEnums {

    /**
     * 问诊状态的枚举
     * 状态：新建 NEW("NEW"),
     * 咨询中 CONSULTING("CONSULTING"),
     * 已完成 FINISH("FINISH"),
     * 已过期 EXPIRED("EXPIRED"),
     * 异常终止 EXC_CLOSE("EXC_CLOSE"),
     * 发起选单超时 PAY_OVERTIME("PAY_OVERTIME"),
     * 无效 INVALID("INVALID");
     */
    public enum OnlineChatConsStatus {
        NEW("NEW"),
        CONSULTING("CONSULTING"),
        FINISH("FINISH"),
        EXPIRED("EXPIRED"),
        EXC_CLOSE("EXC_CLOSE"),
        PAY_OVERTIME("PAY_OVERTIME"),
        INVALID("INVALID");


        public String status;

        OnlineChatConsStatus(String status) {
            this.status = status;
        }
    }

    /**
     * 问诊业务状态的枚举
     * 无效 Invalid("INVALID"),
     * 突发公卫事件，冻结 Freeze("FREEZE"),
     * 医生停诊 DISABLED("DISABLED"),
     * 账号异常性质（停诊） STOPPED("STOPPED"),
     * 正常 NORMAL("NORMAL");
     */
    public enum OnlineChatConsBizStatus {
        /**
         * Constant names here mix cases while the status strings are all upper case, so compare
         * against status, not name(). For example, Freeze.name() is "Freeze" but Freeze.status is
         * "FREEZE".
         */
        Invalid("INVALID"),
        Freeze("FREEZE"),
        DISABLED("DISABLED"),
        /*账号异常性质（停诊）*/
        Stopped("STOPPED"),
        Normal("NORMAL");

        public String status;

        OnlineChatConsBizStatus(String status) {
            this.status = status;
        }
    }

    public enum ConsEndType {
        FINISH,
        NOT_SYMPTOMATIC,
        MISSING_DATA,
        COMPLEX,
        EXPIRE,
        POOL_IN,
        REFUNDED,
        INVALID;
    }

    public enum InternetTreatmentShowState{
        /**
         * The status numbers run 1, 2, 3 in declaration order.
         */
        Normal(1),//正常状态
        Full(2),//门诊已满
        Other(3);//其他状态

        public Integer status;

        InternetTreatmentShowState(Integer status) {
            this.status = status;
        }
    }

}
