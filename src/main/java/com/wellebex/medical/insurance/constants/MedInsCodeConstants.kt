/*
 * Holds two string code constants, "1" and "2", for shared use.
 */
package com.wellebex.medical.insurance.constants

object MedInsCodeConstants {

    const val VALUE_1 = "1"

    const val VALUE_2 = "2"
}
