/*
 * Callback delivering the auth screen's result and access id.
 */
package com.wellebex.healthrecord.activity.health_record_auth

import com.wellebex.mvp.BaseView

interface HealthRecordAuthView : BaseView {
    fun onAuthStateChanged(isSuccess: Boolean, accessPatId: Long)

}
