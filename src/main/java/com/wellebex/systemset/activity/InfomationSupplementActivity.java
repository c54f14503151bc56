/*
 * Collects a real name and an ID card number, checks that neither is empty, and submits them
 * through one of two requests chosen by the "infosupptype" extra. A remote config flag read in
 * setupViews switches the form between two modes. In OCR mode the card number and phone are shown
 * read-only and the back key closes the screen. Otherwise the card number is typed. While logged
 * in, the patient list is fetched so that a relation-0 entry can fill the patient detail screen if
 * the real-name request fails with one specific code.
 */
package com.wellebex.systemset.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.PatientListRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config3.SysConfigCache;

/***
 * @Title InfomationSupplementActivity
 * @Description ocrEnable 是否支持自动识别
 */
public class InfomationSupplementActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private CustomEditText infoSuppleNameET;
    @InjectView
    private CustomEditText infoSuppleCardnoET;
    @InjectView
    private TextView infoSuppleCardnoTV;
    @InjectView
    private LinearLayout infoSupplePhoneLL;
    @InjectView
    private View phoneLineView;
    @InjectView
    private TextView infoSupplePhoneTV;
    @InjectView
    private TextView infoSuppleSureTV;
    @InjectView
    private TextView infoSuppleTipTV;
    @InjectView
    private CustomNoticeView infoSuppleNV;
    @InjectView
    private ImageButton ocrInfoBackImg;

    /**
     * Filled from intent extras in loadIntentExtras. realName and identityCard are later
     * overwritten with the trimmed form values on submit, while address and folk are passed
     * unchanged to both submit requests.
     */
    private String patientPhone;
    /**
     * Stays null unless the config JSON parses; any value other than "1", including null, selects
     * the typed-card mode.
     */
    private String ocrEnable;
    private String infoSuppType;
    private String realName;
    private String identityCard;
    private String address;
    private String folk;

    /**
     * Holds the error dialog only while it is showing; its dismiss listener sets this back to
     * null, which the cancel and retry buttons test before dismissing.
     */
    private MaterialDialog dialog;
    /**
     * Last patient in the fetched list with relation 0; null until the list request succeeds with
     * such an entry.
     */
    private PatientListRes selfPatient;
    private String patId;
    private String patientName;
    private String patientIdCard;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_systemset_activity_infomationsupple;
    }

    @Override
    protected void initEvents() {
        setBackAwayMode(BackAwayContants.Confirm);
        // Paired with removeStatusListener in onDestroy, so onLogin can reach this screen only
        // while it exists.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (loadIntentExtras()) {
            setupViews();
        }
    }

    /**
     * Copies every extra into fields when an intent is present; it returns true in every case, so
     * setupViews always runs.
     */
    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            infoSuppType = intent.getStringExtra("infosupptype");
            patientPhone = intent.getStringExtra("patientPhone");
            realName = intent.getStringExtra("realName");
            identityCard = intent.getStringExtra("identityCard");
            address = intent.getStringExtra("addr");
            folk = intent.getStringExtra("folk");
            patId = intent.getStringExtra("patId");
            patientName = intent.getStringExtra("patientName");
            patientIdCard = intent.getStringExtra("patientIDCard");
        }

        return true;
    }

    private void setupViews() {
        // Only the first array element's "ocrEnable" string is read. An empty array, a missing key
        // or malformed JSON throws a JSONException, which is caught and printed, leaving ocrEnable
        // null and the form in typed mode.
        String ocrJsonStr = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_OCRPARAMS_HINT);
        if (!StringUtils2.isEmpty(ocrJsonStr)) {
            try {
                JSONArray jsonArray = new JSONArray(ocrJsonStr);
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    if (jsonObject != null) {
                        ocrEnable = jsonObject.getString("ocrEnable");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The patient list is requested only for a logged-in user; a failed request is ignored and
        // leaves selfPatient null.
        if (WellebexUserManager.isLoggedIn()) {
            //查询就诊人列表
            SystemSetRequest.getPatientList(this, new IHttpRequestListener<PatientListRes>() {
                @Override
                public void onSuccess(PatientListRes arg0, List<PatientListRes> arg1, String arg2) {
                    if (!ListUtils.isEmpty(arg1)) {
                        // The loop does not stop at the first match, so when several entries have
                        // relation 0 the last one is kept.
                        for (PatientListRes patientListRes : arg1) {
                            if (patientListRes.getRelation() == 0) {
                                selfPatient = patientListRes;
                            }
                        }
                    }
                }
                @Override
                public void onFail(String arg0, String arg1) {
                }
            });
        }
        infoSuppleNameET.setText(realName);
        // In OCR mode the card number is shown in a non-editable TextView and the phone row
        // appears. The phone falls back to the logged-in user's number when no patientPhone extra
        // was given.
        if ("1".equals(ocrEnable)) {
            ocrInfoBackImg.setVisibility(View.VISIBLE);
            infoSuppleCardnoET.setVisibility(View.GONE);
            infoSuppleCardnoTV.setText(identityCard);
            infoSuppleCardnoTV.setVisibility(View.VISIBLE);
            infoSupplePhoneLL.setVisibility(View.VISIBLE);
            phoneLineView.setVisibility(View.VISIBLE);
            infoSupplePhoneTV.setVisibility(View.VISIBLE);
            infoSupplePhoneTV.setText(StringUtils2.isEmpty(patientPhone) ? WellebexUserManager.getInstance().getPhoneNo() : patientPhone);
        } else {
            // In typed mode the card number goes into the editable field, and the phone row and
            // its divider are hidden.
            ocrInfoBackImg.setVisibility(View.GONE);
            infoSuppleCardnoET.setVisibility(View.VISIBLE);
            infoSuppleCardnoET.setText(identityCard);
            infoSuppleCardnoTV.setVisibility(View.GONE);
            infoSupplePhoneLL.setVisibility(View.GONE);
            phoneLineView.setVisibility(View.GONE);
        }
        ocrInfoBackImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        infoSuppleNV.setContent(DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_FRIENDTIP_HINT);
        infoSuppleNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable e) {
                // Caps the name at 60 characters. Pasting a 65-character name keeps the first 60,
                // moves the cursor to position 60 and shows a toast. setText runs this watcher
                // again with length 60, which fails the test, so it does not loop.
                if (e.length() > 60) {
                    infoSuppleNameET.setText(e.toString().substring(0, 60));
                    infoSuppleNameET.setSelection(60);
                    ToastHelper.showToast(InfomationSupplementActivity.this, getString(R.string.wellebex_systemset_add_name_lengthlimit));
                }
            }
        });
        infoSuppleSureTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The progress indicator is shown before validation, so each early return below
                // dismisses it first.
                showProgress(InfomationSupplementActivity.this);
                realName = infoSuppleNameET.getText().toString().trim();
                // The card number is read from whichever view setupViews made visible for the same
                // ocrEnable value.
                if ("1".equals(ocrEnable)) {
                    identityCard = infoSuppleCardnoTV.getText().toString().trim();
                } else {
                    identityCard = infoSuppleCardnoET.getText().toString().trim();
                }
                if (StringUtils2.isEmpty(realName)) {
                    dismissProgress();
                    ToastHelper.showToast(InfomationSupplementActivity.this, getString(R.string.wellebex_systemset_add_name_toast));
                    return;
                } else if (StringUtils2.isEmpty(identityCard)) {
                    dismissProgress();
                    ToastHelper.showToast(InfomationSupplementActivity.this, getString(R.string.wellebex_systemset_add_card_toast));
                    return;
                }
                // Type "2" uses submitIdentityInfo; any other type, including a missing extra,
                // uses submitRealNameInfo.
                if ("2".equals(infoSuppType)) {//提交认证资料
                    SystemSetRequest.submitIdentityInfo(InfomationSupplementActivity.this,  realName, identityCard, address, folk, new IHttpRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean, List<Boolean> list, String s) {
                            dismissProgress();
                            ParamMap params = new ParamMap();
                            params.put("userRegPhoneNum", patientPhone);
                            // On success the account success screen receives the phone extra, the
                            // "userInfoInput" preference is set to true, and this screen closes.
                            startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_SUCC.val(), params);
                            PreferenceUtils.put("userInfoInput", true);
                            finish();
                        }
                        @Override
                        public void onFail(String s, String s1) {
                            dismissProgress();
                        }
                    });
                } else {
                    SystemSetRequest.submitRealNameInfo(InfomationSupplementActivity.this, realName, identityCard, address, folk, new IHttpRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean, List<Boolean> list, String s) {
                            dismissProgress();
                            startHomeActivity();
                        }
                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            dismissProgress();
                            // Only this exact error code opens the custom dialog with the server
                            // message; every other failure just hides the progress.
                            if ("600120006008004".equals(errorCode)) {
                                View itemView = getLayoutInflater().inflate(R.layout.wellebex_bridge_ocrinfo_dialog, null);
                                TextView contentTV = itemView.findViewById(R.id.contentTV);
                                TextView againAuthTV = itemView.findViewById(R.id.againAuthTV);
                                TextView modifyInfoTV = itemView.findViewById(R.id.modifyInfoTV);
                                TextView cancelInfoTV = itemView.findViewById(R.id.cancelInfoTV);
                                contentTV.setText(errorMsg);
                                cancelInfoTV.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                                againAuthTV.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                            // Retrying closes the dialog; in OCR mode it also
                                            // closes this screen, while in typed mode the form
                                            // stays open for editing.
                                            if ("1".equals(ocrEnable)) {
                                                finish();
                                            }
                                        }
                                    }
                                });
                                modifyInfoTV.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View view) {
                                        dialog.dismiss();
                                        ParamMap params = new ParamMap();
                                        // Prefers the relation-0 patient fetched in setupViews; if
                                        // none was stored, the patient extras from the launching
                                        // intent are sent instead.
                                        if (selfPatient != null) {
                                            params.put("patId", selfPatient.getPatId());
                                            params.put("patientName", selfPatient.getPatientName());
                                            params.put("patientIDCard", selfPatient.getCardNo());
                                            params.put("patientPhone", selfPatient.getPhoneNo());
                                        } else {
                                            params.put("patientPhone", patientPhone);
                                            params.put("patId", patId);
                                            params.put("patientName", patientName);
                                            params.put("patientIDCard", patientIdCard);
                                        }
                                        params.put("patientCanDelete", true);
                                        params.put("infosupptype", infoSuppType);
                                        startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_DETAIL.val(), params);
                                    }
                                });
                                // The dialog cannot be cancelled by the back key or an outside
                                // touch, so one of its three buttons has to close it.
                                dialog = new MaterialDialog.Builder(InfomationSupplementActivity.this).theme(Theme.LIGHT).cancelable(false).customView(itemView, false).dismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        dialog = null;
                                    }
                                }).show();
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    public void onLogin() {
        // Logging in while this screen is open finishes it; for type "2" it first opens the same
        // account success screen that a successful identity submission opens.
        if ("2".equals(infoSuppType)) {
            ParamMap param = new ParamMap();
            param.put("userRegPhoneNum", patientPhone);
            startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_SUCC.val(), param);
        }
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In OCR mode the back press closes the screen at once. Otherwise the back key-down is
        // passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ("1".equals(ocrEnable)) {
                finish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
