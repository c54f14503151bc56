/*
 * Response to a medical-record submission, carrying only the nullable patient ID.
 */
package com.wellebex.systemset.netbiz.response.patient

class SubmitMedicalRecordRes {
    //患者ID
    var  patId:Long? = null
}
