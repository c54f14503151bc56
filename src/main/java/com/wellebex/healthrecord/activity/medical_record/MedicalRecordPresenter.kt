/*
 * Handles the medical-record screen's submit and update actions. Each clears input focus, shows
 * loading and calls the model. On success it shows a toast, posts RecordChangedEvent and
 * ErrorEvent on the default EventBus, and finishes the context.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.mvp.YtBasePresenter
import de.greenrobot.event.EventBus
import event.RecordChangedEvent

class MedicalRecordPresenter: YtBasePresenter<MedicalRecordModel, MedicalRecordView, MedicalRecordState>() {
    fun submitMedicalRecord() {
        view?.clearInputFocus()
        view?.showLoading(true)

        model?.submitMedicalRecord(context) { success, res ->
            view?.showEmpty(true)
            // showEmpty(true) runs for both outcomes, and on failure nothing else happens, so no
            // message is shown.
            if (success) {
                ToastHelper.showToast("提交成功")
                EventBus.getDefault().post(RecordChangedEvent())
                EventBus.getDefault().post(ErrorEvent())
                context?.finish()
            }
        }
    }

    fun updateMedicalRecord() {
        view?.clearInputFocus()
        // Unlike submit, update first asks the view to prepare its data.
        view?.prepareUpdate()
        view?.showLoading(true)

        model?.updateMedicalRecord(context) { success, res ->
            view?.showEmpty(true)
            if (success) {
                ToastHelper.showToast("提交成功")
                EventBus.getDefault().post(RecordChangedEvent())
                EventBus.getDefault().post(ErrorEvent())
                context?.finish()
            }
        }
    }

    /**
     * There is nothing to set up, because all work starts from the two actions.
     */
    override fun init() {
    }
}
