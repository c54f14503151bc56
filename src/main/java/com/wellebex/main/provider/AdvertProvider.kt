/*
 * Supplies the advert provider that ARouter registers under a fixed path. Of its overrides, only
 * openLibraryAdvert does work. It first sends a HOME-BANNER analytics event tagged with the ad id.
 * It then builds a parameter map from the ad id, title and link, and asks the given activity to
 * start the article banner action with that map.
 */
package com.wellebex.main.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.analytics.AnalyticsParams
import com.wellebex.bridge.analytics.BuriedReporter
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateTypeRes
import com.wellebex.netbus.response.advert.AdvertDetailRes
import com.wellebex.netbus.response.advert.DocArticleRes
import com.wellebex.netbus.response.advert.MediaListRes

/**
 * The route annotation lets ARouter create this class when a caller asks for this path. Callers
 * reach it through the path and the IAdvertProvider type, not the class name. If the path changes
 * here, callers that still use the old path will not find it.
 */
@Route(path = "/bizbridge/advert/provider")
class AdvertProvider : IAdvertProvider() {
    override fun setFollowStatus(activity: WellebexBaseActivity, hosId: Long?, docId: Long?, isFollow: Boolean, callback: IHttpRequestListener<Boolean>) {
        TODO("Not yet implemented")
    }

    override fun queryFollowStatus(context: Context?, id: Long, callback: (Boolean) -> Unit) {
        TODO("Not yet implemented")
    }

    override fun openDoctorHome(activity: WellebexBaseActivity, docId: Long) {
        TODO("Not yet implemented")
    }

    override fun openAdvertLink(
        context: WellebexBaseActivity,
        appCode: String?,
        title: String?,
        linkUrl: String?,
        adId: Long?,
        intentParam: ParamMap?
    ) {
        TODO("Not yet implemented")
    }

    override fun openAdvertByCode(context: WellebexBaseActivity, code: String?, title: String?, params: ParamMap?) {
        TODO("Not yet implemented")
    }

    override fun loadMediaList(context: Context?, page: Int, pageSize: Int, listener: IHttpRequestListener<MediaListRes>) {
        TODO("Not yet implemented")
    }

    override fun onAdvertEvent(context: Context?, event: Any?) {
        TODO("Not yet implemented")
    }

    /**
     * Works in two steps, analytics first and then navigation. The nullable ad id, title and link
     * go into both steps without checks or defaults.
     */
    override fun openLibraryAdvert(
        context: WellebexBaseActivity,
        linkUrl: String?,
        title: String?,
        adId: Long?,
        libraryId: Long?
    ) {
        // The event carries the shared common parameters, the bp code HOME-BANNER and the ad id as
        // resource id. This counts the banner tap under that code before the new screen opens.
        BuriedReporter.reportBuried(
            AnalyticsParams
                .initCommonParams()
                .setBpCode("HOME-BANNER")
                .setResId(adId))

        // The keys articlelId, articleTitle and articlelUrl, spelled exactly as here, are the
        // names the opened screen must use to look up its data. Any rename has to be made on both
        // sides.
        val paramMap = ParamMap()
        paramMap.putLong("articlelId", adId)
        paramMap.put("articleTitle", title)
        paramMap.put("articlelUrl", linkUrl)
        // Because val is a Kotlin keyword, the call that gives the article banner's action string
        // needs backticks. The activity then starts whatever handles that action, with the map as
        // its parameters.
        context.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_BANNER.`val`(), paramMap)
    }

    override fun queryAdvertText(context: Context?, docId: Long, page: Int, pageSize: Int, listener: IHttpRequestListener<String>) {
        TODO("Not yet implemented")
    }

    override fun loadAccurateAdList(
        context: Context?,
        adSpaceNum: String?,
        businessType: String?,
        hosId: Long?,
        deptId: Long?,
        docId: Long?,
        hosDistId: Long?,
        stdSectId: String?,
        limit: Int?,
        pageSize: Int?,
        pageNum: Int?,
        listener: IHttpRequestListener<AccurateAdListRes>
    ) {
        TODO("Not yet implemented")
    }

    override fun loadAccurateTypes(context: Context?, code: String?, callback: IHttpRequestListener<AccurateTypeRes>) {
        TODO("Not yet implemented")
    }

    override fun loadAdvertDetail(context: Context?, libraryId: Long?, callback: IHttpRequestListener<AdvertDetailRes>) {
        TODO("Not yet implemented")
    }

    override fun loadDocArticle(context: Context?, docId: Long?, listener: IHttpRequestListener<DocArticleRes>) {
        TODO("Not yet implemented")
    }

}
