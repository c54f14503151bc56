/*
 * Fetches the patient list, splits it into unauthorized and authorized groups and shows each group
 * in its own list, with an empty-state layout when there are no patients or the request fails.
 * initEvents sets up the toolbar, registers this screen as a user-status listener and calls
 * bindAuthedItemClick, which both reloads the data and attaches the tap handler. Tapping an
 * authorized row copies that patient's fields into this activity. Unless login or a patient id is
 * missing, it then starts the patient-choose action with those fields. The status listener is
 * added in initEvents and removed in onDestroy.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.PatientActionConstants;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.adapter.QrcodeAuthedPatientAdapter;
import com.wellebex.patient.adapter.QrcodeUnauthedPatientAdapter;
import com.wellebex.router.RouterFacade;
import com.wellebex.systemset.entity.PatientInfoEntity;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.umeng.listener.ShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class QrcodePatientListActivity extends WellebexBaseActivity implements IUserStatusListener, ShareListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomListView authedPatLV;
    @InjectView
    private CustomListView unauthedPatLV;
    @InjectView
    private ScrollView qrcodeSV;
    @InjectView
    private LinearLayout patListLayout;
    @InjectView
    private LinearLayout patEmptyLayout;
    @InjectView
    private TextView patEmptyTV;
    @InjectView
    private ImageView patEmptyIV;
    private QrcodeAuthedPatientAdapter authedAdapter;
    private QrcodeUnauthedPatientAdapter unauthedAdapter;
    @InjectView
    private TextView qrcodePatTipTV;


    /**
     * Details of the authorized patient tapped last; the tap handler writes them and
     * openPatientInfo reads patId, so they stay unset until the first tap.
     */
    private PatientInfoEntity patientInfo;
    private Long patId;
    private Integer sex;
    private String patName;
    private String documentId;
    private String cardNo;
    private String accessPatId;
    /**
     * Both lists are replaced with new instances on every load, so a reload never appends to the
     * entries of an earlier one.
     */
    private List<Patient> unauthedPatients;
    private List<Patient> authedPatients;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_qrcode_list;
    }

    @Override
    protected void initEvents() {
        // Registration must be undone in onDestroy, which removes this same instance.
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        bindAuthedItemClick();

    }

    private void bindAuthedItemClick() {
        // The list is loaded before the listener is attached, and calling this method again (as
        // onActivityResult does) reloads the data and replaces the listener.
        loadPatientList();
        authedPatLV.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only rows whose item is a Patient are handled; the same position is then read
                // from authedAdapter to fill the fields.
                if (adapterView.getItemAtPosition(i) != null && adapterView.getItemAtPosition(i) instanceof Patient) {
                    patName = authedAdapter.getItem(i).getPatName();
                    patId = authedAdapter.getItem(i).getPatId();
                    accessPatId = authedAdapter.getItem(i).getAccessPatId();
                    documentId = authedAdapter.getItem(i).getDocumentId();
                    cardNo = authedAdapter.getItem(i).getCardNo();
                    sex = authedAdapter.getItem(i).getSex();

                    // The fields are copied before this check, so they hold the tapped patient
                    // even when the user is sent to log in instead.
                    if (!WellebexUserManager.isLoggedIn()) {
                        startLoginActivity();
                    } else if (patId == null) {
                        ToastHelper.showToast(QrcodePatientListActivity.this, getString(R.string.wellebex_patient_select_info_hint));
                    } else {
                        // Each field goes under the key that the choose action receives; patId is
                        // put as a long and sex as an integer.
                        ParamMap params = new ParamMap();
                        params.put("patientName", patName);
                        params.putLong("patId", patId);
                        params.put("patientAccId", accessPatId);
                        params.put("documentId", documentId);
                        params.put("patientIDCard", cardNo);
                        params.putInteger("patientSex", sex);
                        startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_QRCODE_PATCHOOSE.val(), params);
                    }
                }

            }
        });
    }

    private void openPatientInfo() {

        // Navigates using the activity's patId field, not a value passed in, so it opens whichever
        // patient was stored there last.
        RouterFacade.build("/patient/PatientInfoActivity")
                .withLong("patId", patId)
                .navigate();

    }

    @Override
    public void onLogin() {
        // Any login reported to the status listener closes this screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1005 triggers a reload; other results are ignored here.
        if (1005 == requestCode) {
            bindAuthedItemClick();

        }
    }

    private void loadPatientList() {
        authedPatients = new ArrayList<Patient>();
        unauthedPatients = new ArrayList<Patient>();
        // The progress indicator is dismissed in both callbacks, so it clears whether the request
        // succeeds or fails.
        showProgress(this);
        PatientRequest2.getPatient(this, new IHttpRequestListener<Patient>() {
            @Override
            public void onSuccess(Patient entity, List<Patient> entities, String resMsg) {
                dismissProgress();
                // A null or empty result is handled by the else branch, which shows the empty
                // layout.
                if (!ListUtils.isEmpty(entities)) {
                    patEmptyLayout.setVisibility(View.GONE);
                    qrcodeSV.setVisibility(View.VISIBLE);
                    for (Patient el : entities) {
                        // Only authStatus "3" counts as unauthorized; any other value, including
                        // null, goes to the authorized list. For statuses "3", "5" and null this
                        // gives one unauthorized and two authorized rows.
                        if ("3".equals(el.getAuthStatus())) {
                            unauthedPatients.add(el);
                        } else {
                            authedPatients.add(el);
                        }
                    }
                    // New adapters are built on each successful load, wrapping the freshly filled
                    // lists.
                    authedAdapter
                            = new QrcodeAuthedPatientAdapter(QrcodePatientListActivity.this, authedPatients);
                    unauthedAdapter
                            = new QrcodeUnauthedPatientAdapter(QrcodePatientListActivity.this, unauthedPatients);
                    authedPatLV.setAdapter(authedAdapter);
                    unauthedPatLV.setAdapter(unauthedAdapter);
                } else {
                    patEmptyLayout.setVisibility(View.VISIBLE);
                    qrcodeSV.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String errMsg, String errCode) {
                dismissProgress();
                // A failed request shows the same empty state as an empty result.
                patEmptyLayout.setVisibility(View.VISIBLE);
                qrcodeSV.setVisibility(View.GONE);
            }
        });
    }


    private void fetchPatientInfo(final Patient patient) {
        // Shows progress only if it is not already visible, so overlapping calls do not stack
        // dialogs.
        if (!isProgressShowing()) {
            showProgress(this);
        }
        PatientRequest2.getPatientInfo(this, patient.getPatId(), new IHttpRequestListener<PatientInfoRes>() {
            @Override
            public void onSuccess(PatientInfoRes patientInfoRes, List<PatientInfoRes> list, String content) {
                if (patient == null) {
                    dismissProgress();
                    return;
                }

                // Only non-null response fields overwrite the patient's values, so missing fields
                // keep what the patient already had.
                if (patientInfoRes != null) {
                    if (patientInfoRes.getPatId() != null) {
                        patient.setPatId(patientInfoRes.getPatId());
                    }
                    if (patientInfoRes.getRelation() != null) {
                        patient.setRelation(patientInfoRes.getRelation());
                    }
                    if (patientInfoRes.getAccessPatId() != null) {
                        patient.setAccessPatId(patientInfoRes.getAccessPatId());
                    }
                    openPatientInfo();
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Paired with addStatusListener in initEvents so the manager stops calling back into this
        // activity after it is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media) {

    }

    @Override
    public void onLogout() {
    }
}
