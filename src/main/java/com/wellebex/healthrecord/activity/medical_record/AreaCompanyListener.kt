/*
 * Records a work unit address picked in the area dialog: the joined names fill the work unit
 * address field, province and city keep their areaId and name, and the area contributes only its
 * zipCode.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.healthrecord.dialog.AreaDialog
import com.wellebex.systemset.netbiz.response.db.AreaItemDB

class AreaCompanyListener(val activity: MedicalRecordActivity) : AreaDialog.OnAreaSelectListener{
    /**
     * A null presenter or patientDetail skips every write that follows the text.
     */
    override fun onAreaSelected(province: AreaItemDB?, city: AreaItemDB?, area: AreaItemDB?) {
        activity.editBinding.workUnitAddressTV.setText(province?.name + city?.name + area?.name)
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceCompany = province?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.provinceCompanyDesc =province?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityCompany = city?.areaId
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.cityCompanyDesc = city?.name
        (activity.getExtraData() as PatientDetailPresenter?)?.patientDetail?.companyZip = area?.zipCode
    }

}
