/*
 * Renders the simple homepage on top of BizHomepageFragment and adds a title bar that switches
 * between an expanded and a collapsed look depending on the first content block. showBlockItems
 * picks the title style from the incoming blocks and may append a version-switch block before
 * handing the list to the parent. The expanded flag is shared state: applyTitleStyle acts only
 * when the requested style differs from it. onViewCreated sizes the title and pads it for the
 * status bar before the first style is applied.
 */
package com.wellebex.homepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.enums.CommonMaterialCode
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageFragment
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import java.io.Serializable

/**
 * describe：简版首页
 */
open class SimpleHomepageFragment : BizHomepageFragment() {

    @InjectView
    private var titleTV: TextView? = null
    @InjectView
    private var headerLayout: View? = null
    private var expanded = false

    /**
     * Toolbar height plus status bar height, computed once on first use; with no activity the
     * dimension part counts as 0. The title is sized to this value, and the header is pushed down
     * by it when expanded.
     */
    private val titleHeight by lazy {
        (activity?.resources?.getDimensionPixelSize(R.dimen.wellebex_app_toolbar_height)
            ?: 0) + activity.statusBarHeight2
    }

    /**
     * Read once from resources and consulted only while the fragment is hidden.
     */
    private val darkMode by lazy {
        activity?.resources?.getBoolean(R.bool.wellebex_app_status_darkmode) ?: false
    }

    private fun applyTitleStyle(expanded: Boolean) {
        // Repeated calls with the same value change nothing, so a data refresh that keeps the same
        // first block leaves the header margin alone.
        if (this.expanded == expanded) return
        this.expanded = expanded
        val params = headerLayout?.layoutParams as? ViewGroup.MarginLayoutParams
        if (expanded) {
            titleTV?.setBackgroundResource(R.color.wellebex_app_color_bg)
            titleTV?.text = getAppName()
            // Expanded, the header sits below the opaque title bar; collapsed, it starts at the
            // top and the gradient title overlaps it.
            params?.topMargin = titleHeight
        } else {
            titleTV?.setBackgroundResource(R.drawable.hs_shape_gradual_primary_user_info_bg)
            titleTV?.text = null
            params?.topMargin = 0
        }
        // Reassigning the params is what applies the changed top margin.
        headerLayout?.layoutParams = params
    }

    open fun getAppName(): CharSequence {
        return AppManager.getInstance().application.resources.getString(R.string.wellebex_app_name)
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_hp_fragment_simple_homepage
    }

    override fun showBlockItems(
        items: List<Serializable>?,
        bodyConfig: FunctionBlockRes?
    ) {
        val first = items?.getOrNull(0)
        // The title is collapsed only when the first item is a FunctionBlockRes with the MT_00020
        // code; a null or empty list, or any other first item, gives the expanded title.
        applyTitleStyle(first !is FunctionBlockRes || first.materialCode != CommonMaterialCode.MT_00020.code)
        // A switch-version block is appended to a copy only when the list is non-null, holds no
        // MT_99999 block yet, and the stored versionTypeCount is above 1. For example, [A, B] with
        // a count of 2 becomes [A, B, switch], with a count of 1 it stays [A, B], and null passes
        // through as null.
        val blocks = if (items != null && items.none {
                it is FunctionBlockRes && it.materialCode == CommonMaterialCode.MT_99999.code
            } && PreferenceUtils.getInt("versionTypeCount") > 1) {
            items.toMutableList().also {
                FunctionBlockRes().also {
                    it.materialCode = CommonMaterialCode.MT_99999.code
                    it.menus = mutableListOf<FunctionRes>().apply {
                        add(FunctionRes().also {
                            it.menuCode = "switchVersionMenuCode"
                            it.menuTitle = resources.getString(R.string.hs_hp_switch_version_label)//版本切换
                        })
                    }
                }.let(it::add)
            }
        } else {
            items
        }
        super.showBlockItems(blocks, bodyConfig)
    }

    override fun onBindingReady() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // While visible the status bar is always dark mode; once hidden, the resource flag
        // decides.
        HomepageUtil.setStatusBarDarkMode(activity, !hidden || darkMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTV?.setPadding(
            0,
            activity.statusBarHeight2,
            0,
            0
        )
        val params = titleTV?.layoutParams
        params?.height = titleHeight
        titleTV?.layoutParams = params
        // Negating the flag always gets past the guard in applyTitleStyle; on a fresh fragment
        // expanded is false, so the title starts expanded and shows the app name.
        applyTitleStyle(!expanded)
        HomepageUtil.setStatusBarDarkMode(activity, true)
    }
}
