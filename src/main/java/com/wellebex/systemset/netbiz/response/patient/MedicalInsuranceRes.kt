/*
 * Carries a single nullable medical insurance card number, null by default.
 */
package com.wellebex.systemset.netbiz.response.patient

 class MedicalInsuranceRes{
    var medInsCardNo: String? = null
}
