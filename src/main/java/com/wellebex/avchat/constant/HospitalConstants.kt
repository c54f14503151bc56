/*
 * Holds two fixed string identifiers as compile-time constants.
 */
package com.wellebex.avchat.constant

object HospitalConstants {

    const val HOSPITAL_ID = "xiehe"

    const val ORG_ID = "yunPat"
}
