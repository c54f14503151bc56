/*
 * Records the patient's current address from the area dialog on the info form: the joined names
 * fill the address field, while the patient detail keeps the province, city and area ids and the
 * area's zipCode, but no names.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB

class AreaCurrentListener(val activity: MedicalRecordActivity) :  AreaDialog.OnAreaSelectListener{
    override fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, area: AreaItemDB?) {
        activity.infoBinding.addressSelectTV.setText(province?.name + city?.name + area?.name)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceCurrent = province?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityCurrent = city?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.areaCurrent = area?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.zipCurrent = area?.zipCode
    }
}
