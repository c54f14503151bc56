/*
 * Holds three string type constants, "1" through "3", for shared use.
 */
package com.wellebex.medical.insurance.constants

object MedInsTypeConstants {

    const val VALUE_1 = "1"

    const val VALUE_2 = "2"

    const val VALUE_3 = "3"
}
