/*
 * Sends a secure POST that looks up function blocks for a hospital and a parent menu code. The
 * parsed FunctionBlockRes goes to the listener through CommonCallBack. The request body depends on
 * the given arguments and on a cached system config switch.
 */
package com.wellebex.bridge.netbiz.request

import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest
import app.config3.SysConfigCache

/**
 * @description 功能模块查询
 */
object FunctionBlockRequest : BaseRequest() {

    fun requestFunctionBlocks(context: Context?, hosId: Long?, parentMenuCode: String?, blockType: Int?,
                              listener: IHttpRequestListener<FunctionBlockRes>?) {
        val url = WellebexUrlManager.buildRestUrl(WellebexServerManager.getHosIdString(), "20001", "087")

        val paramMap = ParamMap()
        //hosId为空或无效时不传
        paramMap.putOpt("hosId", if (hosId == null || hosId <= 0) null else hosId)
        paramMap.put("parentMenuCode", parentMenuCode)

        // A null blockType falls back to 3. Any given value, including 0 or a negative number, is
        // sent unchanged.
        if (blockType == null) {
            paramMap.put("blockType", 3)
        } else {
            paramMap.put("blockType", blockType)
        }
        val caringSwitch = SysConfigCache.getConfigValue(DynamicConfigEnum.MAIN_CARING_SWITCH)
        // editionType is added only when the config value is exactly the string "1". A null or any
        // other value leaves it out.
        if (caringSwitch == "1") {
            paramMap.put("editionType", PreferenceUtils.getString("versionType"))
        }
        // Headers and security config come from BaseRequest helpers, and the response is parsed
        // into FunctionBlockRes.
        CloudUtil.postSecure(url, paramMap, buildHeaders(true), context, CommonCallBack(listener),
                FunctionBlockRes::class.java, createSecurityConfig())
    }
}
