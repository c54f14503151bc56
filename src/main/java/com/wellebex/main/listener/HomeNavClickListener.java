/*
 * Routes a debounced tap on a home navigation entry to a screen, chosen first by clickType and
 * then by naviCode. Type "2" entries open their article URL, sometimes after a server whitelist
 * check; without a URL they branch per code to a survey, a special service page, an exam URL, a
 * media grid or a developing-module screen. Type "1" entries take an action from
 * IntelNaviActionCache, prefix it with the package name and branch per code. Most routes end in
 * requestWhiteCheck, which asks the server whether a check type passes and then opens the target
 * or the developing-module screen. Registration routes first run the upgrade check and a timed
 * confirmation popup driven by SysConfigCache.
 */
package com.wellebex.main.listener;

import app.callback2.ConfirmCallback;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.MediaActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FiveSecCanClickDialog;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.main.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.MainConfigRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.H5urlVo;
import com.wellebex.systemset.netbiz.response.main.ExamUrl;
import com.wellebex.systemset.netbiz.response.main.PopupSysConfigRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.manager.WellebexUserManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import app.callback2.PermissionResultCallback;

import app.config4.IntelNaviActionCache;

import app.config3.SysConfigCache;

/**
 * Each instance is bound to one navigation entry. The constructor values never change afterwards
 * and are read later by asynchronous request callbacks.
 */
public class HomeNavClickListener extends DebouncedClickListener {
    /**
     * The activity is the Context for strings, dialogs and requests as well as the host that
     * starts every target screen and shows or dismisses the progress indicator.
     */
    private WellebexBaseActivity activity;
    /**
     * Only a clickType of "1" or "2" does anything; null returns at once and any other value
     * matches neither branch. naviCode is compared with string resources, so it must equal a
     * resource value exactly.
     */
    private String articleUrl, articleTitle, naviCode, clickType;
    /**
     * Exactly "1" selects the values the code labels west (district id 2L, section type "5"). Any
     * other value gets the east ones, except in the wellebex_navi_gjhyrk_code branch, where only
     * "0" does anything.
     */
    private String intelDevelopFlag;
    /**
     * Used only to build the AppUpgradeHelper in checkMenuThen.
     */
    private PermissionResultCallback menuHelper;
    /**
     * Stores the arguments without validation, so any of the strings may be null; the click
     * handler checks for null where it matters.
     */
    public HomeNavClickListener(WellebexBaseActivity activity, String naviCode, String clickType, String articleUrl,
                                String articleTitle, String intelDevelopFlag, PermissionResultCallback menuHelper) {
        this.activity = activity;
        this.naviCode = naviCode;
        this.clickType = clickType;
        this.articleUrl = articleUrl;
        this.articleTitle = articleTitle;
        this.intelDevelopFlag = intelDevelopFlag;
        this.menuHelper = menuHelper;
    }

    /**
     * Runs the shared whitelist flow with the VisitReg check type. onlineString is the action to
     * start on success.
     */
    private void requestVisitReg(String onlineString, ParamMap paramMap) {
        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.VisitReg.getTypeVal(), onlineString, paramMap);
    }

    /**
     * Shows the register-entrance popup with language-dependent labels and no cancel button. The
     * VisitReg check runs only after confirmation, or at once when the popup is not configured or
     * disabled.
     */
    private void showVisitRegPopup(String onlineString, ParamMap onlineParam) {
        showPopupDialog(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, true, () -> requestVisitReg(onlineString, onlineParam), false);
    }

    private void requestVipWestReg(String onlineString, ParamMap onlineParam) {
        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.VipWest.getTypeVal(), onlineString, onlineParam);
    }

    private void requestVipEastReg(String onlineString, ParamMap onlineParam) {
        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.VipEast.getTypeVal(), onlineString, onlineParam);
    }

    /**
     * Gates a popup flow on the dialog result. A false result ends the flow, so nothing is opened.
     */
    private static void invokeIfConfirmed(VoidCallback cb, boolean confirmed) {
        if (confirmed) cb.call();
    }

    /**
     * Same gate as invokeIfConfirmed, used by the clinic notice dialog.
     */
    private static void invokeIfConfirmedTip(VoidCallback cb, boolean confirmed) {
        if (confirmed) cb.call();
    }

    /**
     * url is the URL, action the action to start and title the title.
     */
    private void openArticle(String url, String action, String title) {
        // Every article launch in this class uses the keys "articleTitle" and "articlelUrl", so a
        // new launch must use the same spelling.
        ParamMap paramMap = new ParamMap();
        paramMap.put("articleTitle", title);
        paramMap.put("articlelUrl", url);
        activity.startActivityByActionWithParams(action, paramMap);
    }

    /**
     * A non-empty configured URL opens as an article module, but only for a logged-in user. An
     * empty or null URL opens the developing-module screen titled with developingModuleTitle. Any
     * exception ends the method with no screen change.
     */
    private void openSpecialService(String specialServiceUrl, String developingModuleTitle) {
        try {
            if (!TextUtils.isEmpty(specialServiceUrl)) {
                //没登录，去登录
                if (!WellebexUserManager.isLoggedIn()) {
                    // Returns after starting login, so this tap never reaches the service page.
                    activity.startLoginActivity();
                    return;
                }
                openArticle(specialServiceUrl, ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), developingModuleTitle);
            } else {
                // 不需要动态化，同客户端开发模块
                ParamMap params = new ParamMap();
                params.put("developingModuleTitle", developingModuleTitle);
                activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), params);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads a JSON popup config for dce. No value means onlyVisitReg runs at once. Enable equal to
     * "1" shows the timed dialog, and onlyVisitReg runs only if it is confirmed. Any other enable
     * value also runs onlyVisitReg directly. When en is false the base-language strings are used
     * whatever the device language; when true LanguageUtils.pickByLanguage chooses between the
     * base and _en resources.
     */
    private void showPopupDialog(DynamicConfigEnum dce, boolean en,
                                 VoidCallback onlyVisitReg, boolean showCancel) {
        String cfg = SysConfigCache.getConfigValue(dce);
        if (TextUtils.isEmpty(cfg)) { onlyVisitReg.call(); return; }
        PopupSysConfigRes res = JSON.parseObject(cfg, PopupSysConfigRes.class);
        // Only the exact string "1" shows the dialog; "0", "true" or any other value skips it and
        // continues the flow.
        if (res.getEnable().equals("1")) {
            String title = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_title_tip, R.string.wellebex_common_title_tip_en) : R.string.wellebex_common_title_tip);
            String confirm = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_iknow_hint_time, R.string.wellebex_common_iknow_hint_time_en) : R.string.wellebex_common_iknow_hint_time);
            String confirm2 = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_iknow_hint_no_time, R.string.wellebex_common_iknow_hint_no_time_en) : R.string.wellebex_common_iknow_hint_no_time);
            String cancel = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en) : R.string.wellebex_common_cancel_hint);
            // The dialog gets a 5000 ms value, two confirm labels and a cancel label. showCancel
            // is false for every caller here, so registration popups have no cancel option.
            FiveSecCanClickDialog dialog = new FiveSecCanClickDialog(activity, title, res.getMsg(), confirm, confirm2, cancel,
                    new ConfirmCallback() { @Override public void onResult(boolean confirmed) { invokeIfConfirmed(onlyVisitReg, confirmed); } }, 5000L, showCancel);
            dialog.show();
        } else {
            onlyVisitReg.call();
        }
    }

    /**
     * Unlike showPopupDialog, the config value is not parsed: its raw text is the dialog message,
     * and a non-empty value always shows the dialog, with a 3000 ms value and a cancel button.
     * Both callers pass en as false, so the labels always use the base-language resources.
     */
    private void showClinicNoticeDialog(boolean en, VoidCallback onlyVisitReg) {
        String cfg = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_NOTICE_TIP);
        if (TextUtils.isEmpty(cfg)) { onlyVisitReg.call(); return; }
        String title = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_title_tip, R.string.wellebex_common_title_tip_en) : R.string.wellebex_common_title_tip);
        String confirm = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_time, R.string.wellebex_common_continue_time_en) : R.string.wellebex_common_continue_time);
        String confirm2 = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_hint, R.string.wellebex_common_continue_hint_en) : R.string.wellebex_common_continue_hint);
        String cancel = activity.getString(en ? LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en) : R.string.wellebex_common_cancel_hint);
        FiveSecCanClickDialog dialog = new FiveSecCanClickDialog(activity, title, cfg, confirm, confirm2, cancel,
                new ConfirmCallback() { @Override public void onResult(boolean confirmed) { invokeIfConfirmedTip(onlyVisitReg, confirmed); } }, 3000L, true);
        dialog.show();
    }

    /**
     * The rest of the flow lives in the runnable and runs only if
     * AppUpgradeHelper.checkUpgradeThen invokes it. Every registration entry goes through here
     * before its popup.
     */
    private void checkMenuThen(Runnable runnable) {
        com.wellebex.menu.util.AppUpgradeHelper helper =
                new com.wellebex.menu.util.AppUpgradeHelper(activity, false, menuHelper);
        helper.checkUpgradeThen(runnable);
    }

    /**
     * Asks the server for an exam URL for typeId and flg. The article screen opens only when a
     * non-null result has a non-empty URL and is launched without a title. A failed request does
     * nothing, and no progress indicator is shown for this request.
     */
    private void openExamUrl(String typeId, Integer flg) {
        MainConfigRequest.getExamUrl(activity, typeId, flg, new IHttpRequestListener<ExamUrl>() {
            @Override
            public void onSuccess(ExamUrl examUrl, List<ExamUrl> list, String content) {
                if (examUrl != null
                        && !TextUtils.isEmpty(examUrl.getUrl())) {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articlelUrl", examUrl.getUrl());
                    activity
                            .startActivityByActionWithParams(
                                    ArticleActionConstants.ACTION_ARTICLE_MODULE
                                            .val(),
                                    paramMap);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    private void loadArticleUrl(final String url) {
        activity.showProgress(activity);
        SystemSetRequest.getAgreementText(activity, new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String data, List<String> list, String content) {
                openArticle(data, url, articleTitle);
                // The screen is launched before the progress indicator is dismissed; failure only
                // dismisses it.
                activity.dismissProgress();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
            }
        });
    }

    /**
     * 白名单校验，通过后打开对应页面，否则打开开发中模块
     *
     * @param whichHos 白名单校验类型
     * @param url      跳转的 action
     * @param paramMap 跳转参数
     */
    private void requestWhiteCheck(final String whichHos, final String url, final ParamMap paramMap) {
        // Every outcome dismisses this progress indicator, since both callbacks call
        // dismissProgress first.
        activity.showProgress(activity);
        SystemSetRequest.submitMsgInterceptType(activity, Boolean.FALSE, whichHos, new IHttpRequestListener<Object>() {
            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
            }

            @Override
            public void onSuccess(Object data, List<Object> list, String content) {
                activity.dismissProgress();
                // Only a response equal to the string "1" passes; null, other strings or
                // non-string objects all go to the developing-module screen.
                if ("1".equals(data)) {
                    // An entry whose naviCode equals wellebex_navi_zndz_code does not start url
                    // directly. It fetches the page address and uses url as the action.
                    if (activity.getString(R.string.wellebex_navi_zndz_code).equals(naviCode)) {
                        //调用住院H5的智能导诊页面
                        loadArticleUrl(url);
                    } else {
                        activity.startActivityByActionWithParams(url, paramMap);
                    }
                } else {
                    ParamMap params = new ParamMap();
                    params.put("developingModuleTitle", articleTitle);
                    // Only the VipEast check type adds developingModuleWhichHos, so the developing
                    // screen can tell that case apart; every other type sends just the title.
                    if (WhiteCheckEnums.WhiteCheckType.VipEast.getTypeVal().equals(whichHos)) {
                        params.put("developingModuleWhichHos", whichHos);
                    }
                    activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), params);
                }
            }
        });
    }

    /**
     * Builds fresh registration params from intelDevelopFlag and ignores any params configured for
     * the entry. With flag "1": sectTypeXh "5", hosDistId 2L and the west department name; with
     * anything else: "4", 1L and the east name. whichHos becomes the whitelist check type and url
     * the action started when it passes.
     */
    private void openRegistration(int regType, String analyticsBp, String whichHos, final String url) {
        String maxManyId = "1".equals(intelDevelopFlag) ? "5" : "4";
        long districtId = "1".equals(intelDevelopFlag) ? 2L : 1L;
        // Strings come from the application Context, and pickByLanguage chooses between the base
        // and _en resource for the current language.
        String distriName = "1".equals(intelDevelopFlag) ?
                AppManager.getInstance().getApplication().getString(LanguageUtils.pickByLanguage(R.string.wellebex_main_hosdis_westintemedicaldept, R.string.wellebex_main_hosdis_westintemedicaldept_en)) :
                AppManager.getInstance().getApplication().getString(LanguageUtils.pickByLanguage(R.string.wellebex_main_hosdis_eastintemedicaldept, R.string.wellebex_main_hosdis_eastintemedicaldept_en));
        ParamMap params = new ParamMap();
        params.put("regType", regType);
        params.put("inteMedicalType", "1");
        params.put("sectTypeXh", maxManyId);
        params.put("hosDistId", districtId);
        params.put("hosDistName", distriName);
        // The analytics event is sent on the tap itself, before the upgrade check and popup, so it
        // is counted even when the flow stops there.
        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode(analyticsBp));
        params.put("intelDevelopFlag", intelDevelopFlag);
        checkMenuThen(() -> showRegPopupThenOpen(whichHos, url, params));
    }


    /**
     * Argument order is check type, then action, then params, matching requestWhiteCheck.
     */
    private void requestWhiteCheckDirect(String onlineString, String onlineNumber, ParamMap onlineParam) {
        requestWhiteCheck(onlineString, onlineNumber, onlineParam);
    }


    /**
     * Here onlineString is the whitelist check type and onlineNumber the action, unlike the other
     * popup helpers, where onlineString is the action.
     */
    private void showRegPopupThenOpen(String onlineString, String onlineNumber, ParamMap onlineParam) {
        showPopupDialog(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, true,
                () -> requestWhiteCheckDirect(onlineString, onlineNumber, onlineParam), false);
    }


    /**
     * Whitelist flow with the OtherplatReg check type.
     */
    private void requestOtherPlatReg(String onlineString, ParamMap onlineParam) {
        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.OtherplatReg.getTypeVal(), onlineString, onlineParam);
    }

    /**
     * Passes en as false, so this popup always uses the base-language labels.
     */
    private void showOtherPlatRegPopup(String onlineString, ParamMap onlineParam){
        showPopupDialog(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, false,
                () -> requestOtherPlatReg(onlineString, onlineParam), false);
    }

    /**
     * Every route starts here. Failures inside request callbacks happen later on their own call
     * stacks, so the catch in the "1" branch never sees them.
     */
    @Override
    public void onDebouncedClick(View v) {
        if (clickType == null) {
            return;
        }
        // Type "2" entries are native pages; an article URL decides between the URL-driven path
        // and the per-code handlers.
        if ("2".equals(clickType)) {
            //原生导航页面
            if (!TextUtils.isEmpty(articleUrl)) {
                // The online service code opens its own screen and ignores articleUrl and the
                // title.
                if (activity.getString(R.string.wellebex_navi_zxkf_code).equals(naviCode)) {
                    activity.startActivityByAction(ArticleActionConstants.ACTION_ARTICLE_ONLINESERVICE.val());
                } else {
                    // A login is required only when the cache marks the code as needing it;
                    // anonymous users go to login and the tap ends.
                    if ((!TextUtils.isEmpty(naviCode) && IntelNaviActionCache.getInstance().isNeedPower(naviCode)) && !WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity();
                        return;
                    }
                    String action = null;
                    if (!TextUtils.isEmpty(naviCode)) {
                        action = IntelNaviActionCache.getInstance().getAction(naviCode, false);
                    }
                    // With no cached action the URL opens in the generic article module. Otherwise
                    // the action is appended to the package name with no separator, e.g. package
                    // "com.example" and action ".open" give "com.example.open".
                    if (TextUtils.isEmpty(action)) {
                        action = ArticleActionConstants.ACTION_ARTICLE_MODULE.val();
                    } else {
                        StringBuffer stringBuffer = new StringBuffer(AppManager.getInstance().getApplication().getPackageName());
                        stringBuffer.append(action);
                        action = new String(stringBuffer);
                    }
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articleTitle", articleTitle);
                    paramMap.put("articlelUrl", articleUrl);
                    // These three codes open their page only after a server whitelist check with
                    // their own check type; every other code opens directly.
                    if (activity.getString(R.string.wellebex_navi_blfy_code).equals(naviCode)) {
                        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.CaseHistoryPrint.getTypeVal(), action, paramMap);
                    } else if (activity.getString(R.string.wellebex_navi_hsjc_code).equals(naviCode)) {
                        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.CovidTestReg.getTypeVal(), action, paramMap);
                    } else if (activity.getString(R.string.wellebex_navi_cyjs_code).equals(naviCode)) {
                        requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.DischargeSettlement.getTypeVal(), action, paramMap);
                    } else {
                        activity.startActivityByActionWithParams(action, paramMap);
                    }
                }
            } else {
                // Without an article URL only the codes tested below have handlers; any other code
                // gets the developing-module screen.
                if (activity.getString(R.string.wellebex_navi_myddc_code).equals(naviCode)) {
                    if (!WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity();
                        return;
                    }
                    // Loads survey content of type 1 and opens it in the common article screen.
                    // Empty content or a failed request leaves the user where they are.
                    MainConfigRequest.getTypeInfo(activity, 1, new IHttpRequestListener<String>() {
                        @Override
                        public void onSuccess(String data, List<String> list, String content) {
                            if (!TextUtils.isEmpty(data)) {
                                ParamMap paramMap = new ParamMap();
                                paramMap.put("articleContent", data);
                                // The fragment is named by a string, so moving or renaming that
                                // class breaks this screen at run time rather than at compile
                                // time.
                                paramMap.put("articleFragment", "com.wellebex.main.fragment.StatifSuriDetailFragment");
                                paramMap.put("articleTitle", activity
                                        .getString(R.string.wellebex_satisfsurvey_list_name));
                                activity
                                        .startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON
                                                .val(), paramMap);
                            }
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {

                        }
                    });
                } else if (activity.getString(R.string.wellebex_navi_gjtsfw_code).equals(naviCode)) {
                    if ("1".equals(intelDevelopFlag)) {
                        //西院区
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-W-TSFW"));
                        // Only when the stored lanSwitch value equals 18 does the west branch use
                        // the _eng title resource; the east branch has a single title.
                        if (18 == PreferenceUtils.getInt("lanSwitch")) {
                            openSpecialService(SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_WESTSPECIAL_SERVICE_ADDR), activity.getString(R.string.wellebex_main_inteltreat_introduction_eng));
                        }else {
                            openSpecialService(SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_WESTSPECIAL_SERVICE_ADDR), activity.getString(R.string.wellebex_main_inteltreat_introduction));
                        }
                    } else {
                        //东院区
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-TSFW"));
                        openSpecialService(SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_SPECIAL_SERVICE_ADDR), activity.getString(R.string.wellebex_main_inteltreat_speservice));
                    }
                } else if (activity.getString(R.string.wellebex_navi_gjjkct_code).equals(naviCode)) {
                    // Only the exact value "1" switches to the exam URL flow: typeId "2404" for
                    // flag "1", otherwise "-1", both with flag 2. Any other value, including null,
                    // opens the media grid with moduleType "5" or "15".
                    String isNewHealthCenter = SysConfigCache.getConfigValue(DynamicConfigEnum.SKIP_TO_NEW_HEALTHCENTER);
                    if (isNewHealthCenter != null && isNewHealthCenter.equals("1")) {
                        if ("1".equals(intelDevelopFlag)) {
                            openExamUrl("2404", 2);
                        } else {
                            openExamUrl("-1", 2);
                        }
                    } else {
                        if ("1".equals(intelDevelopFlag)) {
                            BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-JKCT"));
                            ParamMap params = new ParamMap();
                            params.put("titleName", "健康体检中心国际医疗部西单院区");
                            params.put("mediaModule", "physical_exam");
                            params.put("moduleType", "5");
                            activity.startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val(), params);
                        } else {
                            BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-JKCT"));
                            ParamMap params = new ParamMap();
                            params.put("titleName", "健康体检中心国际医疗部");
                            params.put("mediaModule", "physical_exam");
                            params.put("moduleType", "15");
                            activity.startActivityByActionWithParams(MediaActionConstants.ACTION_MEDIA_ARTICLE_GRID.val(), params);
                        }
                    }
                } else if (activity.getString(R.string.wellebex_navi_gjhyrk_code).equals(naviCode)) {
                    // A flag of "1" fetches the "crm" page address and opens it; "0" opens the
                    // developing-module screen; any other value, including null, does nothing.
                    if ("1".equals(intelDevelopFlag)) {
                        //西院区
                        SystemSetRequest.getH5Url(activity, "crm", new IHttpRequestListener<H5urlVo>() {
                            @Override
                            public void onSuccess(H5urlVo h5urlVo, List<H5urlVo> list, String content) {
                                // A null result is ignored, but an empty URL inside a result is
                                // still passed to openArticle.
                                if (h5urlVo != null){
                                    String url = h5urlVo.getUrl();
                                    openArticle(url, ArticleActionConstants.ACTION_ARTICLE_MODULE.val(),
                                            articleTitle);
                                }
                            }

                            @Override
                            public void onFail(String errorCode, String errorMsg) {

                            }
                        });
                    } else if ("0".equals(intelDevelopFlag)) {
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("developingModuleTitle", articleTitle);
                        activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), paramMap);
                    }
                } else {
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("developingModuleTitle", articleTitle);
                    activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), paramMap);
                }
            }
        } else if ("1".equals(clickType)) {
            //走配置流转
            try {
                // Throwing here sends control to the catch below, which opens the
                // developing-module screen, so a missing code or action ends the same way as any
                // other failure in this block.
                if (TextUtils.isEmpty(naviCode)) {
                    throw new NullPointerException();
                }
                // These two codes launch a WeChat mini program through the WeChat Open SDK before
                // any login or cache lookup, so they never require a login here.
                if (naviCode.equals("3-31-1") || naviCode.equals("3-126-1")) {
                    //打开微信小程序
                    IWXAPI meApp = WXAPIFactory.createWXAPI(activity,
                            activity.getString(R.string.wellebex_socialize_weixin_appid));
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "<MINI_PROGRAM_ORIGINAL_ID>";//原始ID
                    req.miniprogramType = 0;
                    meApp.sendReq(req);
                    return;
                }
                // Login gate as in the type "2" branch; the tap ends after starting login.
                if (IntelNaviActionCache.getInstance().isNeedPower(naviCode) && !WellebexUserManager.isLoggedIn()) {
                    activity.startLoginActivity();
                    return;
                }
                String action = IntelNaviActionCache.getInstance().getAction(naviCode, true);
                if (TextUtils.isEmpty(action)) {
                    throw new NullPointerException();
                }
                // Same package prefixing as the type "2" branch, e.g. "com.example" plus ".open"
                // gives "com.example.open".
                StringBuffer stringBuffer = new StringBuffer(AppManager.getInstance().getApplication().getPackageName());
                stringBuffer.append(action);
                action = new String(stringBuffer);
                ParamMap params = null;
                // A configured param string is parsed into a ParamMap. A parse failure is ignored
                // and leaves params null, so later branches that need extras create the map
                // themselves.
                String param = IntelNaviActionCache.getInstance().getParam(naviCode);
                if (!TextUtils.isEmpty(param)) {
                    try {
                        params = new ParamMap(param);
                    } catch (Exception e) {
                    }
                }
                // The three registration codes pass only the action; openRegistration builds its
                // own params. The taking-number code, for example, sends regType 10 with the
                // UnifiedReg check type.
                if (activity.getString(R.string.wellebex_navi_gjyygh_code).equals(naviCode)) {
                    //国际预约挂号
                    openRegistration(0, "1".equals(intelDevelopFlag) ?
                                    "HOME-GJ-W-REG" : "HOME-GJ-REG",
                            WhiteCheckEnums.WhiteCheckType.IntelCommonReg.getTypeVal(), action);
                } else if (activity.getString(R.string.wellebex_navi_gjdrgh_code).equals(naviCode)) {
                    //国际当日挂号
                    openRegistration(1, "1".equals(intelDevelopFlag) ?
                                    "HOME-GJ-W-TODAYREG" : "HOME-GJ-TODAYREG",
                            WhiteCheckEnums.WhiteCheckType.IntelTodayReg.getTypeVal(), action);
                } else if (activity.getString(R.string.wellebex_navi_gjqgh_code).equals(naviCode)) {
                    //国际抢号
                    openRegistration(10, "1".equals(intelDevelopFlag) ?
                                    "HOME-GJ-W-GOREG" : "HOME-GJ-GOREG",
                            WhiteCheckEnums.WhiteCheckType.UnifiedReg.getTypeVal(), action);
                } else if (activity.getString(R.string.wellebex_navi_ptqh_code).equals(naviCode)) {
                    //普通取号
                    if ("1".equals(intelDevelopFlag)) {
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-W-OREG"));
                    } else {
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-OREG"));
                    }
                    // action and params are reassigned elsewhere in this method, so the lambda
                    // needs these final local copies to capture them.
                    String actionOri = action;
                    ParamMap paramOri = params;
                    checkMenuThen(() -> showOtherPlatRegPopup(actionOri, paramOri));
                } else if (activity.getString(R.string.wellebex_navi_fzyy_code).equals(naviCode)) {
                    //复诊预约
                    if ("1".equals(intelDevelopFlag)) {
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-W-RREG"));
                    } else {
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-RREG"));
                    }
                    // Created before adding intelDevelopFlag because parsing may have left params
                    // null.
                    if (params == null) {
                        params = new ParamMap();
                    }
                    params.put("intelDevelopFlag", intelDevelopFlag);
                    ParamMap onlineParam = params;
                    String onlineString = action;
                    checkMenuThen(() -> showVisitRegPopup(onlineString, onlineParam));//东院西院统一
                } else if (activity.getString(R.string.wellebex_navi_zzdz_code).equals(naviCode)) {
                    //诊中单诊
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Diag.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zzjf_code).equals(naviCode)) {
                    //诊中缴费
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Unpaid_fee.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_mzbd_code).equals(naviCode)) {
                    //门诊报到
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Report.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_bljd_code).equals(naviCode)) {
                    //病例
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Case_history.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_pdjh_code).equals(naviCode)) {
                    //排队叫号
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Queue.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_tymz_code).equals(naviCode)) {
                    // The same analytics code is reported for both flag values.
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-GJ-W-TYMZ"));
                    if (params == null) {
                        params = new ParamMap();
                    }
                    // The flag chooses the section type, district id and whitelist check type
                    // together. On the east path a failed check also passes
                    // developingModuleWhichHos to the developing screen.
                    if ("1".equals(intelDevelopFlag)) {
                        params.put("sectTypeXh", "5");
                        params.put("hosDistId", 2L);
                        ParamMap onlineParam = params;
                        String onlineString = action;
                        showClinicNoticeDialog(false, () -> requestVipWestReg(onlineString, onlineParam));
                    } else {
                        params.put("sectTypeXh", "4");
                        params.put("hosDistId", 1L);
                        ParamMap onlineParam = params;
                        String onlineString = action;
                        showClinicNoticeDialog(false, () -> requestVipEastReg(onlineString, onlineParam));
                    }
                } else if (activity.getString(R.string.wellebex_navi_zxjd_code).equals(naviCode)) {
                    //在线建档
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.OlineArchive.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_fkcz_code).equals(naviCode)) {
                    //饭卡充值
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.MealCharge.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zycz_code).equals(naviCode)) {
                    //住院充值
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.hospitalizedCharge.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zxzx_code).equals(naviCode)) {
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.OnlineChat.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zjzx_code).equals(naviCode)) {
                    // payType 0 for this code; the next code sends payType 1 plus isProfessional
                    // true under its own check type.
                    if (params == null) {
                        params = new ParamMap();
                    }
                    params.put("payType", 0);
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.ExpertConsulting.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zyzx_code).equals(naviCode)) {
                    if (params == null) {
                        params = new ParamMap();
                    }
                    params.put("payType", 1);
                    params.put("isProfessional", true);
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Professionalconsulting.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zndz_code).equals(naviCode)) {
                    // A passing check here goes through loadArticleUrl, because requestWhiteCheck
                    // compares naviCode with this same resource.
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.IntelligentGuidance.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_zyz_code).equals(naviCode)) {
                    requestWhiteCheck(WhiteCheckEnums.WhiteCheckType.Hosization.getTypeVal(), action, params);
                } else if (activity.getString(R.string.wellebex_navi_czxx_code).equals(naviCode)) {
                    // Opens the section grid directly with fixed extras, skipping the whitelist
                    // and ignoring both the cached action and params.
                    if ("1".equals(intelDevelopFlag)) {
                        ParamMap param1 = new ParamMap();
                        param1.put("hosDistId", 2L);
                        param1.put("sectTypeXh", "5");
                        param1.put("intermedicaltype", "1");
                        param1.put("hosDistName", activity.getString(R.string.wellebex_main_hosdis_westintemedicaldept));
                        param1.put("isIntervalInfo", true);
                        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW
                                .val(), param1);
                    } else {
                        ParamMap param2 = new ParamMap();
                        param2.put("hosDistId", 1L);
                        param2.put("sectTypeXh", "4");
                        param2.put("intermedicaltype", "1");
                        param2.put("hosDistName", activity.getString(R.string.wellebex_main_hosdis_eastintemedicaldept));
                        param2.put("isIntervalInfo", true);
                        activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_SECTION_GRIDVIEW
                                .val(), param2);
                    }
                } else {
                    // Any other code starts its cached action directly, with params that may be
                    // null.
                    activity.startActivityByActionWithParams(action, params);
                }
            } catch (Exception e) {
                // Only exceptions thrown synchronously in this block arrive here, including the
                // deliberate ones above and any thrown while starting a screen.
                ParamMap paramMap = new ParamMap();
                paramMap.put("developingModuleTitle", articleTitle);
                activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), paramMap);
            }
        }
    }
}
