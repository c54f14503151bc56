/*
 * Guide detail entry: a nullable name and description, both null by default.
 */
package com.wellebex.search.netbiz.response

/** 导诊详情项 */
class SearchGuideDetailRes {
    var name: String? = null
    var description: String? = null
}
