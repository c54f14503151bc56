/*
 * Compile-time constant, inlined at use sites and usable in annotations.
 */
package com.wellebex.medical.insurance.enums

object ProjectConfig {
    const val hospitalName = "xiehe"
}
