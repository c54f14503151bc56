/*
 * Builds each action name by prefixing the enum's argument with "daxi.", so ACTION_DAXI_MAP.val()
 * returns "daxi.DaxiMapActivity".
 */
package com.wellebex.daxi.constants;

public enum DaxiActionConstants {


    /**
     * 大西拓展，地图页面
     */
    ACTION_DAXI_MAP("DaxiMapActivity");


    private final static String PREFIX = "daxi";

    private String actionName;

    DaxiActionConstants(String actionName) {
        this.actionName = new StringBuffer(PREFIX).append(".").append(actionName).toString();
    }

    public String val() {
        return this.actionName;
    }

}
