/*
 * Renders a vertical list of version-switch rows from the block's menus and reuses the child views
 * of a LinearLayout across binds. Missing rows are inflated, existing rows are rebound, and
 * surplus rows are hidden instead of removed. Each row's binding is stored as a view tag under
 * R.id.viewBinding, so a reused row can recover it without another lookup. The icon size, text
 * size and version label of each row depend on the stored "versionType" preference. Icon sizes are
 * fractions of the screen width, computed once.
 */
package com.wellebex.homepage.viewholder.douyin

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.wellebex.base.util.DensityConverter
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemSwitchVerionBinding
import com.wellebex.homepage.databinding.HsHpTemplateBlockListR8Binding
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes

class SwitchVersionViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_template_block_list_r8), UserInfoMarker {
    private val binding = HsHpTemplateBlockListR8Binding.bind(itemView)

    override fun bindItem(res: FunctionBlockRes?, position: Int) {
        val functions = res?.menus
        val livvolLinearLayout = binding.blockListR8
        val livvolSize = functions?.size ?: 0
        val oldChildCount = livvolLinearLayout.childCount
        // The loop runs over the larger of the menu count and the child count, so one pass covers
        // both adding and hiding. With 2 children and 4 menus, rows 2 and 3 are added; with 5
        // children and 3 menus, rows 3 and 4 are hidden.
        val newChildCount = livvolSize.coerceAtLeast(oldChildCount)
        if (newChildCount > 0) {
            for (i in 0 until newChildCount) {
                if (i > oldChildCount - 1) {
                    val function = functions?.get(i)
                    if (function != null) addVersionItem(livvolLinearLayout, function)
                } else {
                    // Surplus rows are hidden rather than removed, so a later bind with more menus
                    // can reuse them.
                    if (i > livvolSize - 1) {/*多余的，设置为GONE*/
                        val livvolItemLinearLayout = livvolLinearLayout.getChildAt(i)
                        // Visibility is written only when it differs from the current value.
                        if (livvolItemLinearLayout.visibility != View.GONE)
                            livvolItemLinearLayout.visibility = View.GONE
                    } else {
                        val livvolItemLinearLayout = livvolLinearLayout.getChildAt(i)
                        // A null menu entry skips the row and leaves its previous content and
                        // visibility unchanged.
                        val function = functions?.get(i) ?: continue
                        // Rows created by addVersionItem carry their binding as this tag.
                        bindVersionItem(function, livvolItemLinearLayout.getTag(R.id.viewBinding) as HsHpItemSwitchVerionBinding)
                        if (livvolItemLinearLayout.visibility != View.VISIBLE)
                            livvolItemLinearLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 添加版本切换条目
     */
    private fun addVersionItem(layout: LinearLayout, functionRes: FunctionRes) {
        // The row is inflated without a parent, so explicit full-width, wrap-height layout params
        // are supplied when it is added.
        val itemBinding = HsHpItemSwitchVerionBinding.bind(View.inflate(itemView.context, R.layout.hs_hp_item_switch_verion, null))
        layout.addView(
            itemBinding.root.apply { setTag(R.id.viewBinding, itemBinding) },
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        bindVersionItem(functionRes, itemBinding)
    }

    /**
     * 绑定版本切换条目
     */
    private fun bindVersionItem(functionRes: FunctionRes?, bind: HsHpItemSwitchVerionBinding) {
        // The preference is read on every row bind, so a change in its value applies from the next
        // bind. "caring" selects the larger icon and 22dp text; any other value, including a
        // missing one, selects the standard 16dp style.
        val versionType = PreferenceUtils.getString("versionType")
        val params = bind.iconIV.layoutParams
        if (versionType == "caring") {
            params.apply {
                width = caringSize
                height = caringSize
            }
            // Sizes are converted from dp to pixels first, which is why the unit passed is
            // COMPLEX_UNIT_PX.
            bind.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPxFloat(22f))
            bind.versionNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPxFloat(22f))
            bind.versionNameTV.text = FuncBaseViewHolder.resources.getString(R.string.hs_hp_switch_version_care_label)
        } else {
            params.apply {
                width = standardSize
                height = standardSize
            }
            bind.titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPxFloat(16f))
            bind.versionNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPxFloat(16f))
            bind.versionNameTV.text = FuncBaseViewHolder.resources.getString(R.string.hs_hp_switch_version_standard_label)
        }
        bind.iconIV.setImageResource(R.drawable.hs_hp_icon_switch)
        bind.titleTV.text = functionRes?.menuTitle
        // The click handling for the row root comes from the base class's setTagClickListener,
        // using this row's FunctionRes.
        setTagClickListener(functionRes, bind.root)
    }

    companion object {
        /**
         * The sizes are computed once when the class is first loaded, and the fraction is
         * truncated by toInt. On a 1080px-wide screen, 1080 × 0.064 = 69.12 gives 69, and 1080 ×
         * 0.09066667 ≈ 97.92 gives 97.
         */
        private val standardIconSize = (DensityConverter.getScreenWidth() * 0.064f).toInt()
        private val caringIconSize = (DensityConverter.getScreenWidth() * 0.09066667f).toInt()

        val standardSize: Int
            get() = standardIconSize

        val caringSize: Int
            get() = caringIconSize
    }

}
