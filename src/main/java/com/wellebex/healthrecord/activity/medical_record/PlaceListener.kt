/*
 * Shows the first selected entry's txt in the hometown field and stores its accessRowId and txt as
 * homePlace and homePlaceDesc.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import app.callback2.CountrySelectListener

class PlaceListener (val activity: MedicalRecordActivity):CountrySelectListener{
    /**
     * Expects a non-empty list.
     */
    override fun onSelected(data: List<CaseHistoryEnum>) {
        activity.editBinding.hometownTV.setText(data[0].txt)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.homePlace = data[0].accessRowId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.homePlaceDesc=data[0].txt
    }

}
