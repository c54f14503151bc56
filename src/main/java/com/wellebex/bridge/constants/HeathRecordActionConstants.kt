/*
 * Each constant's actionName is the app package name, then "healthRecord", then the activity name,
 * joined by dots, e.g. <package>.healthRecord.HealthRecordMainActivity. It is built when the enum
 * first loads, so Ioc's application must already exist.
 */
package com.wellebex.bridge.constants

import com.wellebex.core.app.Ioc

enum class HeathRecordActionConstants (activityName:String){

    ACTION_HEALTH_RECORD_NOTICE("HealthRecordNoticeActivity"),
    ACTION_HEALTH_RECORD_MAIN("HealthRecordMainActivity");

    /**
     * Declared above init, so it is already set when init reads it.
     */
    private val MODULE_NAME = "healthRecord"
    val actionName : String

    init {
        val context = Ioc.getIoc().application
        val packageName = context.packageName
        actionName = StringBuffer(packageName).append(".").append(MODULE_NAME).append(".").append(activityName).toString()
    }

}
