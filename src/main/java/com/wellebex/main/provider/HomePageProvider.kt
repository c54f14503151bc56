/*
 * Home page provider registered under an ARouter path, which supplies block data and handles block
 * clicks for the home page. interceptBlockClick looks at a block's material code and sends it to
 * one of three loaders: banner, multi-tab or patient card. Each loader ends by calling
 * HomepageCallback.requestComplete with the block, an item count and a list of items. Banner
 * articles are mapped into AccurateAdRes by ArticleToAdListener. Tab data is parsed from the
 * block's JSON configInfo on a background dispatcher and delivered on Main. The patient card picks
 * a patient using the stored "patId" preference. Button clicks and menu navigation go to activity
 * actions, the router or FunctionNavigator.
 */
package com.wellebex.main.provider

import android.content.Context
import android.text.TextUtils
import article.api.ArticleApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.wellebex.abs.param.ParamMap
import com.wellebex.article.netbiz.response.ArticleListRes
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.bridge.R
import com.wellebex.bridge.constants.PatientActionConstants
import com.wellebex.bridge.constants.UserActionConstants
import com.wellebex.bridge.netbiz.request.FunctionBlockRequest
import com.wellebex.homepage.entity.TabInfoEntity
import com.wellebex.homepage.entity.TabPageEntity
import com.wellebex.homepage.enums.CommonMaterialCode
import com.wellebex.homepage.enums.isBannerMaterialCode
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageParams
import com.wellebex.homepage.fragment.homepage.HomepageCallback
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.main.manager.FunctionNavigator
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.HpPatientRes
import com.wellebex.netbus.response.homepage.PatientCardListRes
import com.wellebex.netbus.response.homepage.VersionRes
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.PatientRequest2 as PatientListRequest
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.udb.manager.WellebexUserManager
import de.greenrobot.event.EventBus
import event.PatientCardEvent
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/bizbridge/article/provider")
class HomePageProvider : IHomePageProvider(){
    /**
     * Adapts an article list response to the ad model, so banner blocks can render articles as
     * AccurateAdRes items.
     */
    class ArticleToAdListener(
        private val callback: HomepageCallback?,
        private val blockRes: FunctionBlockRes?
    ) : IHttpRequestListener<ArticleListRes> {
        override fun onSuccess(
            articleListRes: ArticleListRes?,
            datas: List<ArticleListRes>?,
            info: String?
        ) {
            // Only the datas list is mapped; the single articleListRes argument is ignored. Null
            // datas gives an empty list and a count of 0.
            val list = mutableListOf<AccurateAdRes>()
            datas?.forEach {
                list.add(
                    AccurateAdRes().apply {
                        adId = it.archiveId
                        adName = it.archiveName
                        fileTitle = it.title
                        adCoverUrl = it.cover
                        adUpdateTime = it.updateTime
                        targetResource = it.link
                        sourceType = it.formatType
                    }
                )
            }
            // The count always equals the mapped list size. For example, three articles give
            // requestComplete(block, 3, a list of three ads).
            callback?.requestComplete(
                blockRes,
                list.size,
                list,
                isBlockMainList = false
            )
        }

        /**
         * A failure still completes the block, with zero items and a null list, so the caller is
         * not left waiting.
         */
        override fun onFail(errorCode: String?, errorInfo: String?) {
            callback?.requestComplete(
                blockRes,
                0,
                null
            )
        }


    }


    override fun fetchFunctionBlocks(
        context: Context?,
        hosId: Long?,
        parentMenuCode: String?,
        blockType: Int?,
        listener: IHttpRequestListener<FunctionBlockRes>
    ) {
        // The call passes straight through: the listener given here receives the
        // FunctionBlockRequest response unchanged.
        FunctionBlockRequest.requestFunctionBlocks(
            context,
            hosId,
            parentMenuCode,
            blockType,
            listener
        )
    }

    override fun fetchBlocksByParent(
        context: Context?,
        parentMenuCode: String?,
        listener: IHttpRequestListener<FunctionBlockRes>
    ) {
    }

    override fun fetchVersionList(context: Context?, listener: IHttpRequestListener<VersionRes>?) {

    }


    override fun functionNavigation(
        context: WellebexBaseActivity,
        menuRes: Any?,
        params: ParamMap?
    ) {
    }

    override fun showAccurateAd(
        context: WellebexBaseActivity,
        articleRes: AccurateAdRes
    ) {
    }

    override fun fetchArticleList(
        context: WellebexBaseActivity,
        articleType: String?,
        businessType: String?,
        hosId: Long?,
        docId: Long?,
        deptId: Long?,
        hosDistId: Long?,
        stdSectId: String?,
        numPerPage: Int,
        pageOff: Int,
        isRefresh: Boolean,
        responseCallback: IHttpRequestListener<AccurateAdListRes>
    ) {
    }

    override fun onBlockClick(
        activity: WellebexBaseActivity?,
        clickType: String,
        res: HpPatientRes?
    ) {
        // An empty clickType returns at once. Any value not matched exactly by the branches below
        // also does nothing.
        if (TextUtils.isEmpty(clickType)) {
            return
        }
        when {
            clickType.equals("jzCardBtn") -> {
                // res may be null, so the name, id and ID-card values can each be null.
                val params = ParamMap()
                params.put("patientName", res?.patName)
                params.putLong("patId", res?.patId)
                params.put("patientIDCard", res?.idCardNo)

                activity?.startActivityByActionWithParams(
                    PatientActionConstants.ACTION_PATIENT_QRCODE_PATCHOOSE.`val`(),
                    params
                )
                // The PatientCardEvent is posted after the QR-code activity has been started.
                EventBus.getDefault().post(PatientCardEvent())
            }
            clickType.equals("changePatBtn") -> {
                // The router is used here, not the activity, so this branch runs even when
                // activity is null.
                RouterFacade.build("/patient/PatientManagerActivity")
                    .withBoolean(
                        "isChangePat", true
                    ).navigation()
            }
            clickType.equals("loginBtn") -> {
                var params = ParamMap();
                activity?.startActivityByActionWithParams(
                    UserActionConstants.ACTION_USER_LOGIN.`val`(),
                    params
                )
            }
            // registerBtn starts the same login action as loginBtn, with empty params.
            clickType.equals("registerBtn") -> {
                var params = ParamMap();
                activity?.startActivityByActionWithParams(
                    UserActionConstants.ACTION_USER_LOGIN.`val`(),
                    params
                )
            }
        }
    }

    override fun onNavigationEvent(
        activity: WellebexBaseActivity?,
        menuRes: Any?,
        paramMap: ParamMap?,
        params: BizHomepageParams?
    ) {
        // A null activity stops the event before FunctionNavigator is reached.
        if (activity == null) return

        FunctionNavigator.onFunctionClick(
            activity,
            menuRes,
            paramMap,
            params as? ConfigurableHomePageFragment
        )

    }

    override fun interceptBlockClick(
        context: Context?,
        extraData: BizHomepageParams?,
        blockRes: FunctionBlockRes?,
        callback: HomepageCallback?
    ): Boolean {
        // Checks run in order (banner, MT_20026 tabs, MT_20064 patient card), and the first match
        // wins. Returning true means the block has been handled here; false leaves it to the
        // caller.
        if (isBannerMaterialCode(blockRes?.materialCode)) {
            loadHomeBanner(context, blockRes, extraData, callback)
            return true
        }
        if (CommonMaterialCode.MT_20026.code == blockRes?.materialCode) {
            asyncParseMultipleTabsData(blockRes, callback)
            return true
        }
        if (CommonMaterialCode.MT_20064.code == blockRes?.materialCode) {
            loadPatientCard(context, blockRes, extraData, callback)
            return true
        }
        return false
    }

    override fun interceptBlockLoad(
        context: Context?,
        extraData: BizHomepageParams?,
        block: FunctionBlockRes?,
        pageSize: Int,
        pageNum: Int,
        isRefresh: Boolean,
        callback: HomepageCallback?
    ): Boolean {
        // This provider never takes over block loading.
        return false
    }

    private fun loadPatientCard(
        activity: Context?,
        block: FunctionBlockRes?,
        params: BizHomepageParams?,
        callback: HomepageCallback?
    ) {
        // Fallback item sent with count 1 when the user is logged out, the patient list is empty
        // or the request fails.
        val errItem = HpPatientRes("", "", null, "", "", "", "", null, true)
        if (!WellebexUserManager.isLoggedIn()) {
            // When logged out, the block's customDataList gets a placeholder patient entity built
            // from the app logo and name, while the callback still receives errItem.
            block?.customDataList = mutableListOf(createPatientRes(activity = activity))
            callback?.requestComplete(
                block,
                1,
                listOf(errItem), isBlockMainList = false
            )
            return
        }

        PatientListRequest.getPatient(
            activity,
            object : IHttpRequestListener<Patient?> {
                override fun onSuccess(
                    patientRes: Patient?,
                    datas: List<Patient?>?,
                    info: String?
                ) {
                    // A null or empty patient list reports the fallback item rather than an empty
                    // block.
                    if (datas == null || datas.size < 1) {
                        callback?.requestComplete(
                            block,
                            1,
                            listOf(errItem), isBlockMainList = false
                        )
                        return
                    }

                    var res: Patient? = Patient()
                    // A stored id of -1 means no default patient, so the first entry is used.
                    val defPatientId = PreferenceUtils.getLong("patId", -1)
                    if (defPatientId == -1L) {
                        res = datas[0]
                    } else {
                        // Every entry is scanned, and a later match overwrites an earlier one. For
                        // example, a stored id of 42 with ids [7, 42] selects the second entry.
                        datas.forEach {
                            if (defPatientId == it?.patId) {
                                res = it
                            }
                        }
                        // If the kept object has a null patId, the result falls back to the first
                        // entry. This covers the case where no entry matched.
                        if (res?.patId == null) res = datas[0]
                    }
                    // If the chosen entry is itself null, the let block is skipped and
                    // requestComplete is not called on this path.
                    res?.let {
                        val entity =
                            createPatientRes(
                                activity,
                                it,
                                null,
                                datas.isNotEmpty()
                            )
                        callback?.requestComplete(
                            block,
                            1,
                            listOf(entity), isBlockMainList = false
                        )
                    }
                }

                override fun onFail(errorCode: String?, errorInfo: String?) {
                    // A request failure reports the same fallback item with count 1.
                    callback?.requestComplete(
                        block,
                        1,
                        listOf(errItem), isBlockMainList = false
                    )
                }
            })
    }

    private fun loadHomeBanner(
        activity: Context?,
        block: FunctionBlockRes?,
        params: BizHomepageParams?,
        callback: HomepageCallback?
    ) {
        // The "homebanner" article list is converted to ad items by ArticleToAdListener, which
        // completes the block on success and on failure.
        ArticleApi.getArticleList(
            activity,
            "homebanner",
            ArticleToAdListener(callback, block)
        )
    }

    private fun asyncParseMultipleTabsData(block: FunctionBlockRes?, callback: HomepageCallback?) {
        // Both scopes are created fresh, so this work is not tied to any screen's lifecycle. A
        // null parse result is reported as count 0 with a null list.
        CoroutineScope(Dispatchers.Default).launch {
            //异步生成 data
            val models = parseTabs(block)
            //刷新UI
            CoroutineScope(Dispatchers.Main).launch {
                callback?.requestComplete(
                    block,
                    models?.size ?: 0,
                    models,
                    isBlockMainList = false
                )
            }
        }
    }

    //解析模块布局数据
    private fun parseTabs(res: FunctionBlockRes?): MutableList<Serializable>? {
        // Tabs are built only when configInfo is non-blank and menus is non-empty; otherwise the
        // result is null.
        val funs = res?.menus
        val configInfo = res?.configInfo
        if (!configInfo.isNullOrBlank() && !funs.isNullOrEmpty()) {
            val infos = mutableListOf<TabInfoEntity>()
            try {
                // A JSON parse error returns null. A null parse result is replaced by an empty
                // list, which leads to null further down.
                infos.addAll(JSON.parseArray(configInfo, TabInfoEntity::class.java) ?: mutableListOf())
            } catch (e: Throwable) {
                return null
            }
            var hasDatas = false
            var hasTabs: MutableList<Serializable>? = null
            // Each config entry becomes one tab, and menus whose remark equals the tab title are
            // added to it. For example, tabs [A, B] with remarks [A, A, C] put two menus in A,
            // leave B empty and drop C.
            for (i in infos) {
                val tMenus = mutableListOf<FunctionRes>()
                // The list is created on the first config entry, so it stays null when the config
                // array is empty.
                hasTabs = hasTabs ?: mutableListOf()
                hasTabs.add(
                    TabPageEntity(title = i.title, menus = tMenus)
                )
                funs.forEach {
                    if (it?.remark == i.title) {
                        tMenus.add(it)
                        hasDatas = true
                    }
                }
            }
            // Tabs left without menus are kept as long as at least one tab received a menu.
            return if (hasDatas) hasTabs else null
        }
        return null
    }


    /**
     * Builds the card entity from the app logo and app name plus patient fields. With the defaults
     * it has no patient, a null card list and isHasPatient false, and a null context gives a null
     * name.
     */
    private fun createPatientRes(
        activity: Context?,
        patientRes: Patient? = null,
        cardList: List<PatientCardListRes>? = null,
        isHasPatient: Boolean = false
    ) = HpPatientRes(
        R.drawable.wellebex_app_logo,
        activity?.getString(R.string.wellebex_app_name),
        patientRes?.patId,
        patientRes?.patName,
        patientRes?.phoneNo,
        patientRes?.cardNo,
        patientRes?.cardNoType,
        cardList,
        isHasPatient,
        patientRes?.accessPatId

    )
}
