/*
 * Collects a new patient's relationship, name, ID card and phone number, and submits them to the
 * server. The relationship comes from a separate picker screen started for result. submit
 * validates the fields, shows progress, then branches on the returned addType. It either moves on
 * to the card-add screen, offers a delegated-handling flow through TransactConfirmListener, shows
 * a notice dialog, or simply closes. The activity registers with the user manager in initEvents,
 * unregisters in onDestroy, and closes itself on login.
 */
package com.wellebex.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.patient.PatientRequests;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.netbiz.response.PatientAddRes;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * @Description 就诊人添加
 */
@Deprecated
public class PatientAddActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private EditText patientAddEtName, patientAddEtCard, patientAddEtPhone;
    @InjectView
    private TextView patientAddTvRelation;
    @InjectView
    private View patientAddBtnSubmit;
    @InjectView
    private CustomNoticeView wellebexNoticeView;
    /**
     * Relationship code chosen in the picker. -1 means none yet; validateInput rejects it, and it
     * is also what the picker receives as the current choice.
     */
    private int selectedRelation = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_add;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // Paired with removeStatusListener in onDestroy; while registered, a login event finishes
        // this screen.
        WellebexUserManager.getInstance().addStatusListener(this);
        //动态配置
        wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_MANAGER_ADD_HINT);
        // 与本人关系
        patientAddTvRelation.setOnClickListener(relationClickListener);
        // 提交
        patientAddBtnSubmit.setOnClickListener(relationClickListener);
        //名字最大长度60
        patientAddEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, pasting 65 characters keeps the first 60, puts the cursor at the
                // end and shows the limit toast. setText fires this watcher again, but the text is
                // then exactly 60 characters, so it stops after one pass.
                if (s.length() > 60) {
                    patientAddEtName.setText(s.toString().substring(0, 60));
                    patientAddEtName.setSelection(60);
                    ToastHelper.showToast(PatientAddActivity.this, getString(R.string.wellebex_patient_add_name_lengthlimit));
                }
            }
        });
    }

    /**
     * 与本人关系及提交点击监听
     */
    DebouncedClickListener relationClickListener = new DebouncedClickListener() {
        // One listener serves both the relation label and the submit button, and it dispatches on
        // the clicked view's id.
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.patientAddTvRelation) {
                ParamMap params = new ParamMap();
                params.put("addPatientEnter", true);
                // The current selection (or -1) is passed to the picker. Request code 1002 is the
                // one onActivityResult reads the chosen relation from.
                params.put("patientRelation", selectedRelation);
                startActivityForResultByActionWithParams(
                        PatientActionConstants.ACTION_PATIENT_RELATION.val(), 1002, params);
            } else if (v.getId() == R.id.patientAddBtnSubmit) {
                submit();
            }
        }
    };

    /**
     * @Description 检查输入
     */
    private boolean validateInput(String name, String cardNo, String phone) {
        // Checks run in this order and stop at the first failure, so only one toast appears. For
        // example, with no relation and an empty name, only the relation toast shows.
        if (selectedRelation == -1) {
            ToastHelper.showToast(this, R.string.wellebex_patient_add_relative_toast);
        } else if (StringUtils2.isEmpty(name)) {
            ToastHelper.showToast(this, R.string.wellebex_patient_add_name_toast);
        } else if (StringUtils2.isEmpty(cardNo)) {
            ToastHelper.showToast(this, R.string.wellebex_patient_add_card_toast);
        } else if (StringUtils2.isEmpty(phone)) {
            ToastHelper
                    .showToast(this, R.string.wellebex_patient_add_phone_toast);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 显示确认对话框
     *
     * @param positiveRes 确定按钮文字，为0时不显示
     * @param negativeRes 取消按钮文字，为0时不显示
     * @param contentRes  提示信息
     * @param callback    回调
     */
    private void showConfirmDialog(final int positiveRes, final int negativeRes,
                                   final int contentRes,
                                   MaterialDialog.MaterialDialogCallback callback) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.theme(Theme.LIGHT);
        builder.content(contentRes);
        // Back presses and outside taps cannot dismiss the dialog, so it closes only through its
        // buttons, whose handling comes from the callback.
        builder.cancelable(false);
        // A resource id of 0 omits that button, as the not-filed notice does with its negative
        // button.
        if (positiveRes != 0) {
            builder.positiveText(positiveRes);
            builder.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive));
        }

        if (negativeRes != 0) {
            builder.negativeText(negativeRes);
            builder.negativeColor(getResources().getColor
                    (R.color.wellebex_app_color_dialog_negative));
        }

        builder.callback(callback);
        builder.build().show();
    }

    /**
     * 提交添加就诊人请求
     */
    private void submit() {
        final String name = patientAddEtName.getText().toString().trim();
        final String cardNo = patientAddEtCard.getText().toString().trim();
        final String phone = patientAddEtPhone.getText().toString().trim();

        if (!validateInput(name, cardNo, phone))
            return;

        // Both request callbacks dismiss this progress before doing anything else.
        showProgress(this);
        PatientRequests.addPatient(this, name, cardNo, phone, selectedRelation,
                new IHttpRequestListener<PatientAddRes>() {
                    @Override
                    public void onSuccess(PatientAddRes model, List<PatientAddRes> list,
                                          String message) {
                        dismissProgress();
                        if (model != null) {
                            model.getPatId();
                        }
                        // A null model closes the screen. Otherwise addType picks the branch: "0"
                        // opens card adding with the returned patient data, "1" asks about
                        // delegated handling, "-1" shows a single-button notice, and "2" or any
                        // other value just finishes.
                        if (model == null) {
                            finish();
                        } else if ("0".equals(model.getAddType())) {
                            //增加就诊人成功
                            ParamMap params = new ParamMap();
                            // These values come from the server response, not the form, so the
                            // card-add screen gets the patient id and fields as the server
                            // returned them.
                            params.put("patId", model.getPatId());
                            params.put("patientName", model.getPatientName());
                            params.put("patientIDCard", model.getCardNo());
                            params.put("patientPhone", model.getPhoneNo());
                            startActivityByActionWithParams(PatientActionConstants
                                    .ACTION_PATIENT_CARD_ADD.val(), params);
                            // Finishing right after starting the next screen means going back from
                            // card adding skips this form.
                            finish();
                        } else if ("1".equals(model.getAddType())) {
                            //委托办理提示
                            showConfirmDialog(R.string.wellebex_patient_add_transact_next,
                                    R.string.wellebex_patient_add_transact_back,
                                    R.string.wellebex_patient_add_transact_tip, new TransactConfirmListener());
                        } else if ("2".equals(model.getAddType())) {
                            finish();
                        } else if ("-1".equals(model.getAddType())) {
                            //未备案提示
                            showConfirmDialog(android.R.string.ok, 0,
                                    R.string.wellebex_patient_add_notbackupstip, new MaterialDialog.MaterialDialogCallback() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // OK is the only button, so the screen closes once the
                                            // notice is acknowledged.
                                            finish();
                                        }
                                    });
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // On failure only the progress is cleared; the form stays open with its
                        // input for another try.
                        dismissProgress();
                    }
                });
    }

    /**
     * 委托办理提示框监听
     */
    private class TransactConfirmListener extends MaterialDialog.MaterialDialogCallback {
        /**
         * These initializers run when the listener is created in onSuccess, so they snapshot the
         * form at response time rather than at click time. They run in declaration order, which is
         * why sex, derived from cardNo, must stay below it.
         */
        private String cardNo = patientAddEtCard.getText().toString().trim();
        private String name = patientAddEtName.getText().toString().trim();
        private String phone = patientAddEtPhone.getText().toString().trim();
        private Integer relation = selectedRelation;

        private Integer sex = PatientUtils.getGenderFromIdCard(cardNo);

        @Override
        public void onPositive(MaterialDialog dialog) {
            // The delegated flow is started only for a number that ListUtils.isIdCard accepts.
            // Otherwise a second dialog asks the user to modify the input, and its negative button
            // closes the screen.
            if (ListUtils.isIdCard(cardNo)) {
                // 跳转委托说明页面
                ParamMap params = new ParamMap();
                params.put("patientName", name);
                params.put("patientIDCard", cardNo);
                params.put("patientPhone", phone);
                params.putInteger("patientRelation", relation);
                params.putInteger("patientSex", sex);
                params.put("crtType", "0");
                // Request code 1003 has no case in onActivityResult, so nothing here reacts when
                // the explanation screen returns.
                startActivityForResultByActionWithParams(
                        PatientActionConstants.ACTION_PATIENT_TRANSACT_EXPLAIN.val(), 1003,
                        params);
            } else {
                // 身份证校验不通过，提示用户修改
                showConfirmDialog(R.string.wellebex_patient_add_transact_modify,
                        R.string.wellebex_patient_add_transact_back,
                        R.string.wellebex_patient_add_transact_modify_toast, new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                finish();
                            }
                        });
            }
        }

        @Override
        public void onNegative(MaterialDialog dialog) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    // -1 is the fallback when the extra is missing, so a result without a relation
                    // keeps the earlier selection and label.
                    int key = data.getIntExtra("patientRelation", -1);
                    if (key != -1) {
                        selectedRelation = key;
                        patientAddTvRelation.setText(PatientUtils.getRelationName(key));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so the user manager stops calling back into this
        // activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
