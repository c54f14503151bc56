/*
 * Policy type codes passed to PolicyHelper.getPolicyUrl and to PolicyClickableSpan to select a
 * document.
 */
package com.wellebex.bridge.utils

object PolicyConstants {
    const val POLICY_PRIVACY = "1"
    const val POLICY_PROTOCOL = "2"
}
