/*
 * Shows the first selected entry as the patient's country, stores its accessRowId and txt, then
 * passes both to the activity.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import app.callback2.CountrySelectListener

class CountryListener(val activity: MedicalRecordActivity):CountrySelectListener{
    override fun onSelected(data: List<CaseHistoryEnum>) {
        activity.editBinding.countryTV.setText(data[0].txt)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.country = data[0].accessRowId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryDesc=data[0].txt

        // Called after the writes, so the record already holds the new country.
        activity.onCountrySelected(data[0].txt, data[0].accessRowId)
    }

}
