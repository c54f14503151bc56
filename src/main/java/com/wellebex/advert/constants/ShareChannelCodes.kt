/*
 * Defines six share channel codes, the strings "1" to "6", and builds a map from each code to a
 * ShareFunctionRes that holds its label string resource, the same code, and its icon drawable.
 */
package com.wellebex.advert.constants

import com.wellebex.advert.R
import com.wellebex.netbus.response.advert.ShareFunctionRes

object ShareChannelCodes {
    /**
     * 微信标识
     */
    val wechatCode = "1"

    /**
     * 微信朋友圈标识
     */
    val wechatCircleCode = "2"

    /**
     * QQ标识
     */
    val qqCode = "3"

    /**
     * QQ空间标识
     */
    val qzoneCode = "4"

    /**
     * 短信标识
     */
    val smsCode = "5"

    /**
     * 复制链接标识
     */
    val copyCode = "6"

    /**
     * 获取所有的分享渠道
     */
    fun getShareFunctions(): Map<String, ShareFunctionRes> {
        // Builds a new map on every call. Each value repeats its key as the second constructor
        // argument, so looking up a code gives back an entry that carries that code. mapOf keeps
        // insertion order, so iterating yields WeChat, Moments, QQ, Qzone, SMS, then copy link.
        return mapOf(
            wechatCode to ShareFunctionRes(
                R.string.hs_share_wx,
                wechatCode,
                R.drawable.hs_share_wx_v2
            ),
            wechatCircleCode to ShareFunctionRes(
                R.string.hs_share_wx_circle,
                wechatCircleCode,
                R.drawable.hs_share_wx_circle_v2
            ),
            qqCode to ShareFunctionRes(R.string.hs_share_qq, qqCode, R.drawable.hs_share_qq_v2),
            qzoneCode to ShareFunctionRes(
                R.string.hs_share_qzone,
                qzoneCode,
                R.drawable.hs_share_qqzone_v2
            ),
            smsCode to ShareFunctionRes(
                R.string.hs_share_sms,
                smsCode,
                R.drawable.hs_share_sms_v2
            ),
            copyCode to ShareFunctionRes(
                R.string.hs_share_copy,
                copyCode,
                R.drawable.hs_share_copy_v2
            )
        )
    }
}
