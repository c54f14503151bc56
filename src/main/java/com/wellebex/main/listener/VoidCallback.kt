/*
 * A callback with no arguments and no result, run through call().
 */
package com.wellebex.main.listener

interface VoidCallback {
    fun call()
}
