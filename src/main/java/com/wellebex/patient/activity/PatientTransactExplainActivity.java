/*
 * Shows the transfer notice fetched from the server and, once the agreement box is ticked, passes
 * the patient details from the Intent to the next step. The notice is read with getPageConfig
 * under the key "crtPatCard" and loaded into a CustomWebView. On failure, a fail view appears and
 * a tap on it retries. crtType picks the next screen: "0" goes to the confirm action with
 * patientRelation included, and any other value goes to the online info action without it. Login
 * events close the screen.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 就诊人过户说明页面
 */
public class PatientTransactExplainActivity extends WellebexBaseActivity implements
        IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomWebView patientTransactNoticeWebView;
    @InjectView
    private View patientTransactNoticeConfirmBtn;
    @InjectView
    private CheckBox patientTransactNoticeCheckBox;
    //整型
    private Integer patientSex;

    private String patientName;
    //类型
    private String patientType;

    private String crtType;

    /**
     * Read here as a String extra, while the auth screen reads "patId" as a long.
     */
    private String patId;
    //身份证
    private String patientIdCard;
    //电话号码
    private String patientPhone;
    //整型
    private Integer patientRelation;

    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patId = intent.getStringExtra("patId");
            patientName = intent.getStringExtra("patientName");
            patientType = intent.getStringExtra("patientType");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            patientSex = intent.getIntExtra("patientSex", -1);
            // The -1 fallback becomes null, and the value is passed on with putInteger.
            patientSex = patientSex == -1 ? null : patientSex;
            crtType = intent.getStringExtra("crtType");
            // Falls back to -1 and is only passed on in the "0" branch.
            patientRelation=intent.getIntExtra("patientRelation", -1);

        }
        return true;
    }

    private void loadNoticeContent() {
        // The loading state stays until the request returns. Both callbacks switch back to content
        // before choosing which state view to show.
        showLoadingState();
        SystemSetRequest.getPageConfig(this, "crtPatCard", new IHttpRequestListener<String>() {
            @Override
            public void onSuccess(String result, List<String> resultList, String msg) {
                showContent();
                // The content state is selected before the returned string is loaded into the web
                // view.
                selectStateView(contentIndex);
                patientTransactNoticeWebView.loadContent(result);
            }

            @Override
            public void onFail(String errorCode, String exceptionInfo) {
                showContent();
                // The returned fail view gets a click that runs this method again, so every retry
                // goes through the loading state once more.
                selectStateView(failIndex)
                        .setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View view) {
                                loadNoticeContent();
                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_transact_explain;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        patientTransactNoticeWebView.setUseFailView(true);
        showStateById(R.id.patientTransactNoticeWebView);
        if (loadIntentExtras()) {
            loadNoticeContent();
            // Only set when loadIntentExtras returns true, which it always does.
            patientTransactNoticeConfirmBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // If the box is not ticked, a toast is shown and no screen opens; both
                    // branches below need the box ticked.
                    if (!patientTransactNoticeCheckBox.isChecked()) {
                        ToastHelper.showToast(PatientTransactExplainActivity.this,
                                R.string.wellebex_patient_transact_notice_not_checked);
                    } else {
                        // Only the exact string "0" goes to the confirm screen. Null, "1" or any
                        // other value takes the online info path.
                        if ("0".equals(crtType)) {//过户
                            ParamMap params = new ParamMap();
                            params.put("patId", patId);
                            params.put("patientName", patientName);
                            params.put("patientIDCard", patientIdCard);
                            params.put("patientPhone", patientPhone);
                            params.put("patientType", patientType);
                            params.putInteger("patientSex", patientSex);
                            params.put("crtType", crtType);
                            params.putInteger("patientRelation", patientRelation);
                            // The keys match the ones this screen reads in loadIntentExtras, such
                            // as "patientIDCard", so the next screen can read them the same way.
                            startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_CONFIRM.val(),
                                    params);
                        } else { //办卡
                            ParamMap params = new ParamMap();
                            params.put("patId", patId);
                            params.put("patientName", patientName);
                            params.put("patientIDCard", patientIdCard);
                            params.put("patientPhone", patientPhone);
                            params.put("patientType", patientType);
                            params.putInteger("patientSex", patientSex);
                            params.put("crtType", crtType);
                            startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_TRANSACT_INFOONLINE.val(), params);
                        }
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        // Matches the addStatusListener call in initEvents.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        // 退出当前界面
        finish();
    }

    @Override
    public void onLogout() {

    }

}
