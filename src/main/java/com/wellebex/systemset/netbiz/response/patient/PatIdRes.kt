/*
 * Has the same single nullable accessPatId field as AddPatientRes, in a separate class.
 */
package com.wellebex.systemset.netbiz.response.patient

 class PatIdRes{
    var accessPatId: String? = null
}
