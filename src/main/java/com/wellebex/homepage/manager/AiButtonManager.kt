/*
 * Shows up to two draggable AI assistant buttons on a fragment's mainFragment frame.
 * updateAiButtons accepts either function blocks or page tabs and finds the menus of the first
 * MT_00031 block that has any. showAiButtons then inflates one button per menu, at most two. Each
 * button keeps its FunctionRes as the view tag and passes it to clickCallback on a debounced
 * click. The layouts of both slots are kept in fields, so a later call or removeAiButtons can take
 * the old ones off the frame.
 */
package com.wellebex.homepage.manager

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.enums.CommonMaterialCode
import com.wellebex.homepage.view.DragLayout
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.PageTabRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 智能助手AI一键医管 悬浮按钮
 */
class AiButtonManager(val clickCallback: (functionRes: FunctionRes?) -> Unit) {
    /**
     * Slot one: the drag container and image of the first button; the next two fields hold the
     * same pair for the second button.
     */
    private var dragLayout: DragLayout? = null
    private var aiButton: ImageView? = null
    private var dragLayoutTwo: DragLayout? = null
    private var aiButtonTwo: ImageView? = null

    /**
     * Built once, on first use, with hs_smart_doc as the drawable shown while loading and when
     * loading fails.
     */
    private val options by lazy {
        ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_smart_doc, R.drawable.hs_smart_doc)
    }

    /**
     * Returns the menus of the first MT_00031 block whose menus are non-empty. A matching block
     * with no menus is skipped and the search goes on. The result is null when nothing matches, so
     * a returned list is never empty.
     */
    private fun findAiMenus(dataList: List<FunctionBlockRes>?): MutableList<FunctionRes>? {
        if (null != dataList) {
            for (fbRes in dataList) {
                val menus = fbRes.menus
                val materialCode = fbRes.materialCode
                if (CommonMaterialCode.MT_00031.code == materialCode) {
                    if (menus?.isNotEmpty() == true) {
                        menus.forEach {
                            // Stamping the parent code lets bindAiButton choose the remote menu
                            // image over the default drawable.
                            it.parentMaterialCode = materialCode
                        }
                        return menus
                    }
                }
            }
        }
        return null
    }

    private fun findAiMenusInTabs(dataList: List<PageTabRes>?): MutableList<FunctionRes>? {
        if (null != dataList) {
            for (pageTabRes in dataList) {
                // Tabs are scanned in order; the first tab whose blocks yield AI menus wins.
                val menus = findAiMenus((pageTabRes as? PageTabRes)?.blocks)
                if (null != menus) {
                    return menus
                }
            }
        }
        return null
    }

    private fun getDisplayOptions() = options

    private fun bindAiButton(
        mainFragment: FrameLayout?,
        functionRes: FunctionRes?,
        view: View,
        dl: DragLayout?,
        iv: ImageView?,
    ) {
        mainFragment?.addView(view)
        iv?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                val taggedRes = v.tag
                clickCallback.invoke((taggedRes as? FunctionRes))
            }
        })
        // Only menus carrying this parent code load menuImg; any other menu shows the bundled
        // drawable.
        if (CommonMaterialCode.MT_00031.materialCode == functionRes?.parentMaterialCode) {
            ImageLoader.getInstance().displayImage(functionRes.menuImg, iv, getDisplayOptions())
        } else {
            iv?.setImageResource(R.drawable.hs_smart_doc)
        }
        iv?.tag = functionRes
        dl?.visibility = View.VISIBLE
    }

    /**
     * A null list does nothing and leaves any buttons already shown in place.
     */
    private fun showAiButtons(activity: WellebexBaseActivity?, fragment: WellebexBaseFragment?, functionResList: MutableList<FunctionRes>?) {
        functionResList?.let {
            /**
             * 默认最多展示2个一键医管助手
             */
            var showImageCount = 2
            // Caps the count at two: five menus give 2, one menu gives 1.
            showImageCount = showImageCount.coerceAtMost(it.size)
            if (showImageCount > 0) {
                for (index in 0 until showImageCount) {
                    val functionRes: FunctionRes? = functionResList[index]
                    functionRes?.let {
                        // Buttons go into the fragment's mainFragment FrameLayout; if it can't be
                        // found, the view is inflated but never added.
                        val mainFragment = fragment?.findRootViewById(R.id.mainFragment) as? FrameLayout
                        if (index == 0) {
                            // Drops the earlier first-slot layout before a fresh one is inflated.
                            dragLayout?.let { dl ->
                                mainFragment?.removeView(dl)
                                dragLayout = null
                            }
                            val dragView = LayoutInflater.from(activity).inflate(R.layout.hs_hp_ai_button, null)
                            dragLayout = dragView.findViewById(R.id.aiDragLayout)
                            aiButton = dragView.findViewById(R.id.aiButton)
                            bindAiButton(mainFragment, functionRes, dragView, dragLayout, aiButton)
                        } else if (index == 1) {
                            dragLayoutTwo?.let { dl ->
                                mainFragment?.removeView(dl)
                                dragLayoutTwo = null
                            }
                            val dragView = LayoutInflater.from(activity).inflate(R.layout.hs_hp_ai_button, null)
                            dragLayoutTwo = dragView.findViewById(R.id.aiDragLayout)
                            aiButtonTwo = dragView.findViewById(R.id.aiButton)

                            (aiButtonTwo?.layoutParams as? FrameLayout.LayoutParams)?.apply {
                                // Raises the second button above the first: bottom margin plus
                                // icon size plus middle spacing, e.g. 20 + 44 + 10 = 74 px.
                                bottomMargin = AppManager.getInstance().application.resources
                                    .getDimensionPixelSize(R.dimen.hs_hp_ai_button_bottom_margin) +
                                        AppManager.getInstance().application.resources
                                            .getDimensionPixelSize(R.dimen.hs_ai_icon_size) +
                                        AppManager.getInstance().application.resources
                                            .getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
                            }.let {
                                // Assigning the params back makes the new bottom margin take
                                // effect.
                                aiButtonTwo?.layoutParams = it
                            }

                            bindAiButton(mainFragment, functionRes, dragView, dragLayoutTwo, aiButtonTwo)
                        }
                    }
                }
            }

        }
    }

    /**
     * Takes both slots off the frame and clears their fields; the view references are nulled even
     * if no frame is found.
     */
    fun removeAiButtons(fragment: WellebexBaseFragment?) {
        val mainFragment = fragment?.findRootViewById(R.id.mainFragment) as? FrameLayout
        dragLayout?.let { dl ->
            mainFragment?.removeView(dl)
            dragLayout = null
        }
        dragLayoutTwo?.let { dl ->
            mainFragment?.removeView(dl)
            dragLayoutTwo = null
        }
    }

    /**
     * Picks the search by the type of the first element: blocks are searched directly, tabs
     * through their blocks. A list of any other type does nothing.
     */
    fun <T> updateAiButtons(activity: WellebexBaseActivity?, fragment: WellebexBaseFragment?, data: List<T>?) {
        if (data.isNullOrEmpty()) {
            showAiButtons(activity, fragment, null)
        } else if (data[0] is FunctionBlockRes) {
            val functionRes = findAiMenus(data as List<FunctionBlockRes>)
            showAiButtons(activity, fragment, functionRes)
        } else if (data[0] is PageTabRes) {
            val functionRes = findAiMenusInTabs(data as List<PageTabRes>)
            showAiButtons(activity, fragment, functionRes)
        }
    }

}
