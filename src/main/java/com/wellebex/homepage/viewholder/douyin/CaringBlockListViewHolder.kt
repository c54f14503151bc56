/*
 * Renders a caring block's menu entries as large-icon rows in a LinearLayout, using the same reuse
 * scheme as the plain block list. bindData compares the menu count with the existing rows, adds
 * new rows via addCaringItem, hides extra ones and rebinds the rest via bindCaringItem. Rows are
 * inflated from a caring-specific layout but bound through HsHpItemBlockListBinding, so that
 * layout must hold the same icon and title views. Each row's binding is kept in its
 * R.id.viewBinding tag for reuse.
 */
package com.wellebex.homepage.viewholder.douyin

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemBlockListBinding
import com.wellebex.homepage.databinding.HsHpTemplateBlockListR8Binding
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 关爱区块
 */
class CaringBlockListViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_block_list_r8),
    UserInfoMarker {

    private val binding: HsHpTemplateBlockListR8Binding =
        HsHpTemplateBlockListR8Binding.bind(itemView)

    override fun bindData(blockRes: FunctionBlockRes?, position: Int) {
        val blocks: List<FunctionRes>? = blockRes?.menus
        val blockCount: Int = blocks?.size ?: 0
        val blockList: LinearLayout = binding.blockListR8

        val childCount = blockList.childCount
        // With 4 rows and 2 menus, indices 2 and 3 are set GONE but kept for later binds. With 0
        // rows and 3 menus, all three rows are inflated.
        for (index in 0 until blockCount.coerceAtLeast(childCount)) {
            when {
                /** item添加 */
                index > childCount - 1 -> {
                    blocks?.get(index)?.let { funcRes -> addCaringItem(blockList, funcRes) }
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
                        bindCaringItem(funcRes, (child.getTag(R.id.viewBinding) as HsHpItemBlockListBinding))
                        if (child.visibility != View.VISIBLE) {
                            child.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    private fun addCaringItem(blockList: LinearLayout, blockRes: FunctionRes) {
        /** 布局 */
        val itemBlock = HsHpItemBlockListBinding.bind(
            View.inflate(itemView.context, R.layout.hs_hp_item_block_list_caring, null)
        )
        itemBlock.root.setTag(R.id.viewBinding, itemBlock)

        val imageParams = itemBlock.iconIV.layoutParams
        imageParams.height = itemSize
        imageParams.width = itemSize
        blockList.addView(
            itemBlock.root,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // The 22dp title size is applied only when the row is created. bindCaringItem does not
        // touch it, so reused rows keep it.
        itemBlock.titleTV.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ScreenUtils.dpToPxFloat(22.0f)
        )

        bindCaringItem(blockRes, itemBlock)
    }

    private fun bindCaringItem(blockItem: FunctionRes, itemBlock: HsHpItemBlockListBinding) {
        val imageLoader = ImageLoader.getInstance()
        // ImageLoader loads the icon asynchronously, using the options supplied by the base
        // holder.
        imageLoader.displayImage(blockItem.menuImg, itemBlock.iconIV, getImageOptions())
        itemBlock.titleTV.text = blockItem.menuTitle
        setTagClickListener(blockItem, itemBlock.root)
    }

    companion object {

        /** 图标边长，按屏幕宽度的比例计算 */
        val itemSize = (DensityConverter.getScreenWidth() * 0.09066667f).toInt()

    }
}
