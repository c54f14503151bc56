/*
 * Holds two integer constants, 1 and 2, for compile-time use.
 */
package com.wellebex.avchat.constant

object AVChatTypeConstants {

    const val TYPE_ONE = 1

    const val TYPE_TWO = 2
}
