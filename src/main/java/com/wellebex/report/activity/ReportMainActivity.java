/*
 * Lets the user pick a patient, then sends that patient into one of several report flows chosen by
 * boolean extras on the launching intent. The patient picker is a fragment placed in the main
 * container; the chosen patient comes back through submitPatient from PatientDataSource. Some
 * flows fetch a web URL from the server and open it as an article page, one builds a URL with
 * AES-encrypted query values, and the fallback either opens the report types directly or first
 * sends an SMS code. Network callbacks close the progress dialog before navigating.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.report.R;
import com.wellebex.report.netbiz.response.EmrUrlRes;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.config3.SysConfigCache;
import patient.callback.PatientDataSource;
import app.report.net.ReportRequests;

/**
 * @funciton: 报告入口
 */
public class ReportMainActivity extends WellebexBaseActivity implements PatientDataSource {
    /**
     * Base64 text of the AES key shared by encrypt and decrypt; it is decoded again on every call.
     */
    private static final String ENCRYPTION_KEY = "REPLACE_WITH_BASE64_AES_KEY";
    private static final String CIPHER_ALGORITHM = "AES";
    /**
     * PKCS5 padding rounds the plaintext up to whole 16-byte blocks, so a 5-byte input gives 16
     * cipher bytes, which Base64 writes as 24 characters.
     */
    private static final String CIPHER_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 解密
     */
    public static String decrypt(String data) throws Exception {
        // Reverses encrypt: Base64-decodes the key and the input, deciphers them with the same
        // transformation and reads the result as UTF-8. Both decodes sit behind an API 26 check
        // because java.util.Base64 exists only from that level.
        byte[] decodedKey = new byte[]{};
        byte[] decodedEncryptedData = new byte[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodedKey = java.util.Base64.getDecoder().decode(ENCRYPTION_KEY);
        }
        SecretKeySpec secretKey = new SecretKeySpec(decodedKey, CIPHER_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodedEncryptedData = java.util.Base64.getDecoder().decode(data);
        }
        byte[] decryptedData = cipher.doFinal(decodedEncryptedData);
        return new String(decryptedData, StandardCharsets.UTF_8);
    }

    /**
     * Enciphers the UTF-8 bytes of data with the shared key and returns them as Base64 text, the
     * form that submitPatient URL-encodes into a query string.
     */
    public static String encrypt(String data) throws Exception {
        byte[] keyBytes = new byte[]{};
        byte[] dataBytes = new byte[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keyBytes = java.util.Base64.getDecoder().decode(ENCRYPTION_KEY);
        }
        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, CIPHER_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        dataBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // java.util.Base64 is available only from API 26, so encoding is gated on it; the null
        // return is reached only when that check fails.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return java.util.Base64.getEncoder().encodeToString(dataBytes);
        }
        return null;
    }


    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Access ID of the most recently submitted patient, set at the start of submitPatient and read
     * again by the SMS callback.
     */
    private String patientAccId;
    /**
     * Flags from the intent; submitPatient tests them in this declaration order, the first true
     * one picks the flow, and the phone check is the fallback when none is set.
     */
    private boolean isEmr;
    private boolean isPathology;
    private boolean isZndz;
    private boolean isZlbd;
    private boolean isTaiChu;
    private boolean isDzdCheck;
    private String phoneNo;// 验证码发到这个手机号码
    /**
     * Base URL for the TaiChu flow; submitPatient appends the encrypted query string to it.
     */
    private String articleUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_main;
    }

    /**
     * Requests an SMS code for phoneNo under type JYSHEET_VCODE; with no phone number it only
     * shows a hint toast and sends nothing.
     */
    private void sendVerificationCode(Patient patient) {
        if (StringUtils2.isEmpty(phoneNo)) {
            ToastHelper.showToast(ReportMainActivity.this,
                    getString(R.string.wellebex_report_no_phone_hint));
            return;
        }
        // 发送验证码，成功后进入验证码认证页面
        showProgress(ReportMainActivity.this);
        SystemSetRequest.sendBindSmsCode(ReportMainActivity.this, phoneNo, patient.getPatId(),
                "JYSHEET_VCODE", new IHttpRequestListener<Object>() {
                    @Override
                    public void onSuccess(Object value, List<Object> dataList,
                                          String message) {
                        dismissProgress();
                        ParamMap paramMap = new ParamMap();
                        // The response value picks the next page: "1" opens the code entry page
                        // and "-1" skips straight to the report types, both with the same five
                        // patient keys. Any other value, like a failure, only closes the progress
                        // dialog.
                        if ("1".equals(value)) {
                            paramMap.put("patientAccId", patientAccId);
                            paramMap.putLong("patId",
                                    patient.getPatId());
                            paramMap.put("patientPhone", patient.getPhoneNo());
                            paramMap.put("patientName", patient.getPatName());
                            paramMap.put("patientIDCard", patient.getCardNo());
                            startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_CARDAUTH.val(), paramMap);// 跳转到验证码认证页

                        } else if ("-1".equals(value)) {// -1 时直接跳转到报告类型页
                            paramMap.put("patientAccId", patientAccId);
                            paramMap.putLong("patId",
                                    patient.getPatId());
                            paramMap.put("patientPhone", patient.getPhoneNo());
                            paramMap.put("patientName", patient.getPatName());
                            paramMap.put("patientIDCard", patient.getCardNo());
                            startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_TYPE.val(), paramMap);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String message) {
                        dismissProgress();
                    }
                });
    }

    /**
     * Each missing boolean extra defaults to false, so an intent with none of them leads to the
     * phone-check fallback in submitPatient.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            articleUrl = intent.getStringExtra("articlelUrl");
            isEmr = intent.getBooleanExtra("isEmr", false);
            isPathology = intent.getBooleanExtra("pathology", false);
            isZndz = intent.getBooleanExtra("zndz", false);
            isZlbd = intent.getBooleanExtra("zlbd", false);
            isTaiChu = intent.getBooleanExtra("taiChu", false);
            isDzdCheck = intent.getBooleanExtra("dzdCheck", false);
        }
    }

    /**
     * Reuses a fragment of clazz already in the container or creates one by reflection, then shows
     * or adds it; any exception is logged and not rethrown.
     */
    private void loadFragment(int container, Class<?> clazz) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(container);
            if (!clazz.isInstance(fragment)) {
                fragment = (Fragment) clazz.newInstance();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(container, fragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }


    @Override
    protected void initEvents() {
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        // 加载选择就诊人界面
        loadFragment(R.id.wellebexReportMainContainer, PatientSelectFragment.class);
    }

    /**
     * Routes the chosen patient to the flow picked by the intent flags and ignores a null patient.
     * It declares Exception because encrypt and URLEncoder.encode throw checked exceptions.
     */
    @Override
    public void submitPatient(Patient patient) throws Exception {
        if (patient == null) {
            return;
        }
        // Stored in the field before branching because the SMS callback reads patientAccId later,
        // not the local patient.
        patientAccId = patient.getAccessPatId();

        if (isEmr || isPathology) {
            showLoadingState();
            // isEmr wins when both flags are set, giving scope emr; either scope opens the article
            // titled 电子病历.
            String scope = null;
            if (isEmr) {
                scope = "emr";
            } else if (isPathology) {
                scope = "pathology";
            }


            ReportRequests.getEmrUrlByScope(ReportMainActivity.this, patientAccId, scope, new IHttpRequestListener<EmrUrlRes>() {
                @Override
                public void onSuccess(EmrUrlRes t, List<EmrUrlRes> dataList, String message) {
                    dismissProgress();
                    if (t != null) {
                        String redirectUrl = t.getRedirectUrl();
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("articlelUrl", redirectUrl);
                        paramMap.put("articleTitle", "电子病历");
                        startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                    }

                }

                @Override
                public void onFail(String errorNo, String message) {
                    dismissProgress();
                }
            });

        } else if (isZndz) {
            showLoadingState();
            String brth = "";
            // The birth date is cut from an 18-character ID number at offsets 6 to 14, so a number
            // holding 19850321 there yields 1985-03-21; any other length sends an empty string.
            if (!TextUtils.isEmpty(patient.getCardNo()) && patient.getCardNo().length() == 18) {
                //身份证信息提取
                brth = patient.getCardNo().substring(6, 10) + "-" + patient.getCardNo().substring(10, 12) + "-" +
                        patient.getCardNo().substring(12, 14);
            }
            String gender;
            // Sex 1 maps to 男; every other value, null included, maps to 女.
            if (patient.getSex() != null && patient.getSex() == 1) {
                gender = "男";
            } else {
                gender = "女";
            }


            // The returned string is itself the page URL and is passed on under articlelUrl to the
            // intelligent-diagnosis action.
            SystemSetRequest.getPatientInfo(this, patientAccId, brth, gender, new IHttpRequestListener<String>() {
                @Override
                public void onSuccess(String t, List<String> dataList, String message) {
                    dismissProgress();
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("articlelUrl", t);
                    startActivityByActionWithParams(ArticleActionConstants.ACTION_INTELLIGENT_DIAGNOSIS.val(), paramMap);
                }

                @Override
                public void onFail(String errorNo, String message) {
                    dismissProgress();
                }
            });

        } else if (isZlbd) {
            // Uses the plain EMR URL request and opens its check-in URL instead of the redirect
            // URL.
            ReportRequests.getEmrUrl(ReportMainActivity.this, patientAccId, new IHttpRequestListener<EmrUrlRes>() {
                @Override
                public void onSuccess(EmrUrlRes t, List<EmrUrlRes> dataList, String message) {
                    dismissProgress();
                    if (t != null) {
                        String redirectUrl = t.getCheckInUrl();
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("articlelUrl", redirectUrl);
                        paramMap.put("articleTitle", "治疗报到");
                        startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);
                    }

                }

                @Override
                public void onFail(String errorNo, String message) {
                    dismissProgress();
                }
            });
        } else if (isTaiChu) {
            // The access ID and the fixed channel value 3 are both encrypted, then URL-encoded,
            // because Base64 output can contain +, / and =, which have meaning in a query string.
            String encryPatId = encrypt(patientAccId);
            String encryChannel = encrypt("3");
            ParamMap paramMap = new ParamMap();
            paramMap.put("articlelUrl", articleUrl + "?patientId=" + URLEncoder.encode(encryPatId, "UTF-8")
                    + "&channel=" + URLEncoder.encode(encryChannel, "UTF-8"));
            startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_MODULE.val(), paramMap);

        } else if (isDzdCheck) {
            // 不做处理
        } else {

            // A missing relation becomes -1, so only relation 0 opens the report types directly;
            // any other value, or none, goes through the SMS code.
            int relation = patient.getRelation() == null ? -1 : patient
                    .getRelation();
            // Must be set before sendVerificationCode, which reads the phoneNo field rather than
            // the patient.
            phoneNo = patient.getPhoneNo();
            if (relation == 0) // 本人
            {
                ParamMap paramMap = new ParamMap();
                paramMap.put("patientAccId", patientAccId);
                paramMap.putLong("patId", patient.getPatId());
                paramMap.put("patientPhone", patient.getPhoneNo());
                paramMap.put("patientName", patient.getPatName());
                paramMap.put("patientIDCard", patient.getCardNo());
                startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_TYPE.val(), paramMap);

            } else {
                // 发送验证码，成功后进入验证码认证页面
                sendVerificationCode(patient);
            }
        }

    }

    @Override
    public String getPatientSelectHint() {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_REPORT_SELECT_PATIENT_HINT);
    }

    @Override
    public String getCode() {
        return null;
    }

}
