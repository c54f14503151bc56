/*
 * Binds a user card from a function block. The first entry of the block's custom data list is used
 * only when it is a UserInfo. From it the card shows an avatar, a name or phone line, a real-name
 * label and a phone-verified label. The avatar's size and border come from screen-width fractions
 * computed once in the companion, and are applied on first access to the head view. When caring is
 * set, the name and phone text are enlarged after the normal binding, and click handling is
 * attached to the card layout through setTagClickListener.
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
import com.wellebex.ui.roundImageView.RoundedImageView
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import util.CollectionUtils

class UserInfoV3ViewHolder : FuncBaseViewHolder<FunctionBlockRes>,UserInfoMarker {

    companion object{

        /**
         * Border width is a fixed fraction of screen width; a 750px-wide screen gives about 1px.
         */
        private val borderWidth: Float =  DensityConverter.screenWidth() * 0.0013333333f

        /**
         * Avatar side is 16% of screen width, truncated to an Int; a 1080px screen gives 172px
         * (172.8 truncated).
         */
        private val avatarSize: Int =  (DensityConverter.screenWidth() * 0.16f).toInt()
    }

    /**
     * The male and female options differ only in the avatar drawable passed to
     * createDisplayOptions.
     */
    private val maleOptions : DisplayImageOptions by lazy{
        ImageOptionsUtil.createDisplayOptions(0,R.drawable.hs_user_avatar_male,R.drawable.hs_user_avatar_male)
    }

    private val femaleOptions : DisplayImageOptions by lazy {
        ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_user_avatar_female, R.drawable.hs_user_avatar_female)
    }

    private val binding : HsHpTemplateUserInfoV2Binding = HsHpTemplateUserInfoV2Binding.bind(itemView)

    private val userAvatar: UserAvatar by lazy {
        UserAvatar()
    }

    /**
     * Size and border are applied once, on first access, and later binds reuse the configured
     * view.
     */
    private val userHeadView: RoundedImageView by lazy{
        binding.userHeadIV.apply {
            layoutParams.apply {
                this.width = avatarSize
                this.height = avatarSize
            }
            setBorderWidth(borderWidth)
        }
    }
    /**
     * Set from the constructor; when true, bindData enlarges the name and phone text.
     */
    var caring : Boolean = false

    constructor(parent: ViewGroup,isCaring : Boolean) : super(parent,R.layout.hs_hp_template_user_info_v2){
        caring = isCaring
    }

    override fun bindData(data: FunctionBlockRes?, position: Int) {
        // A null block, a null list or a first item that is not a UserInfo leaves userInfo null,
        // which leads to the female avatar options and the login prompt.
        val userInfo : UserInfo? = data?.customDataList?.let { CollectionUtils.getItem(it, 0) } as? UserInfo
        // Only sex == 1 picks the male default avatar; any other value, or a null user, uses the
        // female one.
        if (userInfo?.sex == 1) {
            ImageLoader.getInstance().displayImage(userInfo?.userHeadUrl, userHeadView, maleOptions)
        }else{
            ImageLoader.getInstance().displayImage(userInfo?.userHeadUrl, userHeadView, femaleOptions)
        }
        val userName = userInfo?.userName
        val phoneNo = userInfo?.phoneNo
        // With neither name nor phone, the "please login" prompt takes the name slot in the
        // lighter colour, and the verification labels are cleared.
        if ((userName.isNullOrBlank()) && (phoneNo.isNullOrBlank())){
            binding.userNameTV.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_54_black))
            binding.userNameTV.setText(R.string.hs_hp_please_login)
            binding.phoneTV.setVisibility(View.GONE)
            binding.isPhoneRealTV.setVisibility(View.GONE)
            binding.realNameFlagTV.setText("")
        }else{
            binding.userNameTV.setTextColor(ContextCompat.getColor(itemView.context, R.color.wellebex_app_color_87_black))
            // With a name, the name shows and the phone appears on the line below; without one,
            // the phone fills the name slot and the phone line is hidden.
            if (userName?.isNotBlank() == true){
                binding.phoneTV.setVisibility(View.VISIBLE)
                binding.userNameTV.setText(userName)
                binding.phoneTV.setText(phoneNo)
            }else{
                binding.phoneTV.setVisibility(View.GONE)
                binding.userNameTV.setText(phoneNo)
            }
            // The flag must be exactly true; null counts as not verified.
            if ((userInfo?.realNameFlag == true)) {
                binding.realNameFlagTV.setText("已实名认证")
            }else{
                binding.realNameFlagTV.setText("未实名认证")
            }
            if (userInfo?.phoneReal == true) {
                binding.isPhoneRealTV.setVisibility(View.VISIBLE)
            }else{
                binding.isPhoneRealTV.setVisibility(View.GONE)
            }
        }
        setTagClickListener(userInfo,binding.userInfoLayout)
        if (caring){
            // Sizes are converted from dp to px because setTextSize is given pixel units here.
            binding.userNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX,ScreenUtils.dpToPxFloat(22f))
            binding.phoneTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.dpToPxFloat(17f))
        }
    }

    override fun isClickable(): Boolean {
        return false
    }

}
