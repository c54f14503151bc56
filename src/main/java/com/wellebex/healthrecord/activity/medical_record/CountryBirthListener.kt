/*
 * Shows the first selected entry's txt as the birth country and stores its accessRowId and txt in
 * the patient detail.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import app.callback2.CountrySelectListener

class CountryBirthListener (val activity: MedicalRecordActivity):CountrySelectListener{
    /**
     * Needs at least one entry; any later entries are ignored.
     */
    override fun onSelected(data: List<CaseHistoryEnum>) {
        activity.editBinding.birthCountryTV.setText(data[0].txt)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryBirth = data[0].accessRowId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryBirthDesc=data[0].txt
    }

}
