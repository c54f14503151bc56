/*
 * Binds a DocRes into a list row with an avatar, a styled name and title line, a hospital name and
 * a follow button. Both the row and the follow button send clicks to itemClickListener. A row
 * click sends the DocRes kept in the row's tag, while a follow click sends the button view itself,
 * whose tag holds the DocRes. Followed entries disable the button, so only unfollowed rows can
 * report a follow click.
 */
package com.wellebex.advert.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsItemAttentionDocBinding
import com.wellebex.advert.utils.MyFontTagHandler
import com.wellebex.core.app.AppManager
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

internal class DocItemViewHolder(
        parent: ViewGroup,
        options: DisplayImageOptions,
        val itemClickListener: (Any?) -> Unit
) : RecyclerViewHolderBase<DocRes>(parent, R.layout.hs_item_attention_doc), View.OnClickListener {
    val binding: HsItemAttentionDocBinding = HsItemAttentionDocBinding.bind(itemView)
    /**
     * The pixel size is read once per holder and inserted as the size attribute of the myfont tag
     * below.
     */
    private val smallTextSize: Int = AppManager.instance.application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_smaller_text)
    val options: DisplayImageOptions = options

    override fun bindData(res: DocRes?, position: Int) {
        ImageLoader.getInstance().displayImage(res?.headPhoto, binding.docAvatarIV, options)
        // The name is shown in bold. The title sits in a custom myfont tag that Html.fromHtml does
        // not know, so MyFontTagHandler handles it using the px size.
        val spanned = Html.fromHtml("<span><strong><font>${res?.docName}</font></strong>" +
                "<p><myfont size='$smallTextSize" + "px'>  ${res?.docTitle}</myfont></span>", null, MyFontTagHandler("myfont"))
        binding.nameTV.text = spanned
        val hosName = res?.hosName
        if (hosName == null || hosName.isBlank()) {
            binding.hosNameTV.visibility = View.GONE
        } else {
            binding.hosNameTV.visibility = View.VISIBLE
            binding.hosNameTV.text = hosName
        }

        itemView.tag = res
        itemView.setOnClickListener(this)
        // Both branches set the text, padding, drawable and enabled state, because holders are
        // recycled and must not keep the previous row's look.
        if (res?.isFollowed == true) {
            binding.attentionBtn.text = "已关注"
            binding.attentionBtn.compoundDrawablePadding = 0
            binding.attentionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.attentionBtn.isEnabled = false
        } else {
            binding.attentionBtn.compoundDrawablePadding = itemView.resources
                    .getDimensionPixelSize(R.dimen.wellebex_dimen_wee_spacing)
            binding.attentionBtn.isEnabled = true
            binding.attentionBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hs_icon_add_white_s, 0, 0, 0)
            binding.attentionBtn.text = "关注"
            binding.attentionBtn.tag = res
            binding.attentionBtn.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        // The follow button is told apart from the row by comparing identity.
        if (view == binding.attentionBtn) {
            itemClickListener(view)
        } else {
            itemClickListener(view?.tag)
        }
    }
}
