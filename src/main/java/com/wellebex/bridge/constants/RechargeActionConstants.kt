/*
 * The single constant's actionName is the app package name, "recharge" and the activity name,
 * joined by dots. It is built when the enum first loads, so Ioc's application must already exist.
 */
package com.wellebex.bridge.constants

import com.wellebex.core.app.Ioc

enum class RechargeActionConstants (activityName:String){

    ACTION_RECHARGE_PAT_SELECT("RechargePatSelectActivity");

    /**
     * Declared above init, so it is already set when init reads it.
     */
    private val MODULE_NAME = "recharge"
    val actionName : String

    init {
        val context = Ioc.getIoc().application
        val packageName = context.packageName
        actionName = StringBuffer(packageName).append(".").append(MODULE_NAME).append(".").append(activityName).toString()
    }

}
