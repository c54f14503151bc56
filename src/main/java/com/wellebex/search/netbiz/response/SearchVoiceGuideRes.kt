/*
 * Voice guide prompt holding a nullable title and content, both null by default.
 */
package com.wellebex.search.netbiz.response

/** 语音导诊提示 */
class SearchVoiceGuideRes {
    var title: String? = null
    var content: String? = null
}
