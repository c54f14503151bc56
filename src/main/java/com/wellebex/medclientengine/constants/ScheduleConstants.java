package com.wellebex.medclientengine.constants;

/** Schedule states of the older registration API (schState): 1 open, 0 stopped, 3 full. */
public class ScheduleConstants {
    public static String getStateDesc(int state) {
        switch (state) {
            case 1:
                return "出诊";
            case 0:
                return "停诊";
            case 3:
                return "已满";
            default:
                return "";
        }
    }
}
