/*
 * Integer codes for three view states: normal, empty and error.
 */
package com.wellebex.mvp

object StatusCodes {
    const val STATUS_NORMAL = 0
    const val STATUS_EMPTY = 1
    const val STATUS_ERROR = 2
}
