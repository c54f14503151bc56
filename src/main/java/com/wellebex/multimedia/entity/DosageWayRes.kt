/*
 * Describes one route of medication as a name with an integer and a string code.
 */
package com.wellebex.multimedia.entity

class DosageWayRes(
    /**
     * 用药途径名称
     */
    var dosageWayName: String? = null,

    /**
     * 用药途径编码
     */
    var dosageWayKey: Int? = null,

    /**
     * 用药途径编码
     */
    var dosageWayValue: String? = null

)
