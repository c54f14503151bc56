/*
 * Routes a debounced tap on a home navigation tile to the right screen, using the tile's type,
 * code, URL and title captured at construction. Each handled tap first reports an analytics event.
 * navType "2" then opens a web-style page, and navType "1" resolves a native action from
 * NaviActionCache. Many codes pass a server whitelist check in checkRegisterThenOpen before the
 * target opens. The four registration codes first go through AppUpgradeHelper and an optional
 * configurable confirmation dialog. A branch that cannot resolve a target falls back to a
 * developing-module page titled with articleTitle.
 */
package com.wellebex.main.listener;

import app.callback2.ConfirmCallback;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.MainActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.dialog.FiveSecCanClickDialog;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.main.R;
import com.wellebex.menu.util.AppUpgradeHelper;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.MainConfigRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.main.PopupSysConfigRes;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

import app.callback2.PermissionResultCallback;
import app.config3.SysConfigCache;
import app.config4.NaviActionCache;

/**
 * 首页导航点击事件
 */
public class HomeNavClickListener2 extends DebouncedClickListener {

    /**
     * Host activity that supplies string resources, the progress indicator, login redirection and
     * action-based navigation to every branch.
     */
    private WellebexBaseActivity activity;
    /**
     * Tile code compared against R.string code resources to pick a branch; it is also the key into
     * NaviActionCache and the analytics resource id.
     */
    private String navCode;
    /**
     * Only "1" (native) and "2" (hybrid) are acted on; null stops the click before analytics, and
     * any other value is reported but opens nothing.
     */
    private String navType;
    /**
     * In the hybrid branch, whether this is empty decides between opening a page at this URL and
     * the R.string.wellebex_navi_myddc_code request or developing page.
     */
    private String articleUrl;
    /**
     * Title forwarded to opened pages, and to the developing-page fallback as
     * developingModuleTitle.
     */
    private String articleTitle;
    /**
     * Passed only to AppUpgradeHelper in runWithMenuCheck; this class never invokes it itself.
     */
    private PermissionResultCallback callback;

    public HomeNavClickListener2(WellebexBaseActivity activity, String navCode, String navType, String articleUrl, String articleTitle, PermissionResultCallback callback) {
        this.activity = activity;
        this.navCode = navCode;
        this.navType = navType;
        this.articleUrl = articleUrl;
        this.articleTitle = articleTitle;
        this.callback = callback;
    }

    /**
     * @description 根据配置显示提示弹窗，确认后执行回调
     */
    private void showPopupThenRun(DynamicConfigEnum configEnum, VoidCallback callback, boolean flag) {
        // An empty or missing config means no dialog is configured, so the action runs straight
        // away.
        String jsonString = SysConfigCache.getConfigValue(configEnum);
        if (TextUtils.isEmpty(jsonString)) {
            callback.call();
            return;
        }
        // The config JSON is mapped onto PopupSysConfigRes; only an enable value of exactly "1"
        // shows the dialog, and any other value skips it and runs the action.
        PopupSysConfigRes res = JSON.parseObject(jsonString, PopupSysConfigRes.class);
        if (res.getEnable().equals("1")) {
            String title = activity.getString(R.string.wellebex_common_title_tip);
            String hintTime = activity.getString(R.string.wellebex_common_iknow_hint_time);
            String hintNoTime = activity.getString(R.string.wellebex_common_iknow_hint_no_time);
            String cancelHint = activity.getString(R.string.wellebex_common_cancel_hint);
            // The dialog reports its outcome through ConfirmCallback, and runIfFlag calls the
            // action only when confirmed is true, so cancelling drops the navigation entirely.
            // 5000L and flag are handed to the dialog unchanged; every caller in this class passes
            // false.
            FiveSecCanClickDialog dialog = new FiveSecCanClickDialog(activity, title, res.getMsg(), hintTime, hintNoTime, cancelHint, new ConfirmCallback() { @Override public void onResult(boolean confirmed) { runIfFlag(callback, confirmed); } }, 5000L, flag);
            dialog.show();
        } else {
            callback.call();
        }
    }

    private void runWithMenuCheck(Runnable runnable) {
        // The runnable is handed to AppUpgradeHelper.checkUpgradeThen, so the registration flows
        // start only when that helper invokes it, not directly from the click.
        new AppUpgradeHelper(activity, false, callback).checkUpgradeThen(runnable);
    }

    /**
     * 请求链接地址后打开页面
     */
    private void fetchUrlAndOpen(String action) {
        // Progress is shown before the request and dismissed in both callbacks, so it does not
        // stay up after either outcome.
        activity.showProgress(activity);
        SystemSetRequest.getAgreementText(
                activity,
                new IHttpRequestListener<String>() {
                    @Override
                    public void onSuccess(String urlData, List<String> other, String msg) {
                        ParamMap params = new ParamMap();
                        params.put("articleTitle", articleTitle);
                        // The fetched urlData replaces any URL the tile carried; the key
                        // "articlelUrl" matches the one used in onDebouncedClick and the two must
                        // stay identical.
                        params.put("articlelUrl", urlData);
                        activity.startActivityByActionWithParams(action, params);
                        activity.dismissProgress();
                    }

                    @Override
                    public void onFail(String errCode, String errMsg) {
                        // On failure nothing opens and the user stays where they were.
                        activity.dismissProgress();
                    }
                }
        );
    }

    /**
     * @description 白名单校验通过后打开页面
     */
    private void checkRegisterThenOpen(String code, String type, String action, ParamMap params) {
        // type selects which whitelist the server checks; code matters only for the
        // R.string.wellebex_navi_zndz_code special case.
        activity.showProgress(activity);
        SystemSetRequest.submitMsgInterceptType(activity, false, type, new IHttpRequestListener<Object>() {
            @Override
            public void onFail(String errCode, String errMsg) {
                activity.dismissProgress();
            }

            @Override
            public void onSuccess(Object object, List<Object> other, String msg) {
                activity.dismissProgress();
                // Only a response equal to the string "1" passes; any other value, including null
                // or a non-string object, leads to the
                // RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING page.
                if ("1".equals(object)) {
                    if (activity.getString(R.string.wellebex_navi_zndz_code).equals(code)) {
                        // For this code the page URL is fetched first through fetchUrlAndOpen,
                        // which shows a second progress indicator; the params built by the caller
                        // are not used.
                        fetchUrlAndOpen(action);
                    } else {
                        activity.startActivityByActionWithParams(action, params);
                    }
                } else {
                    ParamMap params1 = new ParamMap();
                    params1.put("developingModuleTitle", articleTitle);
                    activity.startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_DEVELOPING.val(), params1);
                }
            }
        });
    }

    /**
     * 普通号别
     */
    private void openCommonRegister(String action, ParamMap params) {
        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.CommonReg.getTypeVal(), action, params);
    }

    /**
     * Popup step before openCommonRegister. The same POPUPS_REGISTER_ENTERANCE config gates all
     * four registration flows, which differ only in the WhiteCheckType passed to
     * checkRegisterThenOpen.
     */
    private void showCommonRegisterPopup(String action, ParamMap params) {
        showPopupThenRun(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, () -> openCommonRegister(action, params), false);
    }

    /**
     * 今日号别
     */
    private void openTodayRegister(String action, ParamMap params) {
        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.TodayReg.getTypeVal(), action, params);
    }

    private void showTodayRegisterPopup(String action, ParamMap params) {
        showPopupThenRun(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, () -> openTodayRegister(action, params), false);
    }

    /**
     * 他院号别
     */
    private void openOtherPlatRegister(String action, ParamMap params) {
        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.OtherplatReg.getTypeVal(), action, params);
    }

    private void showOtherPlatRegisterPopup(String action, ParamMap params) {
        showPopupThenRun(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, () -> openOtherPlatRegister(action, params), false);
    }

    /**
     * 复诊预约
     */
    private void openVisitRegister(String action, ParamMap params) {
        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.VisitReg.getTypeVal(), action, params);
    }

    private void showVisitRegisterPopup(String action, ParamMap params) {
        showPopupThenRun(DynamicConfigEnum.POPUPS_REGISTER_ENTERANCE, () -> openVisitRegister(action, params), false);
    }

    /**
     * Gate used by the dialog callback: a false flag (dialog not confirmed) makes this a no-op.
     */
    private static void runIfFlag(VoidCallback callback, boolean flag) {
        if (flag) {
            callback.call();
        }
    }

    @Override
    public void onDebouncedClick(View view) {
        // A null type returns before analytics, so such taps are not reported.
        if (navType == null) {
            return;
        }
        //点击，上报埋点
        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-JGG").setResId(navCode));
        // 1 打开原生模块；2 打开Hybrid
        if ("2".equals(navType)) {
            // A non-empty URL means the tile has a page to open; the empty case is handled in the
            // else branch below.
            if (!TextUtils.isEmpty(articleUrl)) {
                // The online-service code bypasses the login check and action lookup and opens a
                // fixed article action.
                if (activity.getString(R.string.wellebex_navi_zxkf_code).equals(navCode)) {
                    // 在线客服
                    activity.startActivityByAction(ArticleActionConstants.ACTION_ARTICLE_ONLINESERVICE.val());
                } else {
                    // 需要登录才可以使用的模块
                    boolean needLoginFlag = false;
                    // With an empty navCode the cache is not consulted, so needLoginFlag stays
                    // false and no login is required.
                    if (!TextUtils.isEmpty(navCode)) {
                        needLoginFlag = NaviActionCache.getInstance().isNeedPower(navCode);
                    }
                    // The login redirect happens before any navigation and the method returns, so
                    // this code does not open the original target after sign-in.
                    if (needLoginFlag && !WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity();
                        return;
                    }

                    // 通过模块编号action
                    String action = null;
                    if (!TextUtils.isEmpty(navCode)) {
                        // The false argument separates this hybrid lookup from the native lookup
                        // below, which passes true.
                        action = NaviActionCache.getInstance().getAction(navCode, false);
                    }
                    // 组装action
                    if (TextUtils.isEmpty(action)) {
                        // With no cached action, the page falls back to the generic article module
                        // action.
                        action = ArticleActionConstants.ACTION_ARTICLE_MODULE.val();
                    } else {
                        // The cached action is appended to the application package name with no
                        // separator. For example, package "com.example" and cached ".web.Open"
                        // give "com.example.web.Open", so the cached value must carry its own
                        // leading separator.
                        action = new String(
                                new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(action));
                    }

                    ParamMap params = new ParamMap();
                    params.put("articleTitle", articleTitle);
                    // Same "articlelUrl" key as fetchUrlAndOpen, here carrying the tile's own URL.
                    params.put("articlelUrl", articleUrl);

                    // 首页 门诊办理 -- 病历复印
                    if (activity.getString(R.string.wellebex_navi_blfy_code).equals(navCode)) {
                        // These three hybrid codes go through the server whitelist check with
                        // their own check types; all other hybrid codes open directly.
                        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.CaseHistoryPrint.getTypeVal(), action, params);
                    }
                    // 首页 门诊办理 -- 核酸检测
                    else if (activity.getString(R.string.wellebex_navi_hsjc_code).equals(navCode)) {
                        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.CovidTestReg.getTypeVal(), action, params);
                    }
                    // 首页 门诊办理 -- 出院结算
                    else if (activity.getString(R.string.wellebex_navi_cyjs_code).equals(navCode)) {
                        checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.DischargeSettlement.getTypeVal(), action, params);
                    }
                    // 其他H5模块
                    else {
                        // 打开Hybrid（把请求URL封装到字典，根据action传递）
                        activity.startActivityByActionWithParams(action, params);
                    }
                }
            } else {
                // Without a URL, only the R.string.wellebex_navi_myddc_code tile loads content;
                // every other code shows the developing page.
                if (activity.getString(R.string.wellebex_navi_myddc_code).equals(navCode)) {
                    // This tile always requires login, regardless of what NaviActionCache says.
                    if (!WellebexUserManager.isLoggedIn()) {
                        activity.startLoginActivity();
                        return;
                    }
                    activity.showProgress(activity);
                    // Requests type info with argument 1; the result string is passed on as page
                    // content rather than as a URL.
                    MainConfigRequest.getTypeInfo(activity, 1, new IHttpRequestListener<String>() {
                        @Override
                        public void onFail(String errCode, String errMsg) {
                            activity.dismissProgress();
                        }

                        @Override
                        public void onSuccess(String result, List<String> other, String msg) {
                            activity.dismissProgress();
                            // An empty result opens nothing and shows no message; progress has
                            // already been dismissed.
                            if (!TextUtils.isEmpty(result)) {
                                ParamMap param = new ParamMap();
                                param.put("articleContent", result);
                                // The fragment is named by a fully qualified class-name string, so
                                // renaming or moving that class requires updating this literal.
                                param.put("articleFragment", "com.wellebex.main.fragment.StatifSuriDetailFragment");
                                param.put("articleTitle", activity.getString(R.string.wellebex_satisfsurvey_list_name));
                                activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), param);
                            }
                        }
                    });
                } else {
                    ParamMap params = new ParamMap();
                    params.put("developingModuleTitle", articleTitle);
                    activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), params);
                }
            }

        } else if ("1".equals(navType)) {
            // 统一Action
            String action;
            // Every exception thrown while this try runs, including the deliberate
            // NullPointerExceptions for a missing code or action, ends in the developing page in
            // the catch block.
            try {
                if (TextUtils.isEmpty(navCode)) {
                    throw new NullPointerException();
                }
                // 需要登录才可以使用的模块
                boolean isNeedLoginFlag = NaviActionCache.getInstance().isNeedPower(navCode);
                // Unlike the hybrid branch, navCode is known to be non-empty here, so the login
                // check always consults the cache.
                if (isNeedLoginFlag && !WellebexUserManager.isLoggedIn()) {
                    activity.startLoginActivity();
                    return;
                }
                // 通过模块编号action
                action = NaviActionCache.getInstance().getAction(navCode, true);
                // An unresolved native action is treated as an error and routed to the catch
                // fallback, whereas the hybrid branch substitutes a generic action.
                if (TextUtils.isEmpty(action)) {
                    throw new NullPointerException();
                }
                // 组装action
                action = new String(
                        new StringBuffer(AppManager.getInstance().getApplication().getPackageName()).append(action));

                // Optional extra parameters stored per code. A string that ParamMap cannot parse
                // is discarded, so the target still opens, just with null params.
                String param2 = NaviActionCache.getInstance().getParam(navCode);
                ParamMap params = null;
                if (!TextUtils.isEmpty(param2)) {
                    try {
                        params = new ParamMap(param2);
                    } catch (Exception e) {
                        params = null;
                    }
                }
                // 首页 门诊办理 -- 预约挂号
                if (activity.getString(R.string.wellebex_navi_yygh_code).equals(navCode)) {
                    // Registration taps send a second analytics event with their own code, in
                    // addition to HOME-JGG.
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-REG"));
                    // Copies are needed because action and params are reassigned, and a lambda can
                    // capture only effectively final locals.
                    String finalAction = action;
                    ParamMap finalParams = params;
                    // Order for the four registration codes: upgrade helper, then the optional
                    // confirmation dialog, then the whitelist check, then navigation.
                    runWithMenuCheck(() -> showCommonRegisterPopup(finalAction, finalParams));
                }
                // 首页 门诊办理 -- 当日挂号
                else if (activity.getString(R.string.wellebex_navi_drgh_code).equals(navCode)) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-TODAYREG"));
                    String finalAction = action;
                    ParamMap finalParams = params;
                    runWithMenuCheck(() -> showTodayRegisterPopup(finalAction, finalParams));
                }
                // 首页 门诊办理 -- 跨院区挂号
                else if (activity.getString(R.string.wellebex_navi_ptqh_code).equals(navCode)) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-OREG"));
                    String finalAction = action;
                    ParamMap finalParams = params;
                    runWithMenuCheck(() -> showOtherPlatRegisterPopup(finalAction, finalParams));
                }
                // 首页 门诊办理 -- 复诊预约
                else if (activity.getString(R.string.wellebex_navi_fzyy_code).equals(navCode)) {
                    BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-RREG"));
                    String finalAction = action;
                    ParamMap finalParams = params;
                    runWithMenuCheck(() -> showVisitRegisterPopup(finalAction, finalParams));
                }
                // 首页 诊疗服务 -- 自助诊断
                else if (activity.getString(R.string.wellebex_navi_zzdz_code).equals(navCode)) {
                    // From here on, codes go straight to the whitelist check with no dialog or
                    // upgrade helper; params may be null.
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Diag.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 自助缴费
                else if (activity.getString(R.string.wellebex_navi_zzjf_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Unpaid_fee.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 门诊报到
                else if (activity.getString(R.string.wellebex_navi_mzbd_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Report.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 病历
                else if (activity.getString(R.string.wellebex_navi_bljd_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Case_history.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 排队叫号
                else if (activity.getString(R.string.wellebex_navi_pdjh_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Queue.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 在线建档
                else if (activity.getString(R.string.wellebex_navi_zxjd_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.OlineArchive.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 订餐充值
                else if (activity.getString(R.string.wellebex_navi_fkcz_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.MealCharge.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 住院充值
                else if (activity.getString(R.string.wellebex_navi_zycz_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.hospitalizedCharge.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 在线咨询
                else if (activity.getString(R.string.wellebex_navi_zxzx_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.OnlineChat.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 专家咨询
                else if (activity.getString(R.string.wellebex_navi_zjzx_code).equals(navCode)) {
                    // params is null when the cache held no parameters or unparsable ones, so a
                    // map is created before payType is added.
                    if (params == null) {
                        params = new ParamMap();
                    }
                    // The expert entry passes payType 0; the next code passes payType 1 plus
                    // isProfessional true.
                    params.put("payType", 0);
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.ExpertConsulting.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 专业咨询
                else if (activity.getString(R.string.wellebex_navi_zyzx_code).equals(navCode)) {
                    if (params == null) {
                        params = new ParamMap();
                    }
                    params.put("payType", 1);
                    params.put("isProfessional", true);
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Professionalconsulting.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 智能导诊
                else if (activity.getString(R.string.wellebex_navi_zndz_code).equals(navCode)) {
                    // For this code checkRegisterThenOpen goes on to fetchUrlAndOpen, so params
                    // are ignored.
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.IntelligentGuidance.getTypeVal(), action, params);
                }
                // 首页 诊疗服务 -- 住院
                else if (activity.getString(R.string.wellebex_navi_zyz_code).equals(navCode)) {
                    checkRegisterThenOpen(navCode, WhiteCheckEnums.WhiteCheckType.Hosization.getTypeVal(), action, params);
                }

                // 通用
                else {
                    // Codes without a special case open their resolved action directly, possibly
                    // with null params.
                    activity.startActivityByActionWithParams(action, params);
                }
            } catch (Exception e) {
                // Fallback for a missing code, a missing action or any exception thrown while the
                // try ran; it shows the developing page titled with articleTitle.
                ParamMap params = new ParamMap();
                params.put("developingModuleTitle", articleTitle);
                activity.startActivityByActionWithParams(MainActionConstants.ACTION_MAIN_DEVELOP.val(), params);
            }
        }
    }

}
