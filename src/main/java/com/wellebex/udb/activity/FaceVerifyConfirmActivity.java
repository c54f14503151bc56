/*
 * Shows a face-verification consent screen built from the SecurityVerifyInfoEntity in the
 * launching Intent, then starts whichever verification path the user picks. bindViews fills the
 * shared fields verifyInfo, miniProgramPath and remainingTimes. The click handler reads them, so
 * listeners are bound only after bindViews has run. Agreeing opens a WeChat mini program when the
 * entity's JSON supplies a wxPath; otherwise it starts the provider chosen by an integer resource.
 * The activity registers with EventBus in initEvents and unregisters in onDestroy. It receives
 * WxMiniFaceVerifyEvent to submit the mini program's token and FinishActivityEvent to close with
 * RESULT_OK.
 */
package com.wellebex.udb.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.permission.PermissionHelper;
import com.wellebex.base.permission.PermissionHelper2;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.faceverify.utils.FaceVerifyLogger;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.SecurityVerifyInfoEntity;
import com.wellebex.udb.enums.SecurityVerifyTypeEnum;
import com.wellebex.udb.event.FinishActivityEvent;
import com.wellebex.udb.event.WxMiniFaceVerifyEvent;
import com.wellebex.udb.manager.WellebexSecurityManager;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.response.face.FaceButtonRes;
import com.wellebex.udb.util.UdbUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifyConfirmActivity extends WellebexBaseActivity {

    /**
     * Passed to PermissionHelper2 and matched again in onRequestPermissionsResult; in both places
     * a granted camera permission leads to startFaceVerify.
     */
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 1;

    /**
     * 微信小程序原始id
     */
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
    private static final String FACE_VERIFY_MINI_PROGRAM_PATH =
            "convenience/pages/face-recognition/index" +
                    "?name=张三" +
                    "&idCardNo=000000000000000000";

    @InjectView
    private LinearLayout progressLL;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView titleTV;
    @InjectView
    private TextView timesTV;
    @InjectView
    private TextView subjectTV;

    @InjectView
    private TextView backTV;
    @InjectView
    private TextView submitTV;

    @InjectView
    private TextView backNumTV;
    @InjectView
    private TextView submitNumTV;

    /**
     * Stays null when the Intent lacks the extra; in that case initEvents binds neither views nor
     * listeners, so the buttons do nothing.
     */
    private SecurityVerifyInfoEntity verifyInfo;
    /**
     * Set in bindViews, with a null time mapped to 0; the agree button refuses to start any
     * provider flow while this is 0 or less.
     */
    Integer remainingTimes;

    /**
     * 小程序跳转的path
     */
    String miniProgramPath;
    String userName;
    String idCardNo;

    /**
     * 流程日志
     */
    private String flowLog;

    /**
     * Returns true whenever an Intent exists, even if the extra is missing, so callers must still
     * null-check verifyInfo.
     */
    private boolean loadVerifyInfo() {
        Intent i = getIntent();
        if (i != null) {
            verifyInfo = (SecurityVerifyInfoEntity) i.getParcelableExtra(SecurityVerifyInfoEntity.class.getName());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Failure is reported to the manager only when there is no entity or its imgBase64 is empty;
     * with an image present the screen just closes.
     */
    @Override
    protected void showOverrideHint() {
        if (verifyInfo == null || TextUtils.isEmpty(verifyInfo.getImgBase64())) {
            //人脸识别结束
            WellebexSecurityManager.getInstance().notifyFailure();
        }
        finish();
    }

    /**
     * One listener serves all four buttons and tells them apart by view identity.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v == submitTV) {
                //微信小程序人脸识别
                if (!TextUtils.isEmpty(miniProgramPath)) {
                    launchWeChatMiniProgram();
                } else {
                    if (remainingTimes <= 0) {
                        ToastHelper.showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_face_times_used_up
                                , R.string.wellebex_security_face_times_used_up_en)));
                    } else {
                        // The provider is picked by comparing this resource value with enum codes;
                        // a value matching none of the three does nothing on tap.
                        final int faceType = getResources().getInteger(R.integer.hs_use_face_type);
                        if (faceType == SecurityVerifyTypeEnum.ALI_YUN_FACE.getCode()) {
                            // Both buttons are disabled and the progress overlay is shown before
                            // the provider starts; FinishActivityEvent later hides the overlay and
                            // closes the screen.
                            backTV.setEnabled(false);
                            submitTV.setEnabled(false);
                            progressLL.setVisibility(View.VISIBLE);
                            WellebexSecurityManager.getInstance().startAliYunFace();
                        } else if (faceType == SecurityVerifyTypeEnum.ALI_YUN_FACE_V2.getCode()) {
                            backTV.setEnabled(false);
                            submitTV.setEnabled(false);
                            progressLL.setVisibility(View.VISIBLE);
                            WellebexSecurityManager.getInstance().startAliYunFaceV2();
                        } else if (faceType == SecurityVerifyTypeEnum.YC_FACE.getCode()) {
                            // The YC path asks for camera permission first; startFaceVerify runs
                            // only after it is granted.
                            checkCameraPermission();
                        }
                    }
                }
            } else if (v == backTV || v == backNumTV) {
                showOverrideHint();
            } else if (v == submitNumTV) {
                // With both function code and phone present, a code is sent first and startWAuth
                // follows only if the server returns "1"; otherwise a "developing" toast is shown.
                // If either value is missing, startWAuth runs at once.
                if (!TextUtils.isEmpty(verifyInfo.getFunctionCode()) && !TextUtils.isEmpty(verifyInfo.getPhone())) {
                    UserRequest.sendVerifyCode(FaceVerifyConfirmActivity.this, verifyInfo.getPhone(), verifyInfo.getFunctionCode(), new IHttpRequestListener<Object>() {
                        @Override
                        public void onSuccess(Object data, List<Object> list, String code) {
                            if (data != null && "1".equals(data)) {
                                try {
                                    WellebexSecurityManager.getInstance().startWAuth(FaceVerifyConfirmActivity.this);
                                } catch (JSONException e) {
                                    // The checked JSONException is rethrown unchecked, so it
                                    // propagates out of the callback.
                                    throw new RuntimeException(e);
                                }
                            } else {
                                ToastHelper.showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_function_developing
                                        , R.string.wellebex_security_function_developing_en)));
                            }
                        }

                        @Override
                        public void onFail(String code, String msg) {
                        }
                    });
                } else {
                    try {
                        WellebexSecurityManager.getInstance().startWAuth(FaceVerifyConfirmActivity.this);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    };

    /**
     * FaceVerifyLogger.saveLog returns the updated log, which is stored back in flowLog and handed
     * to the chosen flow; each entry is prefixed with the current milliseconds. The Oc flow is
     * used when OcExtraInfoEntity is present; otherwise YC runs with imgBase64.
     */
    private void startFaceVerify() {
        // This progress dialog is dismissed in onPause.
        showProgress(FaceVerifyConfirmActivity.this);
        flowLog = FaceVerifyLogger.saveLog(FaceVerifyConfirmActivity.this, flowLog, System.currentTimeMillis() + "点击同意");
        if (verifyInfo.getOcExtraInfoEntity() != null) {
            //网证人脸识别
            flowLog = FaceVerifyLogger.saveLog(FaceVerifyConfirmActivity.this, flowLog, System.currentTimeMillis() + "网证人脸识别流程开始");
            WellebexSecurityManager.getInstance().startOcFace(FaceVerifyConfirmActivity.this, verifyInfo.getOcExtraInfoEntity().getOrganizeId(), verifyInfo.getOcExtraInfoEntity().getAndroidAppid(), flowLog);
        } else {
            //云从人脸识别
            flowLog = FaceVerifyLogger.saveLog(FaceVerifyConfirmActivity.this, flowLog, System.currentTimeMillis() + "云从人脸识别流程开始");
            WellebexSecurityManager.getInstance().startYcFace(FaceVerifyConfirmActivity.this, verifyInfo.getImgBase64(), flowLog);
        }
    }

    private void bindClickListeners() {
        backTV.setOnClickListener(clickListener);
        submitTV.setOnClickListener(clickListener);
        submitNumTV.setOnClickListener(clickListener);
        backNumTV.setOnClickListener(clickListener);
    }

    private void bindViews() {
        if (verifyInfo == null) {
            return;
        }

        // When present, the JSON must contain wxPath, name and idCardNo; getString throws for any
        // missing key, and that is rethrown as a RuntimeException.
        if (!TextUtils.isEmpty(verifyInfo.getJsonContent())) {
            try {
                JSONObject jsonObject = new JSONObject(verifyInfo.getJsonContent());
                miniProgramPath = jsonObject.getString("wxPath");
                userName = jsonObject.getString("name");
                idCardNo = jsonObject.getString("idCardNo");
            } catch (JSONException e) {
                //json格式错误时抛出运行时异常
                throw new RuntimeException(e);
            }
        }

        titleTV.setText(verifyInfo.getTitle());

        //显示文成
        String displaySubject = verifyInfo.getDisplaySubject();
        if (UdbUtils.isEmptyObject(displaySubject)) {
            subjectTV.setText("");
        } else {
            //替换姓名占位符
            if (!UdbUtils.isEmptyObject(verifyInfo.getName())) {
                // String.replace swaps every "%s", so "Dear %s, %s" with name "Li" becomes "Dear
                // Li, Li".
                displaySubject = displaySubject.replace("%s", verifyInfo.getName());
            }
            //还原转义的双引号
            displaySubject = displaySubject.replace("\\\"", "\"");
            subjectTV.setText(Html.fromHtml(displaySubject));
        }

        // A null time becomes 0, which blocks the provider flows unless a mini program path is
        // set.
        remainingTimes = verifyInfo.getTime() == null ? 0 : verifyInfo.getTime();
        // Defaults are chosen between Chinese and English resources through chooseByLanSwitch;
        // server-configured buttons below may then override the agree and refuse labels.
        timesTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_residue_times
                , R.string.wellebex_security_residue_times_en), remainingTimes));
        submitNumTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_go_verify_label
                , R.string.wellebex_security_go_verify_label_en)));
        backNumTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_hospital_verify_label
                , R.string.wellebex_security_hospital_verify_label_en)));
        submitTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_verify_ok_label
                , R.string.wellebex_security_verify_ok_label_en)));
        backTV.setText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_verify_back_label
                , R.string.wellebex_security_verify_back_label_en)));

        //根据配置的按钮文案调整按钮文字
        if (!ListUtils.isEmpty(verifyInfo.getButtons())) {
            boolean isUseEn = UdbUtils.isLanSwitchOn();
            for (FaceButtonRes button : verifyInfo.getButtons()) {
                String buttonTitle;
                // The English title is used only when the language switch is on and the English
                // title is non-empty; otherwise the default title applies.
                if (isUseEn && !TextUtils.isEmpty(button.getButtonTitleEN())) {
                    buttonTitle = button.getButtonTitleEN();
                } else {
                    buttonTitle = button.getButtonTitle();
                }
                // Any key other than "button_face_agree" relabels the back button, so with several
                // such entries the last one wins.
                if ("button_face_agree".equals(button.getButtonBs())) {
                    //人脸同意
                    submitTV.setText(buttonTitle);
                } else {
                    //人脸拒绝
                    backTV.setText(buttonTitle);
                }
            }
        }
    }

    /**
     * 启动微信小程序
     */
    private void launchWeChatMiniProgram() {
        // The app id comes from the "ytBaseCache" preferences first; if that is empty, a string
        // resource is looked up by name, and an id of 0 (not found) leaves it empty.
        String wxAppId = "";
        // The outer catch turns any failure in creating the API or sending the request into a
        // launch-failed toast.
        try {
            try {
                //优先读取缓存中的appid
                SharedPreferences basePrefs = getSharedPreferences("ytBaseCache", MODE_PRIVATE);
                wxAppId = basePrefs.getString("wellebex_wcpn_id", "");
            } catch (Exception e) {
                //ignore
            }
            if (TextUtils.isEmpty(wxAppId)) {
                int id = getResources().getIdentifier("wellebex_socialize_weixin_appid", "string", getPackageName());
                wxAppId = id != 0 ? getString(id) : "";
            }

            IWXAPI wxApi = WXAPIFactory.createWXAPI(FaceVerifyConfirmActivity.this, wxAppId);
            if (!wxApi.isWXAppInstalled()) {
                ToastHelper.showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_wx_not_installed
                        , R.string.wellebex_security_wx_not_installed_en)));
            } else {
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = MINI_PROGRAM_USER_NAME;
                req.path = miniProgramPath;
                // In the WeChat SDK, type 0 selects the release version of the mini program.
                req.miniprogramType = 0;
                wxApi.sendReq(req);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ToastHelper.showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_wx_launch_fail
                    , R.string.wellebex_security_wx_launch_fail_en)));
        }
    }

    /**
     * The callback shows a toast if any requested permission in the result map was denied;
     * otherwise it starts verification.
     */
    private void checkCameraPermission() {
        PermissionHelper2.createRequest(this)
                .addPermission(Manifest.permission.CAMERA)
                .startRequest(new PermissionHelper.PermissionResultCallback() {
                    @Override
                    public void onComplete(@NonNull HashMap<String, Integer> map, int requestCode) {
                        if (map.containsValue(PackageManager.PERMISSION_DENIED)) {
                            ToastHelper.showToast(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_udb_permissions_toast
                                    , R.string.wellebex_udb_permissions_toast_en)));
                        } else {
                            startFaceVerify();
                        }
                    }
                }, CAMERA_PERMISSION_REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_face_verify_notice;
    }

    @Override
    protected void initEvents() {
        // EventBus registration happens before the entity is loaded, so events can arrive even
        // when the views stay unbound.
        setupToolbarBack(wellebexToolBar);
        setTitleText(getString(UdbUtils.chooseByLanSwitch(R.string.wellebex_security_face_verify_name
                , R.string.wellebex_security_face_verify_name_en)));
        EventBus.getDefault().register(this);
        setBackAwayMode(BackAwayContants.Confirm);
        if (loadVerifyInfo() && verifyInfo != null) {
            bindViews();
            bindClickListeners();
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register call in initEvents.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The token is parsed as JSON, and a case-insensitive "success" status locks the buttons and
     * submits the raw token string. An unparseable or empty token leaves status empty, which shows
     * errMsg or a default failure toast.
     */
    public void onEventMainThread(WxMiniFaceVerifyEvent event) {
        if (event == null) {
            return;
        }

        String token = event.getToken();
        String status = "";
        String errMsg = "";
        if (!TextUtils.isEmpty(token)) {
            try {
                JSONObject tokenObj = new JSONObject(token);
                status = tokenObj.optString("status");
                errMsg = tokenObj.optString("errMsg");
                tokenObj.optString("verifyResult");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("success".equalsIgnoreCase(status)) {
            backTV.setEnabled(false);
            submitTV.setEnabled(false);
            progressLL.setVisibility(View.VISIBLE);
            WellebexSecurityManager.getInstance().submitWechatFace(token);
        } else {
            ToastHelper.showToast(TextUtils.isEmpty(errMsg) ? getString(
                    UdbUtils.chooseByLanSwitch(R.string.wellebex_security_face_verify_fail
                            , R.string.wellebex_security_face_verify_fail_en)) : errMsg);
        }
    }

    @Override
    public void onPause() {
        // This hides the progress dialog opened by startFaceVerify whenever the screen leaves the
        // foreground.
        dismissProgress();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Only the first grant result is checked, since the request asks for the camera
            // permission alone.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startFaceVerify();
            } else {
                ToastHelper.showToast(R.string.wellebex_udb_permissions_toast);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This hides the overlay shown by the provider paths, reports RESULT_OK to the caller and
     * closes the screen.
     */
    public void onEventMainThread(FinishActivityEvent finishActivityEvent) {
        progressLL.setVisibility(View.GONE);
        setResult(RESULT_OK);
        finish();
    }
}
