/*
 * Stores a place picked in the area dialog as the patient's birthplace: the three names, joined
 * with no separator, go into the birth address field, and each level's areaId and name go into the
 * presenter's patient detail.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB

//出生省市区选择回调
class AreaBirthListener(val activity: MedicalRecordActivity) :  AreaDialog.OnAreaSelectListener{
    /**
     * If getExtraData() or patientDetail is null, the field writes are skipped, but the text is
     * still set.
     */
    override fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, area: AreaItemDB?) {
        activity.editBinding.birthAddressTV.setText(province?.name + city?.name + area?.name)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceBirth = province?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceBirthDesc =province?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityBirth = city?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityBirthDesc = city?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.areaBirth = area?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.areaBirthDesc = area?.name
    }
}
