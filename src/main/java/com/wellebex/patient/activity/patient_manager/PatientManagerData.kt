/*
 * Screen state for the patient list: launch arguments, the configured hint and limit, the last
 * loaded list and the remaining-places count that the presenter updates.
 */
package com.wellebex.patient.activity.patient_manager

import android.os.Bundle
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient
import app.config3.SysConfigCache

class PatientManagerData : ExtraData() {
    var patients: List<Patient>? = null

    @HsAutowired
    var isChangePat = false//是否切换就诊人

    /**
     * Read once from the config cache when this object is created.
     */
    var hint: String? = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_MANAGER_LIST_HINT)
    /**
     * 最大就诊人个数
     * 来自动态配置,填写的数字就是上限
     * 如果没有或者不填就默认是5
     */
    var maxCount: Int? = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_NUMBER_MAX)?.trim()?.toIntOrNull() ?: 5
    /**
     * 剩余可添加就诊人的个数
     */
    var surplusCount: Int = 4

    /**
     * Starts true so the first onResume loads the list; set again by events and cleared once a
     * refresh starts.
     */
    var needRefresh = true
    override fun bindArgs(bundle: Bundle?) {
        // Fills @HsAutowired fields such as isChangePat from the launch bundle.
        RouterFacade.injectWithBundle(this, bundle)
    }
}
