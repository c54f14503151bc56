/*
 * Result screen after a transfer or a card application. It shows the name, masked ID card and
 * phone, and account id from the Intent. Its mode comes from crtType read from preferences, not
 * from the Intent. When crtType is "1", an add button appears; it queries online info and,
 * depending on crtStatus, shows a dialog that can lead to the patient list or a plain notice. The
 * progress shown on that tap is dismissed on every outcome. The finish text goes home, and a login
 * event closes the screen.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.PatientOnlineinfoRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * 过户\办卡成功页面
 * 如果是过户，出具成功提示信息
 * 如果是办卡，则添加就诊卡
 *
 */
@Deprecated
public class PatientTransactSucActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView patCardTransactSucTvName;
    @InjectView
    private TextView patCardTransactSucTvIdCard;
    @InjectView
    private TextView patCardTransactSucTvPhone;
    @InjectView
    private TextView patCardTransactSucTvCardName;
    @InjectView
    private TextView patCardTransactSucTvCardNum;
    @InjectView
    private TextView patTransactDiscripTV;
    @InjectView
    private TextView patTransactTV;
    @InjectView
    private TextView patTransTitleTv;
    @InjectView
    private CustomNoticeView wellebexNoticeView;
    @InjectView
    private TextView patTransFinishTv;
    @InjectView
    private View patCardTransactAddBtn;

    private String patientName;
    private String patientIdCard;
    private String patientPhone;
    private String patientAccId;
    /**
     * Filled from preferences in bindViews, not from the Intent.
     */
    private String crtType;//类型（0：过户，1：绑卡）

    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientName = intent.getStringExtra("patientName");
            patientIdCard = intent.getStringExtra("patientIDCard");
            patientPhone = intent.getStringExtra("patientPhone");
            patientAccId = intent.getStringExtra("patientAccId");
        }
        return true;
    }

    private void bindViews() {
        // Read from shared preferences under "crtType", so the mode follows whatever value was
        // last stored there.
        crtType = PreferenceUtils.getString("crtType");
        // Only "1" shows the add button and the build-success notice. Null or any other value
        // hides the button and shows the transfer notice.
        if ("1".equals(crtType)) {
            patCardTransactAddBtn.setVisibility(View.VISIBLE);
            wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_TRANSACT_BUILDSUC_HINT);
        } else {
            patCardTransactAddBtn.setVisibility(View.GONE);
            wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_TRANSACT_SUC_HINT);
        }
        patCardTransactSucTvName.setText(patientName);
        // The ID card and phone go through DataMaskUtil's mask helpers instead of being shown raw;
        // the name and account id are shown as given.
        patCardTransactSucTvIdCard
                .setText(DataMaskUtil.maskIdCard(patientIdCard));
        patCardTransactSucTvPhone.setText(DataMaskUtil.maskPhone(patientPhone));
        patCardTransactSucTvCardName.setText(R.string.wellebex_patient_transact_suc_cardname_content);
        patCardTransactSucTvCardNum.setText(patientAccId);
        // A plain OnClickListener, unlike the debounced listener on the add button.
        patTransFinishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startHomeActivity();
            }
        });

        patCardTransactAddBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Progress is shown here. Every branch below ends in dismissProgress, either
                // directly or from a dialog button, so it stays visible while a dialog is open.
                showProgress(PatientTransactSucActivity.this);
                SystemSetRequest.queryPatientOnlineInfo(PatientTransactSucActivity.this, patientName, patientIdCard, patientPhone, patientAccId, new IHttpRequestListener<PatientOnlineinfoRes>() {
                    @Override
                    public void onSuccess(PatientOnlineinfoRes result, List<PatientOnlineinfoRes> resultList, String msg) {
                        if (result != null) {
                            // For status "1", a two-button dialog shows the server's tipMsg. The
                            // positive button opens the patient list and finishes this screen; the
                            // negative button only dismisses progress.
                            if ("1".equals(result.getCrtStatus())) {//弹窗
                                new MaterialDialog.Builder(PatientTransactSucActivity.this).theme(
                                        Theme.LIGHT)
                                        .content(result.getTipMsg()).positiveText(R.string.wellebex_patient_transact_mypatient_btn)
                                        .negativeText(R.string.wellebex_patient_transact_suc_finish_btn)
                                        .positiveColor(
                                                getResources().getColor(
                                                        R.color.wellebex_app_color_dialog_positive))
                                        .negativeColor(
                                                getResources().getColor(
                                                        R.color.wellebex_app_color_dialog_negative))
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onNegative(MaterialDialog dialog) {
                                                dismissProgress();
                                            }

                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                startActivityByAction(PatientActionConstants.ACTION_PATIENT_LIST.val());
                                                finish();
                                                dismissProgress();
                                            }
                                        }).show();

                            } else if ("-1".equals(result.getCrtStatus())) {
                                // Status "-1" gets a single-button notice with tipMsg. Any other
                                // status, or a null result, only dismisses progress.
                                new MaterialDialog.Builder(PatientTransactSucActivity.this).theme(
                                        Theme.LIGHT)
                                        .content(result.getTipMsg())
                                        .positiveText(R.string.wellebex_patient_detail_qrcode_sure)
                                        .positiveColor(
                                                getResources().getColor(
                                                        R.color.wellebex_app_color_dialog_positive))
                                        .callback(new MaterialDialog.ButtonCallback() {
                                            @Override
                                            public void onPositive(MaterialDialog dialog) {
                                                dismissProgress();
                                            }
                                        }).show();

                            }else{
                                dismissProgress();
                            }
                        } else {
                            dismissProgress();
                        }


                    }

                    @Override
                    public void onFail(String errorCode, String exceptionInfo) {
                        dismissProgress();
                    }
                });

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_transact_suc;
    }

    @Override
    protected void initEvents() {
        // Two modes are set in a row and Confirm comes last. Its hint hook, showOverrideHint, is
        // empty in this class.
        setBackAwayMode(BackAwayContants.Minimize);
        setBackAwayMode(BackAwayContants.Confirm);
        patTransTitleTv.setText(getString(R.string.wellebex_patient_transact_suc_name));
        patTransactTV.setText(getString(R.string.wellebex_patient_transact_hundlesuc_name));
        patTransactDiscripTV.setText(getString(R.string.wellebex_patient_transact_succtip_name));
        WellebexUserManager.getInstance().addStatusListener(this);
        // Always true, so bindViews always runs after the titles are set.
        if (loadIntentExtras()) {
            bindViews();
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void showOverrideHint() {// 不显示返回提示
    }


}
