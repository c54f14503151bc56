/*
 * Runs the SMS-code verification step for moving a patient record. On start it reads the patient
 * details from the launching Intent, puts the phone number into the tip text, and asks the server
 * to send a code through SystemSetRequest.bindPatientCard. If the request succeeds, a 60-second
 * AuthCountDownTimer keeps the resend button disabled and counts down on it; if it fails, the
 * button is re-enabled at once. The next button only checks that the code field is not blank and
 * then shows the progress indicator. Leaving by the back key, or through the base class's hint,
 * asks for confirmation and then goes home. The WellebexUserManager listener is added in
 * initEvents and removed in onDestroy, along with the timer.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * 就诊人过户验证
 */
@Deprecated
public class PatientTransactAuthActivity extends WellebexBaseActivity implements
        IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView patTvAuthenticateTip;
    @InjectView
    private TextView patTvReSend;
    @InjectView
    private EditText patTvAuthenticateNo;
    @InjectView
    private View patRcbNext;
    /**
     * Created again on each successful code request and cancelled in onDestroy. A new timer is
     * only created while the resend button is disabled, so two timers do not overlap.
     */
    private AuthCountDownTimer countDownTimer;
    private String patientName;
    //type
    private String patientType;
    private String patientIdCard;
    private String patientPhone;
    private String crtType;
    /**
     * Boxed so that a missing extra can be kept as null instead of a number.
     */
    private Integer patientSex;
    private Integer patientRelation;
    private Long patientId;

    private String patientAccId;

    /**
     * One handler serves both the resend and next buttons and picks the action by the clicked
     * view's id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.patTvReSend) {
                // 重新获取验证码
                requestSmsCode();

            } else if (v.getId() == R.id.patRcbNext) {// 下一步
                // Because of trim, a code made only of spaces counts as empty. The toast is then
                // the only thing that happens.
                if (StringUtils2.isEmpty(patTvAuthenticateNo.getText().toString().trim())) {
                    ToastHelper.showToast(PatientTransactAuthActivity.this,
                            R.string.wellebex_patient_transact_auth_no_code_toast);
                    return;
                }
                showProgress(PatientTransactAuthActivity.this);
            }
        }
    };

    /**
     * Always returns true, so initEvents always goes on to initViews. With a null Intent every
     * field keeps its default of null.
     */
    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientAccId = intent.getStringExtra("patientAccId");
            // -666 is used when "patId" is absent. patientRelation below falls back to -1 and,
            // unlike patientSex, stays -1.
            patientId = intent.getLongExtra("patId", -666);
            patientName = intent.getStringExtra("patientName");
            patientType = intent.getStringExtra("patientType");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            patientSex = intent.getIntExtra("patientSex", -1);
            // Turns the -1 fallback into null, so "no sex given" differs from any real value.
            patientSex = patientSex == -1 ? null : patientSex;
            crtType = intent.getStringExtra("crtType");
            patientRelation=intent.getIntExtra("patientRelation", -1);

        }
        return true;
    }

    private void initViews() {

        // Any exception while formatting the tip is swallowed, and the layout's own text stays in
        // place.
        try {
            patTvAuthenticateTip.setText(getString(R.string.wellebex_patient_transact_auth_tip_label, patientPhone));
        } catch (Exception e) {
        }

        patTvReSend.setOnClickListener(clickListener);
        patRcbNext.setOnClickListener(clickListener);
        // 请求短信验证码，并开启倒计时
        requestSmsCode();
    }

    /**
     * The button is disabled and shows a loading label before the request is sent, so it can't be
     * tapped again while a request is pending. The callbacks then either hand the button to the
     * timer or restore it.
     */
    private void requestSmsCode() {
        patTvReSend.setEnabled(false);
        patTvReSend.setText(R.string.wellebex_progress_loading_hint);
        // Sends the phone, id, name, type and ID card, with the CHANGEPHONE_VCODE value as the SMS
        // code type.
        SystemSetRequest.bindPatientCard(this, patientPhone, patientId, WhiteCheckEnums.SmsCodeType.CHANGEPHONE_VCODE.getTypeVal(), patientName, patientType, patientIdCard,
                new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> resultList,
                                          String msg) {
                        // 60 000 ms in total with 1 000 ms ticks, so the label counts down from
                        // about 59 to 1 before onFinish restores the button.
                        countDownTimer = new AuthCountDownTimer(60 * 1000, 1000);
                        countDownTimer.start();
                    }

                    @Override
                    public void onFail(String errorCode, String exceptionInfo) {
                        // No timer starts on failure, so the button is restored here the same way
                        // onFinish restores it.
                        patTvReSend.setEnabled(true);
                        patTvReSend.setTextColor(getResources().getColor(
                                R.color.wellebex_app_color_primary));
                        patTvReSend.setText(R.string.wellebex_patient_transact_auth_regetsms_btn);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_transact_auth;
    }

    @Override
    protected void initEvents() {
        // Confirm mode makes the base class ask before the user leaves; the question is the dialog
        // built in showOverrideHint.
        setBackAwayMode(BackAwayContants.Confirm);
        setupToolbarBack(wellebexToolBar);
        // Removed again in onDestroy, so the singleton manager does not keep hold of this
        // activity.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (loadIntentExtras()) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled first so that a late onTick or onFinish does not update views after the screen
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * Not static, so its callbacks can reach patTvReSend and the resources of the enclosing
     * activity.
     */
    private class AuthCountDownTimer extends CountDownTimer {
        public AuthCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            patTvReSend.setEnabled(true);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
            patTvReSend.setText(R.string.wellebex_patient_transact_auth_regetsms_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so the button stays disabled and grey for the whole
            // countdown.
            patTvReSend.setEnabled(false);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
            // Integer division of the remaining time, e.g. 12 500 ms left shows 12.
            patTvReSend.setText(getString(R.string.wellebex_patient_transact_auth_count_down_btn,
                    millisUntilFinished / 1000));
        }
    }

    /**
     * Shown by the base class in Confirm mode. OK goes to the home screen; cancel only closes the
     * dialog.
     */
    @Override
    protected void showOverrideHint() {
        new MaterialDialog.Builder(this).theme(
                Theme.LIGHT)
                .content(R.string.wellebex_patient_transact_auth_back_toast)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .positiveColor(
                        getResources().getColor(
                                R.color.wellebex_app_color_dialog_positive))
                .negativeColor(
                        getResources().getColor(
                                R.color.wellebex_app_color_dialog_negative))
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        startHomeActivity();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent ev) {
        // Handles the hardware back key with the same dialog as showOverrideHint and returns true,
        // so default back handling does not run. Other keys and actions go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (ev.getAction() == KeyEvent.ACTION_DOWN)) {
            new MaterialDialog.Builder(this).theme(
                    Theme.LIGHT)
                    .content(R.string.wellebex_patient_transact_auth_back_toast)
                    .positiveText(android.R.string.ok)
                    .negativeText(android.R.string.cancel)
                    .positiveColor(
                            getResources().getColor(
                                    R.color.wellebex_app_color_dialog_positive))
                    .negativeColor(
                            getResources().getColor(
                                    R.color.wellebex_app_color_dialog_negative))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            startHomeActivity();
                        }
                    }).show();
            return true;
        }
        return super.onKeyDown(keyCode, ev);
    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }
}
