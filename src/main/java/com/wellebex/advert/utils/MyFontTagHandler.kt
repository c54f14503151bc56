/*
 * Applies a pixel font size to the text inside one custom tag while Html.fromHtml runs. On the
 * opening tag it records where the text starts and reads the size. On the closing tag it spans
 * everything written since that point with AbsoluteSizeSpan.
 */
package com.wellebex.advert.utils

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import org.xml.sax.XMLReader

/**
 * Html.fromHtml 的自定义标签 <tagName size='24px'>：标签内文字按 size 的像素字号显示。
 * Html 不把属性交给 TagHandler，所以从 XMLReader（TagSoup 解析器）当前元素的属性里读出 size。
 */
class MyFontTagHandler(private val tagName: String) : Html.TagHandler {
    private var start = 0
    private var size = 0

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if (!tag.equals(tagName, ignoreCase = true)) {
            return
        }
        if (opening) {
            start = output.length
            // "24px" becomes 24. A missing, non-numeric or unreadable size gives 0, and the
            // closing tag then adds no span.
            size = readAttribute(xmlReader, "size")?.removeSuffix("px")?.trim()?.toIntOrNull() ?: 0
        } else if (size > 0 && output.length > start) {
            output.setSpan(AbsoluteSizeSpan(size), start, output.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Any reflection failure, such as a parser that lacks these private fields, yields null
     * instead of throwing.
     */
    private fun readAttribute(xmlReader: XMLReader, name: String): String? = runCatching {
        val element = xmlReader.javaClass.getDeclaredField("theNewElement").apply { isAccessible = true }.get(xmlReader)
        val atts = element.javaClass.getDeclaredField("theAtts").apply { isAccessible = true }.get(element)
        atts.javaClass.getMethod("getValue", String::class.java).invoke(atts, name) as String?
    }.getOrNull()
}
