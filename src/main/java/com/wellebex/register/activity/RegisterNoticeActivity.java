/*
 * Shows the registration notice page and sets it up, from intent extras, for booking, retry,
 * other-platform registration, number withdrawal (backno) or appointment cancellation. initContent
 * injects the bundle and copies the extras into fields. Those fields then decide the title,
 * checkbox text, hint, notice id, button texts and button visibility that the base notice activity
 * asks for. In booking modes, onNextClick sends a ParamMap to the next screen. In withdrawal or
 * cancellation, the confirm button sends a cancel request; a face-check failure label starts
 * camera face verification, and the FaceStatusEvent handler submits the cancel again with
 * faceStatus set.
 */
package com.wellebex.register.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.activity.BaseNoticeActivity;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.constants.SearchActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.faceverify.utils.FaceVerifyLogger;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.param.ResponseEntity;
import com.wellebex.register.R;
import com.wellebex.router.HsAutowired;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.MainTabSwitchEvent;
import com.wellebex.systemset.netbiz.response.inquiry.CancleRegRes;
import com.wellebex.systemset.netbiz.response.register.RegisterTabEvent;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.udb.event.FaceStatusEvent;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

/**
 * 挂号须知页面
 */
@Route(path = "/register/RegisterNoticeActivity")
public class RegisterNoticeActivity extends BaseNoticeActivity {

    /**
     * When true, this takes priority over every other mode in the title, checkbox text, notice id
     * and next-button text.
     */
    private boolean onlineDoctorFlag = false;
    private String sectName;
    private Long sectId;
    private String specialSect;// “1”表示特需科室
    private boolean isBackNo = false; // 是否是退号页
    private boolean isCancle = false; // 是否是取消预约页
    private String docId;
    private String docName;
    private boolean isDocDetailToReg;
    /**
     * Read with a default of -1 when the extra is absent. getNoticeId picks the east
     * special-clinic notice only when this equals 1, and any other value gives the west one.
     */
    private Long hosDistId;// 院区标识，1：东院区 2：西院区
    private String hosDistName;
    /**
     * Read with a default of -1. Besides 0 and 1, the value 10 also matters: it selects the V2
     * routes in onNextClick and the unified notice ids.
     */
    private int regType;// 0:正常挂号，1:当日挂号
    private boolean voiceSearchFlag;
    private boolean isRetryReg = false; // 是否是挂号重试的挂号须知界面
    private String showMyReg;
    private String inteMedicalType;
    private String sectTypeXh;
    /**
     * Apart from the district choice, any non-empty value makes the title, checkbox, hint and
     * next-button texts go through LanguageUtils.pickByLanguage.
     */
    private String intelDevelopFlag;// 0表示东院，1表示西院
    private String regId;
    private String patId;
    private String patientAccId;
    private String patientName;
    private String patientPhone;
    private String patientIdCard;
    private String patientIdCardType;
    private boolean isMedicalInsurance = false;// 是否是医保挂号
    private Integer patStatus;// 就诊状态
    private boolean isProfessional;//是否是专业号
    private boolean canInsurance = false;//是否支持医保挂号


    private Boolean regOplat;
    /**
     * Injected from the bundle by RouterFacade.injectWithBundle in initContent, then assigned
     * again from the isOtherplatReglist extra in readIntentExtras, so the extra's value (default
     * false) is the one the page uses.
     */
    @HsAutowired
    private boolean isOtherplatReglist;//是否是其他平台跳转过来的挂号
    private Integer isNewOrder;
    /**
     * 1 when the page is in cancel-appointment mode, otherwise 2; it is sent with every cancel
     * request.
     */
    private Integer cancelType;
    /**
     * Null until the first FaceStatusEvent arrives, then "Y" or "N". The value is kept and passed
     * on every later cancel request.
     */
    private String faceStatus; //人脸验证结果
    /**
     * Only the confirm click regenerates this value. The resubmission after face verification
     * therefore reuses the same code that verifyFace put in the security request.
     */
    private String safeUniqueCode;//取消时的唯一标识，用于人脸校验
    /**
     * Attached to the back/confirm button in setupButtonVisibility in every mode, but it does
     * something only when isBackNo or isCancle is true; other clicks are ignored.
     */
    private DebouncedClickListener confirmListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            // 退号或取消预约时，判断是否已勾选同意须知
            if (isBackNo || isCancle) {
                // The agreement checkbox must be ticked before any cancel request is sent;
                // otherwise only the withdrawal tip toast is shown.
                if (getNoticeCheckBtn().isChecked()) {
                    // 唯一标识，用于人脸校验
                    safeUniqueCode = System.currentTimeMillis() + UUID.randomUUID().toString();
                    submitCancel();
                } else {
                    // 提示用户：未阅读并同意须知
                    String tipMsg = getResources().getString(R.string.wellebex_register_notice_backno_tip);
                    ToastHelper.showToast(RegisterNoticeActivity.this, tipMsg);
                }
            }
        }
    };

    /**
     * 确认取消挂号
     */
    private void onCancelSubmit(String reason) {
        // Goes straight to the request; both request callbacks dismiss the progress indicator.
        requestCancelRegistration();
    }

    /**
     * 取消挂号业务逻辑
     */
    private void requestCancelRegistration() {
        // The second argument is always null here. faceStatus is null on a first attempt and "Y"
        // or "N" after face verification has reported back.
        RegisterRequest.cancelRegisterWithReason(this, regId, null, faceStatus,
                cancelType, safeUniqueCode, new IHttpRequestListener<CancleRegRes>() {
                    @Override
                    public void onSuccess(CancleRegRes response, List<CancleRegRes> responses, String successInfo) {
                        dismissProgress();
                        // No response data means there is no refund page to open: the page
                        // switches the main screen to its first tab and closes.
                        if (response == null || TextUtils.isEmpty(response.getResponseData())) {
                            EventBus.getDefault().post(new MainTabSwitchEvent(MainTabSwitchEvent.MainTab.FirstView.getCode()));
                            finish();
                            return;
                        }
                        try {
                            String responseData = response.getResponseData();
                            // responseData is parsed as JSON through ParamMap, and a JSONException
                            // is rethrown wrapped in a RuntimeException.
                            ParamMap jsonParam = new ParamMap(responseData);
                            String appId = jsonParam.getString("appId");
                            String pageAuthCode = jsonParam.getString("pageAuthCode");
                            String sceneId = jsonParam.getString("sceneId");
                            String transId = jsonParam.getString("transId");
                            String wechatOriginId = jsonParam.getString("wechatOriginId");
                            // Only sceneId, pageAuthCode and transId are forwarded to the
                            // mini-program page; appId and wechatOriginId only pick the branch and
                            // target.
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("sceneId", sceneId);
                            paramMap.put("pageAuthCode", pageAuthCode);
                            paramMap.put("transId", transId);
                            if (!TextUtils.isEmpty(wechatOriginId)) {
                                // The WeChat app id comes from a string resource of the pay
                                // module, not from the response.
                                IWXAPI api = WXAPIFactory.createWXAPI(RegisterNoticeActivity.this, RegisterNoticeActivity.this.getString(com.wellebex.pay.v4.R.string.wellebex_socialize_weixin_appid));
                                String path = "pages/refundScene/index?" + "jumpMiniProgram=" + paramMap;
                                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                req.userName = jsonParam.getString("wechatOriginId"); // 小程序原始id
                                req.path = path;                  //拉起小程序页面的可带参路径
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                                // The result of sendReq is not checked; the tab switch and finish
                                // below run either way.
                                api.sendReq(req);
                            } else if (!StringUtils2.isBlank(pageAuthCode) && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty("0")) {
                                String path = "pages/refundScene/index?" + "jumpMiniProgram=" + Uri.encode(String.valueOf(paramMap));
                                // The path already holds the encoded map and is encoded again as
                                // the page parameter, so the map text ends up encoded twice inside
                                // the URI.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp?" + "appId=" + Uri.encode(appId) + "&page=" + Uri.encode(path)));
                                startActivity(intent);
                            }
                            // Runs after either external launch, or when neither condition held,
                            // so this page always closes once a non-empty response is parsed.
                            EventBus.getDefault().post(new MainTabSwitchEvent(MainTabSwitchEvent.MainTab.FirstView.getCode()));
                            finish();
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onFail(String label, String errorInfo) {
                        // Every failure clears the progress indicator. Only the one label below
                        // starts verification; any other failure leaves the page open with no
                        // message from this code.
                        dismissProgress();
                        // 需要人脸校验时，先进行人脸验证
                        if ("610120008999999".equals(label)) {
                            verifyFace();
                        }
                    }
                });

    }

    /**
     * 取消预约提交
     */
    private void submitCancel() {
        //先调用取消挂号接口，需要时再进行人脸校验
        onCancelSubmit(null);
    }

    /**
     * 从意图中读取内容
     *
     * @return boolean 表示读取是否成功的结果
     */
    private boolean readIntentExtras() {
        // Returns false only when there is no intent, and initContent then skips
        // setupButtonVisibility.
        Intent intent = getIntent();
        if (intent != null) {
            regOplat = intent.getBooleanExtra("regOplat", false);
            // Missing numeric extras get sentinel defaults: -1 for isNewOrder, regType, hosDistId
            // and patStatus, and 0 for sectId.
            isNewOrder = intent.getIntExtra("isNewOrder", -1);
            docId = intent.getStringExtra("docId");
            docName = intent.getStringExtra("docName");
            isDocDetailToReg = intent.getBooleanExtra("isDocDetailToReg", false);
            sectId = intent.getLongExtra("sectId", 0L);
            isCancle = intent.getBooleanExtra("isCancle", false);
            // cancelType follows directly from isCancle, so a withdrawal (isBackNo) request is
            // sent with 2.
            if (isCancle) {
                cancelType = 1;
            } else {
                cancelType = 2;
            }
            isBackNo = intent.getBooleanExtra("isBackNo", false);
            isMedicalInsurance = intent.getBooleanExtra("isMedicalInsurance", false);
            canInsurance =  intent.getBooleanExtra("canInsurance", false);
            isOtherplatReglist = intent.getBooleanExtra("isOtherplatReglist", false);
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            // The extra keys do not always match the field names: isSpecialSect, isShowMyreg,
            // patientIDCard and patientIDCardType are the keys read here.
            specialSect = intent.getStringExtra("isSpecialSect");
            regType = intent.getIntExtra("regType", -1);
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            sectTypeXh = intent.getStringExtra("sectTypeXh");
            hosDistId = intent.getLongExtra("hosDistId", -1);
            hosDistName = intent.getStringExtra("hosDistName");
            showMyReg = intent.getStringExtra("isShowMyreg");
            sectName = intent.getStringExtra("sectName");
            voiceSearchFlag = intent.getBooleanExtra("voiceSearchFlag", false);
            intelDevelopFlag = intent.getStringExtra("intelDevelopFlag");
            regId = intent.getStringExtra("regId");
            patId = intent.getStringExtra("patId");
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientIdCardType =  intent.getStringExtra("patientIDCardType");
            patientAccId = intent.getStringExtra("patientAccId");
            onlineDoctorFlag = intent.getBooleanExtra("onlineDoctorFlag", false);
            isProfessional = intent.getBooleanExtra("isProfessional", false);
            patStatus = intent.getIntExtra("patStatus", -1);
            return true;
        }
        return false;
    }

    /**
     * 跳转到挂号详情页面
     */
    private void openRegisterDetail() {
        // Passes the current registration and patient fields to the detail screen, along with
        // fixed flags typeVal 1, isReglistenter and isPayedReglist.
        ParamMap paramMap = new ParamMap();
        paramMap.put("regId", regId);
        paramMap.put("patId", patId);
        paramMap.put("patientAccId", patientAccId);
        paramMap.put("patientName", patientName);
        paramMap.put("typeVal", 1);
        paramMap.put("isReglistenter", true);
        paramMap.put("isOtherplatReglist", isOtherplatReglist);
        paramMap.put("isPayedReglist", true);
        paramMap.put("patientPhone", patientPhone);
        paramMap.put("patientIDCard", patientIdCard);
        // Started with request code 17, then a RegisterTabEvent is posted and this page finishes
        // at once.
        startActivityForResultByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DETAIL.val(),
                17, paramMap);
        EventBus.getDefault().post(new RegisterTabEvent());
        finish();
    }

    /**
     * 调用人脸验证
     */
    private void verifyFace() {
        // Asks for the camera permission through PermissionHelper with request code 0 before any
        // face check starts.
        new PermissionHelper(this)
                .addPermission(Manifest.permission.CAMERA)
                .startRequest(new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onComplete(@NonNull HashMap<String, Integer> permissionsResult, int requestCode) {
                        // If the camera permission is denied, the page shows a toast and starts no
                        // verification, so the cancel stays unsent until the user confirms again.
                        if (permissionsResult.containsValue(PackageManager.PERMISSION_DENIED)) {
                            ToastHelper.showToast(com.wellebex.udb.R.string.wellebex_udb_permissions_toast);
                        } else {
                            // saveLog returns the updated text, so desText gathers two timestamped
                            // entries in order, and the result is handed to startYcFace.
                            String desText = "";
                            desText = FaceVerifyLogger.saveLog(RegisterNoticeActivity.this, desText, System.currentTimeMillis() + "\u70b9\u51fb\u540c\u610f");
                            desText = FaceVerifyLogger.saveLog(RegisterNoticeActivity.this, desText, System.currentTimeMillis() + "\u4e91\u4ece\u4eba\u8138\u8bc6\u522b\u6d41\u7a0b\u5f00\u59cb");
                            // The entity carries this activity as context and safeUniqueCode in
                            // its request JSON. It is set on the WellebexSecurityManager singleton
                            // before startYcFace is called.
                            ResponseEntity resp = new ResponseEntity();
                            resp.setContext(RegisterNoticeActivity.this);
                            WellebexSecurityManager.getInstance().setResponse(resp);
                            ParamMap map = new ParamMap();
                            map.put("safeUniqueCode", safeUniqueCode);
                            resp.setRequestJson(map);
                            WellebexSecurityManager.getInstance().startYcFace(RegisterNoticeActivity.this, null, desText);
                        }
                    }
                }, 0);
    }

    /**
     * 设置各类按钮的显示状态
     */
    protected void setupButtonVisibility() {
        // The listener is attached in every mode because it checks the mode itself when clicked.
        getRegBtnSureback().setOnClickListener(confirmListener);

        // The chain below still runs and sets both views in every branch, so it decides the final
        // state. For example, onlineDoctorFlag together with isBackNo ends with the backno layout
        // shown and the next button hidden.
        if (onlineDoctorFlag) {
            getRegBacknoLayout().setVisibility(View.GONE);
            getNoticeNextBtn().setVisibility(View.VISIBLE);
        }

        // Priority: other-platform entry (not withdrawal), then retry, then withdrawal or cancel,
        // then special clinic, then normal booking.
        if (isOtherplatReglist && !isBackNo) {
            getRegBacknoLayout().setVisibility(View.GONE);
            getNoticeNextBtn().setVisibility(View.VISIBLE);
        } else if (isRetryReg) {
            getRegBacknoLayout().setVisibility(View.GONE);
            getNoticeNextBtn().setVisibility(View.VISIBLE);
        } else {
            if (isBackNo || isCancle) {
                getRegBacknoLayout().setVisibility(View.VISIBLE);
                getNoticeNextBtn().setVisibility(View.GONE);
            } else {
                if ("1".equals(specialSect)) {
                    getRegBacknoLayout().setVisibility(View.GONE);
                    getNoticeNextBtn().setVisibility(View.VISIBLE);
                    // When showMyReg is "1" on a special-clinic page, both the next button and the
                    // checkbox are hidden, so the page can only be read.
                    if ("1".equals(showMyReg)) {
                        getNoticeNextBtn().setVisibility(View.GONE);
                        getNoticeCheckBtn().setVisibility(View.GONE);
                    } else {
                        getNoticeNextBtn().setVisibility(View.VISIBLE);
                        getNoticeCheckBtn().setVisibility(View.VISIBLE);
                    }

                } else {
                    getRegBacknoLayout().setVisibility(View.GONE);
                    getNoticeNextBtn().setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 获取复选框中文字提示
     */
    @Nullable
    @Override
    public String getNoticeCheckText() {
        // The priority order is online doctor, other platform (not withdrawal), retry, withdrawal,
        // cancel, special clinic, professional, then normal. getTitleText follows the same order.
        if (onlineDoctorFlag) {
            return getResources().getString(R.string.wellebex_register_notice_online);
        }
        if (isOtherplatReglist && !isBackNo) {
            return getResources().getString(R.string.wellebex_register_notice_retrytip);
        }
        if (isRetryReg) {
            if (!TextUtils.isEmpty(intelDevelopFlag)) {
                // pickByLanguage chooses between the base and the _en resource id. Retry and
                // normal booking go through it only when intelDevelopFlag is non-empty.
                return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_retry,R.string.wellebex_register_notice_retry_en));
            } else {
                return getResources().getString(R.string.wellebex_register_notice_retry);
            }
        } else if (isBackNo) {
            return getResources().getString(R.string.wellebex_register_notice_backno);
        } else if (isCancle) {
            // This text is a fixed Chinese literal rather than a resource, so language picking
            // never applies to it.
            return "我已阅读并同意《取消预约须知》";
        } else {
            if ("1".equals(specialSect)) {
                return getResources().getString(R.string.wellebex_register_notice_readknow);
            } else if (isProfessional) {
                // 专业号
                return getResources().getString(R.string.wellebex_register_notice_professional_read);
            } else {
                if (!TextUtils.isEmpty(intelDevelopFlag)) {
                    return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_readknow,R.string.wellebex_register_notice_readknow_en));
                } else {
                    return getResources().getString(R.string.wellebex_register_notice_readknow);
                }
            }
        }
    }

    /**
     * 获取下一步的按钮文字提示
     */
    @Nullable
    @Override
    public String getNextButtonText() {
        String key = getString(R.string.wellebex_register_notice_sure);
        // The language-picked text is used only when none of online, withdrawal or special clinic
        // applies and intelDevelopFlag is non-empty. Every other case keeps the plain confirm
        // string, and both paths return key.
        if (!onlineDoctorFlag && !isBackNo && !"1".equals(specialSect) && !TextUtils.isEmpty(intelDevelopFlag)) {
            key = getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_sure,R.string.wellebex_register_notice_sure_en));
            return key;
        }
        return key;
    }

    /**
     * 退号或取消预约按钮文字
     */
    @Override
    @androidx.annotation.Nullable
    public String getBackButtonText() {
        // Only two texts are possible: the cancel-appointment label, or the withdrawal label in
        // any other mode.
        if (isCancle) {
            return "确认取消预约";
        }
        return "确认退号";
    }

    @Nullable
    @Override
    public String getTitleText() {
        if (onlineDoctorFlag) {
            return getString(R.string.wellebex_register_notice_onlinetreat);
        }
        if (isOtherplatReglist && !isBackNo) {
            return getString(R.string.wellebex_register_notice_otherplatreg);
        }
        if (isRetryReg) {
            if (!TextUtils.isEmpty(intelDevelopFlag)) {
                return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_retryregnotice, R.string.wellebex_register_notice_retryregnotice_en));
            } else {
                return getString(R.string.wellebex_register_notice_retryregnotice);
            }
        } else if (isBackNo) {
            return getString(R.string.wellebex_register_notice_backnoreg);
        } else if (isCancle) {
            return "取消预约须知";
        } else {
            if ("1".equals(specialSect)) {
                return getString(R.string.wellebex_register_notice_specialnotice);
            } else if (isProfessional) {
                return getString(R.string.wellebex_register_notice_professional_title);
            } else {
                if (!TextUtils.isEmpty(intelDevelopFlag)) {
                    return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_nocice_name,R.string.wellebex_register_nocice_name_en));
                } else {
                    return getString(R.string.wellebex_register_nocice_name);
                }
            }
        }
    }

    @Nullable
    @Override
    public String getNoticeId() {
        // Starts at "notice", which is kept for any case that no branch below changes. For
        // example, regType 0 with no intelDevelopFlag, or the default regType -1, both return
        // "notice".
        String noticeId = "notice";
        if (onlineDoctorFlag) {
            noticeId = "onlineNotice";
        } else if (isOtherplatReglist && !isBackNo) {
            noticeId = "notice_otherReg";
        } else if (isRetryReg) {
            noticeId = "retrynotice";
        } else if (isBackNo) {
            noticeId = "cancel";
        } else if ("1".equals(specialSect)) {
            // hosDistId is unboxed for this comparison; it is set from the extra with a default of
            // -1 whenever readIntentExtras succeeds.
            if (hosDistId == 1) {
                noticeId = "vipClinicNotice";
            } else {
                noticeId = "vipClinicNoticeWest";
            }
        } else if (isProfessional) {
            noticeId = "expertConsChargeArgeeBook";
        }  else if(isCancle){
            noticeId = "cancelRegNotice";
        } else if (1 == regType) {
            if ("0".equals(intelDevelopFlag)) {
                noticeId = "iNoticeToday";
            } else if ("1".equals(intelDevelopFlag)) {
                noticeId = "iWestNoticeToday";
            } else {
                noticeId = "noticeToday";
            }
        } else if (0 == regType) {
            if ("0".equals(intelDevelopFlag)) {
                noticeId = "iNotice";
            } else if ("1".equals(intelDevelopFlag)) {
                noticeId = "iWestNotice";
            }
        } else if (10 == regType) {
            if ("0".equals(intelDevelopFlag)) {
                noticeId = "iEastUnifiedRegNotice";
            } else if ("1".equals(intelDevelopFlag)) {
                noticeId = "iWestUnifiedRegNotice";
            } else {
                noticeId = "unifiedRegNotice";
            }
        }

        return noticeId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in initContent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread handlers on the main thread. The result is
     * turned into "Y" or "N", and the cancel is submitted again with the same safeUniqueCode,
     * without going back through the checkbox check.
     */
    public void onEventMainThread(FaceStatusEvent event) {
        if (event.getStatus()) {
            faceStatus = "Y";
        } else {
            faceStatus = "N";
        }
        submitCancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any progress indicator whenever the page returns to the foreground, for example
        // after the face check or the external app.
        dismissProgress();
    }

    /**
     * 未勾选复选框时给出的提示文字
     *
     * @return 提示文字
     */
    @Nullable
    @Override
    public String getUncheckedHint() {
        // The order differs from the other text getters. There is no online-doctor case,
        // voiceSearchFlag comes before professional, and cancel is checked only after
        // professional.
        if (isOtherplatReglist && !isBackNo) {
            return getResources().getString(R.string.wellebex_register_notice_nocard_otherplatreg);
        }
        if (isRetryReg) {
            if (!TextUtils.isEmpty(intelDevelopFlag)) {
                return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_nocard_retry,R.string.wellebex_register_notice_nocard_retry_en));
            } else {
                return getResources().getString(R.string.wellebex_register_notice_nocard_retry);
            }
        } else if (isBackNo) {
            return getResources().getString(R.string.wellebex_register_notice_backno_tip);
        } else if (voiceSearchFlag) {
            return getResources().getString(R.string.wellebex_register_notice_nocard_commonreg);
        } else {
            if (isProfessional) {
                return getResources().getString(R.string.wellebex_register_notice_professional_tip);
            } else if(isCancle) {
                return getResources().getString(R.string.wellebex_register_notice_cancle_commonreg);
            } else {
                if (!TextUtils.isEmpty(intelDevelopFlag)) {
                    return getString(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_nocard_commonreg,R.string.wellebex_register_notice_nocard_commonreg_en));
                } else {
                    return getResources().getString(R.string.wellebex_register_notice_nocard_commonreg);
                }
            }
        }
    }

    @Override
    public void initContent() {
        Bundle bundle = getIntent().getExtras();
        // Injection runs before readIntentExtras, so any field assigned in both ends up with the
        // value from readIntentExtras.
        RouterFacade.injectWithBundle(this,bundle);
        if (readIntentExtras()) {
            setupButtonVisibility();
        }
        // Registration happens even when readIntentExtras fails, so onDestroy always has a
        // registration to remove.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onNextClick() {
        // The branches are checked in priority order. Only the final booking branch calls finish;
        // the others leave this page on the back stack.
        if (isOtherplatReglist) {
            // 从其他平台过来的，跳转选择病人界面
            ParamMap paramMap = new ParamMap();
            paramMap.put("isOtherplatReglist", true);
            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_OTHERPLATPATCHOOSE.val(), paramMap);
        } else if (isRetryReg) {
            // 挂号重试界面跳转
            ParamMap paramMap = new ParamMap();
            paramMap.put("intelDevelopFlag", intelDevelopFlag);
            paramMap.put("isOtherplatReglist", false);
            startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_OTHERPLATPATCHOOSE.val(), paramMap);
        } else if (voiceSearchFlag) {
            // voiceSearchFlag为true时，跳转到科室列表
            ParamMap paramMap = new ParamMap();
            paramMap.put("sectName", sectName);
            paramMap.put("voiceSearchFlag", true);
            startActivityByActionWithParams(SearchActionConstants.ACTION_VOICESEARCH_SECTRESULT.val(), paramMap);
        } else if (isDocDetailToReg) {
            // 查看医生详情跳转过来的挂号预约逻辑
            ParamMap paramMap = new ParamMap();
            paramMap.put("regType", regType);
            // sectId is 0 when the extra was absent, and it is passed as a long.
            paramMap.putLong("sectId", sectId);
            paramMap.put("docId", docId);
            paramMap.put("docName", docName);
            paramMap.put("schType", "0");
            String routePath;
            // regType 10 selects the V2 doctor schedule screen; every other value uses the
            // original one.
            if (regType == 10) {
                routePath = RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val();
            } else {
                routePath = RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW.val();
            }
            startActivityByActionWithParams(routePath, paramMap);
        } else if (isProfessional) {
            // 专业号跳转到在线医生列表
            ParamMap paramMap = new ParamMap();
            // Professional numbers go to the online doctor list with payType 1 and the
            // internet-treatment consultation type.
            paramMap.put("payType", 1);
            paramMap.put("consType", ChatMessageConsType.INTERNET_TREATMENT.getName());
            startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val(), paramMap);
        } else {
            // 智能就医或者特需科室
            if ("1".equals(inteMedicalType) || "1".equals(specialSect)) {
                ParamMap paramMap = new ParamMap();
                paramMap.put("regType", regType);
                paramMap.putLong("hosDistId", hosDistId);
                paramMap.put("sectTypeXh", sectTypeXh);
                paramMap.put("inteMedicalType", inteMedicalType);
                paramMap.put("isSpecialSect", specialSect);
                // For the east flag, hosDistId, sectTypeXh, inteMedicalType and hosDistName are
                // put again with fixed values: 1, "4", "1" and the east department-name resource.
                if ("0".equals(intelDevelopFlag)) {
                    paramMap.put("hosDistName", hosDistName);
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);

                    paramMap.put("hosDistId", (long) 1);
                    paramMap.put("sectTypeXh", "4");
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_eastintemedicaldept));
                    paramMap.put("isIntervalInfo", false);

                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else if ("1".equals(intelDevelopFlag)) {
                    paramMap.put("hosDistName", hosDistName);
                    paramMap.put("isRetryReg", isRetryReg);
                    paramMap.put("regType", regType);

                    // The west flag uses the fixed values 2, "5", "1" and the west department-name
                    // resource.
                    paramMap.put("hosDistId", (long) 2);
                    paramMap.put("sectTypeXh", "5");
                    paramMap.put("inteMedicalType", "1");
                    paramMap.put("hosDistName", getString(R.string.wellebex_register_hosdis_westintemedicaldept));
                    paramMap.put("isIntervalInfo", false);

                    startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_DEPT_CATE.val(), paramMap);
                } else {
                    // With neither flag set, a special clinic gets its own department-name
                    // resource instead of the hosDistName from the intent.
                    if ("1".equals(specialSect)) {
                        paramMap.put("hosDistName", getString(R.string.wellebex_register_regspecildept_name));
                    } else {
                        paramMap.put("hosDistName", hosDistName);
                    }
                    String routePath;
                    // regType 10 selects the V2 section grid, as in the other routes.
                    if (regType == 10) {
                        routePath = RegisterActionConstants.ACTION_SECTION_GRIDVIEW_V2.val();
                    } else {
                        routePath = RegisterActionConstants.ACTION_SECTION_GRIDVIEW.val();
                    }
                    startActivityByActionWithParams(routePath, paramMap);
                }

            } else { // 普通挂号，进入院区列表
                ParamMap paramMap = new ParamMap();
                // All three branches put the same hosDistName value.
                if ("0".equals(intelDevelopFlag)) {
                    paramMap.put("hosDistName", hosDistName);
                } else if ("1".equals(intelDevelopFlag)) {
                    paramMap.put("hosDistName", hosDistName);
                } else {
                    paramMap.put("hosDistName", hosDistName);
                }
                paramMap.put("regType", regType);
                paramMap.putLong("sectId", sectId);
                String routePath = RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT.val();
                // regType 10 switches to the V2 district list; any other value keeps the default
                // route.
                if (regType == 10) {
                    routePath = RegisterActionConstants.ACTION_REGISTER_HOSDISTRICT_V2.val();
                }

                startActivityByActionWithParams(routePath, paramMap);
            }
            // Only the intelligent, special-clinic and normal booking routes close this page after
            // navigating.
            finish();
        }
    }
}
