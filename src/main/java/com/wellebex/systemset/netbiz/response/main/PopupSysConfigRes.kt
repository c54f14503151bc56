/*
 * Carries a popup message and its enable flag, both nullable strings with explicit accessors.
 */
package com.wellebex.systemset.netbiz.response.main

class PopupSysConfigRes{

    private var msg: String? = null
    /**
     * Kept as raw text rather than a Boolean, so any value the response supplies passes through
     * unparsed.
     */
    private var enable: String? = null

    fun getMsg(): String? {
        return msg
    }

    fun setMsg(msg: String?) {
        this.msg = msg
    }

    fun getEnable(): String? {
        return enable
    }

    fun setEnable(enable: String?) {
        this.enable = enable
    }
}
