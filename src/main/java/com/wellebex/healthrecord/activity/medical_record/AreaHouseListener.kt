/*
 * Records a place picked in the area dialog as the census address: the three names, joined with no
 * separator, fill censusAddressTV, and the patient detail receives each level's areaId and name
 * plus the area's zipCode.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB

class AreaHouseListener(val activity: MedicalRecordActivity) :  AreaDialog.OnAreaSelectListener{
    /**
     * The writes run only when getExtraData() and its patientDetail are non-null; the text is set
     * either way.
     */
    override fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, area: AreaItemDB?) {
        activity.editBinding.censusAddressTV.setText(province?.name + city?.name + area?.name)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceHouse = province?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceHouseDesc =province?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityHouse = city?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityHouseDesc = city?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.areaHouse = area?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.areaHouseDesc = area?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.zipHouse       = area?.zipCode
    }
}
