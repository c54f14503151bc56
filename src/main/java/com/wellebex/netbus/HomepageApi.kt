/*
 * Homepage network calls. Each builds a service URL from the current hospital id string, the code
 * 50001 and its own call number, then posts through CloudUtil.postSecure. Every post carries
 * buildHeaders(true), a fresh security config and a CommonCallBack wrapping the listener, together
 * with the response class for that call. Only the two function-block calls send a parameter map;
 * getPageTabs passes null in that slot, and the other two use an overload with no parameter
 * argument.
 */
package com.wellebex.netbus

import android.content.Context
import com.wellebex.abs.param.ParamMap
import com.wellebex.net.callback.CommonCallBack
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.net.util.CloudUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.PageTabRes
import com.wellebex.netbus.response.homepage.StrongAnnouncementInfoRes
import com.wellebex.netbus.response.homepage.VersionRes
import com.wellebex.udb.manager.WellebexServerManager
import com.wellebex.udb.manager.WellebexUrlManager
import com.wellebex.udb.request.base.BaseRequest

object HomepageApi : BaseRequest() {

    /**
     * Unlike the other calls, this one requires a non-null listener.
     */
    fun getStrongAnnouncement(context: Context?, listener: IHttpRequestListener<StrongAnnouncementInfoRes>) {
        val url = WellebexUrlManager.getHsytMedBusUrl(WellebexServerManager.getHosIdString(), "50001", "524")
        CloudUtil.postSecure(
            url,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            StrongAnnouncementInfoRes::class.java,
            createSecurityConfig()
        )
    }

    fun getPageTabs(context: Context?, listener: IHttpRequestListener<PageTabRes>?) {
        val url = WellebexUrlManager.getHsytMedBusUrl(WellebexServerManager.getHosIdString(), "50001", "522")
        CloudUtil.postSecure(
            url,
            null,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            PageTabRes::class.java,
            createSecurityConfig()
        )
    }

    fun getVersion(context: Context?, listener: IHttpRequestListener<VersionRes>?) {
        val url = WellebexUrlManager.getHsytMedBusUrl(WellebexServerManager.getHosIdString(), "50001", "523")
        CloudUtil.postSecure(
            url,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            VersionRes::class.java,
            createSecurityConfig()
        )
    }

    fun getFunctionBlocks(
        context: Context?,
        hosId: Long?,
        parentMenuCode: String?,
        blockType: Int?,
        editionType: String?,
        listener: IHttpRequestListener<FunctionBlockRes>?
    ) {
        // The URL always uses the server manager's hospital id; the hosId argument only goes into
        // the parameters.
        val url = WellebexUrlManager.getHsytMedBusUrl(WellebexServerManager.getHosIdString(), "50001", "520")
        val params = ParamMap().apply {
            // A null, zero or negative hosId is sent as null, so 0 gives null and 12 gives 12.
            putLong("hosId", if (hosId != null && hosId > 0) hosId else null)
            // parentMenuCode and blockType are passed as given, null included.
            put("parentMenuCode", parentMenuCode)
            putInteger("blockType", blockType)
            // Null and empty editionType are both sent as null.
            put("editionType", if (editionType.isNullOrEmpty()) null else editionType)
        }
        CloudUtil.postSecure(
            url,
            params,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            FunctionBlockRes::class.java,
            createSecurityConfig()
        )
    }

    fun getFunctionBlocksByPage(context: Context?, pageCode: String?, listener: IHttpRequestListener<FunctionBlockRes>?) {
        val url = WellebexUrlManager.getHsytMedBusUrl(WellebexServerManager.getHosIdString(), "50001", "521")
        // pageCode is passed as given, even when null.
        val params = ParamMap().apply { put("pageCode", pageCode) }
        CloudUtil.postSecure(
            url,
            params,
            buildHeaders(true),
            context,
            CommonCallBack(listener),
            FunctionBlockRes::class.java,
            createSecurityConfig()
        )
    }
}
