/*
 * Holds one log record with time, business type, page and remark, and turns it into a JSON string
 * that serves as its text form.
 */
package com.wellebex.log.collect.entity

import com.alibaba.fastjson.JSON

class LogCollectEntity {
    var logTime: String? = null
    var bizType: String? = null
    var pageName: String? = null
    var remark: String? = null

    constructor()

    /**
     * The secondary constructors take bizType first, then logTime, pageName and remark, and any
     * field not passed stays null.
     */
    constructor(bizType: String) {
        this.bizType = bizType
    }

    constructor(bizType: String, logTime: String) {
        this.logTime = logTime
        this.bizType = bizType
    }

    constructor(bizType: String, logTime: String, pageName: String) {
        this.logTime = logTime
        this.bizType = bizType
        this.pageName = pageName
    }

    constructor(bizType: String, logTime: String, pageName: String, remark: String) {
        this.logTime = logTime
        this.bizType = bizType
        this.pageName = pageName
        this.remark = remark
    }

    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
