/*
 * Shows the first selected entry's txt in the info form's country field and stores only its
 * accessRowId as the current country.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import app.callback2.CountrySelectListener

class CountryCurrentListener(val activity: MedicalRecordActivity) : CountrySelectListener {
    override fun onSelected(data: List<CaseHistoryEnum>) {
        activity.infoBinding.countrySelectTV.setText(data[0].txt)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryCurrent = data[0].accessRowId
    }
}
