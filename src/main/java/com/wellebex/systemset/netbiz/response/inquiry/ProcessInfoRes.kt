/*
 * Holds one nullable URL behind an explicit getter and setter.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class ProcessInfoRes{

    private var url: String? = null

    fun getUrl(): String? {
        return url
    }

    fun setUrl(url: String?) {
        this.url = url
    }
}
