/*
 * Callback telling the create screen that creation has finished.
 */
package com.wellebex.healthrecord.activity.health_record_create

import com.wellebex.mvp.BaseView

interface HealthRecordCreateView : BaseView {
    fun onCreateFinished()
}
