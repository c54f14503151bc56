/*
 * Holds one day of a treatment date list, with a reserve flag and a mutable selection mark.
 */
package com.wellebex.bridge.response.operation

class TreatmentDateDayRes(
    var year: Int? = null,
    var month: Int? = null,
    var dayOfMonth: String? = null,
    var canReserve: String? = null,
    var isChecked: Boolean = false
) {
    fun setIsChecked(isChecked:Boolean){
        this.isChecked = isChecked
    }
}
