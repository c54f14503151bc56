/*
 * Wraps one nullable URL with explicit accessor methods; starts null.
 */
package com.wellebex.systemset.netbiz.response.main

class ExamUrl{

    private var url: String? = null

    fun getUrl(): String? {
        return url
    }

    fun setUrl(url: String?) {
        this.url = url
    }
}
