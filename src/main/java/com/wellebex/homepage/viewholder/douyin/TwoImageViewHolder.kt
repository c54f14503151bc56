/*
 * Shows up to two menu images side by side in cards, and each card is linked to its menu item
 * through setTagClickListener. The init block sets the sizes once per holder: both images get the
 * same height and the divider gets half of it. bindData hides the whole block when there are no
 * menus. Otherwise it loads the first image, and it loads the second image only when there is a
 * second entry.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateTwoImageBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.nostra13.universalimageloader.core.ImageLoader
import util.CollectionUtils
import util.DimenUtils

class TwoImageViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_two_image),
    UserInfoMarker {

    private val binding = HsHpTemplateTwoImageBinding.bind(itemView)

    init {
        // Computed once here rather than in bindData, because recycled holders keep their layout
        // params.
        val imageHeight = DimenUtils.dpToPx(132)
        binding.imageView1.layoutParams = binding.imageView1.layoutParams.apply {
            height = imageHeight
        }
        binding.imageView2.layoutParams = binding.imageView2.layoutParams.apply {
            height = imageHeight
        }
        binding.dividerLine.layoutParams = binding.dividerLine.layoutParams.apply {
            // Integer halving rounds down, so an odd pixel height such as 363 gives a 181 px
            // divider.
            height = imageHeight / 2
        }
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        val menuList = res?.menus
        if (menuList.isNullOrEmpty()) {
            binding.rootLayout.visibility = View.GONE
            // Returns before touching the cards. The next bind that has menus makes the root
            // visible again.
            return
        } else {
            if (binding.rootLayout.visibility == View.GONE) {
                binding.rootLayout.visibility = View.VISIBLE
            }
        }
        ImageLoader.getInstance().displayImage(
            menuList[0].menuImg,
            binding.imageView1,
            getImageOptions()
        )
        setTagClickListener(menuList[0], binding.cardView1)
        // A null result means there is only one menu. Entries after the second are never shown.
        val functionRes = CollectionUtils.getItem(menuList, 1)
        if (functionRes == null) {
            // INVISIBLE keeps the card's space, so the first card does not move or stretch.
            binding.cardView2.visibility = View.INVISIBLE
        } else {
            binding.cardView2.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(
                functionRes.menuImg,
                binding.imageView2,
                getImageOptions()
            )
            setTagClickListener(functionRes, binding.cardView2)
        }
    }
}
