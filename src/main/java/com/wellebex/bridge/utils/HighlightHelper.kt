/*
 * Wraps keywords in an HTML font tag for rich-text display. stripHighlight removes those tags
 * again, and highlightKeywords builds highlighted copies of a list of strings.
 */
package com.wellebex.bridge.utils

import com.wellebex.core.util.StringUtils2

object HighlightHelper {

    fun wrapHighlight(str: String?): String {
        return "<font color='#FF2500'>$str</font>"
    }

    fun stripHighlight(str: String?): String {
        // Every closing font tag is removed, including closing tags that belong to other font
        // tags.
        return str!!.replace("<font color='#FF2500'>", "").replace("</font>", "")
    }

    fun highlightKeywords(data: List<String?>?, keyWord: String?): List<String> {
        val list: MutableList<String> = ArrayList()
        data?.forEach { datum ->
            var searchText: String = datum!!
            val buffer: StringBuilder = StringBuilder()
            // 关键字为空时不做高亮
            while (keyWord!!.isNotEmpty() && searchText.indexOf(keyWord) >= 0) {
                val key =
                    searchText.substring(0, searchText.indexOf(keyWord)) + wrapHighlight(keyWord)
                buffer.append(key)
                // Cuts the text after the match so the loop finds the next occurrence. For
                // example, "abab" with "b" gives a, tagged b, a, tagged b.
                searchText = searchText.substring(searchText.indexOf(keyWord) + keyWord.length)
            }
            // The buffer stays empty when there is no match, so entries without the keyword are
            // dropped and the result can be shorter than data.
            if (!StringUtils2.isEmpty(buffer.toString())) {
                buffer.append(searchText)
                list.add(buffer.toString())
            }
        }
        return list
    }

}
