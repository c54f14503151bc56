/*
 * Lists the screen callbacks the presenter calls for a pre-registration result, a successful
 * lookup, the take-number list, or a list load failure.
 */
package com.wellebex.register.activity.medical_insurance_take_no

import com.wellebex.mvp.BaseView
import com.wellebex.systemset.netbiz.response.register.MedInsuRegPreRes
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes

interface TakeNoView : BaseView {
    fun showPreRegResult(res: MedInsuRegPreRes?)
    fun showMregSuccess()
    fun showTakeNoList(list: List<MedicalChangeRegisterRes>?)
    fun showLoadListFailed()
}
