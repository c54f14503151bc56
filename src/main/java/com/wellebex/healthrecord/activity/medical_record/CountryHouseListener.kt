/*
 * Shows the first selected entry's txt in the census country field and stores its accessRowId and
 * txt as the patient's house country.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import app.callback2.CountrySelectListener

class CountryHouseListener (val activity: MedicalRecordActivity):CountrySelectListener{
    /**
     * An empty list throws at data[0].
     */
    override fun onSelected(data: List<CaseHistoryEnum>) {
        activity.editBinding.censusCountryTV.setText(data[0].txt)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryHouse = data[0].accessRowId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.countryHouseDesc=data[0].txt
    }

}
