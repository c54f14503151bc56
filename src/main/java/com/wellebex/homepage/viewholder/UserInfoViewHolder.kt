/*
 * Fills the user header card from the first entry of the block's custom data, which is used only
 * when it is a UserInfo. Login state picks between a greyed login prompt and the phone number with
 * verification and real-name labels. The patient and attention counts are shown in both cases.
 * Each clickable area is registered through setTagClickListener, tagged with either the UserInfo
 * or its own view id.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateUserInfoBinding
import com.wellebex.homepage.entity.UserInfo
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.udb.manager.WellebexUserManager
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import util.CollectionUtils

/**
 * 用户信息Viewholder
 */
class UserInfoViewHolder(parent: ViewGroup) : FuncBaseViewHolder<FunctionBlockRes>(parent, R.layout.hs_hp_template_user_info) {

    private lateinit var binding: HsHpTemplateUserInfoBinding
    private val avatarOptions: DisplayImageOptions

    init {
        binding = HsHpTemplateUserInfoBinding.bind(itemView)

        avatarOptions = ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_user_info_defult_avatar, R.drawable.hs_user_info_defult_avatar)
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param functionBlock 功能区包含的菜单item数据
     * @param position      当前ViewHolder位置
     */
    override fun bindData(functionBlock: FunctionBlockRes?, position: Int) {
        // A null list, a missing first item or an item of another type all leave userInfo null,
        // and every later read then falls back to null, false or zero.
        val customData: Any? = if (functionBlock?.customDataList != null) CollectionUtils.getItem(functionBlock.customDataList, 0) else null
        val userInfo: UserInfo? = if (customData is UserInfo) customData else null
        ImageLoader.getInstance().displayImage(userInfo?.userHeadUrl, binding.userHeadIV, avatarOptions)

        // The logged-out branch also resets the text color and labels, because a recycled holder
        // may still show a logged-in user's state.
        if (!WellebexUserManager.isLoggedIn()) {
            binding.userNameTV.setTextColor(itemView.context.resources.getColor(R.color.wellebex_app_color_54_black))
            binding.userNameTV.setText(R.string.hs_hp_please_login)
            binding.isPhoneRealTV.visibility = View.GONE
            binding.realNameFlagTV.text = ""
        } else {
            binding.userNameTV.setTextColor(itemView.context.resources.getColor(R.color.wellebex_app_color_87_black))
            // In this branch the name field shows the phone number, not a user name.
            binding.userNameTV.text = userInfo?.phoneNo
            if (userInfo?.phoneReal == true) {
                binding.isPhoneRealTV.text = "手机核验成功"
                binding.isPhoneRealTV.visibility = View.VISIBLE
            } else {
                binding.isPhoneRealTV.visibility = View.GONE
            }

            if (userInfo?.realNameFlag == true) {
                binding.realNameFlagTV.text = "已实名认证"
            } else {
                binding.realNameFlagTV.text = "未实名认证"
            }
        }
        setTagClickListener(userInfo, binding.userInfoLayout)

        // A null user or a null count is shown as 0 in the format string.
        binding.myPatientTV.text = itemView.resources.getString(R.string.hs_hp_my_patient_num_format, (userInfo?.myPatientNum?:0))
        setTagClickListener(R.id.myPatientTV, binding.myPatientTV)

        binding.myAttentionTV.text = itemView.resources.getString(R.string.hs_hp_my_attention_num_format, (userInfo?.myAttentionNum?:0))
        setTagClickListener(R.id.myAttentionTV, binding.myAttentionTV)

    }

}
