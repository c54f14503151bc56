/*
 * Patient QR code response: a nullable encrypted string and time string.
 */
package com.wellebex.systemset.netbiz.response.patient

class PatientQrCodeRes {
    var encryptionStr:String? = null
    var nowTime:String? = null
}
