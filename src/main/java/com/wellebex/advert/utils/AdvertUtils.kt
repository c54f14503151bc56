/*
 * Loads advert lists through a provider resolved from the router, and turns clicks on ad items
 * into navigation. Loading starts at loadAds or loadBannerAds. With an empty banner type it
 * fetches project media and maps each entry into an AccurateAdRes. Otherwise it first fetches the
 * accurate-type rules for the banner, and requestAccurateAds then loads either doctor articles or
 * an accurate ad list, sending only the targeting fields those rules allow. The two private
 * listener classes wrap the caller's callback and stamp the space name and banner type onto the
 * result before forwarding it. Clicks go through handleAccurateAdClick, which dispatches on source
 * type and jump type and uses parseSchemeParams to turn a target string into a ParamMap.
 */
package com.wellebex.advert.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.text.TextUtils
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.constants.ShareChannelCodes
import com.wellebex.advert.enums.AdShowType
import com.wellebex.advert.enums.BannerType
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.app.AppManager
import com.wellebex.core.util.ListUtils
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.advert.AccurateTypeRes
import com.wellebex.netbus.response.advert.DocArticleRes
import com.wellebex.netbus.response.advert.MediaRes
import com.wellebex.netbus.response.advert.PhaProjectMediaInfoListVo
import com.wellebex.netbus.response.advert.RecommendMediaRes
import com.wellebex.netbus.response.advert.ShareFunctionRes
import com.wellebex.router.RouterFacade
import java.util.ArrayList
import java.util.Date

object AdvertUtils {

    /**
     * Resolved on first access through the router path. The as? cast turns a missing or mismatched
     * route into null, and lazy caches that null as well, so the provider stays null for the life
     * of the object.
     */
    val provider: IAdvertProvider? by lazy {
        RouterFacade.build("/bizbridge/advert/provider")
            .navigation() as? IAdvertProvider
    }

    /**
     * Adapts a doctor-article response into the AccurateAdListRes shape, so the article path and
     * the ad path in requestAccurateAds report through the same callback type.
     */
    private class DocArticleListener(
        private val accurateTypeRes: AccurateTypeRes?,
        private val bannerType: String?,
        private val callback: IHttpRequestListener<AccurateAdListRes>
    ) : IHttpRequestListener<DocArticleRes> {

        override fun onSuccess(
            bean: DocArticleRes?,
            beanList: MutableList<DocArticleRes>?,
            responseString: String?
        ) {
            // Only beanList is read and the single bean is ignored. A null beanList still produces
            // a result with an empty accurateAdList.
            val docArticleRes = AccurateAdListRes().apply {
                adType = AdShowType.ARTICLE.code
                adSpaceName = accurateTypeRes?.adSpaceName
                // The qualified this is required because inside apply a bare bannerType resolves
                // to the AccurateAdListRes property, which would assign the field to itself.
                bannerType = this@DocArticleListener.bannerType

                ArrayList<AccurateAdRes>().apply {
                    beanList?.forEach {
                        AccurateAdRes().apply {
                            fileTitle = it.articleTitle
                            adCoverUrl = it.coverUrl
                            targetResource = it.targetResource

                            // 无封面时使用纯文字样式
                            articleShowType = when {
                                // For example, a coverUrl of "" or "  " gives 3, and any non-blank
                                // URL gives 2.
                                it.coverUrl.isNullOrBlank() -> 3
                                else -> 2
                            }
                            libraryId = it.libraryId
                        }.also { add(it) }
                    }
                }.also { accurateAdList = it }
            }

            // The list argument is null, so the callback sees only the converted bean.
            callback.onSuccess(docArticleRes, null, responseString)
        }

        override fun onFail(e: String?, responseString: String?) {
            callback.onFail(e, responseString)
        }
    }


    /**
     * Mutates the received bean in place before forwarding it. A null bean is passed through
     * unchanged.
     */
    private class BannerListener(
        private val accurateTypeRes: AccurateTypeRes?,
        private val bannerType: String?,
        private val callback: IHttpRequestListener<AccurateAdListRes>
    ) : IHttpRequestListener<AccurateAdListRes> {

        override fun onSuccess(
            bean: AccurateAdListRes?,
            beanList: MutableList<AccurateAdListRes>?,
            responseString: String?
        ) {
            // When accurateTypeRes is null, any adSpaceName already on the bean is overwritten
            // with null.
            bean?.also { it.adSpaceName = accurateTypeRes?.adSpaceName }
            bean?.also { it.bannerType = bannerType }

            callback.onSuccess(bean, beanList, responseString)
        }

        override fun onFail(e: String?, responseString: String?) {
            callback.onFail(e, responseString)
        }
    }


    /**
     * Source type 1 is opened as video detail before the provider is checked, so it works without
     * a provider, and libraryId is preferred over adId as the id. Every other item needs the
     * provider: jump type 5 opens by code with parsed params, 6 opens a mini program, 1 goes
     * through routeAdvert, and any other value, including null, opens the library advert.
     */
    @JvmStatic
    fun handleAccurateAdClick(
        context: WellebexBaseActivity,
        res: AccurateAdRes,
        intentParam: ParamMap? = null
    ) {

        val fileTitle = res.fileTitle
        val adId = res.adId
        val libraryId = res.libraryId

        val sourceType = res.sourceType
        if (sourceType == 1) {
            openVideoDetail(fileTitle, libraryId ?: adId)
            return
        }

        val advertProvider = provider
        if (null == advertProvider) {
            ToastHelper.showToast("请先实现IAdvertProvider")
            return
        }

        val targetResource = res.targetResource
        when (res.jumpType) {
            5 -> {
                // parseSchemeParams may return intentParam itself, so removing parentMenuCode also
                // changes the caller's map. Because parsing can store a Long, toString is needed:
                // "parentMenuCode=12" is stored as Long 12, removed, and re-added as
                // nextModuleCode with the String "12". A blank value is dropped.
                val params = parseSchemeParams(targetResource, intentParam)?.apply {
                    remove("parentMenuCode")?.toString()?.also { nextModuleCode ->
                        if (!nextModuleCode.isNullOrBlank()) {
                            put("nextModuleCode", nextModuleCode)
                        }
                    }
                }

                advertProvider.openAdvertByCode(context, fileTitle, targetResource, params)
            }

            6 -> advertProvider.openMiniProgram(
                context,
                targetResource,
                intentParam,
                intentParam?.getBoolean("isNeedShowDialog") ?: true
            )

            1 -> routeAdvert(
                context, targetResource, fileTitle, adId, libraryId, intentParam
            )

            else -> advertProvider.openLibraryAdvert(context, targetResource, fileTitle, adId, libraryId)
        }
    }

    /**
     * Returns without touching the clipboard when context is null or text is null or empty. Any
     * exception, including a failed ClipboardManager cast, is logged and swallowed, so the caller
     * never sees a failure.
     */
    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?, showToast: Boolean) {
        try {
            if (TextUtils.isEmpty(text) || context == null) {
                return
            }
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("share link", text)
            clipboard.setPrimaryClip(clip)
            if (showToast) {
                ToastHelper.showToast(context, "复制成功")
            }
        } catch (throwable: Exception) {
            AppManager.getInstance().logger.logError(throwable)
        }
    }

    /**
     * Treats zero and negative ids as absent: 5 gives 5, while 0 and -1 give null.
     */
    private fun Long?.positiveOrNull(): Long? {
        return when {
            this == null -> null
            this <= 0L -> null
            else -> this
        }
    }

    private fun requestAccurateAds(
        context: Context?,
        bannerType: String?,
        businessType: String?,
        hosId: Long?,
        docId: Long?,
        deptId: Long?,
        hosDistId: Long?,
        stdSectId: String?,
        accurateTypeRes: AccurateTypeRes?,
        limit: Int?,
        pageSize: Int?,
        pageNum: Int?,
        callback: IHttpRequestListener<AccurateAdListRes>
    ) {
        // The article branch needs a positive docId and a banner type equal to the enum constant's
        // name. It skips the accurate-type filter entirely, so a docId of 0 falls through to the
        // ad list request.
        if (docId?.takeIf { it > 0L } != null && BannerType.hosdcthomearticle.name == bannerType) {
            provider?.loadDocArticle(
                context, docId, DocArticleListener(accurateTypeRes, bannerType, callback)
            )
            return
        }

        // Every targeting value starts as null, so a field is sent only when the type list names
        // it.
        var accurateBusinessType: String? = null
        var accurateHosId: Long? = null
        var accurateDeptId: Long? = null
        var accurateDocId: Long? = null
        var accurateHosDistId: Long? = null
        var accurateStdSectId: String? = null

        // 只传精准类型列表中包含的条件
        accurateTypeRes?.also { accurateTypeRes ->
            accurateTypeRes.accurateTypeList?.forEach {
                // Code 1 selects hosId, 2 deptId, 3 businessType, 4 docId, 5 hosDistId and 7
                // stdSectId; any other code is ignored. For example, a list of 1 and 4 with hosId
                // 10 and docId 0 sends hosId 10 and docId null, and drops deptId even if it is
                // positive. A repeated code only reassigns the same value.
                when (it.toInt()) {
                    1 -> accurateHosId = hosId.positiveOrNull()
                    2 -> accurateDeptId = deptId.positiveOrNull()
                    3 -> accurateBusinessType = businessType // 就是原值
                    4 -> accurateDocId = docId.positiveOrNull()
                    5 -> accurateHosDistId = hosDistId.positiveOrNull()
                    7 -> accurateStdSectId = stdSectId // 原值
                }
            }
        }

        // BannerListener fills in the space name and banner type on the result before the caller's
        // callback runs.
        provider?.loadAccurateAdList(
            context, bannerType, accurateBusinessType,
            accurateHosId, accurateDeptId, accurateDocId, accurateHosDistId,
            accurateStdSectId, limit, pageSize, pageNum,
            BannerListener(accurateTypeRes, bannerType, callback)
        )
    }

    /**
     * A shortcut to loadBannerAds with limit, pageSize and pageNum all null.
     */
    @JvmStatic
    fun loadAds(
        context: Context?,
        bannerType: String?,
        businessType: String?,
        hosId: Long?,
        docId: Long?,
        deptId: Long?,
        hosDistId: Long?,
        stdSectId: String?,
        callback: IHttpRequestListener<AccurateAdListRes>
    ) {
        loadBannerAds(
            context, bannerType, businessType, hosId, docId,
            deptId, hosDistId, stdSectId, null, null, null, callback
        )
    }

    /**
     * Navigates by route path, passing the title and id as extras.
     */
    @JvmStatic
    fun openVideoDetail(title: String?, libraryId: Long?) {
        RouterFacade.build("/advert/video/detail/activity")
            .withString("activityTitle", title)
            .withLong("likesTargetId", libraryId)
            .navigation()
    }


    /**
     * Splits the comma-separated codes and looks each one up in the channel table. Codes without
     * an entry are dropped and the order is kept. Pieces are used exactly as split, without
     * trimming. Blank input or any exception gives null.
     */
    @JvmStatic
    fun parseShareFunctions(shareFuncParams: String? = null): List<ShareFunctionRes>? {
        if (shareFuncParams.isNullOrBlank()) {
            return null
        }
        return runCatching {
            val codes = shareFuncParams.split(",")
            val shareFunctions = ShareChannelCodes.getShareFunctions()
            codes.mapNotNull { shareFunctions.get(it) }
        }.getOrElse {
            it.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun loadBannerAds(
        context: Context?,
        bannerType: String?,
        businessType: String?,
        hosId: Long?,
        docId: Long?,
        deptId: Long?,
        hosDistId: Long?,
        stdSectId: String?,
        limit: Int?,
        pageSize: Int?,
        pageNum: Int?,
        callback: IHttpRequestListener<AccurateAdListRes>
    ) {
        when {
            // An empty or null banner type loads the project media list instead of accurate ads.
            // The result object is created before the request and filled in by the listener.
            TextUtils.isEmpty(bannerType) -> AccurateAdListRes().let { adListRes ->
                provider?.loadProjectMediaList(
                    context,
                    object : IHttpRequestListener<PhaProjectMediaInfoListVo> {
                        override fun onSuccess(
                            bean: PhaProjectMediaInfoListVo?, result: MutableList<PhaProjectMediaInfoListVo>?, s: String?
                        ) {
                            // hasNextPage is false unless the response explicitly says true, which
                            // includes the case of a null bean.
                            adListRes.hasNextPage = bean?.hasNextPage == true
                            val mediaList = bean?.list
                            // An empty or null media list leaves accurateAdList unset, but success
                            // is still reported with the paging flag.
                            if (!ListUtils.isEmpty(bean?.list)) {
                                adListRes.accurateAdList = ArrayList<AccurateAdRes>().apply {
                                    for (index in 0 until (mediaList?.size ?: 0)) {
                                        AccurateAdRes().apply {
                                            adCoverUrl = mediaList?.get(index)?.coverUrl
                                            fileTitle = mediaList?.get(index)?.sourceTitle
                                            targetResource = mediaList?.get(index)?.linkUrl
                                            libraryId = mediaList?.get(index)?.mediaLibraryId
                                            adReleaseTime = mediaList?.get(index)?.availabilityDate
                                            articleShowType = 2
                                            showReadVolume = mediaList?.get(index)?.showReadVolume?.toInt()
                                        }.also { add(it) }
                                    }
                                }
                            }

                            callback.onSuccess(adListRes, null, s)
                        }

                        override fun onFail(e: String?, responseString: String?) {
                            // On this branch a failure is reported through onSuccess with a null
                            // bean, so callers must handle a null bean rather than rely on onFail.
                            callback.onSuccess(null, null, null)
                        }
                    })
            }

            else -> provider?.loadAccurateTypes(
                context,
                bannerType,
                object : IHttpRequestListener<AccurateTypeRes> {
                    override fun onSuccess(
                        bean: AccurateTypeRes?, beanList: MutableList<AccurateTypeRes>?, responseString: String?
                    ) {
                        // The fetched rules decide which targeting fields reach the ad request. A
                        // null bean means an empty filter, so every targeting field is sent as
                        // null.
                        requestAccurateAds(
                            context, bannerType, businessType, hosId, docId, deptId,
                            hosDistId, stdSectId, bean, limit, pageSize, pageNum, callback
                        )
                    }

                    override fun onFail(e: String?, responseString: String?) {
                        // When the type lookup fails, the ad list is never requested.
                        callback.onFail(e, responseString)
                    }
                })
        }
    }

    /**
     * Returns intentParam unchanged when the scheme is blank or the URI has no query. Otherwise
     * parsed values are written into intentParam itself when it is non-null, so the caller's map
     * is both changed and returned.
     */
    @JvmStatic
    fun parseSchemeParams(scheme: String?, intentParam: ParamMap? = null): ParamMap? {
        if (scheme.isNullOrBlank()) {
            return intentParam
        }

        // A service-code scheme is not parsed as a query. The whole string is stored under
        // cpsCode, alongside the fixed appCode.
        if (scheme.startsWith("CONS_SERVICE_")) {
            val param = (intentParam ?: ParamMap()).apply {
                put("appCode", "3-101-")
                put("cpsCode", scheme)
            }
            return param
        }

        val uri = Uri.parse(
            when {
                scheme.contains("://") -> scheme
                else -> String.format("scheme://classic?%s", scheme).replace("&amp;", "&")
            }
        )
        if (null == uri) {
            return intentParam
        }

        val names = uri.queryParameterNames
        if (names.isNullOrEmpty()) {
            return intentParam
        }

        val param = intentParam ?: ParamMap()
        for (name in names) {
            val value = uri.getQueryParameter(name)
            // The value is stored as a raw string, so an id like "007" keeps its leading zeros.
            if (name == "stdSectId") {
                // 标准科室Id直接存原值
                param.put(name, value)
                continue
            }

            // 依次尝试按数字、布尔值解析，都不行时存原值
            runCatching {
                // "42" becomes Long 42 and "1.5" becomes Double 1.5. "true" fails toLong and
                // becomes Boolean true. "abc" and "1.2.3" fall back to the raw string. A null
                // value reaches putLong as null. A blank but non-null value fails toLong and is
                // stored as the raw string.
                when {
                    value.isNullOrBlank() || !value.contains(".") -> param.putLong(name, value?.toLong())
                    else -> param.put(name, value.toDouble())
                }
            }.getOrElse {
                runCatching {
                    when {
                        value == "false" || value == "true" -> param.put(name, value.toBoolean())
                        else -> param.put(name, value)
                    }
                }.getOrElse {
                    // This last fallback stores the raw string if the typed put in the inner block
                    // throws.
                    param.put(name, value)
                }
            }
        }
        return param
    }

    /**
     * Input that starts with "{" after trimming goes to the ParamMap string constructor; anything
     * else is parsed as a scheme. Any exception gives null.
     */
    @JvmStatic
    fun toIntentParam(scheme: String?): ParamMap? {
        return runCatching {
            when {
                scheme?.trim()?.startsWith("{") == true -> ParamMap(scheme)
                else -> parseSchemeParams(scheme)
            }
        }.getOrNull()
    }

    /**
     * A blank scheme goes straight to the library advert. The prefix checked here has no trailing
     * underscore, unlike the one in parseSchemeParams, so such schemes keep intentParam unparsed
     * and use the fixed app code.
     */
    private fun routeAdvert(
        context: WellebexBaseActivity,
        scheme: String?,
        fileTitle: String?,
        adId: Long?,
        libraryId: Long?,
        intentParam: ParamMap? = null
    ) {
        if (scheme.isNullOrBlank()) {
            provider?.openLibraryAdvert(context, scheme, fileTitle, adId, libraryId)
            return
        }

        // 优先取appCode，然后用parentMenuCode
        val (appCode, params) = when {
            scheme.startsWith("CONS_SERVICE") -> Pair("3-101-", intentParam)
            else -> {
                val params = parseSchemeParams(scheme, intentParam)
                Pair(params?.getString("appCode"), params)
            }
        }
        val parentMenuCode = params?.getString("parentMenuCode")

        // Without an appCode or a parentMenuCode there is no link target, so the item is opened as
        // a library advert.
        if (appCode.isNullOrBlank() && parentMenuCode.isNullOrBlank()) {
            // 没有设置appCode和parentMenuCode
            provider?.openLibraryAdvert(context, scheme, fileTitle, adId, libraryId)
            return
        }

        // appCode wins when both values are present; parentMenuCode is used only when appCode is
        // null.
        provider?.openAdvertLink(
            context, appCode ?: parentMenuCode, fileTitle, scheme, adId, params,
        )
    }

    /**
     * Activity is checked first because an Activity is itself a ContextWrapper. Only one wrapper
     * level is unwrapped, so a wrapper around another wrapper gives null.
     */
    fun getActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> context.baseContext as? Activity
            else -> null
        }
    }

    /**
     * Wall-clock time in milliseconds since the epoch.
     */
    fun currentTimeMillis() = Date().time

    /**
     * Both adId and libraryId receive the library id, so the video path and the link paths in
     * handleAccurateAdClick find an id either way. Copying sourceType means a resourceType of 1
     * opens video detail.
     */
    fun fromMediaRes(tag: MediaRes): AccurateAdRes = AccurateAdRes().apply {
        sourceType = tag.resourceType
        adId = tag.libraryId
        libraryId = tag.libraryId

        fileTitle = tag.sourceTitle
        targetResource = tag.sourceUrl
        adCoverUrl = tag.coverUrl
    }

    /**
     * Mirrors fromMediaRes for recommendation entries, with the same field mapping and id
     * duplication.
     */
    fun fromRecommendMediaRes(tag: RecommendMediaRes): AccurateAdRes = AccurateAdRes().apply {
        sourceType = tag.recommendResourceType
        adId = tag.recommendLibraryId
        libraryId = tag.recommendLibraryId

        fileTitle = tag.recommendTitle
        targetResource = tag.recommendSourceUrl
        adCoverUrl = tag.recommendCoverUrl
    }
}
