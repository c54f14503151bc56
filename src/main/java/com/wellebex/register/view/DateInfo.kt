/*
 * One selectable day: calendar fields, labels and its slot flag.
 */
package com.wellebex.register.view

data class DateInfo(var year: Int, var month: Int, var date: Int, var week: String, var md: String, var showText: String, var resNoFlag: String)
