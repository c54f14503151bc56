/*
 * Shows the signed-in user's avatar, name and masked phone number above a grid of function menus.
 * Each bind first derives the column count, grid reset and item view type from the menu count. It
 * then refreshes the one reused UserInfo from the user manager and only afterwards hands the block
 * to the base grid binding. The chosen view type also steers createItemView and applyLayoutParams.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateUseInfoGridlayoutBinding
import com.wellebex.homepage.entity.UserInfo
import com.wellebex.homepage.enums.FunctionViewType
import com.wellebex.homepage.view.FunctionView
import com.wellebex.homepage.utils.TextImageUtils
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.udb.manager.WellebexUserManager
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class UserInfoFuncGridViewHolder(container: ViewGroup) : FuncGridViewHolder(container, FunctionViewType.VerticalWee, 4, R.layout.hs_hp_template_use_info_gridlayout) {
    private lateinit var binding: HsHpTemplateUseInfoGridlayoutBinding
    private val userInfo: UserInfo
    private var avatarOptions: DisplayImageOptions = ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_user_info_defult_avatar, R.drawable.hs_user_info_defult_avatar)

    init {
        binding = HsHpTemplateUseInfoGridlayoutBinding.bind(itemView)
        userInfo = UserInfo()
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    private fun updateMenus(functionGroup: FunctionBlockRes?) {
        val menus: List<FunctionRes>? = functionGroup?.menus
        val count = menus?.size ?: 0
        // The grid has at most four columns; fewer menus mean fewer columns, and zero columns when
        // menus are missing.
        columnCount = if (count < 4) count else 4

        // The grid is kept only when both the visible count and the menu count exceed two, or when
        // they are equal; even then, a missing grid or a changed column count forces a rebuild.
        // Otherwise the grid is rebuilt and the cached item height and column widths are cleared.
        // For example, visibleCount 4 with 2 menus takes the else branch.
        if (visibleCount > 2 && count > 2 || visibleCount.toInt() == count) {
            if (gridLayout == null || gridLayout!!.columnCount != columnCount) {
                resetGrid()
            }
        } else {
            resetGrid()
            itemHeight = 0
            firstColumnWidth = 0
            otherColumnWidth = 0
        }

        var viewType = FunctionViewType.VerticalWee
        // Two or fewer menus switch to the horizontal item style with small vertical padding. More
        // menus use the vertical style with middle top and large bottom padding.
        if (count <= 2) {
            viewType = FunctionViewType.HorizontalWee
            if (gridLayout != null) {
                gridLayout!!.setPadding(0, smallSpacing, 0, smallSpacing)
            }
        } else {
            if (gridLayout != null) {
                gridLayout!!.setPadding(0, middleSpacing, 0, largeSpacing)
            }
        }
        funcViewType = viewType
    }

    private fun loadUserInfo() {
        // Logged-out binds clear all three fields, so a previous user's details are not left on
        // screen.
        if (WellebexUserManager.isLoggedIn()) {
            userInfo.userName = WellebexUserManager.getInstance().nickName
            userInfo.phoneNo = TextImageUtils.formatPhoneText(WellebexUserManager.getInstance().phoneNo)
            userInfo.userHeadUrl = WellebexUserManager.getInstance().headPhoto
        } else {
            userInfo.userName = null
            userInfo.phoneNo = null
            userInfo.userHeadUrl = null
        }
    }

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param functionBlock 功能区包含的菜单item数据
     * @param position      当前ViewHolder位置
     */
    override fun bindData(functionBlock: FunctionBlockRes?, position: Int) {
        // These calls come before super.bindData, so the column count, view type and user fields
        // are current when the base binding runs.
        updateMenus(functionBlock)
        loadUserInfo()

        ImageLoader.getInstance().displayImage(userInfo.userHeadUrl, binding.userHeadIV, avatarOptions)
        binding.userNameTV.text = userInfo.userName
        setTextOrHide(binding.phoneTV, userInfo.phoneNo) //脱敏

        setTagClickListener(userInfo)

        super.bindData(functionBlock, position)
    }

    /**
     * Create a new GridItemView
     */
    override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
        val itemView = super.createItemView(context, column, row, index) as FunctionView
        // A lone column gets an arrow drawable at the end of its title.
        if (columnCount == 1) {
            itemView.titleTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_arrow_go, 0)
        }
        return itemView
    }

    override fun applyLayoutParams(initLayout: Boolean, index: Int, params: GridLayout.LayoutParams, menuItemView: View) {
        super.applyLayoutParams(initLayout, index, params, menuItemView)

        if (funcViewType === FunctionViewType.HorizontalWee) {
            var paddingRight = 0
            // A single horizontal item and its title stretch to full width and get right padding;
            // with two items the right padding stays zero.
            if (columnCount == 1) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                val titleTV = (menuItemView as FunctionView).titleTV
                val layoutParams = titleTV.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                titleTV.layoutParams = layoutParams

                paddingRight = largeSpacing
            }

            menuItemView.setPadding(largeSpacing, largeSpacing, paddingRight, largeSpacing)
        }
    }
}
