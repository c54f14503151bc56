/*
 * Mutable holder of nullable startDate, endDate and tabKey strings, all defaulting to null.
 */
package com.wellebex.bridge.event

class DateRangeTabArgs(var startDate: String? = null, var endDate: String? = null, var tabKey: String? = null)
