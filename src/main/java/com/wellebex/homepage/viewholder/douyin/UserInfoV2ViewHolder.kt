/*
 * Shows the user's avatar, name and phone, taken from the first entry of the block's
 * customDataList when that entry is a UserInfo. The avatar's display options depend on sex: 1
 * picks the male options, and any other value, including no user, picks the female options. The
 * name line shows a login prompt when both name and phone are blank. Otherwise it shows the name
 * with the phone below it, or the phone alone in the name's place. When isCaring is set, both
 * texts use larger sizes.
 */
package com.wellebex.homepage.viewholder.douyin

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.wellebex.base.util.DensityConverter
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateUserInfoV2Binding
import com.wellebex.homepage.entity.UserAvatar
import com.wellebex.homepage.entity.UserInfo
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.nostra13.universalimageloader.core.ImageLoader
import util.CollectionUtils

class UserInfoV2ViewHolder(parent: ViewGroup, var isCaring: Boolean) :
    FuncBaseViewHolder<FunctionBlockRes>(
        parent, R.layout.hs_hp_template_user_info_v2
    ), UserInfoMarker {

    companion object {
        // Avatar size and border width scale with the screen's short side
        val avatarSize = (DensityConverter.getScreenShortSide() * 0.16f).toInt()
        val avatarBorderWidth = DensityConverter.getScreenShortSide() * 0.0013333333f
    }

    private val binding = HsHpTemplateUserInfoV2Binding.bind(itemView)

    private val maleOptions by lazy {
        ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_user_avatar_male, R.drawable.hs_user_avatar_male)
    }
    private val femaleOptions by lazy {
        ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_user_avatar_female, R.drawable.hs_user_avatar_female)
    }

    private val userAvatar by lazy { UserAvatar() }

    /**
     * The lazy block sets the size and border on first access, during the first bind. Later binds
     * reuse the already sized view.
     */
    private val userHeadIV by lazy {
        binding.userHeadIV.apply {
            layoutParams.width = avatarSize
            layoutParams.height = avatarSize
            setBorderWidth(avatarBorderWidth)
        }
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // as? turns a missing list, an empty list or an entry of another type into null, and every
        // later step accepts a null userInfo.
        val userInfo = res?.customDataList?.let { CollectionUtils.getItem(it, 0) } as? UserInfo

        // The comparison can only be true for a non-null userInfo, which allows the non-safe
        // access in this branch.
        if (userInfo?.sex == 1) {
            ImageLoader.getInstance().displayImage(
                userInfo.userHeadUrl,
                userHeadIV,
                maleOptions
            )
        } else {
            ImageLoader.getInstance().displayImage(
                userInfo?.userHeadUrl,
                userHeadIV,
                femaleOptions
            )
        }

        val userName = userInfo?.userName
        val phone = userInfo?.phoneNo
        // This covers a missing user, and it is the only case that uses the login prompt and the
        // dimmer color.
        if (userName.isNullOrBlank() && phone.isNullOrBlank()) {
            binding.userNameTV.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.wellebex_app_color_54_black
                )
            )
            binding.userNameTV.setText(R.string.hs_hp_please_login)
            binding.phoneTV.visibility = View.GONE
        } else {
            binding.userNameTV.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.wellebex_app_color_87_black
                )
            )
            if (!userName.isNullOrBlank()) {
                // The phone line stays visible even when phone is blank, and it then shows empty
                // or null text.
                binding.phoneTV.visibility = View.VISIBLE
                binding.userNameTV.text = userName
                binding.phoneTV.text = phone
            } else {
                binding.phoneTV.visibility = View.GONE
                // With a blank name, the phone moves into the name line and its own line is
                // hidden.
                binding.userNameTV.text = phone
            }
        }

        // userInfo may be null here, for example when the prompt to log in is showing.
        setTagClickListener(userInfo, binding.userInfoLayout)

        if (isCaring) {
            // The dp values are converted to pixels and passed with COMPLEX_UNIT_PX, so they are
            // not scaled a second time.
            binding.userNameTV.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.dpToPxFloat(22f)
            )
            binding.phoneTV.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ScreenUtils.dpToPxFloat(17f)
            )
        }
    }

    override fun isClickable(): Boolean = false
}
