/*
 * Adds a medical card to an existing patient, then hands off to card authentication. The patient
 * id, name, ID card and phone arrive as intent extras, and a spinner sets the card type code. The
 * submit button validates the card number and sends it with those extras through
 * PatientRequests.addPatientCard. On success, the server's patient id and phone plus the entered
 * card number go to the authentication screen, and this screen closes.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.Toolbar;

import app.patient.PatientRequests;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.CustomSpinnper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.netbiz.response.PatientCardAddRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;

import java.util.List;

/**
 * @Description 就诊卡新增
 */
@Deprecated
public class PatientCardAddActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText patTvAddCardNo;
    @InjectView
    private CustomSpinnper patSpnAddCardType;
    @InjectView
    private View patRcbAddCard;
    @InjectView
    private CustomNoticeView wellebexNoticeView;
    /**
     * Card type sent with the request: 1 for the spinner's first entry and 0 for any other. It
     * stays 1 if the user never touches the spinner.
     */
    private int cardType = 1;

    // 就诊人id
    private String patId;
    // 就诊人姓名
    private String patientName;
    // 就诊人身份证号
    private String patientIDCard;
    // 就诊人手机号
    private String patientPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_cardadd;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        //动态配置
        wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_MANAGER_CARD_ADD_HINT);
        // 初始化就诊人参数
        if (readIntentExtras()) {
            // 初始化就诊卡类型选择器
            setupCardTypeSpinner();
            // readIntentExtras returns true in every case, so this setup always runs; with no
            // intent, the patient fields simply stay null.
            patRcbAddCard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // 就诊卡号
                    String cardNo = patTvAddCardNo.getText().toString().trim();
                    // Only emptiness is checked here; the card number is sent as typed after
                    // trimming.
                    if (validateCardNo(cardNo))
                        submitCardAdd(cardNo);
                }
            });
        }
    }

    /**
     * @Description 读取外部传入参数
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // The hasExtra check matters because String.valueOf on a missing extra would give the
            // text "null" rather than a null field.
            patId = intent.hasExtra("patId") ? String.valueOf(intent.getExtras().get("patId")) : null; // a long from the detail screen, a String from the add form
            patientName = intent.getStringExtra("patientName");
            patientIDCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
        }
        return true;
    }

    /**
     * @Description 设置就诊卡类型选择
     */
    private void setupCardTypeSpinner() {
        String[] cardTypeList = getResources().getStringArray(R.array.wellebex_patient_cardtype_array);
        // 就诊卡类型下拉框
        ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(this,
                R.layout.wellebex_item_patient_cardtype, cardTypeList);
        patSpnAddCardType.setShowWholeWidth(false);
        patSpnAddCardType.setAdapter(cardTypeAdapter);
        patSpnAddCardType.setOnItemClickListener(new CustomSpinnper.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Example: choosing the second entry sets 0, and choosing the first again restores
                // 1.
                if (position == 0) {
                    cardType = 1;
                } else {
                    cardType = 0;
                }
            }
        });
    }

    /**
     * @Description 检查卡号
     */
    private boolean validateCardNo(String cardNo) {
        boolean isDataCorrect = true;

        if (StringUtils2.isEmpty(cardNo)) {
            isDataCorrect = false;
            ToastHelper.showToast(this, R.string.wellebex_patient_card_add_no_num_toast);
        }
        return isDataCorrect;
    }

    /**
     * @Description 提交新增就诊卡
     */
    private void submitCardAdd(final String cardNo) {
        showProgress(this);
        // patId, name, ID card and phone are whatever readIntentExtras found and may be null; the
        // 0 and "N" arguments are the same on every request.
        PatientRequests.addPatientCard(this, patId, patientName, cardNo, patientIDCard,
                patientPhone, 0, cardType, "N",
                new IHttpRequestListener<PatientCardAddRes>() {
                    @Override
                    public void onSuccess(PatientCardAddRes model, List<PatientCardAddRes> list,
                                          String message) {
                        dismissProgress();
                        // A null model still finishes the screen but skips the authentication
                        // step.
                        if (model != null) {
                            ParamMap params = new ParamMap();
                            params.put("patId", model.getPatId());
                            params.put("patientPhone", model.getPhoneNo());
                            params.put("patientCardNum", cardNo);
                            startActivityByActionWithParams(PatientActionConstants
                                    .ACTION_PATIENT_CARD_AUTH.val(), params);
                        }
                        finish();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // On failure only the progress is cleared, and the screen stays open with
                        // the entered number.
                        dismissProgress();
                    }
                });
    }

    @Override
    public void onLogin() {
        // Any login while this screen is registered closes it.
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        // Matches the addStatusListener call in initEvents, and runs before super.onDestroy.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
