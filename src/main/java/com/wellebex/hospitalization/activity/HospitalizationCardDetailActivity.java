/*
 * Shows one patient's electronic admission certificate and drives on-site hospitalization
 * registration. On start it reads the patient id, ID card and phone from the intent, loads the
 * certificate, binds it into paired title/value rows, and keeps the hospital coordinates and two
 * fee-type flags taken from the response. Tapping register runs a chain: check that GPS is on, ask
 * for fine location permission, take a location fix, then open the fee-type dialog only when the
 * fix is within 500 of the hospital. The code entered in that dialog is sent to register, and the
 * returned certificate replaces the current one and is bound again. A second button fetches an
 * insurance authorization and passes it to an external app through a deep link.
 */
package com.wellebex.hospitalization.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.manager.LocationManager2;
import com.wellebex.bridge.utils.GeoUtils;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.hospitalization.R;
import com.wellebex.hospitalization.dialog.FeeTypeSelectDialog;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.HospitalizationRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.hospitalization.AuthHospitlRes;
import com.wellebex.systemset.netbiz.response.hospitalization.ElectronicHospitalizationRes;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import location.LocationCallback;
import app.config3.SysConfigCache;

/**
 * 住院证
 */
public class HospitalizationCardDetailActivity extends WellebexBaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback, LocationCallback {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private View allView;
    @InjectView
    private View middleView;

    //头布局
    @InjectView
    private LinearLayout topView;
    @InjectView
    private TextView nameTV;
    @InjectView
    private TextView sexTV;
    @InjectView
    private TextView ageTV;
    @InjectView
    private TextView registerStatusTV;
    @InjectView
    private TextView registerTV;
    /**北京医保办理*/
    @InjectView
    private TextView authRegisterTV;

    @InjectView
    private TextView medicalRecordNumberTitleTV;
    @InjectView
    private TextView medicalRecordNumberContentTV;

    @InjectView
    private TextView patientIdTitleTV;
    @InjectView
    private TextView patientIdContentTV;

    @InjectView
    private TextView patientTypeTitleTV;
    @InjectView
    private TextView patientTypeContentTV;

    @InjectView
    private TextView feeTypeTitleTV;
    @InjectView
    private TextView feeTypeContentTV;

    @InjectView
    private TextView idCardTitleTV;
    @InjectView
    private TextView idCardContentTV;

    @InjectView
    private TextView phoneNumberTitleTV;
    @InjectView
    private TextView phoneNumberContentTV;

    @InjectView
    private TextView contactPersonTitleTV;
    @InjectView
    private TextView contactPersonContentTV;

    @InjectView
    private TextView contactPersonPhoneTitleTV;
    @InjectView
    private TextView contactPersonPhoneContentTV;

    @InjectView
    private TextView statusTitleTV;
    @InjectView
    private TextView statusContentTV;

    @InjectView
    private TextView departmentTitleTV;
    @InjectView
    private TextView departmentContentTV;

    @InjectView
    private TextView wardTitleTV;
    @InjectView
    private TextView wardContentTV;

    @InjectView
    private TextView doctorTitleTV;
    @InjectView
    private TextView doctorContentTV;

    @InjectView
    private TextView diagnosisTitleTV;
    @InjectView
    private TextView diagnosisContentTV;

    @InjectView
    private TextView diagnosisDescriptionTitleTV;
    @InjectView
    private TextView diagnosisDescriptionContentTV;

    /**
     * Read from the "patId" intent extra, or -666 when that extra is absent, and sent unchanged
     * with every request.
     */
    private Long patId;
    /**
     * ID card and phone come from the intent, not from the certificate response, and are shown
     * only after masking.
     */
    private String patientIdCard;
    private String patientPhone;
    /**
     * Starts as an empty response object and is replaced by each non-null load or registration
     * response; the fee-type dialog and the registration request read their values from it.
     */
    private ElectronicHospitalizationRes hospitalizationInfo = new ElectronicHospitalizationRes();

    /**距离 单位米*/
    private double distance = -1;
    /**
     * Hospital coordinates from the loaded certificate; they stay null until a load succeeds, and
     * locationComplete then declines to measure any distance.
     */
    private Double latitude;
    private Double longitude;
    /**点击了登记按钮*/
    private boolean registerClicked = false;
    /**是否需要输入验证码*/
    private boolean verifyCodeRequired = true;
    /**可以到院登记*/
    private boolean onlyCheckRegister = true;

    /**
     * Copied by each bindHospitalizationInfo call and sent with the insurance authorization
     * request.
     */
    private String inHospDate, medicalNo;

    /**
     * Created on first use and then reused, so it keeps the name, numbers and verifyCodeRequired
     * value it was built with; later changes to those values do not reach it.
     */
    private FeeTypeSelectDialog verifyDialog;

    /**这部分是底部,包含充值和流程说明*/
    @InjectView
    private LinearLayout rechargeView;
    @InjectView
    private LinearLayout processView;
    @InjectView
    private ImageView oneButtonArrow;
    @InjectView
    private TextView tipsTV;

    /**
     * System location service, used only to test whether the gps provider is enabled.
     */
    private LocationManager locationManager;

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_hospitalization_card_detail;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.allView);
        // Extras must be read before loading, because the certificate request is keyed by patId.
        readIntentExtras();
        loadHospitalizationInfo();
        bindClickListeners();
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    private void bindClickListeners() {
        rechargeView.setOnClickListener(this);
        processView.setOnClickListener(this);
        registerTV.setOnClickListener(this);
        authRegisterTV.setOnClickListener(this);
    }

    /**
     * Location client, created after permission is granted and reused for later fixes; this
     * activity receives its results through LocationCallback.
     */
    private LocationManager2 locationHelper;

    //distance小于500的时候才可以登记
    @Override
    public void locationComplete(@NotNull BDLocation location) {
        // Missing hospital coordinates (no certificate loaded yet) or a missing fix show the same
        // out-of-range toast as a distant fix.
        if (latitude == null || longitude == null || location == null) {
            ToastHelper.showToast(R.string.wellebex_hospitalization_go_500);
            return;
        }

        // GeoUtils.distance takes longitude before latitude for both points. Example: a fix 320
        // from the hospital passes and opens the fee-type step, exactly 500 also passes because
        // the test is <=, and 501 shows the toast.
        distance = GeoUtils.distance(location.getLongitude(), location.getLatitude(), longitude, latitude);
        if (distance <= 500) {
            showVerifyDialog();
        } else {
            ToastHelper.showToast(R.string.wellebex_hospitalization_go_500);
        }
    }

    @Override
    public void locationFail() {
        // A failed fix only shows the authority tip; nothing is retried until the next register
        // tap.
        ToastHelper.showToast(this, getResources().getString(R.string.wellebex_clinicreport_main_authoritytip));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used when the GPS dialog opens location settings, so on return
        // the whole GPS and permission check runs again and registration can continue once GPS is
        // on.
        if (requestCode == 1000) {
            checkLocationAndRequestPermission();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rechargeView) {

        } else if (v == processView) {
            openProcessNotice();
        } else if (v == registerTV) {
            registerClicked = true;
            // Registration always goes GPS check, then permission, then location fix, then
            // distance check, before any dialog appears.
            checkLocationAndRequestPermission();
        } else if (v == authRegisterTV) {
            showLoadingState();
            // Uses the medicalNo and inHospDate captured by the last bind; the loading state is
            // cleared on both success and failure.
            HospitalizationRequest.getAuthHospitalization(this, patId, medicalNo, inHospDate, new IHttpRequestListener<AuthHospitlRes>() {
                @Override
                public void onSuccess(AuthHospitlRes authHospitalizationRes, List<AuthHospitlRes> list, String content) {
                    showContent();
                    // A null response just returns to the content view without opening anything.
                    if (authHospitalizationRes != null) {
                        ParamMap extraData = new ParamMap();
                        extraData.put("transId", authHospitalizationRes.getTransId());//办理id
                        extraData.put("pageAuthCode", authHospitalizationRes.getPageAuthCode());//授权码
                        extraData.put("sceneId", 7);//场景值,北京医保固定传7
                        // The ParamMap is appended through its string form, so the page path
                        // carries transId, pageAuthCode and the fixed sceneId 7.
                        String page = "pages/hospCheckin/index?jumpMiniProgram=" + extraData;//path参数,需拼接指定字符串
                        // The app id from the response and the page path are joined into one URI
                        // and opened with ACTION_VIEW.
                        Intent intent = new Intent("android.intent.action.VIEW",
                                Uri.parse("alipays://platformapi/startapp?appId=" + authHospitalizationRes.getAppId() + "&page=" + page));
                        startActivity(intent);
                    }
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    showContent();
                }
            });
        }
    }

    /**
     * Title and value are hidden together when the value is empty, so a row shows as a pair or not
     * at all; both are made visible again otherwise, because an earlier bind may have hidden them.
     */
    private void setInfoRow(String value, TextView titleView, TextView contentView) {
        if (StringUtils2.isEmpty(value)) {
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(value);
        }
    }

    private void showTipDialog(String content) {
        // Information-only dialog with one acknowledge button; the content is either a server tip
        // or a configured tip string.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(content)
                .positiveText("知道了")
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .show();
    }

    /**
     * 展示费用类型选择弹框
     */
    private void showVerifyDialog() {
        // onlyCheckRegister is cleared by the load for fee-limited wards whose fee type is empty
        // or contains commercial insurance; those patients get a toast telling them to use the
        // manual window instead of the dialog.
        if (onlyCheckRegister) {
            if (verifyDialog == null) {
                verifyDialog = new FeeTypeSelectDialog(this,
                        hospitalizationInfo.getPatName(),
                        hospitalizationInfo.getMedicalNo(),
                        hospitalizationInfo.getSocialRowId(),
                        verifyCodeRequired,
                        new FeeTypeSelectDialog.FeeTypeCallback() {
                            @Override
                            public void onFeeTypeSelected(String verifyCode) {
                                // The code entered in the dialog is passed straight to
                                // registration.
                                registerHospitalization(verifyCode);
                            }
                        });
            }
            verifyDialog.show();
        } else {
            ToastHelper.showToast("商业保险患者请前往人工窗口办理住院业务");
        }
    }

    /**登记住院证*/
    private void registerHospitalization(String verifyCode) {
        showProgress(this);
        // Sends patId, the ipBook of the current certificate and the entered code; progress is
        // dismissed on every path, including a null response.
        HospitalizationRequest.getAdmissionInfo(this, patId, hospitalizationInfo.getIpBook(), verifyCode, new IHttpRequestListener<ElectronicHospitalizationRes>() {
            @Override
            public void onSuccess(ElectronicHospitalizationRes electronicHospitalizationRes, List<ElectronicHospitalizationRes> list, String content) {
                if (electronicHospitalizationRes == null) {
                    dismissProgress();
                    return;
                }
                // State "2" shows the tip returned by the server and "1" the configured
                // registration tip; any other state shows no dialog, and in every non-null case
                // the response replaces the current certificate and is bound again.
                if (electronicHospitalizationRes.getState().equals("2")) {
                    showTipDialog(electronicHospitalizationRes.getTip());
                } else if (electronicHospitalizationRes.getState().equals("1")) {
                    String config = SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZATION_REGISTRATION_TIP);
                    showTipDialog(config);
                }
                hospitalizationInfo = electronicHospitalizationRes;
                bindHospitalizationInfo(electronicHospitalizationRes);
                dismissProgress();
            }

            @Override
            public void onFail(String errorCode, final String errorMsg) {
                ToastHelper.showToast(errorMsg);
                dismissProgress();
            }
        });
    }


    private void readIntentExtras() {
        Intent intent = getIntent();
        patId = intent.getLongExtra("patId", -666L);
        patientIdCard = intent.getStringExtra("patientIDCard");
        patientPhone = intent.getStringExtra("patientPhone");
    }

    @SuppressWarnings("unchecked")
    private void openProcessNotice() {
        showProgress(this);
        // Fetches the page config stored under "hosizationNotice" and passes the returned string
        // as the article URL to the common article page; on failure progress is dismissed with no
        // message.
        SystemSetRequest.getPageConfig(this, "hosizationNotice", new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String articleUrl, List<String> list, String content) {
                dismissProgress();
                ParamMap map = new ParamMap();
                map.put("articlelUrl", articleUrl);
                map.put("articleTitle", "流程说明");
                startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.val(), map);
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
            }
        });
    }

    private void loadHospitalizationInfo() {
        showProgress(this);
        HospitalizationRequest.getHospitalizationByPatient(this, patId, new IHttpRequestListener<ElectronicHospitalizationRes>() {
            @Override
            public void onSuccess(ElectronicHospitalizationRes electronicHospitalizationRes, List<ElectronicHospitalizationRes> list, String content) {
                dismissProgress();
                //判断是否有返回
                if (electronicHospitalizationRes != null) {
                    // allView is made visible on all three outcomes; only the selected state view
                    // differs, content for a non-null response and empty for a null response or a
                    // failure.
                    allView.setVisibility(View.VISIBLE);
                    selectStateView(WellebexBaseActivity.contentIndex);
                    // Only state "2" prompts on load; the state "1" tip is shown after
                    // registration instead.
                    if (electronicHospitalizationRes.getState().equals("2")) {
                        showTipDialog(electronicHospitalizationRes.getTip());
                    }
                    hospitalizationInfo = electronicHospitalizationRes;
                    // Saved for the distance check in locationComplete; without a successful load
                    // they remain null.
                    latitude = electronicHospitalizationRes.getLatitude();
                    longitude = electronicHospitalizationRes.getLongitude();
                    bindHospitalizationInfo(electronicHospitalizationRes);
                    // The fee-type flags change only when getLimitFeeWard is 1, and they are only
                    // ever cleared here. Example: limitFeeWard 1 with an empty fee type, or one
                    // containing 商业保险, clears onlyCheckRegister; limitFeeWard 1 with any other fee
                    // type keeps the dialog but sets verifyCodeRequired false; null or 0 leaves
                    // both true.
                    if (electronicHospitalizationRes.getLimitFeeWard() != null && electronicHospitalizationRes.getLimitFeeWard() == 1) {
                        if (TextUtils.isEmpty(electronicHospitalizationRes.getAdmReason())) {
                            onlyCheckRegister = false;
                        } else {
                            if (electronicHospitalizationRes.getAdmReason().contains("商业保险")) {
                                onlyCheckRegister = false;
                            } else {
                                verifyCodeRequired = false;
                            }
                        }
                    }
                } else {
                    allView.setVisibility(View.VISIBLE);
                    selectStateView(WellebexBaseActivity.emptyIndex);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                dismissProgress();
                allView.setVisibility(View.VISIBLE);
                selectStateView(WellebexBaseActivity.emptyIndex);
            }
        });
    }

    /**绑定住院证*/
    private void bindHospitalizationInfo(ElectronicHospitalizationRes data) {
        // Captured for the insurance authorization request made from authRegisterTV.
        inHospDate = data.getInHospDate();
        medicalNo = data.getMedicalNo();
        // State "1" shows the header block and state "0" the register button; any other state
        // hides the register button and shows the authorization button only when the fee type is
        // exactly 北京医保. Each branch sets visibility both ways, so binding again after registration
        // refreshes the buttons.
        if (data.getState().equals("1")) {
            topView.setVisibility(View.VISIBLE);
        } else {
            topView.setVisibility(View.GONE);
        }
        if (data.getState().equals("0")) {
            registerTV.setVisibility(View.VISIBLE);
        } else {
            registerTV.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getAdmReason()) && data.getAdmReason().equals("北京医保")) {
                authRegisterTV.setVisibility(View.VISIBLE);
            } else {
                authRegisterTV.setVisibility(View.GONE);
            }
        }

        // The tips text comes from the dynamic config cache, not from the response.
        String config = SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZATION_TIPS);
        tipsTV.setText(config);
        nameTV.setText(data.getPatName());
        sexTV.setText(data.getSex());
        ageTV.setText(data.getAge());
        registerStatusTV.setText(data.getStateDesc());
        setInfoRow(data.getMedicalNo(), medicalRecordNumberTitleTV,medicalRecordNumberContentTV);
        setInfoRow(data.getAccessPatId(),patientIdTitleTV,patientIdContentTV);
        setInfoRow(data.getSocialRowId(), patientTypeTitleTV,patientTypeContentTV);
        setInfoRow(data.getAdmReason(),feeTypeTitleTV,feeTypeContentTV);
        // ID card and phone come from the intent and are masked before display; the contact phone
        // from the response is masked the same way.
        setInfoRow(SystemSetUtils.maskString(patientIdCard, 6, 2),idCardTitleTV,idCardContentTV);
        setInfoRow(SystemSetUtils.maskString(patientPhone, 3, 4),phoneNumberTitleTV,phoneNumberContentTV);
        setInfoRow(data.getForeignName(), contactPersonTitleTV, contactPersonContentTV);
        setInfoRow(SystemSetUtils.maskString(data.getForeignPhone(), 3, 4),contactPersonPhoneTitleTV, contactPersonPhoneContentTV);
        setInfoRow(data.getAdmvVisit(),statusTitleTV,statusContentTV);
        setInfoRow(data.getDeptName(),departmentTitleTV,departmentContentTV);
        setInfoRow(data.getWardDesc(),wardTitleTV,wardContentTV);
        setInfoRow(data.getAdmDoc(),doctorTitleTV,doctorContentTV);
        setInfoRow(data.getDiagnos(),diagnosisTitleTV,diagnosisContentTV);
        setInfoRow(data.getDiagnosDesc(),diagnosisDescriptionTitleTV,diagnosisDescriptionContentTV);
    }

    /**检测是否有GPS功能,有权限*/
    private void checkLocationAndRequestPermission() {
        // When the gps provider is off, a dialog offers location settings with request code 1000,
        // handled in onActivityResult, and declining ends the flow; when it is on, fine location
        // permission is requested with code 1101.
        if (!locationManager.isProviderEnabled("gps")) {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .title(getString(R.string.wellebex_clinicreport_main_getgpstitle))
                    .titleColor(getResources().getColor(R.color.wellebex_app_color_87_black))
                    .content(getString(R.string.wellebex_clinicreport_main_getgpcontent))
                    .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                    .negativeText(getString(R.string.wellebex_clinicreport_main_forbidden))
                    .positiveText(getString(R.string.wellebex_clinicreport_main_allow))
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 1000);
                        }

                        @Override
                        public void onNegative(MaterialDialog materialDialog) {
                        }
                    })
                    .show();
        } else {
            PermissionUtils.requestPermissions(this, 1101, permissionResultListener, PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Request code 1101 links this listener to checkLocationAndRequestPermission; other codes are
     * ignored.
     */
    private PermissionUtils.PermissionResultListener permissionResultListener = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean isAll) {
            if (requestCode == 1101) {
                // The client is built once with this activity as both context and callback, then
                // started again on each grant.
                if (locationHelper == null) {
                    locationHelper = new LocationManager2(HospitalizationCardDetailActivity.this, HospitalizationCardDetailActivity.this);
                }
                locationHelper.start();
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
            // An empty denied list is ignored; otherwise the app settings dialog is shown with the
            // same code and listener, so a grant made there still starts location.
            if (ListUtils.isEmpty(deniedPermissions)) {
                return;
            }
            if (requestCode == 1101) {
                PermissionUtils.showAppSettingsDialogForResult(HospitalizationCardDetailActivity.this, PermissionUtils.getPermissionMessage(deniedPermissions), 1101, permissionResultListener);
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {
        }
    };
}
