/*
 * Binds a doctor DocRes into a card: the photo through ImageLoader, the name with an optional
 * level, the department with the hospital, and tag labels. It ends with the base class's page
 * counter and click handling. The style and size spans come from the adapter and cover the name
 * part only.
 */
package com.wellebex.homepage.viewholder.douyin

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemDouyinHealthDocBinding
import com.wellebex.netbus.response.advert.DocRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class HealthHelperDocViewHolder(
    parent: ViewGroup,
    val displayOptions: DisplayImageOptions?,
    val styleSpan: StyleSpan?,
    val sizeSpan: AbsoluteSizeSpan?,
    itemClickListener: ((Any?) -> Unit)?
) :
    HealthHelperBaseViewHolder<DocRes>(
        parent,
        R.layout.hs_hp_item_douyin_health_doc,
        itemClickListener
    ) {
    val docBinding = HsHpItemDouyinHealthDocBinding.bind(itemView)

    override fun bindContent(data: DocRes, itemWidth: Int, size: Int, position: Int) {
        ImageLoader.getInstance().displayImage(data.headPhoto, docBinding.docLogoImage, displayOptions)
        // A null docName becomes empty, so the spans below then cover a zero-length range.
        val docName = data.docName ?: ""
        val levelName = data.mediLevelName
        // Two spaces separate name and level. For example, a 3-character name with level "X" makes
        // a 6-character string, and only its first 3 characters get the spans.
        val string =
            if (levelName.isNullOrBlank()) { //职位为空
                SpannableString(docName)
            } else {
                SpannableString(
                    "$docName  $levelName"
                )
            }
        // With INCLUSIVE_EXCLUSIVE, text inserted at index 0 would take the span, but text
        // inserted at the name's end would not.
        string.setSpan(
            styleSpan,
            0,
            docName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        string.setSpan(
            sizeSpan,
            0,
            docName.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        docBinding.nameText.text = string
        val sectName = data.sectName
        // A blank sectName leaves just hosName, which may itself be null and then shows no text.
        docBinding.sectHosNameText.text = if (sectName.isNullOrBlank()) {
            data.hosName
        } else {
            "$sectName  ${data.hosName}"
        }

        // Visibility is set in both branches, so a recycled card never keeps the previous doctor's
        // labels.
        if (data.docTags.isNullOrEmpty()) {
            docBinding.labelView.visibility = View.GONE
        } else {
            docBinding.labelView.visibility = View.VISIBLE
            docBinding.labelView.setLabelTexts(data.docTags)
        }

        // Called last, and it sets this item as the tag that the click listener passes on.
        bindPageIndex(data, itemWidth, docBinding.pageIndexText, size, position)
    }
}
