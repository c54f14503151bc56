/*
 * Carries a single nullable accessPatId string, null until assigned.
 */
package com.wellebex.systemset.netbiz.response.patient

 class AddPatientRes{
    var accessPatId: String? = null
}
