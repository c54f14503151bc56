/*
 * Records the contact area picked in the area dialog: the joined names fill the contact area field
 * in editBinding, and each level's areaId and name are stored in the patient detail's
 * foreign-prefixed fields, with no zip code.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB

class ContactAreaListener(val activity: MedicalRecordActivity) : AreaDialog.OnAreaSelectListener{
    /**
     * A null presenter or patientDetail leaves those fields unchanged; the text is set first
     * regardless.
     */
    override fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, area: AreaItemDB?) {
        activity.editBinding.contactAreaTV.setText(province?.name + city?.name + area?.name)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignProvince = province?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignProvinceDesc =province?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignCity = city?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignCityDesc = city?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignArea = area?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.foreignAreaDesc = area?.name
    }
}
