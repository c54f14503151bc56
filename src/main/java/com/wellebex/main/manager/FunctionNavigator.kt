/*
 * Routes taps on home-page function entries to their destinations: in-app article or module pages,
 * WeChat mini programs, an external deep link, or a "developing" placeholder page. onFunctionClick
 * copies the tapped FunctionRes fields into this singleton's shared vars, and dispatchFunction
 * branches on linkType and then on menuCode. Many entries first show progress and send a whitelist
 * request through checkAndNavigate; RegisterCheckListener finishes the navigation when the answer
 * arrives. Registration entries may first go through a config-driven confirmation dialog in
 * showPopupIfEnabled. The listeners and confirm callbacks read menuCode and menuTitle from the
 * shared vars when they run, so a newer tap before a response arrives changes what they see.
 */
package com.wellebex.main.manager

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.callback2.ConfirmCallback
import com.alibaba.fastjson.JSON
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.bridge.analytics.AnalyticsParams
import com.wellebex.bridge.analytics.BuriedReporter
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.bridge.constants.MainActionConstants
import com.wellebex.bridge.constants.RegisterActionConstants
import com.wellebex.bridge.constants.ReportActionConstants
import com.wellebex.bridge.dialog.FiveSecCanClickDialog
import com.wellebex.core.app.Ioc
import com.wellebex.main.R
import com.wellebex.main.listener.VoidCallback
import com.wellebex.main.provider.ConfigurableHomePageFragment
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.enums.WhiteCheckEnums
import com.wellebex.systemset.netbiz.request.MainConfigRequest
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.response.main.ExamUrl
import com.wellebex.systemset.netbiz.response.main.PopupSysConfigRes
import com.wellebex.udb.manager.WellebexUserManager
import app.config3.SysConfigCache
import app.config4.NaviActionCache
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 首页功能入口跳转导航器。
 *
 * 通过 [onFunctionClick] 入口统一分派。
 */
object FunctionNavigator {

    /** 当前功能项对应的菜单编码，用于定位导航配置及区分不同入口的行为 */
    private var menuCode: String? = null

    /** 链接类型标识，取值 "innerLink" / "outLink" / "module"，决定走哪条分派路径 */
    private var linkType: String? = null

    /** 链接地址，用作文章页地址或参数串 */
    private var linkUrl: String? = null

    /** 功能标题，用于开发中提示页及文章页标题展示 */
    private var menuTitle: String? = null

    /**
     * 入口方法：根据 [FunctionRes] 分派导航。
     *
     * @param context   宿主 Activity
     * @param o         回调对象，应为 [FunctionRes] 类型
     * @param params    扩展参数（本方法中未使用）
     * @param fragment  保留参数（本方法中未使用）
     */
    fun onFunctionClick(
        context: WellebexBaseActivity,
        o: Any?,
        params: ParamMap?,
        fragment: ConfigurableHomePageFragment?
    ) {
        // A null or non-FunctionRes argument leaves all four fields null, and dispatchFunction
        // then returns at once.
        val functionRes = o as? FunctionRes
        // These fields are overwritten on every tap and are not cleared afterwards. Callbacks
        // created below read them later, not copies taken at tap time.
        menuCode = functionRes?.menuCode
        linkType = functionRes?.linkType
        linkUrl = functionRes?.linkUrl
        menuTitle = functionRes?.menuTitle
        dispatchFunction(context)
    }

    /**
     * 核心分派逻辑：根据 [linkType] 区分跳转类型并执行对应行为。
     *
     * - **innerLink / outLink**：有链接地址时打开文章页，否则按菜单编码打开小程序、满意度调查或开发中提示页
     * - **module**：按菜单编码跳转原生模块
     */
    private fun dispatchFunction(activity: WellebexBaseActivity) {
        // With no link type there is no analytics event and no navigation. Any linkType other than
        // the three handled values still reports the event below but opens nothing.
        if (linkType == null) return
        // One "HOME" analytics event is sent per tap, tagged with the menu code, before any login
        // or whitelist check.
        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME").setResId(menuCode))
        // Each path inside this branch ends in a return, so the "module" check below is reached
        // only for other link types.
        if (linkType == "innerLink" || linkType == "outLink") {
            if (TextUtils.isEmpty(linkUrl)) {
                // Only these two codes launch a mini program when no link is set. The path starts
                // as the value used for "3-181-1" and is replaced for "3-66-1".
                if (menuCode == "3-66-1" || menuCode == "3-181-1") {
                    var url = "pages/home-page/index?url=%2Fonline%2Fpages%2Fonline-consultation%2Findex"
                    if ("3-66-1" == menuCode) {
                        url = "pages/home-page/index?url=%2Fpages%2Fhospital-area%2Findex%3Fproject%3D2"
                    }
                    // The WeChat API is created with the app id read from resources, and the
                    // request is sent straight away without checking the result.
                    val api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wellebex_socialize_weixin_appid))
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始ID
                    req.path = url
                    req.miniprogramType = 0//正式版:0，测试版:1，体验版:2
                    api.sendReq(req)
                    return
                }

                //满意度调查
                if (activity.getString(R.string.wellebex_navi_myddc_code) == menuCode) {
                    // The survey needs a logged-in user. Otherwise the login screen opens and no
                    // request is sent.
                    if (!WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity()
                        return
                    }
                    // Progress stays visible until SatisfactionSurveyListener dismisses it on
                    // success or failure.
                    activity.showProgress(activity)
                    MainConfigRequest.getTypeInfo(activity, 1, SatisfactionSurveyListener(activity))
                    return
                }

                // Any other entry of these link types with an empty link falls back to the
                // developing page and passes menuTitle as its title.
                val paramMap = ParamMap()
                paramMap["developingModuleTitle"] = menuTitle
                activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.`val`(), paramMap)
                return
            } else {
                // This code skips the login and whitelist checks below and opens the report main
                // page with the taiChu flag and the raw link.
                if ("9-112-1" == menuCode) {
                    val paramMap = ParamMap()
                    paramMap["taiChu"] = true
                    paramMap["articlelUrl"] = linkUrl
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_MAIN.`val`(), paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_zxkf_code) == menuCode) {
                    //在线客服
                    activity.startActivityByAction(ArticleActionConstants.ACTION_ARTICLE_ONLINESERVICE.`val`())
                    return
                }

                // The login gate applies only when NaviActionCache marks this code as needing it.
                if (NaviActionCache.getInstance().isNeedPower(menuCode) && !WellebexUserManager.isLoggedIn()) {
                    activity.startLoginActivity()
                    return
                }
                // Without a cached action, the generic article module opens the link. Otherwise
                // the action is the package name with the cached suffix appended directly, with no
                // separator added: package "com.a" plus ".B" gives "com.a.B".
                val action = NaviActionCache.getInstance().getAction(menuCode, false)
                var actionName: String?
                if (action == null || action.isEmpty()) {
                    actionName = ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`()
                } else {
                    val url = StringBuffer(Ioc.getIoc().application.packageName)
                    url.append(action)
                    actionName = url.toString()
                }
                val paramMap = ParamMap()
                paramMap["articleTitle"] = menuTitle
                paramMap["articlelUrl"] = linkUrl
                // These three codes go through a whitelist request, each with its own check type,
                // instead of opening directly. The "?: return" is needed because menuCode is a
                // mutable property and cannot be smart-cast.
                if (activity.getString(R.string.wellebex_navi_blfy_code) == menuCode) {
                    //病历复印
                    checkAndNavigate(activity, menuCode ?: return,  WhiteCheckEnums.WhiteCheckType.CaseHistoryPrint.typeVal, actionName ?: return, paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_hsjc_code) == menuCode) {
                    //核酸检测
                    checkAndNavigate(activity, menuCode ?: return,  WhiteCheckEnums.WhiteCheckType.CovidTestReg.typeVal, actionName ?: return, paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_cyjs_code) == menuCode) {
                    //出院结算
                    checkAndNavigate(activity, menuCode ?: return,  WhiteCheckEnums.WhiteCheckType.DischargeSettlement.typeVal, actionName ?: return, paramMap)
                    return
                }
                // Links with no special handling open actionName, carrying the title and link.
                activity.startActivityByActionWithParams(actionName, paramMap)
                return
            }
        }
        if (linkType == "module") {
            try {
                // An empty code is thrown on purpose so that the catch at the end of this branch
                // shows the developing page.
                if (TextUtils.isEmpty(menuCode)) {
                    throw NullPointerException()
                }
                // This configured login gate runs before every module code, including the
                // hard-coded ones below.
                if (NaviActionCache.getInstance().isNeedPower(menuCode) && !WellebexUserManager.isLoggedIn()) {
                    activity.startLoginActivity()
                    return
                }

                // This code always requires login, whatever the cache says, and then hands a URI
                // to the system with ACTION_VIEW.
                if ("3-217-1" == menuCode) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity()
                        return
                    }
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("alipays://platformapi/startapp?appId=YOUR_ALIPAY_APP_ID&page=pages%2Fmedical%2Findex%2FchInfo%3Dpyp&chInfo=demoHospitalAPP")
                            )
                        )
                    } catch (e: Exception) {
                        // If no installed app handles the URI, startActivity throws. The error is
                        // only printed, and the user stays on the current screen.
                        e.printStackTrace()
                    }
                    return
                }

                // A module with no cached action is treated as an error and lands on the
                // developing page through the catch. Otherwise the action is built the same way as
                // in the link branch.
                var actionName: String = NaviActionCache.getInstance().getAction(menuCode, true)
                if (TextUtils.isEmpty(actionName)) throw NullPointerException()
                val url = StringBuffer(Ioc.getIoc().application.packageName)
                url.append(actionName)
                actionName = url.toString()
                var paramMap: ParamMap? = null
                // Configured parameters are optional. If parsing fails, paramMap stays null and
                // the target opens without extras.
                val params = NaviActionCache.getInstance().getParam(menuCode)
                if (!TextUtils.isEmpty(params)) {
                    try {
                        paramMap = ParamMap(params)
                    } catch (e: Exception) {
                    }

                }
                // Each registration entry reports its own analytics code and then passes through
                // the register-entrance popup. The confirm callback runs the whitelist check with
                // its own check type. A JSON error in the popup config is thrown here and caught
                // below.
                if (activity.getString(R.string.wellebex_navi_yygh_code) == menuCode) {
                    //预约挂号
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-REG"))
                    showPopupIfEnabled(activity, DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, CommonRegConfirm(activity, actionName, paramMap), false)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_drgh_code) == menuCode) {
                    //当日挂号
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-TODAYREG"))
                    showPopupIfEnabled(activity, DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, TodayRegConfirm(activity, actionName, paramMap), false)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_yygh_merge_code) == menuCode) {
                    //统一预约挂号
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-REG-MERGE"))
                    showPopupIfEnabled(activity, DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, UnifiedRegConfirm(activity, actionName, paramMap), false)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_ptqh_code) == menuCode) {
                    //其他平台挂号
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-OREG"))
                    showPopupIfEnabled(activity, DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, OtherPlatRegConfirm(activity, actionName, paramMap), false)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_fzyy_code) == menuCode) {
                    //复诊预约
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-RREG"))
                    showPopupIfEnabled(activity, DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, VisitRegConfirm(activity, actionName, paramMap), false)
                    return
                }


                // From here on, most codes only choose a whitelist check type for
                // checkAndNavigate. The target action and any special handling come from
                // RegisterCheckListener.
                if (activity.getString(R.string.wellebex_navi_zzdz_code) == menuCode) {
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Diag.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_zzjf_code) == menuCode) {
                    //待缴费
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Unpaid_fee.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_mzbd_code) == menuCode) {
                    //门诊报到
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Report.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_bljd_code) == menuCode) {
                    //病历
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Case_history.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_pdjh_code) == menuCode) {
                    //排队叫号
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Queue.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_zxjd_code) == menuCode) {
                    //在线建档
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.OlineArchive.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_fkcz_code) == menuCode) {
                    //饭卡充值
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.MealCharge.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_zycz_code) == menuCode) {
                    //住院充值
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.hospitalizedCharge.typeVal, actionName, paramMap)
                    return
                }


                if (activity.getString(R.string.wellebex_navi_zxzx_code) == menuCode) {
                    //在线咨询
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.OnlineChat.typeVal, actionName, paramMap)
                    return
                }

                // This entry never opens actionName. It launches the mini program with a fixed
                // path, like the link branch above.
                if (activity.getString(R.string.wellebex_navi_zjzx_code) == menuCode) {
                    //专家咨询
                    val api = WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wellebex_socialize_weixin_appid))
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始ID
                    req.path = "pages/home-page/index?url=%2Fonline%2Fpages%2Fonline-consultation%2Findex"
                    req.miniprogramType = 0//正式版:0，测试版:1，体验版:2
                    api.sendReq(req)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_zyzx_code) == menuCode) {
                    //专业咨询
                    if (paramMap == null) {
                        paramMap = ParamMap()
                    }
                    paramMap["payType"] = 1
                    paramMap["isProfessional"] = true
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Professionalconsulting.typeVal, actionName, paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_zndz_code) == menuCode) {
                    //智能导诊
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.IntelligentGuidance.typeVal, actionName, paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_zyz_code) == menuCode) {
                    //住院证
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.Hosization.typeVal, actionName, paramMap)
                    return
                }

                if (activity.getString(R.string.wellebex_navi_hjb_code) == menuCode) {
                    //专科挂号，参数取自 linkUrl
                    paramMap = parseLinkParams()
                    checkAndNavigate(activity, menuCode ?: return, WhiteCheckEnums.WhiteCheckType.SpecialSectReg.typeVal, actionName, paramMap)
                    return
                }

                // 健康体检中心
                if (activity.getString(R.string.wellebex_navi_jktjzx_code) == menuCode) {
                    // Only a config value that parses to exactly 1 selects the new exam center. A
                    // null value takes the old action. A non-numeric value makes toInt throw, so
                    // the catch below shows the developing page.
                    val skip = SysConfigCache.getConfigValue(DynamicConfigEnum.SKIP_TO_NEW_HEALTHCENTER)
                    if(skip != null && skip.toInt() == 1) {
                        loadExamArticle(activity)
                    } else {
                        activity.startActivityByActionWithParams(actionName, paramMap)
                    }
                    return
                }

                // This entry and the two after it always open the report main page with a single
                // flag. The cached action and params are ignored.
                if(activity.getString(R.string.wellebex_navi_dzbl_code) == menuCode) {
                    //电子病历
                    val paramMap2 = ParamMap()
                    paramMap2["isEmr"] = true
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_MAIN.`val`(), paramMap2)
                    return
                }

                if ("3-85-1" == menuCode) {
                    //病理报告
                    val paramMap2 = ParamMap()
                    paramMap2["pathology"] = true
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_MAIN.`val`(), paramMap2)
                    return
                }
                if ("3-86-1" == menuCode) {
                    val paramMap2 = ParamMap()
                    paramMap2["zlbd"] = true
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_MAIN.`val`(), paramMap2)
                    return
                }

                // Module codes without special handling open the cached action with the configured
                // params, which may be null.
                activity.startActivityByActionWithParams(actionName, paramMap)

            } catch (e: Exception) {
                // Every exception thrown synchronously in this branch ends here, whether it is a
                // deliberate NPE, a parse error or an out-of-range split. The user sees the
                // developing page titled with menuTitle.
                val paramMap = ParamMap()
                paramMap["developingModuleTitle"] = menuTitle
                activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.`val`(), paramMap)
            }

        }
    }

    /**
     * 解析 linkUrl 中形如 "key=value&key2=value2" 的查询串为 [ParamMap]。
     */
    private fun parseLinkParams(): ParamMap {
        // Parsing works like this: "a=1&b=2" gives {a:"1", b:"2"}; "a=1=2" keeps "1"; a null
        // linkUrl gives an empty map. An item with no "=" has no index 1 and throws
        // IndexOutOfBoundsException. This includes an empty linkUrl, which splits into one empty
        // item.
        val paramMap = ParamMap()
        val paramList = linkUrl?.split("&")
        if (!paramList.isNullOrEmpty()) {
            for (i in paramList) {
                val paramArgs = i.split("=")
                // A repeated key keeps the value of the last occurrence.
                paramMap[paramArgs[0]] = paramArgs[1]
            }
        }
        return paramMap
    }

    /**
     * 新版健康体检中心：请求体检地址后打开文章页。
     */
    private fun loadExamArticle(activity: WellebexBaseActivity) {
        // The progress shown here is dismissed by ExamUrlListener. The literal 1 is passed
        // unchanged to getExamUrl.
        activity.showProgress(activity)
        MainConfigRequest.getExamUrl(activity, null, 1, ExamUrlListener(activity))
    }

    /**
     * 获取文章地址并跳转至文章页。
     *
     * @param activity 宿主 Activity
     * @param action   跳转目标 action
     */
    private fun loadArticleContent(activity: WellebexBaseActivity, action: String) {
        // The agreement-text response is used as the article URL, and ArticleContentListener opens
        // the given action with it.
        activity.showProgress(activity)
        SystemSetRequest.getAgreementText(activity, ArticleContentListener(activity, action))
    }

    /**
     * 执行白名单校验，校验通过后跳转至目标页面。
     *
     * @param activity   宿主 Activity
     * @param code       菜单编码
     * @param checkType  白名单校验类型码
     * @param actionName 目标跳转 action
     * @param params     附加参数
     */
    private fun checkAndNavigate(activity: WellebexBaseActivity, code: String,  checkType: String, actionName: String, params: ParamMap?) {
        // Progress stays up until RegisterCheckListener answers. The actual navigation happens
        // only in that listener, so this method returns before anything opens.
        activity.showProgress(activity)
        SystemSetRequest.submitMsgInterceptType(activity, false, checkType, RegisterCheckListener(activity, code, params, actionName))
    }

    // =========================================================================
    // 内部监听器与动态配置弹窗
    // =========================================================================

    /**
     * 用户满意度调查问卷查询回调。
     */
    class SatisfactionSurveyListener(private val activity: WellebexBaseActivity) : IHttpRequestListener<String> {

        /**
         * An empty result only dismisses progress. Otherwise the text opens as article content
         * inside the named fragment, with a title from resources.
         */
        override fun onSuccess(t: String?, pojoList: List<String>, hintTitle: String?) {
            activity.dismissProgress()
            if (!TextUtils.isEmpty(t)) {
                val paramMap = ParamMap()
                paramMap["articleContent"] = t
                paramMap["articleFragment"] = "com.wellebex.main.fragment.StatifSuriDetailFragment"
                paramMap["articleTitle"] = activity.getString(R.string.wellebex_satisfsurvey_list_name)
                activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.`val`(), paramMap)
            }
        }

        override fun onFail(errorNo: String?, errorInfo: String?) {
            activity.dismissProgress()
        }
    }

    /**
     * 文章地址获取回调。
     */
    class ArticleContentListener(private val activity: WellebexBaseActivity, private val action: String) : IHttpRequestListener<String> {

        /**
         * menuTitle is read from the navigator when the response arrives, not when the request was
         * sent. Navigation starts before progress is dismissed.
         */
        override fun onSuccess(t: String?, pojoList: List<String>?, hintTitle: String?) {
            val paramMap = ParamMap()
            paramMap["articleTitle"] = menuTitle
            paramMap["articlelUrl"] = t
            activity.startActivityByActionWithParams(action, paramMap)
            activity.dismissProgress()
        }

        /**
         * On failure progress is dismissed, and no message or navigation follows.
         */
        override fun onFail(errorNo: String?, errorInfo: String?) {
            activity.dismissProgress()
        }
    }

    /**
     * 白名单校验回调。
     */
    class RegisterCheckListener(private val activity: WellebexBaseActivity, private val code: String, private val params: ParamMap?, private val action: String) : IHttpRequestListener<Any> {

        /**
         * Progress is dismissed first on every success path. The check passes only when the result
         * equals the string "1"; any other value, including a non-string, counts as a refusal.
         */
        override fun onSuccess(t: Any?, pojoList: List<Any>?, hintTitle: String?) {
            activity.dismissProgress()
            if ("1" == t) {
                // 校验通过：智能导诊页面需附带特殊参数
                if (activity.getString(R.string.wellebex_navi_zndz_code) == code) {
                    // For this code the passed action and params are ignored, and the report main
                    // page opens with only the zndz flag.
                    val paramMap2 = ParamMap()
                    paramMap2["zndz"] = true
                    activity.startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_MAIN.`val`(), paramMap2)
                } else if (activity.getString(R.string.wellebex_navi_fkcz_code) == code) {
                    // This code navigates through the router to a fixed path. The params are
                    // attached as a JSON object instead of using the action.
                    RouterFacade.build("/recharge/RechargePatSelectActivity").withJSONObject(params).navigate()
                } else {
                    // Other codes open the action computed in dispatchFunction with the params
                    // given to checkAndNavigate.
                    activity.startActivityByActionWithParams(action, params)
                }
            } else {
                // 校验未通过：跳转至开发中提示页
                val paramMap = ParamMap()
                // The refusal page takes its title from the navigator's current menuTitle.
                paramMap["developingModuleTitle"] = menuTitle
                activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.`val`(), paramMap)
            }
        }

        /**
         * A failed check request only hides progress and opens nothing.
         */
        override fun onFail(errorNo: String?, errorInfo: String?) {
            activity.dismissProgress()
        }
    }

    /** 预约挂号确认回调 */
    class CommonRegConfirm(private val activity: WellebexBaseActivity, private val link: String, private val params: ParamMap?) : VoidCallback {
        /**
         * The code is read from the navigator when the dialog is confirmed or the callback runs
         * directly. If it has become null, nothing happens. The five registration callbacks differ
         * only in check type.
         */
        override fun call() {
            val menuCode = menuCode ?: return
            checkAndNavigate(activity, menuCode, WhiteCheckEnums.WhiteCheckType.CommonReg.typeVal, link, params)
        }
    }

    /** 当日挂号确认回调 */
    class TodayRegConfirm(private val activity: WellebexBaseActivity, private val link: String, private val params: ParamMap?) : VoidCallback {
        /**
         * Same flow as CommonRegConfirm, with the same-day registration check type.
         */
        override fun call() {
            val menuCode = menuCode ?: return
            checkAndNavigate(activity, menuCode, WhiteCheckEnums.WhiteCheckType.TodayReg.typeVal, link, params)
        }
    }

    /** 统一预约挂号确认回调 */
    class UnifiedRegConfirm(private val activity: WellebexBaseActivity, private val link: String, private val params: ParamMap?) : VoidCallback {
        /**
         * Same flow as CommonRegConfirm, with the unified registration check type.
         */
        override fun call() {
            val menuCode = menuCode ?: return
            checkAndNavigate(activity, menuCode, WhiteCheckEnums.WhiteCheckType.UnifiedReg.typeVal, link, params)
        }
    }

    /** 其他平台挂号确认回调 */
    class OtherPlatRegConfirm(private val activity: WellebexBaseActivity, private val link: String, private val params: ParamMap?) : VoidCallback {
        /**
         * Same flow as CommonRegConfirm, with the other-platform registration check type.
         */
        override fun call() {
            val menuCode = menuCode ?: return
            checkAndNavigate(activity, menuCode, WhiteCheckEnums.WhiteCheckType.OtherplatReg.typeVal, link, params)
        }
    }

    /** 复诊预约确认回调 */
    class VisitRegConfirm(private val activity: WellebexBaseActivity, private val link: String, private val params: ParamMap?) : VoidCallback {
        /**
         * Same flow as CommonRegConfirm, with the return-visit registration check type.
         */
        override fun call() {
            val menuCode = menuCode ?: return
            checkAndNavigate(activity, menuCode, WhiteCheckEnums.WhiteCheckType.VisitReg.typeVal, link, params)
        }
    }

    /** 体检地址查询回调 */
    class ExamUrlListener(private val activity: WellebexBaseActivity) : IHttpRequestListener<ExamUrl> {
        /**
         * A null result only dismisses progress. Otherwise the returned URL opens in the article
         * module page.
         */
        override fun onSuccess(t: ExamUrl?, pojoList: List<ExamUrl>?, hintTitle: String?) {
            activity.dismissProgress()
            if (t != null) {
                val paramMap2 = ParamMap()
                paramMap2["articlelUrl"] = t.getUrl()
                activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.`val`(), paramMap2)
            }
        }

        /**
         * On failure only the progress indicator is hidden.
         */
        override fun onFail(errorNo: String?, errorInfo: String?) {
            activity.dismissProgress()
        }
    }

    /**
     * 展示"五秒可点击"弹窗；配置缺失或未启用时直接回调 [listener]。
     *
     * @param activity 宿主 Activity
     * @param dynamic  动态配置枚举（按入口类别区分）
     * @param listener 弹窗确认回调
     * @param left     传给弹窗的开关参数
     */
    private fun showPopupIfEnabled(activity: WellebexBaseActivity, dynamic: DynamicConfigEnum, listener: VoidCallback, left: Boolean) {
        // The configured value is expected to be JSON for PopupSysConfigRes. It is read fresh on
        // every call.
        val config = SysConfigCache.getConfigValue(dynamic)
        // With no config, the callback runs synchronously, so navigation continues without any
        // dialog.
        if (TextUtils.isEmpty(config)) {
            listener.call()
            return
        } else {
            // Malformed JSON throws here. Since dispatchFunction calls this inside its try, the
            // user then sees the developing page.
            val resObj: PopupSysConfigRes = JSON.parseObject(config, PopupSysConfigRes::class.java)
            // The dialog shows only when enable equals the string "1". Any other value continues
            // straight to the callback.
            if (resObj.getEnable() == "1") {
                val title = activity.getString(R.string.wellebex_common_title_tip)
                val contentText = activity.getString(R.string.wellebex_common_iknow_hint_time)
                val rightButtonText = activity.getString(R.string.wellebex_common_iknow_hint_no_time)
                val leftButtonText = activity.getString(R.string.wellebex_common_cancel_hint)
                // The message comes from the config; title and button texts come from resources.
                // The 5000 ms value and the left flag go to the dialog unchanged.
                val dialog = FiveSecCanClickDialog(activity, title, resObj.getMsg(), contentText, rightButtonText, leftButtonText, object : ConfirmCallback() {
                    override fun onResult(r: Boolean) {
                        // Only a true result continues to the callback. A false result closes the
                        // flow with no navigation.
                        if (r) {
                            listener.call()
                        }
                    }
                }, 5000L, left)
                dialog.show()
            } else {
                listener.call()
            }
        }
    }
}
