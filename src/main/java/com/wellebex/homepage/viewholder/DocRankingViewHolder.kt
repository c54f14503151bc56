/*
 * Binds one ranking entry from either a FunctionRes or a RecommendedDocRes, mapping each type's
 * image, name and department fields onto the avatar and two text views.
 */
package com.wellebex.homepage.viewholder

import android.text.Html
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemDocRankingBinding
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.RecommendedDocRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable

/**
 * 医生榜单 ViewHolder
 */
class DocRankingViewHolder(viewGroup: ViewGroup, var options: DisplayImageOptions?) : HorizontalScrollBaseViewHolder<Serializable>(viewGroup, R.layout.hs_hp_item_doc_ranking) {

    private val binding = HsHpItemDocRankingBinding.bind(itemView)
    val container = viewGroup

    override fun bindData(item: Serializable?) {
        var avatarUrl : String?= null
        var name : String ?= null
        var deptName : String ?= null
        // Any other item type, or null, leaves all three values null, so the image is loaded with
        // no URL and both texts are empty.
        when {
            item is FunctionRes -> {
                avatarUrl = item.menuImg
                name = item.menuTitle
                deptName = item.menuSubTitle
            }
            item is RecommendedDocRes -> {
                avatarUrl = item.headPhoto
                name = item.name
                deptName = item.sectName
            }
        }
        ImageLoader.getInstance().displayImage(avatarUrl, binding.imageView, options)
        // Names are parsed as HTML, with null turned into an empty string first.
        setTextOrHide(binding.nameText, Html.fromHtml(name ?: ""))
        setTextOrHide(binding.sectTitleText, Html.fromHtml(deptName ?: ""))
        // The raw item is stored as well, whichever type it is.
        setItemData(item)
    }
}
