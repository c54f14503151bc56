/*
 * Shows a block's menu entries as rows in a LinearLayout and reuses the row views across binds.
 * bindData walks the larger of the menu count and the current child count: it inflates rows
 * through addBlockItem for new positions, hides surplus rows, and rebinds the rest through
 * bindBlockItem, which loads the icon and title and attaches the click listener. Each row keeps
 * its binding in the R.id.viewBinding tag so later binds can reach it, and rows are never removed.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemBlockListBinding
import com.wellebex.homepage.databinding.HsHpTemplateBlockListBinding
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

class BlockListViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_block_list),
    UserInfoMarker {

    private val binding: HsHpTemplateBlockListBinding =
        HsHpTemplateBlockListBinding.bind(itemView)

    override fun bindData(blockRes: FunctionBlockRes?, position: Int) {
        val blocks: List<FunctionRes>? = blockRes?.menus
        val blockCount: Int = blocks?.size ?: 0
        val blockList: LinearLayout = binding.blockList
        val childCount: Int = blockList.childCount
        // childCount is read once, so rows added in this loop do not shift the branches. For
        // example, 3 rows and 5 menus add rows 3 and 4, while 5 rows and 2 menus hide rows 2 to 4.
        for (index in 0 until blockCount.coerceAtLeast(childCount)) {
            when {
                /** item添加 */
                index > childCount - 1 -> {
                    blocks?.get(index)?.let { funcRes -> addBlockItem(blockList, funcRes) }
                }
                /** item隐藏 */
                index > blockCount - 1 -> {
                    val child = blockList.getChildAt(index)
                    if (child.visibility != View.GONE) {
                        child.visibility = View.GONE
                    }
                }
                else -> {
                    val child = blockList.getChildAt(index)
                    blocks?.get(index)?.let { funcRes ->
                        bindBlockItem(
                            funcRes,
                            (child.getTag(R.id.viewBinding) as HsHpItemBlockListBinding)
                        )
                        if (child.visibility != View.VISIBLE) {
                            child.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun addBlockItem(blockList: LinearLayout, blockRes: FunctionRes) {
        val itemBlock =
            HsHpItemBlockListBinding.bind(View.inflate(itemView.context, R.layout.hs_hp_item_block_list, null))
        // The tag must be set here because bindData casts it back to this binding type for every
        // reused row.
        itemBlock.root.setTag(R.id.viewBinding, itemBlock)
        val imageParams = itemBlock.iconIV.layoutParams
        imageParams.height = itemSize
        imageParams.width = itemSize
        blockList.addView(
            itemBlock.root,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        bindBlockItem(blockRes, itemBlock)
    }

    private fun bindBlockItem(blockItem: FunctionRes, itemBlock: HsHpItemBlockListBinding) {
        val imageLoader = ImageLoader.getInstance()
        imageLoader.displayImage(blockItem.menuImg, itemBlock.iconIV, getImageOptions())
        itemBlock.titleTV.text = blockItem.menuTitle
        setTagClickListener(blockItem, itemBlock.root)
    }

    companion object {

        /** 图标边长，按屏幕宽度的比例计算 */
        val itemSize = (DensityConverter.getScreenWidth() * 0.064f).toInt()
    }
}
