/*
 * Declares the advert service that other modules reach through the router: data queries and
 * navigation actions, each reporting back through an IHttpRequestListener or a lambda. Subclasses
 * must implement the abstract members, while the open ones have empty defaults, so a provider that
 * skips fetchParamValue never calls its callback. Only openMiniProgram has real shared behaviour,
 * passing straight to the mini-program launcher in the utils file.
 */
package com.wellebex.advert.providers

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.utils.launchMiniProgramWithConfirm
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateTypeRes
import com.wellebex.netbus.response.advert.AdvertDetailRes
import com.wellebex.netbus.response.advert.DocArticleRes
import com.wellebex.netbus.response.advert.MediaListRes
import com.wellebex.netbus.response.advert.PhaProjectMediaInfoListVo

/**
 * Extends the router's IProvider so an instance can be looked up by route and cast, as
 * ShareManager does.
 */
abstract class IAdvertProvider : IProvider {

    /**
     * The router's init hook needs no setup here.
     */
    override fun init(context: Context?) {}

    /**
     * 查询项目媒体信息，只包含单页
     */
    open fun loadProjectMediaList(context: Context?,litsenert: IHttpRequestListener< PhaProjectMediaInfoListVo >)=Unit

    /**
     * 查询项目媒体信息,可分页
     */
    open fun loadProjectMediaPage(context: Context?,pageNum: Int?,pageSize: Int?,litsenert: IHttpRequestListener< PhaProjectMediaInfoListVo >)=Unit

    abstract fun loadMediaList(context: Context?, pageNum: Int, pageSize: Int, listener: IHttpRequestListener<MediaListRes>)
    abstract fun queryAdvertText(context: Context?, adId: Long, type: Int, linkType: Int, listener: IHttpRequestListener<String>)
    abstract fun loadDocArticle(context: Context?, docId: Long?, listener: IHttpRequestListener<DocArticleRes>)
    abstract fun setFollowStatus(activity: WellebexBaseActivity, hosId: Long?, docId: Long?, isFollow: Boolean, callback: IHttpRequestListener<Boolean>)
    /**
     * Unlike most of the loaders, this reports only a Boolean through a plain lambda, with no
     * error path.
     */
    abstract fun queryFollowStatus(context: Context?, targetId: Long, callback: (Boolean) -> Unit)
    abstract fun loadAccurateTypes(context: Context?, type: String?, callback: IHttpRequestListener<AccurateTypeRes>)
    abstract fun loadAccurateAdList(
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
    )

    abstract fun openDoctorHome(activity: WellebexBaseActivity, docId: Long)
    /**
     * Both link openers take the base activity type rather than a plain Context, so callers must
     * hold a screen built on it.
     */
    abstract fun openAdvertLink(context: WellebexBaseActivity, appCode: String?, title: String?, linkUrl: String?, adId: Long?, intentParam: ParamMap?)
    abstract fun openAdvertByCode(activity: WellebexBaseActivity, displayTitle: String?, code: String?, extParamMap: ParamMap?)
    abstract fun onAdvertEvent(context: Context?, event: Any?)
    abstract fun openLibraryAdvert(context: WellebexBaseActivity, linkUrl: String?, title: String?, adId: Long?, libraryId: Long?)
    abstract fun loadAdvertDetail(context: Context?, libraryId: Long?, callback: IHttpRequestListener<AdvertDetailRes>)

    /**
     * 获取参数值
     */
    open fun fetchParamValue(context: Context?, hosId: Long?, paramCode: String, callback: (String?) -> Unit) = Unit


    /**
     * 打开小程序
     */
    open fun openMiniProgram(context: Activity, url: String?, clickParams: ParamMap?, needShowDialog : Boolean) {
        // needShowDialog decides whether the user must confirm in a hint dialog before the launch
        // request is sent.
        launchMiniProgramWithConfirm(context, url, clickParams, needShowDialog)
    }
}
