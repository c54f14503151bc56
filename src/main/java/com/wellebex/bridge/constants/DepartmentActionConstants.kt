/*
 * Each constant's actionName is the app package name, then "department", then the activity name,
 * joined by dots, e.g. <package>.department.DepartmentHosDistrictActivity. It is built when the
 * enum first loads, so Ioc's application must already exist.
 */
package com.wellebex.bridge.constants

import com.wellebex.core.app.Ioc

enum class DepartmentActionConstants (activityName:String){

    ACTION_DEPARTMENT_HOS_DISTRICT("DepartmentHosDistrictActivity"),
    ACTION_DEPARTMENT_GRID_SECTION("DepartmentGridSectionActivity");

    /**
     * Declared above init, so it is already set when init reads it.
     */
    private val MODULE_NAME = "department"
    val actionName : String

    init {
        val context = Ioc.getIoc().application
        val packageName = context.packageName
        actionName = StringBuffer(packageName).append(".").append(MODULE_NAME).append(".").append(activityName).toString()
    }

}
