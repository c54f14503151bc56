/*
 * Screen for checking a patient transaction with an SMS code sent to the patient's phone.
 * initEvents registers for user status changes and reads the patient fields from the intent.
 * setupView then shows the masked phone, wires both buttons to one debounced listener and requests
 * the first code. The resend button is disabled while a request is in flight and during a
 * 60-second ResendCountDownTimer. It is enabled again on failure or when the countdown ends. The
 * next button sends the typed code to checkPatient, and on success opens the success action with
 * the patient details and finishes.
 */
package com.wellebex.archive.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.patient.R;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.PatientRequest;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.PatientCheckRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * @description 就诊人交易验证码验证界面
 */
@Deprecated
public class PatientTransactAuthActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView patTvAuthenticateTip;

    @InjectView
    private EditText patTvAuthenticateNo;

    @InjectView
    private TextView patTvReSend;

    @InjectView
    private View patRcbNext;

    /**
     * Created anew after each successful SMS send. The resend button stays disabled while it
     * counts down, so a new one normally starts only after the last has finished. It is cancelled
     * and cleared in onDestroy.
     */
    private ResendCountDownTimer resendTimer;

    /**
     * accessPatientId
     */
    private String patientAccId;

    /**
     * patientId
     */
    private Long patientId;

    /**
     * patientName
     */
    private String patientName;

    /**
     * patientType
     */
    private String patientType;

    /**
     * patientIDCard
     */
    private String patientIDCard;

    /**
     * patientPhone
     */
    private String patientPhone;

    /**
     * patientSex
     */
    private Integer patientSex;

    /**
     * crtType
     */
    private String crtType;

    /**
     * patientRelation
     */
    private Integer patientRelation;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_transact_auth;
    }

    @Override
    protected void initEvents() {
        setBackAwayMode(BackAwayContants.Confirm);
        setupToolbarBack(wellebexToolBar);
        // Paired with removeStatusListener in onDestroy, so the manager stops calling back into
        // this activity once it is destroyed.
        WellebexUserManager.getInstance().addStatusListener(this);
        // readIntentExtras returns true on every path, so setupView always runs, even with a null
        // intent and all patient fields unset.
        if (readIntentExtras()) {
            setupView();
        }
    }

    @Override
    public void onLogin() {
        // A login status change closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * One debounced listener serves both buttons and picks the branch by view id. Repeat taps
     * within the debounce window are dropped, so one tap sends one request.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            if (view.getId() == R.id.patTvReSend) {
                requestSmsCode();

            } else if (view.getId() == R.id.patRcbNext) {
                // The input is trimmed, so whitespace-only input counts as empty and only shows
                // the toast, with no request sent.
                String patientTransactAuthCode = patTvAuthenticateNo.getText().toString().trim();
                if (StringUtils2.isEmpty(patientTransactAuthCode)) {
                    ToastHelper.showToast(PatientTransactAuthActivity.this, R.string.wellebex_patient_transact_auth_no_code_toast);
                    return;
                }
                // This progress is dismissed in both onRequestTime and onFail.
                showProgress(PatientTransactAuthActivity.this);
                // The server check uses only the typed code with crtType, patientAccId,
                // patientType and patientRelation. Name, ID card and phone are passed on only
                // after success.
                PatientRequest.checkPatient(PatientTransactAuthActivity.this, crtType, patientTransactAuthCode, patientAccId, patientType, patientRelation, new IHttpRequestTimeListener<PatientCheckRes>() {
                    @Override
                    public void onRequestTime(PatientCheckRes patientCheckRes, List<PatientCheckRes> result, String dnsParseTime, String httpRequestTime, String fullTime) {
                        dismissProgress();
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("patientName", patientName);
                        paramMap.put("patientIDCard", patientIDCard);
                        paramMap.put("patientPhone", patientPhone);
                        paramMap.put("crtType", crtType);
                        // With a null response the success screen gets no patientAccId entry, only
                        // the four fields above.
                        if (null != patientCheckRes) {
                            paramMap.put("patientAccId", patientCheckRes.getAccessPatId());
                        }
                        startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_TRANSACT_SUC.val(), paramMap);
                        // Finishing after the start keeps this screen out of the back stack behind
                        // the success screen.
                        finish();
                    }

                    @Override
                    public void onFail(String errorCode, String errorMsg) {
                        // On failure only the progress goes away, and the typed code stays in the
                        // field so the user can retry.
                        dismissProgress();
                    }
                });
            }
        }
    };


    /**
     * 读取页面传递参数
     */
    private boolean readIntentExtras() {
        // With a null intent every patient field stays null.
        Intent intent = getIntent();
        if (null != intent) {
            patientAccId = intent.getStringExtra("patientAccId");
            // With no "patId" extra, patientId becomes -666, and that value is still passed to
            // sendPatientSmsCode.
            patientId = intent.getLongExtra("patId", -666);
            patientName = intent.getStringExtra("patientName");
            patientType = intent.getStringExtra("patientType");
            patientIDCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            // A missing sex extra reads as -1 and is turned into null on the next line.
            // patientRelation keeps -1 as its missing value instead.
            patientSex = intent.getIntExtra("patientSex", -1);
            patientSex = patientSex == -1 ? null : patientSex;
            crtType = intent.getStringExtra("crtType");
            patientRelation = intent.getIntExtra("patientRelation", -1);
        }
        return true;
    }

    /**
     * 设置view
     */
    private void setupView() {
        // Any exception from masking or formatting leaves the tip text as the layout set it.
        try {
            patTvAuthenticateTip.setText(getString(R.string.wellebex_patient_transact_auth_tip_label, DataMaskUtil.maskPhone(patientPhone)));
        } catch (Exception e) {
        }
        patTvReSend.setOnClickListener(clickListener);
        patRcbNext.setOnClickListener(clickListener);
        // The first code is requested as soon as the screen opens, without a tap.
        requestSmsCode();
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        // Disabling before the request starts stops repeat taps from sending more SMS while this
        // one is pending.
        patTvReSend.setEnabled(false);
        patTvReSend.setText(R.string.wellebex_progress_loading_hint);
        SystemSetRequest.sendPatientSmsCode(PatientTransactAuthActivity.this, patientPhone, patientId, WhiteCheckEnums.SmsCodeType.BUILDPAT_VCODE.getTypeVal(), new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object result, List<Object> list, String content) {
                // 60 000 ms in 1 000 ms steps gives one onTick per second, then onFinish.
                resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
                resendTimer.start();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // On failure the button comes back at once with the resend label and no countdown.
                patTvReSend.setEnabled(true);
                patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
                patTvReSend.setText(R.string.wellebex_patient_transact_auth_regetsms_btn);
            }
        });
    }

    @Override
    protected void showOverrideHint() {
        // Only the OK callback finishes the activity. Cancel leaves the screen open.
        new MaterialDialog.Builder(this)
                .theme(Theme.LIGHT)
                .content(R.string.wellebex_patient_transact_auth_back_toast)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    //退监听
    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating views of a destroyed activity.
        if (null != resendTimer) {
            resendTimer.cancel();
            resendTimer = null;
        }
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed, by showing the same confirmation as
        // showOverrideHint. Returning true keeps super from closing the screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(R.string.wellebex_patient_transact_auth_back_toast)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            finish();
                        }
                    })
                    .show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 倒计时
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button to the same enabled state and primary-colored resend label that
            // a failed send sets.
            patTvReSend.setEnabled(true);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
            patTvReSend.setText(R.string.wellebex_patient_transact_auth_regetsms_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button disabled and greyed and shows whole seconds left. For
            // example, 42 300 ms left gives 42 300 / 1000 = 42, since long division truncates.
            patTvReSend.setEnabled(false);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
            patTvReSend.setText(getString(R.string.wellebex_patient_transact_auth_count_down_btn, millisUntilFinished / 1000));
        }
    }

    /**
     * 在线问诊授权弹窗
     */
    public void showOnlinePatSureDialog(Context mContext, String content, String hintTip,
                                        String notAgreeStr, String agreeStr) {
        // The layout is inflated with a null parent and gets its size from the dialog window
        // attributes set below.
        View layout = ((LayoutInflater) mContext
                .getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                com.wellebex.bridge.R.layout.wellebex_bridge_onlinepat_suredialog, null);
        final Dialog dialog = new Dialog(mContext, com.wellebex.bridge.R.style.infoCustomDialogStyle); // 构造自定义对话框
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        TextView contentTV = layout.findViewById(com.wellebex.bridge.R.id.contentTV);// 内容
        TextView contentTipTV = layout.findViewById(com.wellebex.archive.R.id.contentTipTV);// 内容
        TextView notAgreeTV = layout.findViewById(com.wellebex.bridge.R.id.notAgreeTV);// 不同意
        TextView agreeTV = layout.findViewById(com.wellebex.bridge.R.id.agreeTV);// 同意
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // The dialog spans the full window width and is as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        dialogWindow.setAttributes(lp);
        dialog.show();
        // The texts are set after show(), on views of the dialog that is already showing.
        contentTV.setText(content);
        contentTipTV.setText(hintTip);
        // The disagree text is overwritten below by a string resource, so notAgreeStr never
        // stays on screen.
        notAgreeTV.setText(notAgreeStr);
        agreeTV.setText(agreeStr);

        // 不同意
        notAgreeTV.setText(mContext
                .getString(com.wellebex.bridge.R.string.wellebex_common_setting_secretpolicy_back));
        // Disagree dismisses the dialog and also closes this activity.
        notAgreeTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
                // 退出页面
                finish();
            }
        });
        // 同意
        agreeTV.setText(agreeStr);
        // Agree only dismisses the dialog, and the activity stays open.
        agreeTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
